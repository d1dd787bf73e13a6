/*
 * Shows a splash for two seconds, then builds a 500×380 picture from four fixed drawables plus one
 * picked by the current weekday, and offers buttons to open other screens, save the picture to the
 * shared image collection, or share it through a chooser. The constructor records the weekday and
 * a timestamp. onCreate hides the content and starts splashTimer, whose onFinish reveals the
 * content, attaches the click listener and draws composedBitmap. Because onClick reads
 * composedBitmap, no button reacts until the timer has finished, and onDestroy cancels a timer
 * that is still pending.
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

import kotlin.jvm.internal.Intrinsics;

/**
 * ImageSeven - image 07 background
 */

public final class ImageSeven extends Activity implements View.OnClickListener {
    /**
     * The JPEG in app-private storage written by the share action, replaced on each successful
     * share.
     */
    public File savedFile;
    /**
     * Content URI issued by FileProvider for savedFile; it is null before any share and after an
     * IOException.
     */
    public Uri shareUri;
    /**
     * Stays null until onFinish draws it. Save and share skip compress when it is null but still
     * close their stream.
     */
    public Bitmap composedBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap dayBitmap;
    public Bitmap textBitmap;
    /**
     * Assigned in onFinish rather than onCreate, and null-checked before use.
     */
    public ImageView dayImage;
    /**
     * The "images" subdirectory of getFilesDir(), set again on every share click.
     */
    public File imagesDir;
    // time
    public Integer dayOfWeek;
    /**
     * The pattern yyyyMMdd_HHmmss, 15 characters, used as the base of the shared file name.
     */
    public String timeStamp;
    /**
     * timeStamp followed by ".jpg", used in the MediaStore display name on save.
     */
    public String displayName;
    public LinearLayout contentLayout;
    public RelativeLayout splashLayout;
    /**
     * Created in timerGoOff from onCreate and cancelled in onDestroy.
     */
    public CountDownTimer splashTimer;

    @Override
    public void onClick(final View v) {
        Intent i = null;
        // Throws if v is null.
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.load01: {
                i = new Intent(this, ImageSix.class);
                break;
            }
            case R.id.load02: {
                i = new Intent(this, ImageEight.class);
                break;
            }
            case R.id.icEdit: {
                i = new Intent(this, EditImage.class);
                break;
            }
            case R.id.getCam: {
                i = new Intent(this, CamCapture.class);
                break;
            }
            case R.id.icApps: {
                i = new Intent(this, MainApps.class);
                break;
            }
            case R.id.saveImage: {
                final ContentValues values = new ContentValues();
                final Resources rsc = getResources();
                final ContentResolver cr = getContentResolver();
                Intrinsics.checkNotNullExpressionValue(cr, "this.contentResolver");
                Uri mediaUri = null;
                // Built before the write and shown only if no exception occurs.
                final Toast toastMsg = Toast.makeText(getApplicationContext(), rsc.getString(R.string.saveImage), Toast.LENGTH_SHORT);
                try {
                    // From API 29, RELATIVE_PATH places the entry under Pictures. Older versions
                    // leave the location to the provider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The name is "<savedImage>_<timeStamp>.jpg", the savedImage string joined
                        // to displayName by an underscore.
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, rsc.getString(R.string.savedImage) + "_" + displayName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        // A null result from insert makes checkNotNull throw, which the catch
                        // turns into the failure toast.
                        mediaUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(mediaUri);
                        final OutputStream outputStream = cr.openOutputStream(mediaUri);
                        Intrinsics.checkNotNull(outputStream);
                        if (composedBitmap != null) {
                            // JPEG at quality 90 out of 100.
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                        outputStream.close();
                    } else {
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, rsc.getString(R.string.savedImage) + "_" + displayName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        mediaUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(mediaUri);
                        final OutputStream outputStream = cr.openOutputStream(mediaUri);
                        Intrinsics.checkNotNull(outputStream);
                        if (composedBitmap != null) {
                            composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                        outputStream.close();
                    }
                    toastMsg.show();
                } catch (Exception e) {
                    final Toast errorMsg = Toast.makeText(getApplicationContext(), rsc.getString(R.string.nosaveImage), Toast.LENGTH_SHORT);
                    errorMsg.show();
                }
                // Save starts no activity, so it returns before startActivity.
                return;
            }
            case R.id.sendImage: {
                // The label lets a failed mkdirs leave the try block without writing. Sharing then
                // depends on shareUri as it stands.
                prepareFile:
                try {
                    imagesDir = new File(getFilesDir(), "images");
                    if (!imagesDir.exists()) {
                        Intrinsics.checkNotNull(imagesDir);
                        if (!imagesDir.mkdirs()) {
                            break prepareFile;
                        }
                    }
                    // The slash is needed for the string concatenation on the next line.
                    // File(imagesDir, imgPathName) resolves to the same
                    // <filesDir>/images/<timeStamp>.jpg.
                    final String imgPathName = "/" + timeStamp + ".jpg";
                    // The name is fixed per instance, so each share click rewrites the same file.
                    final FileOutputStream fos = new FileOutputStream(imagesDir + imgPathName);
                    if (composedBitmap != null) {
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    }
                    fos.close();
                    savedFile = new File(imagesDir, imgPathName);
                    // The authority is the package name plus ".fileprovider" and must match the
                    // manifest's provider entry. getUriForFile also needs this directory to be
                    // among its declared paths.
                    final String authority = Intrinsics.stringPlus(getPackageName(), ".fileprovider");
                    Intrinsics.checkNotNull(savedFile);
                    shareUri = FileProvider.getUriForFile(this, authority, savedFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is shared when the image cannot be written, and the user is told so.
                    shareUri = null;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }
                // Only a non-null URI leads to the chooser. Otherwise the click ends here.
                if (shareUri != null) {
                    Intent shareImg = new Intent();
                    shareImg.setAction(Intent.ACTION_SEND);
                    shareImg.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    Intrinsics.checkNotNull(shareUri);
                    // The next setType clears this data URI, so the image reaches receivers
                    // through EXTRA_STREAM and the ClipData.
                    shareImg.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    shareImg.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareImg.setType("image/*");
                    shareImg.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_title));
                    // The ClipData carries the grant flags to whichever app is picked in the
                    // chooser.
                    shareImg.setClipData(ClipData.newRawUri("", shareUri));
                    shareImg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    );
                    i = Intent.createChooser(shareImg, getString(R.string.app_title));
                } else {
                    return;
                }
                break;
            }
            default:
                return;
        }
        // Reached only with a non-null i.
        startActivity(i);
    }

    public ImageSeven() {
        // DAY_OF_WEEK in the default time zone gives 1 for SUNDAY through 7 for SATURDAY. It is
        // recorded when the activity is constructed, not when the timer fires.
        Calendar cl = Calendar.getInstance();
        dayOfWeek = cl == null ? null : Integer.valueOf(cl.get(Calendar.DAY_OF_WEEK));
        // Uses the default locale. All fields are numeric, giving 15 characters.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(ts, "SimpleDateFormat(\"yyyyMM…Default()).format(Date())");
        timeStamp = ts;
        // Concatenates to "<timeStamp>.jpg".
        displayName = Intrinsics.stringPlus(timeStamp, ".jpg");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_seven);
        final LinearLayout mainLayout = findViewById(R.id.linearLayout);
        splashLayout = findViewById(R.id.relativeLayout);
        contentLayout = findViewById(R.id.layoutContent);
        contentLayout.setVisibility(View.INVISIBLE);
        // After this call nothing is clickable until onFinish attaches the listener about 2000 ms
        // later.
        timerGoOff();
    }

    /**
     * With a total of 2000 ms and an interval of 2000 ms, the timer makes one empty onTick at
     * start and then calls onFinish once. The callbacks run on the thread that called start, here
     * the main thread, so views can be touched directly.
     */
    private void timerGoOff() {
        splashTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Hides the splash and shows the content before the buttons are wired and the
                // picture is drawn.
                splashLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                dayImage = findViewById(R.id.getDay);
                final ImageButton btnLoad01 = findViewById(R.id.load01);
                Intrinsics.checkNotNull(btnLoad01);
                // ImageSeven.this is needed because plain this inside the anonymous timer refers
                // to the CountDownTimer.
                btnLoad01.setOnClickListener(ImageSeven.this);
                final ImageButton btnLoad02 = findViewById(R.id.load02);
                Intrinsics.checkNotNull(btnLoad02);
                btnLoad02.setOnClickListener(ImageSeven.this);
                final ImageButton btnEdit = findViewById(R.id.icEdit);
                Intrinsics.checkNotNull(btnEdit);
                btnEdit.setOnClickListener(ImageSeven.this);
                final ImageButton btnCamera = findViewById(R.id.getCam);
                Intrinsics.checkNotNull(btnCamera);
                btnCamera.setOnClickListener(ImageSeven.this);
                final ImageButton btnApps = findViewById(R.id.icApps);
                Intrinsics.checkNotNull(btnApps);
                btnApps.setOnClickListener(ImageSeven.this);
                final ImageButton btnSave = findViewById(R.id.saveImage);
                Intrinsics.checkNotNull(btnSave);
                btnSave.setOnClickListener(ImageSeven.this);
                final ImageButton sendImg = findViewById(R.id.sendImage);
                Intrinsics.checkNotNull(sendImg);
                sendImg.setOnClickListener(ImageSeven.this);
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image07);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext07);
                // Layers that extend beyond 500×380 are clipped.
                composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
                // Maps DAY_OF_WEEK 1 (SUNDAY) to 7 (SATURDAY) to one drawable each. A null
                // dayOfWeek would leave dayBitmap unset, and checkNotNull before its draw would
                // throw.
                if (dayOfWeek != null && dayOfWeek == Calendar.SUNDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.MONDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.TUESDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.WEDNESDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.THURSDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.FRIDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                } else if (dayOfWeek != null && dayOfWeek == Calendar.SATURDAY) {
                    dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                }

                // Drawn in order, so later layers cover earlier ones: background and title at the
                // origin, the bottom strip at y=320, the day layer at y=270, then the text at
                // y=320 over the strip, in the final 60 px row.
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                final Canvas mCanvas = new Canvas(composedBitmap);
                Intrinsics.checkNotNull(backgroundBitmap);
                mCanvas.drawBitmap(backgroundBitmap, 0, 0, paint);
                Intrinsics.checkNotNull(titleBitmap);
                mCanvas.drawBitmap(titleBitmap, 0, 0, paint);
                Intrinsics.checkNotNull(bottomBitmap);
                mCanvas.drawBitmap(bottomBitmap, 0, 320, paint);
                Intrinsics.checkNotNull(dayBitmap);
                mCanvas.drawBitmap(dayBitmap, 0, 270, paint);
                Intrinsics.checkNotNull(textBitmap);
                mCanvas.drawBitmap(textBitmap, 0, 320, paint);
                // Shows the finished composite. Save and share use this same bitmap.
                if (dayImage != null) {
                    dayImage.setImageBitmap(composedBitmap);
                }

                if (dayImage != null) {
                    dayImage.setImageBitmap(composedBitmap);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        // The timer is cancelled before the base class tears down the activity.
        super.onDestroy();
    }
}
