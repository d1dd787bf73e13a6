/*
 * Shows a splash view for two seconds, then paints a 500 by 380 picture from a background, a title
 * band, a bottom strip, a weekday badge and a caption, displays it and connects seven buttons to
 * onClick. A click opens another screen, stores the picture in the shared MediaStore images
 * collection, or writes it to files/images and offers it to other apps through a FileProvider URI
 * inside a chooser. The weekday and the name stamp are fixed in the constructor. composedBitmap is
 * built in onFinish and read by onClick, and onDestroy cancels the timer that onCreate starts.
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

public final class ImageTen extends Activity implements View.OnClickListener {
  public LinearLayout contentLayout;
  public RelativeLayout splashLayout;
  public CountDownTimer splashTimer;

  /**
   * All of these are assigned in onFinish; composedBitmap is the canvas target, and onClick saves
   * or shares only that one.
   */
  public Bitmap composedBitmap, backgroundBitmap, titleBitmap, bottomBitmap, dayBitmap, textBitmap;
  public ImageView dayImage;
  /**
   * Fixed once per instance by the constructor, so repeated saves and sends from one visit share a
   * single name.
   */
  public String timestamp, fileName;
  public Integer dayOfWeek;
  public File imagesDir, imageFile;
  /**
   * Survives between clicks; onClick sets it to null only when writing the share file throws an
   * IOException.
   */
  public Uri shareUri;

  /**
   * Runs when the activity object is built, ahead of onCreate, so the weekday and stamp come from
   * that moment and not from the drawing two seconds later. The stamp has the 15-character pattern
   * yyyyMMdd_HHmmss, and fileName appends .jpg to it.
   */
  public ImageTen() {
    Calendar calendar = Calendar.getInstance();
    dayOfWeek = calendar != null ? calendar.get(Calendar.DAY_OF_WEEK) : null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    String format = dateFormat.format(new Date());
    // The second argument is only the label this check reports if format returned null.
    Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyyMM\u2026Default()).format(Date())");
    timestamp = format;
    fileName = Intrinsics.stringPlus(this.timestamp, ".jpg");
  }

  /**
   * No listener is attached until the timer fires, so clicks during the splash do nothing.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.image_ten);
    LinearLayout linearLayout = findViewById(R.id.linearLayout);

    splashLayout = findViewById(R.id.relativeLayout);
    contentLayout = findViewById(R.id.layoutContent);
    Intrinsics.checkNotNull(contentLayout);
    // The content keeps its layout space while hidden behind the splash.
    contentLayout.setVisibility(View.INVISIBLE);
    // Show the splash for two seconds, then build and show the image
    splashTimer = new CountDownTimer(2000L, 2000L) {

      // Called once on the main thread after 2000 ms. It hides the splash, shows the content,
      // attaches the listeners and paints composedBitmap.
      @Override
      public void onFinish() {
        Intrinsics.checkNotNull(splashLayout);
        // The splash stops taking space.
        splashLayout.setVisibility(View.GONE);

        Intrinsics.checkNotNull(contentLayout);
        contentLayout.setVisibility(View.VISIBLE);

        dayImage = findViewById(R.id.getDay);

        // A missing id among these seven buttons fails its null check and throws before any
        // drawing happens.
        ImageButton loadImage01 = findViewById(R.id.load01);
        Intrinsics.checkNotNull(loadImage01);
        loadImage01.setOnClickListener(ImageTen.this);

        ImageButton loadImage02 = findViewById(R.id.load02);
        Intrinsics.checkNotNull(loadImage02);
        loadImage02.setOnClickListener(ImageTen.this);

        ImageButton editImage = findViewById(R.id.icEdit);
        Intrinsics.checkNotNull(editImage);
        editImage.setOnClickListener(ImageTen.this);

        ImageButton getCam = findViewById(R.id.getCam);
        Intrinsics.checkNotNull(getCam);
        getCam.setOnClickListener(ImageTen.this);

        ImageButton btmApps = findViewById(R.id.icApps);
        Intrinsics.checkNotNull(btmApps);
        btmApps.setOnClickListener(ImageTen.this);

        ImageButton saveImage = findViewById(R.id.saveImage);
        Intrinsics.checkNotNull(saveImage);
        saveImage.setOnClickListener(ImageTen.this);

        ImageButton sendImage = findViewById(R.id.sendImage);
        Intrinsics.checkNotNull(sendImage);
        sendImage.setOnClickListener(ImageTen.this);

        // Everything drawn onto the fixed 500 by 380 canvas below is cut off at its edges.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image10);
        titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
        textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext10);
        // At four bytes per ARGB_8888 pixel, this bitmap takes 500 * 380 * 4 = 760,000 bytes.
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

        // Weekday badge, Calendar.DAY_OF_WEEK starts at 1 = Sunday
        // A null or out-of-range weekday leaves dayBitmap null, and the non-null check before
        // drawing the badge then throws.
        if (dayOfWeek != null && dayOfWeek.intValue() == 1) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 2) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 3) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 4) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 5) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 6) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
        } else if (dayOfWeek != null && dayOfWeek.intValue() == 7) {
          dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
        }

        // Later draws cover earlier ones where they overlap; the order is background, title,
        // bottom strip, weekday badge, caption.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Intrinsics.checkNotNull(composedBitmap);
        Canvas canvas = new Canvas(composedBitmap);

        Intrinsics.checkNotNull(backgroundBitmap);
        canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, paint);

        Intrinsics.checkNotNull(titleBitmap);
        canvas.drawBitmap(titleBitmap, 0.0f, 0.0f, paint);

        Intrinsics.checkNotNull(bottomBitmap);
        // Starting at y 320 on a canvas 380 pixels high, the strip takes the last 60 pixels.
        canvas.drawBitmap(bottomBitmap, 0.0f, 320.0f, paint);

        Intrinsics.checkNotNull(dayBitmap);
        // The badge starts 50 pixels above the strip, at y 270. Anything it draws below y 320
        // covers the strip, which is already painted.
        canvas.drawBitmap(dayBitmap, 0.0f, 270.0f, paint);

        Intrinsics.checkNotNull(textBitmap);
        // The caption shares the strip's origin and comes last, so it lies over both the strip and
        // the badge.
        canvas.drawBitmap(textBitmap, 0.0f, 320.0f, paint);

        if (dayImage != null) {
          dayImage.setImageBitmap(composedBitmap);
        }

        if (dayImage != null) {
          dayImage.setImageBitmap(composedBitmap);
        }
      }

      // The tick callback is empty; all work happens in onFinish.
      @Override
      public void onTick(long j) {
      }
    }.start();
  }

  @Override
  public void onDestroy() {
    // Left before the timer fires, the screen is not revealed or drawn afterwards.
    splashTimer.cancel();
    super.onDestroy();
  }

  /**
   * Navigation cases store a target in intent and break to the startActivity call at the end. Save
   * returns by itself, and send breaks to startActivity only if a share URI is set.
   */
  @Override
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    Intent intent;

    switch (v.getId()) {
      case R.id.getCam:
        intent = new Intent(this, CamCapture.class);
        break;
      case R.id.icApps:
        intent = new Intent(this, MainApps.class);
        break;
      case R.id.icEdit:
        intent = new Intent(this, EditImage.class);
        break;
      case R.id.load01:
        intent = new Intent(this, ImageNine.class);
        break;
      case R.id.load02:
        // In this screen the load02 button opens the same MainApps screen as icApps.
        intent = new Intent(this, MainApps.class);
        break;
      case R.id.saveImage:
        // Save inserts a MediaStore row named from the savedImage string, an underscore and
        // fileName, then streams composedBitmap into it as JPEG at quality 90.
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = getContentResolver();

        Intrinsics.checkNotNullExpressionValue(contentResolver, "this.contentResolver");

        // Built before the write, but shown only if the insert and the write both complete without
        // an exception.
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
        try {
          OutputStream outputStream;
          Uri insert;

          // On API 29 and up, RELATIVE_PATH places the image under Pictures through scoped
          // storage. Below that, the MediaStore picks the default location.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A null result means no row was created; the check then throws, and the catch reports
            // the save as failed.
            insert = contentResolver.insert(contentUri, contentValues);
            Intrinsics.checkNotNull(insert);

            outputStream = contentResolver.openOutputStream(insert);
            Intrinsics.checkNotNull(outputStream);

            // A null composedBitmap writes nothing, yet the success toast still shows.
            if (composedBitmap != null) composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
          } else {
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intrinsics.checkNotNull(insert);

            outputStream = contentResolver.openOutputStream(insert);
            Intrinsics.checkNotNull(outputStream);

            if (composedBitmap != null) composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
          }
          toast.show();

        } catch (Exception e) {
          // The catch takes every exception from the block, including the null checks, and shows
          // the failure text in place of the success text.
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
        }
        return;
      // Send writes the picture into a private folder under the app's files directory and exposes
      // it as a FileProvider content URI.
      case R.id.sendImage:
        try {
          imagesDir = new File(getFilesDir(), "images");

          boolean success = true;
          if (!imagesDir.exists()) {
            Intrinsics.checkNotNull(imagesDir);
            // When mkdirs returns false the folder is missing, so the write below is skipped.
            success = imagesDir.mkdirs();
          }

          if (success) {
            // With the stamp fixed per instance, each send overwrites the same file, files/images/
            // followed by the stamp and .jpg.
            String imgPath = "/" + timestamp + ".jpg";
            FileOutputStream fOut = new FileOutputStream(imagesDir + imgPath);
            if (composedBitmap != null) composedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.close();

            // File(parent, child) resolves the leading slash beneath imagesDir, so this is the
            // file just written.
            imageFile = new File(imagesDir, imgPath);
            // getUriForFile expects a FileProvider registered under this authority, the package
            // name followed by .fileprovider.
            String authority = Intrinsics.stringPlus(getPackageName(), ".fileprovider");

            Intrinsics.checkNotNull(imageFile);
            shareUri = FileProvider.getUriForFile(this, authority, imageFile);
          }
        } catch (IOException e) {
          e.printStackTrace();
          // Nothing is shared when the image cannot be written, and the user is told so.
          shareUri = null;
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
        }
        // shareUri is a field, so a URI from an earlier successful send is reused if a later
        // attempt cannot make the folder.
        if (shareUri != null) {
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND);

          // The URI travels in EXTRA_OUTPUT and EXTRA_STREAM, as the intent data and as ClipData.
          shareIntent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
          Intrinsics.checkNotNull(shareUri);
          shareIntent.setDataAndType(shareUri, getContentResolver().getType(shareUri));

          shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
          // setType replaces the data and type pair set just above, so receivers find the URI in
          // EXTRA_STREAM and the ClipData.
          shareIntent.setType("image/*");

          Resources resources = getResources();
          shareIntent.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_title));

          ClipData clipData = ClipData.newRawUri("", this.shareUri);
          shareIntent.setClipData(clipData);

          // Together with the ClipData, the two grants let the chosen app open the private file.
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          // The chooser, titled with app_title, is what startActivity opens, not the send intent
          // itself.
          intent = Intent.createChooser(shareIntent, getResources().getString(R.string.app_title));
        } else {
          // Without a URI nothing is shared and no activity starts.
          return;
        }
        break;
      default:
        return;
    }
    // Reached only by the navigation cases and by a send that produced a URI.
    startActivity(intent);
  }
}
