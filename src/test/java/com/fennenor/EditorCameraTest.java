/*
 * Tests EditImage and CamCapture under Robolectric with native graphics. The editor test waits for
 * the delayed reveal, types a caption, clicks ten style buttons and checks by sampled pixels the
 * drawn background, title and bar and where the caption's colour appears, then shares and saves.
 * The camera tests register an activity for the capture intent, answer the screen's request by
 * writing a green PNG to the requested path, and check the composed card across recreation and
 * five styles; a cancelled capture must leave the screen inert.
 */
package com.fennenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The editor's styles with typed text, and the camera card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCameraTest {

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    /** Whether the text's colour shows up where the caption is drawn. */
    private static boolean hasText(Bitmap card, int color, int left, int top, int right, int bottom) {
        // right and bottom are exclusive and an empty box returns false; only an exact ARGB match
        // counts, so blended glyph edges are not matched.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (card.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void editorPaintsEachStyleWithTheTypedTextThenSavesAndShares() throws Exception {
        EditImage editor = Robolectric.buildActivity(EditImage.class).setup().get();
        Screens.idleFor(2900);
        // At 2.9 seconds the content is still hidden and by 3.1 seconds it shows, so the reveal
        // comes after about three seconds.
        assertEquals(View.INVISIBLE, editor.contentLayout.getVisibility());
        Screens.idleFor(200);
        assertEquals(View.VISIBLE, editor.contentLayout.getVisibility());
        Bitmap preview = Screens.shown(editor);
        // Before any style is picked the preview shows image01 with img_title00, the same pair as
        // paint1.
        assertEquals(Screens.color(editor, R.drawable.image01), preview.getPixel(400, 200));
        assertEquals(Screens.color(editor, R.drawable.img_title00), preview.getPixel(160, 50));
        assertEquals(Screens.color(editor, Screens.badge()), preview.getPixel(225, 345));

        ((EditText) editor.findViewById(R.id.editText)).setText("Bom dia");
        // button, background, title, bottom bar, text colour
        int[][] styles = {
                {R.id.paint1, R.drawable.image01, R.drawable.img_title00, R.drawable.bottom_blue, Color.YELLOW},
                {R.id.paint2, R.drawable.image02, R.drawable.img_title01, R.drawable.bottom_pink, Color.WHITE},
                {R.id.paint3, R.drawable.image03, R.drawable.img_title02, R.drawable.bottom_red, Color.YELLOW},
                {R.id.paint4, R.drawable.image04, R.drawable.img_title03, R.drawable.bottom_white, Color.BLUE},
                {R.id.paint5, R.drawable.image05, R.drawable.img_title00, R.drawable.bottom_yellow, Color.RED},
                {R.id.paint6, R.drawable.image06, R.drawable.img_title01, R.drawable.bottom_blue, Color.WHITE},
                {R.id.paint7, R.drawable.image07, R.drawable.img_title02, R.drawable.bottom_pink, Color.WHITE},
                {R.id.paint8, R.drawable.image08, R.drawable.img_title03, R.drawable.bottom_red, Color.YELLOW},
                {R.id.paint9, R.drawable.image09, R.drawable.img_title00, R.drawable.bottom_white, Color.BLUE},
                {R.id.paint10, R.drawable.image10, R.drawable.img_title01, R.drawable.bottom_yellow, Color.RED},
        };
        for (int[] style : styles) {
            // The card is read again after each click; the points are the background on the right,
            // title top left, bar lower right and badge lower left.
            editor.findViewById(style[0]).performClick();
            Bitmap card = Screens.shown(editor);
            String name = editor.getResources().getResourceEntryName(style[0]);
            assertEquals(name, Screens.color(editor, style[1]), card.getPixel(400, 200));
            assertEquals(name, Screens.color(editor, style[2]), card.getPixel(160, 50));
            assertEquals(name, Screens.color(editor, style[3]), card.getPixel(450, 330));
            assertEquals(name, Screens.color(editor, Screens.badge()), card.getPixel(60, 295));
            // The caption's colour must be absent from the left of the bottom band and present in
            // the box x 180 to 320, y 340 to 372, which checks both its colour and its centred
            // place.
            assertFalse(name, hasText(card, style[4], 0, 320, 180, 380));
            assertTrue(name, hasText(card, style[4], 180, 340, 320, 372));
        }
        // Taken after the last style, paint10, has been applied.
        StartApp.screenshot(editor, "EditImage");

        // share's returned name also names the saved entry; saveRefused then checks the not-saved
        // outcome on the same screen.
        String file = Screens.share(editor);
        Screens.save(editor, editor.getString(R.string.savedImage) + "_" + file, 500, 380);
        Screens.saveRefused(editor);
    }

    /**
     * Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so the
     * screen's implicit intent resolves; it never runs, and its results are fed back by hand.
     */
    private static ComponentName installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        return camera;
    }

    @Test
    public void cameraPhotoComposesEachStyleThenSavesAndShares() throws Exception {
        installCamera();
        ActivityController<CamCapture> camera = Robolectric.buildActivity(CamCapture.class).setup();
        CamCapture screen = camera.get();
        // The screen asks for a photo as soon as it is set up, before any click.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        // The output URI points at the temp file under the file provider's images path, and the
        // write grant lets the camera app write there.
        assertEquals("content://com.fennenor.fileprovider/images/" + screen.tempFile.getName(), output.toString());
        assertTrue((asked.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // The camera writes its photo where the URI points and returns OK.
        Bitmap photo = Bitmap.createBitmap(2000, 1520, Bitmap.Config.ARGB_8888);
        // 2000 by 1520 has the same aspect ratio as the 1000 by 760 card, at twice the size.
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(screen.currentPhotoPath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the green pixel checked next can only come from
        // the file written above.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, Screens.shown(screen).getPixel(500, 380));

        // Recreated, as when the device turns, the screen keeps the photo and asks for no other.
        screen = camera.recreate().get();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(Color.GREEN, Screens.shown(screen).getPixel(500, 380));

        ((EditText) screen.findViewById(R.id.editText)).setText("Feliz dia");
        // button, title, frame drawable, caption colour; the bottom frame is bottom_all for every
        // style.
        int[][] styles = {
                {R.id.paint1, R.drawable.img_title00, R.drawable.cam01, Color.RED},
                {R.id.paint2, R.drawable.img_title01, R.drawable.cam02, Color.BLUE},
                {R.id.paint3, R.drawable.img_title02, R.drawable.cam03, Color.RED},
                {R.id.paint4, R.drawable.img_title03, R.drawable.cam04, Color.BLUE},
                {R.id.paint5, R.drawable.img_title00, R.drawable.cam05, Color.RED},
        };
        for (int[] style : styles) {
            screen.findViewById(style[0]).performClick();
            Bitmap card = Screens.shown(screen);
            String name = screen.getResources().getResourceEntryName(style[0]);
            // The camera card is 1000 by 760, twice the editor's card, so its sample points differ
            // from those above.
            assertEquals(name, 1000, card.getWidth());
            assertEquals(name, 760, card.getHeight());
            assertEquals(name, Color.GREEN, card.getPixel(500, 400));
            assertEquals(name, Screens.color(screen, style[1]), card.getPixel(285, 55));
            // The frame drawable is checked at two places, left and right of the photo.
            assertEquals(name, Screens.color(screen, style[2]), card.getPixel(110, 360));
            assertEquals(name, Screens.color(screen, style[2]), card.getPixel(840, 210));
            assertEquals(name, Screens.color(screen, R.drawable.bottom_all), card.getPixel(950, 600));
            assertEquals(name, Screens.color(screen, Screens.badge()), card.getPixel(110, 125));
            // The caption lies centred in the bottom strip, x 380 to 620, y 700 to 752.
            assertTrue(name, hasText(card, style[3], 380, 700, 620, 752));
        }
        StartApp.screenshot(screen, "CamCapture");

        Screens.share(screen);
        // Here the expected name uses the screen's fileName with a cam marker, not share's return
        // value.
        Screens.save(screen, screen.getString(R.string.savedImage) + "_cam_" + screen.fileName, 1000, 760);
        Screens.saveRefused(screen);
    }

    @Test
    public void cancelledCaptureLeavesTheScreenAsItWas() {
        installCamera();
        CamCapture screen = Robolectric.buildActivity(CamCapture.class).setup().get();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The request is answered as cancelled with no file written.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        // img_alpha still shows and neither paint1 nor saveImage has a listener, so no style or
        // save can act without a photo.
        assertEquals(Screens.color(screen, R.drawable.img_alpha), Screens.shown(screen).getPixel(250, 190));
        assertFalse(screen.findViewById(R.id.paint1).hasOnClickListeners());
        assertFalse(screen.findViewById(R.id.saveImage).hasOnClickListeners());
    }
}
