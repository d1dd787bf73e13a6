/*
 * Shows a splash layout for two seconds, then reveals the content and draws a 500 by 380 picture.
 * The picture is built from the image09 background, a title, a bottom strip, a text overlay and a
 * drawable chosen by the day of the week, and is shown in the getDay view. The constructor fixes
 * the day and a timestamp for each instance. onCreate starts a timer whose onFinish does the
 * drawing and wires the buttons to onClick, which saves the shared composedBitmap as a JPEG
 * through MediaStore, shares it through a FileProvider URI in a chooser, or starts other
 * activities. Because the timestamp is fixed at construction, all saves and shares from one
 * instance reuse one file name.
 */
package com.fennenor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.Objects;

/**
 * Acts as its own click listener, so every button wired in onFinish is routed through onClick by
 * view id.
 */
public final class ImageNine extends Activity implements View.OnClickListener {

    public File imagesDir;
    public File imageFile;
    /**
     * Content URI of the last image written for sharing; it keeps its value between clicks and is
     * cleared only when writing throws an IOException.
     */
    public Uri shareUri;

    public Bitmap backgroundBitmap;
    public Bitmap dayBitmap;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap textBitmap;
    /**
     * The ARGB_8888 composite that is both displayed and exported; it is assigned only when the
     * splash timer finishes.
     */
    public Bitmap composedBitmap;
    public ImageView dayImageView;
    /**
     * Calendar.DAY_OF_WEEK read once at construction, from 1 (Calendar.SUNDAY) to 7
     * (Calendar.SATURDAY); it is not read again when the timer fires.
     */
    public Integer dayOfWeek;

    public RelativeLayout splashLayout;
    public LinearLayout contentLayout;
    public CountDownTimer splashTimer;

    /**
     * Formatted with the pattern yyyyMMdd_HHmmss in the default locale, so a time of 09:30:00
     * gives a string ending in _093000; fileName appends .jpg to it.
     */
    public String timestamp;
    public String fileName;


    /**
     * Runs before onCreate, so the day and the file name come from the moment the instance is
     * created, two seconds before the picture is drawn.
     */
    public ImageNine() {
    Calendar cal = Calendar.getInstance();
    dayOfWeek = (cal == null ? null : cal.get(Calendar.DAY_OF_WEEK));

    timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    fileName = timestamp+".jpg";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_nine);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);

        splashLayout = findViewById(R.id.relativeLayout);
        contentLayout = findViewById( R.id.layoutContent );
        // INVISIBLE keeps the content's space in the layout while hiding it until the splash ends.
        contentLayout.setVisibility(View.INVISIBLE);


        // Duration and tick interval are both 2000 ms; onTick is empty, so all the work happens in
        // onFinish on the main thread.
        splashTimer = new CountDownTimer(2000,2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                // GONE takes the splash out of the layout so the content can take its place.
                splashLayout.setVisibility( View.GONE );
                contentLayout.setVisibility( View.VISIBLE );

            dayImageView = findViewById(R.id.getDay);

            // Listeners are attached only here, after composedBitmap is about to be built, so taps
            // during the splash are not routed to onClick.
            findViewById(R.id.load01).setOnClickListener(ImageNine.this);
            findViewById(R.id.load02).setOnClickListener(ImageNine.this);

            findViewById(R.id.icEdit).setOnClickListener(ImageNine.this);
            findViewById(R.id.getCam).setOnClickListener(ImageNine.this);
            findViewById(R.id.icApps).setOnClickListener(ImageNine.this);
            findViewById(R.id.saveImage).setOnClickListener(ImageNine.this);
            findViewById(R.id.sendImage).setOnClickListener(ImageNine.this);

            // decodeResource scales each drawable to the screen density, so the pixel sizes drawn
            // below depend on the device as well as on the image files.
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image09);
            titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
            bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
            textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext09);
            // Fixed 500 by 380 canvas; anything drawn beyond these bounds is clipped.
            composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

                        //switch on dayOfWeek
                        if (dayOfWeek != null && dayOfWeek == 1){
                            // Value 1, Calendar.SUNDAY, selects this drawable; each following
                            // branch takes the next value, up to 7 for Calendar.SATURDAY.
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                        }else if(dayOfWeek != null && dayOfWeek == 2){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                        }else if(dayOfWeek != null && dayOfWeek == 3){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                        }else if(dayOfWeek != null && dayOfWeek == 4){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                        }else if(dayOfWeek != null && dayOfWeek == 5){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                        }else if(dayOfWeek != null && dayOfWeek == 6){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                        }else if(dayOfWeek != null && dayOfWeek == 7){
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                        }

                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        Canvas c = new Canvas(composedBitmap);
                        // Draw order sets the layering: each later bitmap covers the earlier ones
                        // where they overlap, so the background goes first and the title sits on
                        // it.
                        c.drawBitmap(backgroundBitmap, 0, 0, paint);

                        c.drawBitmap(titleBitmap, 0, 0, paint);

                        // The bottom strip starts at y 320, leaving a 60 px band to the 380 px
                        // edge; the day image at y 270 starts 50 px above it, and the text at y
                        // 320 is drawn last, over both.
                        c.drawBitmap(bottomBitmap, 0, 320, paint);
                        c.drawBitmap(dayBitmap, 0, 270, paint);

                        c.drawBitmap(textBitmap, 0, 320, paint);

                        // If the layout has no getDay view, findViewById gives null and the
                        // composite is still built for saving and sharing but not shown.
                        if (dayImageView != null) dayImageView.setImageBitmap(composedBitmap);

                        if (dayImageView != null) dayImageView.setImageBitmap(composedBitmap);
                        }
                        }.start();
    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Dispatches on the clicked view's id; an id not listed below does nothing.
        switch (v.getId()) {

            case R.id.load01:
            case R.id.load02:
                // load01 opens ImageEight and load02 opens ImageTen; this activity is not finished
                // here.
                intent = new Intent(this, v.getId()==R.id.load01? ImageEight.class: ImageTen.class);
                startActivity(intent);
                break;

            case R.id.saveImage:
                final ContentValues values = new ContentValues();
                final ContentResolver resolver = getContentResolver();
                // The success toast is built up front but shown only after the stream closes
                // without an exception.
                Toast t = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);

                try {
                    OutputStream outputStream;
                    // From Android Q, RELATIVE_PATH puts the entry under Pictures; older versions
                    // insert without it and take the default location for the collection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // Display name is the savedImage string, an underscore and fileName, so
                        // every save from this instance asks for the same name.
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage)+"_"+fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        // Both insert and openOutputStream may return null; requireNonNull turns
                        // either case into a NullPointerException that the catch below reports.
                        outputStream = Objects.requireNonNull(resolver.openOutputStream(Objects.requireNonNull(imageUri)));
                        if (composedBitmap != null) {
                            // JPEG at quality 90; the format has no alpha channel, so the ARGB
                            // composite is stored without transparency.
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                        // Closing flushes the compressed bytes to the new MediaStore entry before
                        // success is reported.
                        outputStream.close();

                    } else {
                        //old android version
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage)+"_"+fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                        // On these versions writing to shared storage can need the storage
                        // permission; a SecurityException from that lands in the catch below too.
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        outputStream = Objects.requireNonNull(resolver.openOutputStream(Objects.requireNonNull(imageUri)));
                        if (composedBitmap != null) {
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                        outputStream.close();
                    }
                    t.show();
                } catch (Exception e) {

                    // Catching Exception covers I/O errors, the null checks and permission
                    // failures alike, all with the nosaveImage message.
                    Toast tb = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT);
                    tb.show();
                }
                break;

            case R.id.icEdit:
                intent = new Intent(this, EditImage.class);
                startActivity(intent);
                break;


            case R.id.sendImage:
                try {
                    // The images folder in app-private storage is the place the FileProvider URI
                    // is built for.
                    imagesDir = new File(getFilesDir(), "images");
                    // when the folder cannot be created, a previously shared image is offered again
                    if (imagesDir.exists() || imagesDir.mkdirs()) {
                        // This local hides the fileName field and starts with a slash, so the
                        // joined path is files/images/ followed by the timestamp and .jpg.
                        String fileName = "/"+timestamp+".jpg";
                        // FileOutputStream truncates an existing file, so a second share from the
                        // same instance overwrites the first image.
                        FileOutputStream os = new FileOutputStream(imagesDir + fileName);
                        if (composedBitmap != null) {
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        }
                        os.close();
                        // File(parent, child) resolves the leading slash under imagesDir, naming
                        // the file that was just written.
                        imageFile = new File(imagesDir, fileName);
                        // getUriForFile returns a URI only if the authority matches a FileProvider
                        // declared for this package whose paths cover the images folder.
                        String authority = getPackageName() + ".fileprovider";
                        shareUri = FileProvider.getUriForFile(this, authority, imageFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is shared when the image cannot be written, and the user is told so.
                    shareUri = null;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }
                // shareUri is a field, so a value from an earlier successful share is reused if
                // the folder cannot be made.
                if (shareUri != null) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The URI goes into both EXTRA_OUTPUT and EXTRA_STREAM; ACTION_SEND receivers
                    // read EXTRA_STREAM.
                    share.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    share.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // setType replaces the type and clears the data set just above, so the URI
                    // reaches the receiver through the extras and the ClipData.
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_title));
                    // Putting the URI in ClipData lets the grant flags below apply to it for
                    // whichever app is picked in the chooser.
                    share.setClipData(ClipData.newRawUri("", shareUri));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.app_title)));
                }
                break;

            case R.id.getCam:
                // Like EditImage and MainApps, CamCapture is started without extras, and this
                // activity is not finished.
                intent = new Intent(this, CamCapture.class);
                startActivity(intent);
                break;

            case R.id.icApps:
                intent = new Intent(this, MainApps.class);
                startActivity(intent);
                break;

        }
    }
}
