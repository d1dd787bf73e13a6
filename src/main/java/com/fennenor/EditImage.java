/*
 * Builds a 500x380 image from drawable resources, previews it, and lets the user save or share it.
 * onCreate shows a three-second splash; when the timer finishes it reveals the editor, wires every
 * button to onClick, and draws a default preview into canvasBitmap. Each of the ten paint buttons
 * loads its own background, title and bottom-bar bitmaps and calls composeImage, which rebuilds
 * canvasBitmap, canvas and paint. The button then draws the EditText contents near the bottom in
 * its own colour and shows the result in the ImageView. Save and send both compress that same
 * canvasBitmap as JPEG: save writes through MediaStore, and send writes a private file shared
 * through a FileProvider chooser.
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
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Handles every button click itself through View.OnClickListener, so onClick must tell the buttons
 * apart by view id.
 */
public final class EditImage extends Activity implements View.OnClickListener {

    /**
     * Source layers for composeImage; each paint button replaces these before it recomposes.
     */
    public Bitmap backgroundBitmap;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap dayBitmap;
    /**
     * The single 500x380 bitmap that the preview shows and that save and send compress; each
     * composeImage call replaces it with a new blank bitmap.
     */
    public Bitmap canvasBitmap;

    /**
     * Set only by composeImage, so it stays null until a paint button is pressed; the default
     * preview in onFinish draws through a local Canvas instead.
     */
    public Canvas canvas;

    /**
     * Replaced by each composeImage call, so a colour set on the old instance does not carry over.
     */
    public Paint paint;
    public EditText textInput;

    public LinearLayout contentLayout;
    public LinearLayout mainLayout;
    public RelativeLayout rootLayout;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    public CountDownTimer splashTimer;
    public ImageView dayView;

    /**
     * Text drawn over the bottom bar; composeImage copies it from the EditText at each recompose.
     */
    public String overlayText;

    /**
     * sharedFile and shareUri keep their values between clicks, so a later send sees what an
     * earlier send stored.
     */
    public File sharedFile;
    public Uri shareUri;
    
    public File imagesDir;

    /**
     * Read once at construction, so an activity left open past midnight still shows the previous
     * day's badge.
     */
    public int dayOfWeek;
    /**
     * Formatted once per activity instance, so every save and share from this instance uses the
     * same name, and repeated sends write over the same file.
     */
    public String timestamp;
    public String fileName;

    public EditImage() {
        // Calendar.DAY_OF_WEEK yields SUNDAY (1) through SATURDAY (7); loadDayBitmap matches on
        // these constants.
        this.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // The pattern gives a four-digit year, month and day, an underscore, then hours, minutes
        // and seconds, so names sort in time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        
        this.timestamp = sdf.format(new Date());
        this.fileName = this.timestamp + ".jpg";
    }

    // Draws background, title, bottom bar and weekday badge onto a fresh 500x380 bitmap
    public final void composeImage() {
        // The day badge is decoded again on every compose, giving a new bitmap object each time.
        loadDayBitmap();
        
        EditText editText = this.textInput;
        // String.valueOf on a null Editable returns the four-character text "null", so that text
        // is drawn if the EditText was never found.
        this.overlayText = String.valueOf(editText != null ? editText.getText() : null);
        
        // A new blank bitmap per call means text drawn by an earlier preset does not build up
        // under the new one.
        this.canvasBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
        // A new Paint is created here, so callers must set the
        // text colour after this method returns, or the colour is lost.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        Bitmap bitmap = this.canvasBitmap;
        Objects.requireNonNull(bitmap);

        // The canvas draws straight into canvasBitmap; the field copy lets the paint-button code
        // draw text on the same bitmap after this method returns.
        Canvas canvas = new Canvas(bitmap);
        this.canvas = canvas;

        Bitmap background = this.backgroundBitmap;
        Objects.requireNonNull(background);
        // Drawn first at the origin, so the later layers cover it.
        canvas.drawBitmap(background, 0.0f, 0.0f, this.paint);
        
        Canvas titleCanvas = this.canvas;
        if (titleCanvas != null) {
            Bitmap title = titleBitmap;
            Objects.requireNonNull(title);
            titleCanvas.drawBitmap(title, 10.0f, 5.0f, this.paint);
        }
        
        Canvas bottomCanvas = this.canvas;
        if (bottomCanvas != null) {
            Bitmap bottom = bottomBitmap;
            Objects.requireNonNull(bottom);
            // Placed at y 320, which leaves the bottom 60 rows of the 380-row canvas for the bar;
            // the caller's text baseline at 365 falls inside this band.
            bottomCanvas.drawBitmap(bottom, 0.0f, 320.0f, this.paint);
        }
        
        Canvas dayCanvas = this.canvas;
        if (dayCanvas != null) {
            Bitmap day = this.dayBitmap;
            Objects.requireNonNull(day);
            // The badge sits at (10, 270) here, but at (175, 320) in the default preview built by
            // onFinish.
            dayCanvas.drawBitmap(day, 10.0f, 270.0f, this.paint);
        }
        
        Paint paint = this.paint;
        if (paint != null) {
            // CENTER alignment makes the x passed to drawText the midpoint of the text rather than
            // its left edge.
            paint.setTextAlign(Paint.Align.CENTER);
        }
        
        Paint textPaint = this.paint;
        if (textPaint != null) {
            textPaint.setTextSize(20.0f);
        }
    }

    /**
     * Maps each of the seven Calendar weekday constants to its own drawable; any other value
     * leaves dayBitmap as it was.
     */
    public final void loadDayBitmap() {
        switch (this.dayOfWeek) {
            case Calendar.SUNDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                break;
            case Calendar.MONDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                break;
            case Calendar.TUESDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                break;
            case Calendar.WEDNESDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                break;
            case Calendar.THURSDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                break;
            case Calendar.FRIDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                break;
            case Calendar.SATURDAY:
                this.dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below can find its views.
        setContentView(R.layout.edit_image);
        mainLayout = (LinearLayout) findViewById(R.id.linearLayout);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

        // The editor panel sits under the splash layout; it is hidden here and shown in onFinish.
        contentLayout = findViewById(R.id.layoutContent);
        LinearLayout linearLayout = this.contentLayout;
        Objects.requireNonNull(linearLayout);
        // The editor keeps its layout space but is hidden while the splash shows.
        linearLayout.setVisibility(View.INVISIBLE);
        // Show the splash for three seconds, then reveal the editor
        splashTimer = new CountDownTimer(3000, 3000) {
            // No work is needed per tick.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Every editor view lookup, listener and the first preview happen here, so buttons
            // respond only after the splash ends.
            @Override
            public void onFinish() {
                RelativeLayout relativeLayout = EditImage.this.rootLayout;
                Objects.requireNonNull(relativeLayout);
                // The splash layout no longer takes up space.
                relativeLayout.setVisibility(View.GONE);
                
                LinearLayout linearLayout = EditImage.this.mainLayout;
                Objects.requireNonNull(linearLayout);
                // Sets the editor background colour once the splash is hidden.
                linearLayout.setBackgroundResource(R.color.back);
                
                LinearLayout contentView = EditImage.this.contentLayout;
                Objects.requireNonNull(contentView);
                contentView.setVisibility(View.VISIBLE);
                
                // dayView and textInput stay null until this point; composeImage and the paint
                // cases check them before use.
                dayView = findViewById(R.id.getDay);
                textInput = findViewById(R.id.editText);
                
                // The ten paint buttons are not null-checked; a missing id throws at
                // setOnClickListener below.
                Button btnPaint1 = findViewById(R.id.paint1);
                Button btnPaint2 = findViewById(R.id.paint2);
                Button btnPaint3 = findViewById(R.id.paint3);
                Button btnPaint4 = findViewById(R.id.paint4);
                Button btnPaint5 = findViewById(R.id.paint5);
                Button btnPaint6 = findViewById(R.id.paint6);
                Button btnPaint7 = findViewById(R.id.paint7);
                Button btnPaint8 = findViewById(R.id.paint8);
                Button btnPaint9 = findViewById(R.id.paint9);
                Button btnPaint10 = findViewById(R.id.paint10);
                ImageButton btnHome = findViewById(R.id.getHome);
                
                Objects.requireNonNull(btnHome);
                btnHome.setOnClickListener(EditImage.this);
                
                ImageButton btnMenu = findViewById(R.id.icMenu);
                Objects.requireNonNull(btnMenu);
                btnMenu.setOnClickListener(EditImage.this);
                
                btnPaint1.setOnClickListener(EditImage.this);
                btnPaint2.setOnClickListener(EditImage.this);
                btnPaint3.setOnClickListener(EditImage.this);
                btnPaint4.setOnClickListener(EditImage.this);
                btnPaint5.setOnClickListener(EditImage.this);
                btnPaint6.setOnClickListener(EditImage.this);
                btnPaint7.setOnClickListener(EditImage.this);
                btnPaint8.setOnClickListener(EditImage.this);
                btnPaint9.setOnClickListener(EditImage.this);
                btnPaint10.setOnClickListener(EditImage.this);
                
                ImageButton btnSave = findViewById(R.id.saveImage);
                Objects.requireNonNull(btnSave);
                btnSave.setOnClickListener(EditImage.this);
                
                ImageButton btnSend = findViewById(R.id.sendImage);
                Objects.requireNonNull(btnSend);
                btnSend.setOnClickListener(EditImage.this);

                // The default preview uses the first background and title, as the first paint
                // button does, but has no bottom bar.
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                loadDayBitmap();
                
                // Builds the first preview inline instead of through composeImage; this.canvas is
                // left null and the badge goes at (175, 320).
                canvasBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                
                Bitmap bitmap = canvasBitmap;
                Objects.requireNonNull(bitmap);
                Canvas canvas = new Canvas(bitmap);
                
                Bitmap background = backgroundBitmap;
                Objects.requireNonNull(background);
                canvas.drawBitmap(background, 0.0f, 0.0f, paint);
                
                Bitmap title = titleBitmap;
                Objects.requireNonNull(title);
                canvas.drawBitmap(title, 10.0f, 5.0f, paint);
                
                Bitmap day = dayBitmap;
                Objects.requireNonNull(day);
                canvas.drawBitmap(day, 175.0f, 320.0f, paint);
                
                ImageView dayView = EditImage.this.dayView;
                if (dayView != null) {
                    // Shows the default preview; no text is drawn on it until a paint button is
                    // pressed.
                    dayView.setImageBitmap(canvasBitmap);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Left before the timer fires, the screen is not revealed or drawn afterwards.
        splashTimer.cancel();
        // The timer is cancelled before the activity finishes tearing down.
        super.onDestroy();
    }

    /**
     * Home, menu and a successful send set intent, which is started at the end. Save returns
     * early, and the paint cases only redraw.
     */
    @Override
    public void onClick(View v) {
        // Stays null unless a branch below picks a screen or a share chooser to start.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.getHome:
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.icMenu:
                intent = new Intent(this, MenuImages.class);
                break;
            case R.id.saveImage:
                Uri uri;
                // On every API level the values name the file after a string resource plus the
                // timestamped fileName and mark it as JPEG.
                ContentValues contentValues = new ContentValues();
                ContentResolver resolver = getContentResolver();

                // The toast is built here but shown only once the write finishes without throwing.
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
                
                // Catching Exception also covers the NullPointerException that requireNonNull
                // throws when insert or openOutputStream returns null, so every failure shows the
                // nosaveImage message.
                try {
                    OutputStream fos;
                    // From API 29 (Q), RELATIVE_PATH chooses the Pictures folder inside shared
                    // storage. Older versions do not get this column, and the image goes to
                    // MediaStore's default location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + this.fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        
                        // insert creates the MediaStore row and returns its URI; the bytes are
                        // written through a stream opened on that URI.
                        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        Objects.requireNonNull(uri);
                        
                        fos = resolver.openOutputStream(uri);
                        Objects.requireNonNull(fos);
                        
                        Bitmap bitmap = canvasBitmap;
                        if (bitmap != null) {
                            // Quality 90 on the 0 to 100 JPEG scale.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        }
                        fos.close();
                    } else {
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, getResources().getString(R.string.savedImage) + "_" + this.fileName);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        
                        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        Objects.requireNonNull(uri);
                        
                        fos = resolver.openOutputStream(uri);
                        Objects.requireNonNull(fos);
                        
                        Bitmap bitmap = canvasBitmap;
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        }
                        fos.close();
                    }
                    toast.show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                }
                // Returns early: save never starts an activity.
                return;
            case R.id.sendImage:
                // Write the image into app storage and expose it through the FileProvider
                writeImage:
                {
                    try {
                        // The directory lies in app-private storage; the FileProvider
                        // configuration must cover it, or getUriForFile throws
                        // IllegalArgumentException, which this IOException handler does not catch.
                        imagesDir = new File(getFilesDir(), "images");
                        if (!imagesDir.exists()) {
                            Objects.requireNonNull(imagesDir);
                            if (!imagesDir.mkdirs()) {
                                // Leaves the labelled block without writing; shareUri then keeps
                                // its earlier value, which is null on the first send.
                                break writeImage;
                            }
                        }
                        // The name comes from the instance timestamp, so each send from one
                        // activity writes over the same file.
                        FileOutputStream fileOutputStream = new FileOutputStream(imagesDir + "/" + timestamp + ".jpg");
                        if (canvasBitmap != null) {
                            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        }
                        fileOutputStream.close();
                        // File resolves the leading slash in the child, so this names the same
                        // file written just above.
                        sharedFile = new File(imagesDir, "/" + timestamp + ".jpg");
                        Objects.requireNonNull(sharedFile);
                        // The authority is the package name plus ".fileprovider", and it must
                        // match the provider declared for the app.
                        shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", sharedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Nothing is shared when the image cannot be written, and the user is told so.
                        shareUri = null;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosaveImage), Toast.LENGTH_SHORT).show();
                    }
                }
                
                // Only a URI obtained from the provider leads to a share; otherwise intent stays
                // null.
                if (shareUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
                    
                    Objects.requireNonNull(shareUri);
                    
                    // For a FileProvider URI, getType uses the file extension, giving image/jpeg
                    // here.
                    shareIntent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // setType also clears the data URI set two lines above, so receivers get the
                    // URI through EXTRA_STREAM and the ClipData.
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_title));
                    
                    // The grant flags below apply to URIs in the ClipData, so chooser targets can
                    // read the file through it.
                    ClipData clipData = ClipData.newRawUri("", shareUri);
                    shareIntent.setClipData(clipData);
                    
                    // Without the read grant, receivers cannot open the FileProvider URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The chooser wraps the share intent and is started by the code after the
                    // switch.
                    intent = Intent.createChooser(shareIntent, getResources().getString(R.string.app_title));
                }
                break;
            // First preset: first background, first title, blue bar and yellow text. The same
            // steps repeat in every paint case.
            case R.id.paint1:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_blue);
                // composeImage must run first because it replaces paint and canvas; a colour set
                // before it would be lost.
                composeImage();
                
                Paint paintOne = this.paint;
                if (paintOne != null) {
                    paintOne.setColor(Color.YELLOW);
                }
                
                Canvas canvasOne = this.canvas;
                Objects.requireNonNull(canvasOne);
                // Integer division gives 500 / 2 - 2 = 248, so with centre alignment the text is
                // centred two pixels left of the middle.
                float xOne = (float) ((canvasOne.getWidth() / 2) - 2);
                
                Canvas canvasOneA = this.canvas;
                if (canvasOneA != null) {
                    String textOne = this.overlayText;
                    Objects.requireNonNull(textOne);
                    Paint paintOneA = this.paint;
                    Objects.requireNonNull(paintOneA);
                    // Baseline at y 365, inside the bottom bar that starts at y 320; an empty
                    // EditText draws nothing visible.
                    canvasOneA.drawText(textOne, xOne, 365.0f, paintOneA);
                }
                
                ImageView imageViewOne = this.dayView;
                if (imageViewOne != null) {
                    imageViewOne.setImageBitmap(this.canvasBitmap);
                }
                
                Bitmap bitmapOne = this.canvasBitmap;
                ImageView imageViewOneA = this.dayView;
                
                // intent is always null in the paint cases, so returning here has the same effect
                // as the break.
                if (imageViewOneA == null) {
                    return;
                }
                imageViewOneA.setImageBitmap(bitmapOne);
                break;
                
            // Second preset: second background, second title, pink bar and white text.
            case R.id.paint2:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image02);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_pink);
                composeImage();
                
                Paint paintTwo = this.paint;
                if (paintTwo != null) {
                    paintTwo.setColor(Color.WHITE);
                }
                
                Canvas canvasTwo = this.canvas;
                Objects.requireNonNull(canvasTwo);
                float xTwo = (float) ((canvasTwo.getWidth() / 2) - 2);
                
                Canvas canvasTwoA = this.canvas;
                if (canvasTwoA != null) {
                    String textTwo = this.overlayText;
                    Objects.requireNonNull(textTwo);
                    Paint paintTwoA = this.paint;
                    Objects.requireNonNull(paintTwoA);
                    canvasTwoA.drawText(textTwo, xTwo, 365.0f, paintTwoA);
                }
                
                Bitmap bitmapTwo = this.canvasBitmap;
                ImageView imageViewTwoA = this.dayView;
                
                if (imageViewTwoA == null) {
                    return;
                }
                imageViewTwoA.setImageBitmap(bitmapTwo);
                break;
                
            // Third preset: third background, third title, red bar and yellow text.
            case R.id.paint3:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image03);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_red);
                composeImage();
                
                Paint paintThree = this.paint;
                if (paintThree != null) {
                    paintThree.setColor(Color.YELLOW);
                }
                
                Canvas canvasThree = this.canvas;
                Objects.requireNonNull(canvasThree);
                float xThree = (float) ((canvasThree.getWidth() / 2) - 2);
                
                Canvas canvasThreeA = this.canvas;
                if (canvasThreeA != null) {
                    String textThree = this.overlayText;
                    Objects.requireNonNull(textThree);
                    Paint paintThreeA = this.paint;
                    Objects.requireNonNull(paintThreeA);
                    canvasThreeA.drawText(textThree, xThree, 365.0f, paintThreeA);
                }
                
                Bitmap bitmapThree = this.canvasBitmap;
                ImageView imageViewThreeA = this.dayView;
                
                if (imageViewThreeA == null) {
                    return;
                }
                imageViewThreeA.setImageBitmap(bitmapThree);
                break;
                
            // Fourth preset: fourth background, fourth title, white bar and blue text so it shows
            // on the white bar.
            case R.id.paint4:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image04);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                composeImage();
                
                Paint paintFour = this.paint;
                if (paintFour != null) {
                    paintFour.setColor(Color.BLUE);
                }
                
                Canvas canvasFour = this.canvas;
                Objects.requireNonNull(canvasFour);
                float xFour = (float) ((canvasFour.getWidth() / 2) - 2);
                
                Canvas canvasFourA = this.canvas;
                if (canvasFourA != null) {
                    String textFour = this.overlayText;
                    Objects.requireNonNull(textFour);
                    Paint paintFourA = this.paint;
                    Objects.requireNonNull(paintFourA);
                    canvasFourA.drawText(textFour, xFour, 365.0f, paintFourA);
                }
                
                Bitmap bitmapFour = this.canvasBitmap;
                ImageView imageViewFourA = this.dayView;
                
                if (imageViewFourA == null) {
                    return;
                }
                imageViewFourA.setImageBitmap(bitmapFour);
                break;
                
            // Fifth preset: the title set starts over at the first one, with a yellow bar and red
            // text.
            case R.id.paint5:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image05);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
                composeImage();
                
                Paint paintFive = this.paint;
                if (paintFive != null) {
                    paintFive.setColor(Color.RED);
                }
                
                Canvas canvasFive = this.canvas;
                Objects.requireNonNull(canvasFive);
                float xFive = (float) ((canvasFive.getWidth() / 2) - 2);
                
                Canvas canvasFiveA = this.canvas;
                if (canvasFiveA != null) {
                    String textFive = this.overlayText;
                    Objects.requireNonNull(textFive);
                    Paint paintFiveA = this.paint;
                    Objects.requireNonNull(paintFiveA);
                    canvasFiveA.drawText(textFive, xFive, 365.0f, paintFiveA);
                }
                
                Bitmap bitmapFive = this.canvasBitmap;
                ImageView imageViewFiveA = this.dayView;
                
                if (imageViewFiveA == null) {
                    return;
                }
                imageViewFiveA.setImageBitmap(bitmapFive);
                break;
                
            // Sixth preset: the bar colours start over at blue, with the second title and white
            // text.
            case R.id.paint6:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image06);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_blue);
                composeImage();
                
                Paint paintSix = this.paint;
                if (paintSix != null) {
                    paintSix.setColor(Color.WHITE);
                }
                
                Canvas canvasSix = this.canvas;
                Objects.requireNonNull(canvasSix);
                float xSix = (float) ((canvasSix.getWidth() / 2) - 2);
                
                Canvas canvasSixA = this.canvas;
                if (canvasSixA != null) {
                    String textSix = this.overlayText;
                    Objects.requireNonNull(textSix);
                    Paint paintSixA = this.paint;
                    Objects.requireNonNull(paintSixA);
                    canvasSixA.drawText(textSix, xSix, 365.0f, paintSixA);
                }
                
                Bitmap bitmapSix = this.canvasBitmap;
                ImageView imageViewSixA = this.dayView;
                
                if (imageViewSixA == null) {
                    return;
                }
                imageViewSixA.setImageBitmap(bitmapSix);
                break;
                
            // Seventh preset: seventh background, third title, pink bar and white text.
            case R.id.paint7:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image07);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_pink);
                composeImage();
                
                Paint paintSeven = this.paint;
                if (paintSeven != null) {
                    paintSeven.setColor(Color.WHITE);
                }
                
                Canvas canvasSeven = this.canvas;
                Objects.requireNonNull(canvasSeven);
                float xSeven = (float) ((canvasSeven.getWidth() / 2) - 2);
                
                Canvas canvasSevenA = this.canvas;
                if (canvasSevenA != null) {
                    String textSeven = this.overlayText;
                    Objects.requireNonNull(textSeven);
                    Paint paintSevenA = this.paint;
                    Objects.requireNonNull(paintSevenA);
                    canvasSevenA.drawText(textSeven, xSeven, 365.0f, paintSevenA);
                }
                
                Bitmap bitmapSeven = this.canvasBitmap;
                ImageView imageViewSevenA = this.dayView;
                
                if (imageViewSevenA == null) {
                    return;
                }
                imageViewSevenA.setImageBitmap(bitmapSeven);
                break;
                
            // Eighth preset: eighth background, fourth title, red bar and yellow text.
            case R.id.paint8:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image08);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_red);
                composeImage();
                
                Paint paintEight = this.paint;
                if (paintEight != null) {
                    paintEight.setColor(Color.YELLOW);
                }
                
                Canvas canvasEight = this.canvas;
                Objects.requireNonNull(canvasEight);
                float xEight = (float) ((canvasEight.getWidth() / 2) - 2);
                
                Canvas canvasEightA = this.canvas;
                if (canvasEightA != null) {
                    String textEight = this.overlayText;
                    Objects.requireNonNull(textEight);
                    Paint paintEightA = this.paint;
                    Objects.requireNonNull(paintEightA);
                    canvasEightA.drawText(textEight, xEight, 365.0f, paintEightA);
                }
                
                Bitmap bitmapEight = this.canvasBitmap;
                ImageView imageViewEightA = this.dayView;
                
                if (imageViewEightA == null) {
                    return;
                }
                imageViewEightA.setImageBitmap(bitmapEight);
                break;
                
            // Ninth preset: ninth background, first title, white bar and blue text.
            case R.id.paint9:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image09);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                composeImage();
                
                Paint paintNine = this.paint;
                if (paintNine != null) {
                    paintNine.setColor(Color.BLUE);
                }
                
                Canvas canvasNine = this.canvas;
                Objects.requireNonNull(canvasNine);
                float xNine = (float) ((canvasNine.getWidth() / 2) - 2);
                
                Canvas canvasNineA = this.canvas;
                if (canvasNineA != null) {
                    String textNine = this.overlayText;
                    Objects.requireNonNull(textNine);
                    Paint paintNineA = this.paint;
                    Objects.requireNonNull(paintNineA);
                    canvasNineA.drawText(textNine, xNine, 365.0f, paintNineA);
                }
                
                Bitmap bitmapNine = this.canvasBitmap;
                ImageView imageViewNineA = this.dayView;
                
                if (imageViewNineA == null) {
                    return;
                }
                imageViewNineA.setImageBitmap(bitmapNine);
                break;
                
            // Tenth preset: tenth background, second title, yellow bar and red text.
            case R.id.paint10:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image10);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
                composeImage();
                
                Paint paintTen = this.paint;
                if (paintTen != null) {
                    paintTen.setColor(Color.RED);
                }
                
                Canvas canvasTen = this.canvas;
                Objects.requireNonNull(canvasTen);
                float xTen = (float) ((canvasTen.getWidth() / 2) - 2);
                
                Canvas canvasTenA = this.canvas;
                if (canvasTenA != null) {
                    String textTen = this.overlayText;
                    Objects.requireNonNull(textTen);
                    Paint paintTenA = this.paint;
                    Objects.requireNonNull(paintTenA);
                    canvasTenA.drawText(textTen, xTen, 365.0f, paintTenA);
                }
                
                Bitmap bitmapTen = this.canvasBitmap;
                ImageView imageViewTen = this.dayView;
                
                if (imageViewTen == null) {
                    return;
                }
                imageViewTen.setImageBitmap(bitmapTen);
                break;
        }
        
        // Reached with a non-null intent only after home, menu, or a send that obtained a share
        // URI.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
