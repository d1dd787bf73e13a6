/*
 * Builds a 500×380 picture from four fixed drawables plus one chosen by the current weekday, shows
 * it in an ImageView, and offers buttons to open other screens, save the picture to the shared
 * image collection, or share it through a chooser. The constructor records the weekday and a
 * timestamp once per instance. onCreate uses the weekday to pick the extra layer and draws every
 * layer onto composedBitmap. onClick later reads composedBitmap, timeStamp and displayName, so
 * every save or share from one instance uses the same names.
 */
package com.fennenor;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * ImageOne - image 01 background
 */

public final class ImageOne extends Activity implements View.OnClickListener {
    /**
     * The JPEG in app-private storage written by the share action, replaced on each successful
     * share.
     */
    public File savedFile;
    /**
     * Content URI that FileProvider issues for savedFile; it is null until a share succeeds and is
     * set back to null after an IOException.
     */
    public Uri shareUri;
    /**
     * The 500×380 ARGB_8888 result drawn in onCreate. Save and share skip compress when it is null
     * but still close their stream.
     */
    public Bitmap composedBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap dayBitmap;
    public Bitmap textBitmap;
    /**
     * Target view for composedBitmap; it may be null if the layout lacks R.id.getDay, which is why
     * it is checked before use.
     */
    public ImageView dayImage;
    /**
     * The "images" subdirectory of getFilesDir(), set again on every share click.
     */
    public File imagesDir;
    // time
    public Integer dayOfWeek;
    /**
     * The pattern yyyyMMdd_HHmmss, always 15 characters, used as the base of the shared file name.
     */
    public String timeStamp;
    /**
     * timeStamp followed by ".jpg", used in the MediaStore display name on save.
     */
    public String displayName;
    public LinearLayout contentLayout;
    public RelativeLayout splashLayout;

    @Override
    public void onClick(final View v) {
        Intent i = null;
        // Throws if v is null, before the id is read.
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.load01: {
                i = new Intent(this, MainActivity.class);
                break;
            }
            case R.id.load02: {
                i = new Intent(this, ImageTwo.class);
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
                // The success toast is built up front but shown only after the write finishes
                // without an exception.
                final Toast toastMsg = Toast.makeText(getApplicationContext(), rsc.getString(R.string.saveImage), Toast.LENGTH_SHORT);
                try {
                    // From API 29, RELATIVE_PATH puts the entry under Pictures. Older versions
                    // omit that column and let the provider choose the location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The name is the savedImage string, an underscore, then displayName,
                        // giving "<savedImage>_<timeStamp>.jpg".
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, rsc.getString(R.string.savedImage) + "_" + displayName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        // insert returns null when the row cannot be created. checkNotNull then
                        // throws, and the catch below turns that into the failure toast.
                        mediaUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intrinsics.checkNotNull(mediaUri);
                        final OutputStream outputStream = cr.openOutputStream(mediaUri);
                        Intrinsics.checkNotNull(outputStream);
                        if (composedBitmap != null) {
                            // Quality 90 on the 0–100 JPEG scale.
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
                // Returns so the shared startActivity at the end is skipped, because save launches
                // nothing.
                return;
            }
            case R.id.sendImage: {
                // The label lets a failed mkdirs leave the try block without writing. Whether
                // sharing then proceeds depends on shareUri as it stands.
                prepareFile:
                try {
                    // getUriForFile later only accepts files under paths declared for this
                    // provider, so that configuration has to cover this directory.
                    imagesDir = new File(getFilesDir(), "images");
                    if (!imagesDir.exists()) {
                        Intrinsics.checkNotNull(imagesDir);
                        if (!imagesDir.mkdirs()) {
                            break prepareFile;
                        }
                    }
                    // The leading slash is needed because the next line appends the name to the
                    // directory path as a string. File(imagesDir, imgPathName) resolves to the
                    // same file, giving <filesDir>/images/<timeStamp>.jpg.
                    final String imgPathName = "/" + timeStamp + ".jpg";
                    // The name is fixed per instance, so repeated shares overwrite one file.
                    final FileOutputStream fos = new FileOutputStream(imagesDir + imgPathName);
                    if (composedBitmap != null) {
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    }
                    fos.close();
                    savedFile = new File(imagesDir, imgPathName);
                    // The authority is the package name plus ".fileprovider" and has to match the
                    // provider declared in the manifest.
                    final String authority = Intrinsics.stringPlus(getPackageName(), ".fileprovider");
                    Intrinsics.checkNotNull(savedFile);
                    shareUri = FileProvider.getUriForFile(this, authority, savedFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing is shared when the image cannot be written, and the user is told so.
                    shareUri = null;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }
                // A chooser is launched only when a URI exists. Otherwise the method returns
                // without navigating.
                if (shareUri != null) {
                    Intent shareImg = new Intent();
                    shareImg.setAction(Intent.ACTION_SEND);
                    shareImg.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    Intrinsics.checkNotNull(shareUri);
                    // setType below clears the data URI set here, so receivers get the image
                    // through EXTRA_STREAM and the ClipData.
                    shareImg.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    shareImg.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareImg.setType("image/*");
                    shareImg.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_title));
                    // Placing the URI in ClipData lets the read and write grant flags reach the
                    // app picked in the chooser.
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
        // Reached only with a non-null i, either an explicit screen intent or the share chooser.
        startActivity(i);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_one);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, write permission is requested with request code 1. No result
            // callback appears in this class, and drawing goes ahead without waiting for the
            // answer.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
        final LinearLayout mainLayout = findViewById(R.id.linearLayout);
        splashLayout = findViewById(R.id.relativeLayout);
        contentLayout = findViewById(R.id.layoutContent);
        // The INVISIBLE state is overridden two lines later in the same call, so the splash is
        // hidden and the content is shown immediately.
        contentLayout.setVisibility(View.INVISIBLE);
        splashLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        dayImage = findViewById(R.id.getDay);
        final ImageButton btnLoad01 = findViewById(R.id.load01);
        Intrinsics.checkNotNull(btnLoad01);
        btnLoad01.setOnClickListener(this);
        final ImageButton btnLoad02 = findViewById(R.id.load02);
        Intrinsics.checkNotNull(btnLoad02);
        btnLoad02.setOnClickListener(this);
        final ImageButton btnEdit = findViewById(R.id.icEdit);
        Intrinsics.checkNotNull(btnEdit);
        btnEdit.setOnClickListener(this);
        final ImageButton btnCamera = findViewById(R.id.getCam);
        Intrinsics.checkNotNull(btnCamera);
        btnCamera.setOnClickListener(this);
        final ImageButton btnApps = findViewById(R.id.icApps);
        Intrinsics.checkNotNull(btnApps);
        btnApps.setOnClickListener(this);
        final ImageButton btnSave = findViewById(R.id.saveImage);
        Intrinsics.checkNotNull(btnSave);
        btnSave.setOnClickListener(this);
        final ImageButton sendImg = findViewById(R.id.sendImage);
        Intrinsics.checkNotNull(sendImg);
        sendImg.setOnClickListener(this);
        // decodeResource returns null on failure. The checkNotNull calls before each draw turn
        // that into an exception.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
        titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
        textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext01);
        // Layers that extend past 500×380 are clipped.
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
        // Maps DAY_OF_WEEK from 1 (SUNDAY) to 7 (SATURDAY) to one drawable each. If dayOfWeek were
        // null, no layer would be chosen and the checkNotNull before its draw would throw.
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

        // Later draws cover earlier ones: the background and title at the origin, the bottom strip
        // at y=320, the day layer at y=270, and the text at y=320 over the strip. With a height of
        // 380, the strip row spans the last 60 px.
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
        // The view shows the bitmap object itself, so later changes to composedBitmap would show
        // after a redraw.
        if (dayImage != null) {
            dayImage.setImageBitmap(composedBitmap);
        }

        if (dayImage != null) {
            dayImage.setImageBitmap(composedBitmap);
        }
    }

    /**
     * Runs before onCreate and fixes the time values for the whole life of the instance.
     */
    public ImageOne() {
        Calendar cl = Calendar.getInstance();
        // DAY_OF_WEEK uses the default time zone and yields 1 for SUNDAY through 7 for SATURDAY.
        dayOfWeek = cl == null ? null : Integer.valueOf(cl.get(Calendar.DAY_OF_WEEK));
        // Built with the default locale. The pattern has only numeric fields, so the result is 15
        // characters.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Intrinsics.checkNotNullExpressionValue(ts, "SimpleDateFormat(\"yyyyMM…Default()).format(Date())");
        timeStamp = ts;
        // Plain concatenation, giving "<timeStamp>.jpg".
        displayName = Intrinsics.stringPlus(timeStamp, ".jpg");
    }
}
