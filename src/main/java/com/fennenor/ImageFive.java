/*
 * Shows a splash for two seconds, then reveals a screen of buttons that step to nearby image
 * screens or other tools, and composes a 500 by 380 picture from resource layers plus a badge for
 * the weekday captured at construction. The composed picture is what the save button writes into
 * the shared media store and what the share button writes to private storage and passes to a
 * chooser. The constructor fixes the date values, the timer callback decodes the layers and wires
 * the buttons, and onClick then reads canvasBitmap and the shareUri field.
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

import androidx.annotation.NonNull;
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
 * Registers itself as the listener for every button, so one switch on the view id decides what a
 * click does.
 */
public final class ImageFive extends Activity implements View.OnClickListener{

    /**
     * Filled in the timer callback; canvasBitmap receives the drawn layers and is read by the
     * preview and both export paths.
     */
    public Bitmap backgroundBitmap,titleBitmap,bottomBitmap,
            dayBitmap,textBitmap,canvasBitmap;
    public ImageView dayView;
    public RelativeLayout splashLayout;
    public LinearLayout contentLayout;
    public CountDownTimer splashTimer;
    /**
     * Assigned on each share attempt; imageFile is the written file that shareUri refers to.
     */
    public File imagesDir,imageFile;
    /**
     * A field, so its value outlives a single click.
     */
    public Uri shareUri;
    /**
     * Holds the Calendar weekday, 1 to 7; boxed, hence the null checks before each comparison.
     */
    public Integer dayOfWeek;
    /**
     * Captured once when the instance is built, in yyyyMMdd_HHmmss form, so saves and shares from
     * this screen share one base name.
     */
    public String timestamp;
    public String fileName;

    /**
     * Runs before onCreate, so the badge and file name reflect when the screen was created, not
     * when the timer fires or a button is pressed.
     */
    public ImageFive() {
        Calendar calendar = Calendar.getInstance();
        dayOfWeek = calendar == null ? null :
                calendar.get(Calendar.DAY_OF_WEEK);//domingo é 1
        // Digits and a single underscore only, fifteen characters in all, to which fileName
        // appends ".jpg".
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        fileName = timestamp + ".jpg";
    }

    @Override
    public void onClick(@NonNull View v) {
        Intent myIntent;
        // Five cases only push another activity; saveImage and sendImage both export canvasBitmap.
        switch (v.getId()) {
            // load01 opens ImageFour and load02 opens ImageSix, the screens numbered next to this
            // one.
            case R.id.load01:
                myIntent = new Intent(ImageFive.this, ImageFour.class);
                startActivity(myIntent);
                break;
            case R.id.load02:
                myIntent = new Intent(ImageFive.this, ImageSix.class);
                startActivity(myIntent);
                break;
            case R.id.icEdit:
                myIntent = new Intent(ImageFive.this, EditImage.class);
                startActivity(myIntent);
                break;
            case R.id.getCam:
                myIntent = new Intent(ImageFive.this, CamCapture.class);
                startActivity(myIntent);
                break;
            case R.id.icApps:
                myIntent = new Intent(ImageFive.this, MainApps.class);
                startActivity(myIntent);
                break;
            // Adds a row to the external images collection and compresses the picture into it as
            // JPEG at quality 90; success and any exception each get their own toast.
            case R.id.saveImage:
                final ContentValues values = new ContentValues();
                final ContentResolver resolver = this.getContentResolver();
                // Created here but shown only once the stream has been written and closed.
                Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
                try {
                    final OutputStream stream;
                    // RELATIVE_PATH exists only from Android 10, where it files the image under
                    // Pictures; the else branch omits it for older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        // Built from the savedImage string, an underscore and fileName, so every
                        // save from this instance requests the same name.
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        // requireNonNull turns a null row uri or a null stream into a
                        // NullPointerException, which reaches the catch and its failure toast.
                        stream = Objects.requireNonNull(resolver.openOutputStream(Objects.requireNonNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))));
                        if (canvasBitmap != null) {
                            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        }
                        stream.close();
                        toast1.show();
                    }else {
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        stream = Objects.requireNonNull(resolver.openOutputStream(Objects.requireNonNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))));
                        if (canvasBitmap != null) {
                            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        }
                        stream.close();
                        toast1.show();
                    }
                }catch (Exception e){
                    // Any Exception lands here, including that NullPointerException and
                    // IOExceptions from compress or close.
                    Toast toast2 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT);
                    toast2.show();
                }
                break;
            // Saves the picture under the app's private files directory in an images folder, turns
            // it into a content uri, and offers it through a chooser.
            case R.id.sendImage:
                try {
                    imagesDir = new File(getFilesDir(), "images");

                    // mkdirs() reports false for an existing folder, so exists() is checked first.
                    if (imagesDir.exists() || imagesDir.mkdirs()) {
                        // Starts with a slash so the folder and name can be joined as strings on
                        // the next line.
                        final String fName = "/" + timestamp + ".jpg";
                        // With a fixed timestamp, every share from this instance overwrites one
                        // file.
                        FileOutputStream os= new FileOutputStream(imagesDir + fName);
                        if (canvasBitmap != null) {
                            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        }
                        os.close();
                        imageFile = new File(imagesDir, fName);
                        // Needs a FileProvider declared with the package name plus ".fileprovider"
                        // as authority and covering this folder; otherwise getUriForFile throws
                        // IllegalArgumentException.
                        shareUri = FileProvider.getUriForFile(this,
                                this.getPackageName() + ".fileprovider", Objects.requireNonNull(imageFile));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is shared when the image cannot be written, and the user is told so.
                    shareUri = null;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }
                // shareUri is a field, so a uri left from an earlier share also lets this block
                // run when the folder cannot be made.
                if (shareUri != null) {
                    Intent details = new Intent();
                    details.setAction(Intent.ACTION_SEND);
                    details.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    details.setDataAndType(shareUri,  getContentResolver().getType(Objects.requireNonNull(shareUri)));
                    details.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // setType drops the data uri set above, leaving EXTRA_STREAM and the ClipData
                    // to carry the picture to the receiver.
                    details.setType("image/*");
                    details.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_title));
                    // The ClipData entry is what lets the read and write grant flags apply to the
                    // app chosen in the chooser.
                    details.setClipData(ClipData.newRawUri("", shareUri));
                    details.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Forces the app picker every time, titled with the app title.
                    myIntent = Intent.createChooser(details, getResources().getString(R.string.app_title));
                    startActivity(myIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_five);

        LinearLayout main = findViewById(R.id.linearLayout);
        splashLayout = findViewById(R.id.relativeLayout);
        contentLayout = Objects.requireNonNull(findViewById(R.id.layoutContent));
        // INVISIBLE rather than GONE, so the content keeps its layout space while the splash
        // shows.
        contentLayout.setVisibility(View.INVISIBLE);

        // Both values are 2000 ms and onTick does nothing, so only onFinish matters, running about
        // two seconds after start on the main thread.
        splashTimer = new CountDownTimer(2000,2000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // The splash leaves the layout entirely and the content becomes visible in its
                // place.
                splashLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // Can be null; the preview is only set further down when the view is present.
                dayView = findViewById(R.id.getDay);

                // A missing button fails here at once through requireNonNull; clicks cannot be
                // handled before onFinish returns on this thread, so canvasBitmap is ready when
                // one arrives.
                final ImageButton load01 = Objects.requireNonNull(findViewById(R.id.load01));
                load01.setOnClickListener(ImageFive.this);

                final ImageButton load02 = Objects.requireNonNull(findViewById(R.id.load02));
                load02.setOnClickListener(ImageFive.this);

                final ImageButton icEdit=Objects.requireNonNull(findViewById(R.id.icEdit));
                icEdit.setOnClickListener(ImageFive.this);

                final ImageButton getCam=Objects.requireNonNull(findViewById(R.id.getCam));
                getCam.setOnClickListener(ImageFive.this);

                final ImageButton iconApps=Objects.requireNonNull(findViewById(R.id.icApps));
                iconApps.setOnClickListener(ImageFive.this);


                final ImageButton saveImg=Objects.requireNonNull(findViewById(R.id.saveImage));
                saveImg.setOnClickListener(ImageFive.this);

                final ImageButton sendImg=Objects.requireNonNull(findViewById(R.id.sendImage));
                sendImg.setOnClickListener(ImageFive.this);



                // Decoded layers keep their own sizes; the fixed 500 by 380 canvas below clips
                // whatever extends beyond it.
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image05);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext05);
                canvasBitmap = Bitmap.createBitmap(500,
                        380,
                        Bitmap.Config.ARGB_8888);

                // DAY_OF_WEEK only returns 1 to 7, so exactly one branch assigns dayBitmap, one
                // drawable for each value.
                if (null != dayOfWeek && dayOfWeek == 1) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);}
                else if (null != dayOfWeek && dayOfWeek == 2) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);}
                else if (null != dayOfWeek && dayOfWeek == 3) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);}
                else if (null != dayOfWeek && dayOfWeek == 4) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);}
                else if (null != dayOfWeek && dayOfWeek == 5) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);}
                else if (null != dayOfWeek && dayOfWeek == 6) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);}
                else if (null != dayOfWeek && dayOfWeek == 7) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                }

                // Later layers paint over earlier ones: background and title at the top-left
                // corner, the bottom strip at y 320 leaving a 60-pixel band, the badge 50 pixels
                // higher at y 270, then the text at y 320 on top of the strip.
                final Paint mpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                final Canvas mCanvas = new Canvas(Objects.requireNonNull(canvasBitmap));
                mCanvas.drawBitmap(Objects.requireNonNull(backgroundBitmap), 0, 0, mpaint);
                mCanvas.drawBitmap(Objects.requireNonNull(titleBitmap), 0, 0, mpaint);
                mCanvas.drawBitmap(Objects.requireNonNull(bottomBitmap), 0, 320, mpaint);
                mCanvas.drawBitmap(Objects.requireNonNull(dayBitmap), 0, 270, mpaint);
                mCanvas.drawBitmap(Objects.requireNonNull(textBitmap), 0, 320, mpaint);

                // The preview uses the very bitmap that save and share compress, so the exported
                // picture matches what is shown.
                if(dayView !=null){
                    dayView.setImageBitmap(canvasBitmap);
                }
                if(dayView !=null){
                    dayView.setImageBitmap(canvasBitmap);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        super.onDestroy();
    }
}
