/*
 * Shows a two-second splash, then builds a single 500 by 380 picture from four fixed drawables and
 * one weekday drawable picked from the day recorded when the object was constructed, and displays
 * it. The constructor sets dayOfWeek and timestamp; onCreate starts the timer, and its onFinish
 * reveals the content, wires seven buttons to this activity and draws composedBitmap. onClick uses
 * that shared bitmap to insert a JPEG into MediaStore, or to write a private file and offer its
 * FileProvider URI through a share chooser; the remaining buttons start other activities.
 * onDestroy cancels the timer.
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
import android.widget.ImageButton;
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
 * A single listener handles every button; the fields are written by the timer callback and read by
 * the click handler.
 */
public final class ImageTwo extends Activity implements View.OnClickListener {

    public Bitmap backgroundBitmap;        // Background image
    public Bitmap titleBitmap;             // Title image
    public Bitmap bottomBitmap;            // Bottom bar image
    public Bitmap dayBitmap;               // Day-of-week image
    public Bitmap textBitmap;              // Text image
    /**
     * Assigned in onFinish, the main-thread callback that also attaches the click listeners, so
     * save and send only run once it has been assigned.
     */
    public Bitmap composedBitmap;          // Final bitmap to display

    public ImageView dayView;

    public RelativeLayout splashLayout;
    public LinearLayout contentLayout;
    /**
     * Fires once after 2000 ms; since the interval equals the total time, only onFinish does work.
     */
    public CountDownTimer splashTimer;

    public File imagesDir;
    /**
     * Survives between clicks: a later send reuses it when the images folder cannot be created,
     * and only a failed write sets it to null.
     */
    public Uri shareUri;
    public File outputFile;

    /**
     * Calendar.DAY_OF_WEEK value from 1 to 7, read once in the constructor, so a screen kept open
     * past midnight still shows the earlier day.
     */
    public Integer dayOfWeek;
    /**
     * Set once per instance, so all saves and sends from the same screen share this name.
     */
    public String timestamp;
    public String fileName;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no matching case leaves the switch
        // without effect.
        Intent intent;
        switch (v.getId()) {
            // load01 opens ImageOne and load02 opens ImageThree; this activity remains on the back
            // stack.
            case R.id.load01:
                intent = new Intent(this, ImageOne.class);
                startActivity(intent);
                break;

            case R.id.load02:
                intent = new Intent(this, ImageThree.class);
                startActivity(intent);
                break;

            case R.id.getCam:
                intent = new Intent(this, CamCapture.class);
                startActivity(intent);
                break;

            case R.id.icEdit:
                intent = new Intent(this, EditImage.class);
                startActivity(intent);
                break;

            case R.id.icApps:
                intent = new Intent(this, MainApps.class);
                startActivity(intent);
                break;

            case R.id.saveImage:
                // Saving uses MediaStore: insert a row for a content URI, open it for writing,
                // compress into it, close it. Every exception, including the NullPointerException
                // from requireNonNull when insert or openOutputStream returns null, ends in the
                // failure toast.
                ContentValues saveContentValues = new ContentValues();
                OutputStream saveImageOutStream;
                final ContentResolver saveContentResolver = getContentResolver();
                Toast toast = Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.saveImage),
                        Toast.LENGTH_SHORT
                );

                try {
                    // From Android 10 RELATIVE_PATH puts the file under Pictures; the older branch
                    // sets only name and MIME type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Display name is the savedImage string, an underscore and fileName, so it
                        // ends with the timestamp and .jpg.
                        saveContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
                        saveContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        saveContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        Uri savedImageUri = saveContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saveContentValues);
                        Objects.requireNonNull(savedImageUri);
                        saveImageOutStream = saveContentResolver.openOutputStream(savedImageUri);
                        Objects.requireNonNull(saveImageOutStream);
                        if (composedBitmap != null) {
                            // Quality 90 on JPEG's 0 to 100 scale.
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, saveImageOutStream);
                        }
                        // If close throws, the catch runs and the failure toast is shown instead
                        // of the success one.
                        saveImageOutStream.close();
                    } else {
                        saveContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
                        saveContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        Uri intImageUri = saveContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saveContentValues);
                        Objects.requireNonNull(intImageUri);
                        saveImageOutStream = saveContentResolver.openOutputStream(intImageUri);
                        Objects.requireNonNull(saveImageOutStream);
                        if (composedBitmap != null) {
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, saveImageOutStream);
                        }
                        saveImageOutStream.close();
                    }
                    // Reached only when nothing above threw.
                    toast.show();
                } catch (Exception e) {
                    // Replaces the prepared success toast, so the user sees a single message.
                    toast = Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.nosaveImage),
                            Toast.LENGTH_SHORT
                    );
                    toast.show();
                }
                break;

            case R.id.sendImage:
                // Write the image into the app's files directory and get a shareable content URI
                writeImage:
                try {
                    // Folder inside the app's private files directory; other apps can reach the
                    // file only via the FileProvider URI built below.
                    imagesDir = new File(getFilesDir(), "images");

                    // mkdirs is tried only when the folder is missing; on failure the labelled
                    // break exits the try, skipping the write and keeping any earlier shareUri.
                    if (!imagesDir.exists() && !imagesDir.mkdirs()) {
                        break writeImage;
                    }

                    // Leading slash because the next line appends it to the folder as a string,
                    // giving images/<timestamp>.jpg; each send from this instance overwrites that
                    // file.
                    String imgPath = "/" + timestamp + ".jpg";
                    FileOutputStream sendImageFileOutStream = new FileOutputStream(imagesDir + imgPath);
                    if (composedBitmap != null) {
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, sendImageFileOutStream);
                    }
                    sendImageFileOutStream.close();
                    // File(parent, child) treats the slash-prefixed child as relative, so this
                    // points at the file just written.
                    outputFile = new File(imagesDir, imgPath);
                    // Must match the authority of a manifest-declared FileProvider whose paths
                    // include this folder; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    String authority = getPackageName() + ".fileprovider";
                    Objects.requireNonNull(outputFile);
                    shareUri = FileProvider.getUriForFile(this, authority, outputFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is shared when the image cannot be written, and the user is told so.
                    shareUri = null;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }

                // Null when no share has succeeded in this instance or the last write failed;
                // when only the folder is missing, an earlier URI is reused.
                if (shareUri != null) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    intent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    // ACTION_SEND receivers read the shared file from EXTRA_STREAM.
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_title));
                    // The URI in ClipData lets the read and write grants below carry through the
                    // chooser to the chosen app.
                    intent.setClipData(ClipData.newRawUri("", shareUri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // startActivity returns at once; the share itself happens in the app picked
                    // from the chooser.
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_title)));
                }
                break;
        }
    }

    /**
     * Invoked when the framework creates the activity, before onCreate, so the weekday and name
     * describe that moment, not the drawing two seconds later.
     */
    public ImageTwo() {
        // Get the current date and time
        Calendar calendar = Calendar.getInstance();
        // Get the day of the week as an integer (1 = Sunday, 2 = Monday, ..., 7 = Saturday)
        dayOfWeek = calendar == null ? null : calendar.get(Calendar.DAY_OF_WEEK);
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Only the MediaStore display name uses this; send builds its own path from timestamp.
        fileName = timestamp + ".jpg";
    }

    /**
     * Shows the splash and hides the content immediately, leaving all button wiring and drawing to
     * the timer; if layoutContent is missing, requireNonNull throws during creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_two);

        // Define layout items
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        splashLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        Objects.requireNonNull(contentLayout);
        // INVISIBLE still reserves the content's space while the splash is visible.
        contentLayout.setVisibility(View.INVISIBLE);

        // Callbacks run on the main thread that created the timer, which is also where clicks
        // arrive.
        splashTimer = new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
            }

            // Runs once, two seconds after start, unless onDestroy cancelled the timer; any
            // missing button id throws here from requireNonNull.
            public void onFinish() {
                Objects.requireNonNull(splashLayout);
                splashLayout.setVisibility(View.GONE);
                Objects.requireNonNull(contentLayout);
                contentLayout.setVisibility(View.VISIBLE);
                // Null if the layout has no getDay view; the setImageBitmap calls below check for
                // that.
                dayView = findViewById(R.id.getDay);

                ImageButton loadOneBtn = (ImageButton)findViewById(R.id.load01);
                Objects.requireNonNull(loadOneBtn);
                ImageButton loadTwoBtn = (ImageButton)findViewById(R.id.load02);
                Objects.requireNonNull(loadTwoBtn);
                ImageButton icEditBtn = (ImageButton)findViewById(R.id.icEdit);
                Objects.requireNonNull(icEditBtn);
                ImageButton getCamBtn = (ImageButton)findViewById(R.id.getCam);
                Objects.requireNonNull(getCamBtn);
                ImageButton icAppsBtn = (ImageButton)findViewById(R.id.icApps);
                Objects.requireNonNull(icAppsBtn);

                ImageButton saveImageBtn = (ImageButton)findViewById(R.id.saveImage);
                Objects.requireNonNull(saveImageBtn);
                ImageButton sendImageBtn = (ImageButton)findViewById(R.id.sendImage);
                Objects.requireNonNull(sendImageBtn);

                // All seven buttons share this activity as listener, and onClick separates them by
                // id.
                loadOneBtn.setOnClickListener(ImageTwo.this);
                loadTwoBtn.setOnClickListener(ImageTwo.this);
                icEditBtn.setOnClickListener(ImageTwo.this);
                getCamBtn.setOnClickListener(ImageTwo.this);
                icAppsBtn.setOnClickListener(ImageTwo.this);

                saveImageBtn.setOnClickListener(ImageTwo.this);
                sendImageBtn.setOnClickListener(ImageTwo.this);

                // Load bitmaps
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image02);
                // decodeResource scales drawables by screen density, so the pixel sizes drawn
                // below vary with the device.
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext02);

                // Create a blank bitmap to draw the layers onto
                composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

                // Load images:
                if (dayOfWeek != null) {
                    // Values 1 to 7 each set dayBitmap; a null dayOfWeek or any other value leaves
                    // it null, and the requireNonNull during drawing then throws.
                    switch (dayOfWeek) {
                        case 1:
                            // Sunday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                            break;
                        case 2:
                            // Monday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                            break;
                        case 3:
                            // Tuesday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                            break;
                        case 4:
                            // Wednesday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                            break;
                        case 5:
                            // Thursday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                            break;
                        case 6:
                            // Friday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                            break;
                        case 7:
                            // Saturday
                            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                            break;
                    }
                }

                // The same anti-aliased paint is used for all five layers.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The canvas renders directly into composedBitmap; each later layer covers earlier
                // ones where they overlap, and pixels outside 500 by 380 are clipped.
                Canvas canvas = new Canvas(composedBitmap);
                canvas.drawBitmap(Objects.requireNonNull(backgroundBitmap), 0, 0, paint);
                canvas.drawBitmap(Objects.requireNonNull(titleBitmap), 0, 0, paint);
                // The bar begins at y 320, 60 px above the 380 px bottom; the day image comes next
                // at y 270, 50 px higher, and the text is drawn last at y 320, over the bar.
                canvas.drawBitmap(Objects.requireNonNull(bottomBitmap), 0, 320, paint);
                canvas.drawBitmap(Objects.requireNonNull(dayBitmap), 0, 270, paint);
                canvas.drawBitmap(Objects.requireNonNull(textBitmap), 0, 320, paint);

                // Displays the composed picture only if the getDay view was found.
                if (dayView != null) {
                    dayView.setImageBitmap(composedBitmap);
                }

                // Set final image into the ImageView
                if (dayView != null) {
                    dayView.setImageBitmap(composedBitmap);
                }
            }
        }.start();
    }

    /**
     * Cancelling a timer that has already finished does nothing.
     */
    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        super.onDestroy();
    }
}
