/*
 * Runs a photo-decorating screen: on first start it asks a camera app to write a full-size photo
 * into a temporary file under the app's files/images directory. On a successful result it binds
 * the style, save and send buttons and decodes the photo at reduced size. Each style button
 * rebuilds a 1000x760 composite of photo, overlays, title, bottom bar, weekday badge and typed
 * caption, and shows it. Save writes that composite to the shared picture collection, while send
 * writes it to a private file and offers it to other apps. baseBitmap is shared by every step:
 * placeholder, then decoded photo, then the composite that save and send export.
 */
package com.fennenor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CamCapture extends Activity implements View.OnClickListener {
    /**
     * Directory files/images in app storage, set by prepareShareFile; it holds both the camera's
     * temp file and the file to share.
     */
    public File imageDir;
    public File savedFile;
    /**
     * File created for the camera to write into; it stays null when creation fails, and then the
     * camera is not launched.
     */
    public File captureFile;
    /**
     * Same file as captureFile, or after recreation a File rebuilt from currentPhotoPath;
     * photoBitmap is decoded from it.
     */
    public File tempFile;
    /**
     * Content URI of the share file, or null after a write failure; send does nothing while it is
     * null.
     */
    public Uri shareUri;
    public Uri captureUri;

    public ImageView previewView;
    /**
     * Request code of the camera launch; onActivityResult acts only on this value.
     */
    public final int requestCode = 1;

    public EditText textInput;
    /**
     * Absolute path of the camera's target file, and the only value onSaveInstanceState keeps
     * across recreation.
     */
    public String currentPhotoPath;
    /**
     * Caption text, re-read from textInput on each drawComposite call and drawn by onClick.
     */
    public String caption;

    /**
     * Starts as the img_alpha placeholder, becomes the decoded photo after capture and the
     * composite after a style button; save and send both write whatever it holds.
     */
    public Bitmap baseBitmap;
    public Bitmap overlayBitmap;
    /**
     * Decoded from the same drawable as overlayBitmap but drawn at a different position.
     */
    public Bitmap cameraIcon;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap frameBitmap;
    public Bitmap resultBitmap;
    /**
     * Source photo for every composite; nothing is drawn onto it, so styles can be switched
     * repeatedly from the same photo.
     */
    public Bitmap photoBitmap;
    public Canvas canvas;
    public Paint paint;
    /**
     * Calendar weekday at construction, 1 for Sunday to 7 for Saturday; drawComposite picks the
     * badge from it.
     */
    public int dayOfWeek;
    public String timeStamp;
    public String fileName;

    public CamCapture() {
        // Weekday and stamp are fixed when the activity object is built; createImageFile later
        // replaces timeStamp but not fileName, so the saved display name keeps this first stamp.
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMM…Default()).format(Date())");
        this.timeStamp = timeStamp;
        this.fileName = timeStamp + ".jpg";
    }

    /**
     * Writes baseBitmap as a JPEG at quality 90 to files/images/<timeStamp>.jpg and exposes it
     * through the app's FileProvider authority. The leading slash in the child name still resolves
     * under imageDir. If the directory is missing and cannot be made, it returns early and leaves
     * shareUri as it was.
     */
    public final void prepareShareFile() {
        try {
            imageDir = new File(this.getFilesDir(), "images");
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                return;
            }
            File file = new File(imageDir, "/" + timeStamp + ".jpg");
            FileOutputStream stream = new FileOutputStream(file.getPath());
            if (baseBitmap != null) {
                // When baseBitmap is null the file is still created, but it stays empty.
                baseBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            stream.close();
            savedFile = new File(imageDir, "/" + timeStamp + ".jpg");
            shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", savedFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is shared when the image cannot be written, and the user is told so.
            shareUri = null;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        ImageView imageView;
        Intent intent;
        Intrinsics.checkNotNullParameter(v, "v");
        Bitmap sendBitmap;
        switch (v.getId()) {
            // Each style case loads its title and overlay, lets drawComposite rebuild baseBitmap,
            // then draws the caption on the same canvas in the colour set here. Cases differ only
            // in drawables and colour: paint1, 3 and 5 use red, 2 and 4 blue, and paint1 and
            // paint5 share img_title00.
            case R.id.paint1:
                titleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title00);
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam01);
                cameraIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam01);
                drawComposite();
                if (paint != null) {
                    paint.setColor(Color.RED);
                }
                // The canvas is 1000 wide, so left1 is 1000 / 2 - 2 = 498; with the centre
                // alignment set in drawComposite the caption is centred on x 498 at baseline 740,
                // inside the bottom bar drawn from 560 to 760.
                int left1 = canvas.getWidth() / 2 - 2;
                if (canvas != null) {
                    Intrinsics.checkNotNull(caption);
                    Intrinsics.checkNotNull(paint);
                    canvas.drawText(caption, (float) left1, 740, paint);
                }
                // baseBitmap now holds the composite and resultBitmap is the same object, so
                // preview, save and send all use this picture.
                sendBitmap = baseBitmap;
                resultBitmap = sendBitmap;
                imageView = this.previewView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint2:
                titleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title01);
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam02);
                cameraIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam02);
                drawComposite();
                if (paint != null) {
                    paint.setColor(Color.BLUE);
                }
                int left2 = canvas.getWidth() / 2 - 2;
                if (canvas != null) {
                    Intrinsics.checkNotNull(caption);
                    Intrinsics.checkNotNull(paint);
                    canvas.drawText(caption, (float) left2, 740, paint);
                }
                sendBitmap = baseBitmap;
                resultBitmap = sendBitmap;
                imageView = this.previewView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint3:
                titleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title02);
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam03);
                cameraIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam03);
                drawComposite();
                if (paint != null) {
                    paint.setColor(Color.RED);
                }
                int left3 = canvas.getWidth() / 2 - 2;
                if (canvas != null) {
                    Intrinsics.checkNotNull(caption);
                    Intrinsics.checkNotNull(paint);
                    canvas.drawText(caption, (float) left3, 740, paint);
                }
                sendBitmap = baseBitmap;
                resultBitmap = sendBitmap;
                imageView = this.previewView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint4:
                titleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title03);
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam04);
                cameraIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam04);
                drawComposite();
                if (paint != null) {
                    paint.setColor(Color.BLUE);
                }
                int left4 = canvas.getWidth() / 2 - 2;
                if (canvas != null) {
                    Intrinsics.checkNotNull(caption);
                    Intrinsics.checkNotNull(paint);
                    canvas.drawText(caption, (float) left4, 740, paint);
                }
                sendBitmap = baseBitmap;
                resultBitmap = sendBitmap;
                imageView = this.previewView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint5:
                titleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title00);
                overlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam05);
                cameraIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cam05);
                drawComposite();
                if (paint != null) {
                    paint.setColor(Color.RED);
                }
                int left5 = canvas.getWidth() / 2 - 2;
                if (canvas != null) {
                    Intrinsics.checkNotNull(caption);
                    Intrinsics.checkNotNull(paint);
                    canvas.drawText(caption, (float) left5, 740, paint);
                }
                sendBitmap = baseBitmap;
                resultBitmap = sendBitmap;
                imageView = this.previewView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(resultBitmap);
                break;
            // Opens the home screen on top of this one; this activity is not finished.
            case R.id.getHome:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.icMenu:
                intent = new Intent(this, MenuImages.class);
                startActivity(intent);
                break;
            case R.id.saveImage:
                // Display name is the savedImage string, then _cam_, then fileName. Any failure,
                // including a null URI or stream tripping checkNotNull, lands in the catch and
                // shows the not-saved toast instead.
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "this.contentResolver");
                Toast saved = Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
                try {
                    Uri imageExternalUri;
                    OutputStream fos;
                    // From API level Q, RELATIVE_PATH places the entry under Pictures; the other
                    // branch is identical apart from that column, so the collection's default
                    // location is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.getResources().getString(R.string.savedImage) + "_cam_" + fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        imageExternalUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(imageExternalUri);
                        fos = contentResolver.openOutputStream(imageExternalUri);
                        Intrinsics.checkNotNull(fos);
                        if (baseBitmap != null) {
                            // The saved toast still shows even when baseBitmap is null and nothing
                            // was written.
                            baseBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        }
                        fos.close();
                        saved.show();
                    } else {
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.getResources().getString(R.string.savedImage) + "_cam_" + fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        imageExternalUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(imageExternalUri);
                        fos = contentResolver.openOutputStream(imageExternalUri);
                        Intrinsics.checkNotNull(fos);
                        if (baseBitmap != null) {
                            baseBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        }
                        fos.close();
                        saved.show();
                    }
                } catch (Exception e) {
                    Toast notSaved = Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT);
                    notSaved.show();
                }
                break;
            case R.id.sendImage:
                // Rewrites the share file from the current baseBitmap before each send, so the
                // latest style is what goes out; if writing throws, shareUri is null and no
                // chooser opens.
                prepareShareFile();
                if (shareUri != null) {
                    Intent sending = new Intent();
                    sending.setAction(Intent.ACTION_SEND);
                    sending.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    // setType just below replaces this type and clears the data URI, so the image
                    // reaches the receiver through EXTRA_STREAM and the ClipData.
                    sending.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    sending.putExtra(Intent.EXTRA_STREAM, shareUri);
                    sending.setType("image/*");
                    Resources resources = this.getResources();
                    sending.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_title));
                    // The ClipData carries the URI so the read and write grants reach whichever
                    // app is picked in the chooser.
                    sending.setClipData(ClipData.newRawUri("", shareUri));
                    sending.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(sending, this.getResources().getString(R.string.app_title));
                    startActivity(chooser);
                }
                break;
        }
    }

    // Builds the 1000x760 picture: photo, overlays, title, bottom bar and the weekday badge
    public final void drawComposite() {
        Resources r = this.getResources();
        // Calendar numbers weekdays 1 for Sunday to 7 for Saturday, and each value loads its own
        // badge drawable.
        switch (this.dayOfWeek) {
            case 1:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.dom);
                break;
            case 2:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.seg);
                break;
            case 3:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.ter);
                break;
            case 4:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.qua);
                break;
            case 5:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.qui);
                break;
            case 6:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.sex);
                break;
            case 7:
                frameBitmap = BitmapFactory.decodeResource(r, R.drawable.sab);
                break;
        }

        // Read before any drawing, so onClick draws whatever text the field holds when the style
        // button is pressed.
        caption = textInput.getText().toString();
        // A fresh bitmap on every call, so each style starts from the plain photo instead of
        // stacking on the previous composite.
        baseBitmap = Bitmap.createBitmap(1000, 760, Bitmap.Config.ARGB_8888);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_all);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(baseBitmap);

        Intrinsics.checkNotNull(photoBitmap);
        // A null source rect scales the whole photo into the full 1000x760 area without keeping
        // its aspect ratio. Later draws cover earlier ones, so the order below sets the layering:
        // overlay, icon, title, bottom bar, badge.
        canvas.drawBitmap(photoBitmap, null, new RectF(0, 0, 1000, 760), paint);

        if (canvas != null) {
            Intrinsics.checkNotNull(overlayBitmap);
            canvas.drawBitmap(overlayBitmap, 10, 260, paint);
        }

        if (canvas != null) {
            Intrinsics.checkNotNull(cameraIcon);
            canvas.drawBitmap(cameraIcon, 740, 110, paint);
        }

        if (canvas != null) {
            Intrinsics.checkNotNull(titleBitmap);
            // Title is scaled into the strip x 10..560, y 0..110; the bottom bar below fills the
            // lowest 200 pixels.
            canvas.drawBitmap(titleBitmap, null, new RectF(10, 0, 560, 110), paint);
        }

        if (canvas != null) {
            Intrinsics.checkNotNull(bottomBitmap);
            canvas.drawBitmap(bottomBitmap, null, new RectF(0, 560, 1000, 760), paint);
        }

        if (canvas != null) {
            Intrinsics.checkNotNull(frameBitmap);
            canvas.drawBitmap(frameBitmap, 60, 100, paint);
        }

        // Text size 35 and centre alignment stay on paint for the caption that onClick draws next.
        if (paint != null) {
            paint.setTextAlign(Paint.Align.CENTER);
        }
        if (paint != null) {
            paint.setTextSize(35);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo's views are bound only after a successful capture; home and menu are bound in
        // onCreate, so they work when the camera is cancelled.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            previewView = findViewById(R.id.getDay);
            Intrinsics.checkNotNull(previewView);
            previewView.setOnClickListener(this);
            textInput = findViewById(R.id.editText);
            Button btn1 = findViewById(R.id.paint1);
            Intrinsics.checkNotNull(btn1);
            btn1.setOnClickListener(this);
            Button btn2 = findViewById(R.id.paint2);
            Intrinsics.checkNotNull(btn2);
            btn2.setOnClickListener(this);
            Button btn3 = findViewById(R.id.paint3);
            Intrinsics.checkNotNull(btn3);
            btn3.setOnClickListener(this);
            Button btn4 = findViewById(R.id.paint4);
            Intrinsics.checkNotNull(btn4);
            btn4.setOnClickListener(this);
            Button btn5 = findViewById(R.id.paint5);
            Intrinsics.checkNotNull(btn5);
            btn5.setOnClickListener(this);
            ImageButton imgBtn1 = findViewById(R.id.saveImage);
            Intrinsics.checkNotNull(imgBtn1);
            imgBtn1.setOnClickListener(this);
            imgBtn1 = findViewById(R.id.sendImage);
            Intrinsics.checkNotNull(imgBtn1);
            imgBtn1.setOnClickListener(this);
            // First pass with inJustDecodeBounds reads only the photo's width and height into the
            // options, without allocating pixels.
            final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = true;
            bmpFactoryOptions.inScaled = true;
            BitmapFactory.decodeFile(this.currentPhotoPath, bmpFactoryOptions);
            final int desiredHeight = 760;
            final int photoHeight = bmpFactoryOptions.outHeight;
            final int desiredWidth = 1000;
            final int photoWidth = bmpFactoryOptions.outWidth;
            // Sample by the smaller of the two size ratios
            final int widthRatio = photoWidth / desiredWidth;
            final int heightRatio = photoHeight / desiredHeight;
            // For a 4000x3000 photo, widthRatio is 4000 / 1000 = 4 and heightRatio is 3000 / 760 =
            // 3, so 3 is used; a photo narrower than 1000 or shorter than 760 gives 0, which the
            // decoder treats as 1, full size.
            int inSampleSize = widthRatio > heightRatio ? heightRatio : widthRatio;

            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = inSampleSize;
            // tempFile and currentPhotoPath name the same file, so it is decoded twice: baseBitmap
            // for the immediate preview and photoBitmap as the untouched source for drawComposite.
            baseBitmap = BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions);
            // Appending an empty string turns tempFile into its path for decodeFile.
            photoBitmap = BitmapFactory.decodeFile(tempFile + "", bmpFactoryOptions);
            if (previewView != null) {
                previewView.setImageBitmap(baseBitmap);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cam_capture);
        // Placeholder until a photo is decoded; createImageFile writes it once to the share file
        // while preparing the directory.
        baseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_alpha);
        previewView = findViewById(R.id.getDay);
        findViewById(R.id.getHome).setOnClickListener(this);
        findViewById(R.id.icMenu).setOnClickListener(this);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (savedInstanceState != null) {
            // Recreated, as when the device turns: the camera is not asked again, and a photo it
            // has already written is shown again.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            // A zero-length file means the camera wrote nothing, and then the screen keeps only
            // home and menu working.
            if (currentPhotoPath != null) {
                tempFile = new File(currentPhotoPath);
                if (tempFile.length() > 0) {
                    // Replays the success path with this activity's request code and no data
                    // intent, which rebinds the buttons and decodes the photo.
                    onActivityResult(requestCode, Activity.RESULT_OK, null);
                }
            }
        } else if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            captureFile = null;
            try {
                // If this throws, captureFile stays null and the camera is not launched.
                captureFile = this.createImageFile();
            } catch (IOException ex) {
                ex.getStackTrace();
            }

            if (captureFile != null) {
                captureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
                takePictureIntent.setClipData(ClipData.newRawUri("", captureUri));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // EXTRA_OUTPUT makes the camera write the full-size photo to the file instead of
                // returning a small bitmap; the ClipData and flags let it write to that content
                // URI.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                this.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is kept; caption, style and composite are rebuilt after recreation, so a
        // style must be picked again.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Makes the camera's target file: refreshes timeStamp, calls prepareShareFile to set and
     * create imageDir (which also writes the current baseBitmap to <timeStamp>.jpg), then creates
     * a uniquely named temp file there with the stamp as prefix. If imageDir could not be created,
     * createTempFile throws IOException to the caller.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMM…Default()).format(Date())");
        this.timeStamp = timeStamp;
        prepareShareFile();
        tempFile = File.createTempFile(this.timeStamp, ".jpg", imageDir);
        Intrinsics.checkNotNull(tempFile);
        String absolutePath = tempFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "imageFile!!.absolutePath");
        // currentPhotoPath and tempFile now name the same file, which onSaveInstanceState and
        // onActivityResult rely on.
        currentPhotoPath = absolutePath;
        return tempFile;
    }
}
