/*
 * Drives each card screen in CARDS under Robolectric with native graphics. Every test launches the
 * row's activity and lets two seconds of queued work run. It then samples fixed pixels of the
 * shown 500 by 380 bitmap against the colours of the row's drawables and clicks each navigation
 * and tool button to see which activity opens. Saving, sharing and a gallery that gives no row all
 * go through the Screens helper.
 */
package com.fennenor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each card composes its image, opens its neighbours and tools, saves and shares. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    // card, bottom bar, background, title, text strip, previous screen, next screen
    static final Object[][] CARDS = {
            {ImageOne.class, R.drawable.bottom_white, R.drawable.image01, R.drawable.img_title01, R.drawable.imgtext01, MainActivity.class, ImageTwo.class},
            {ImageTwo.class, R.drawable.bottom_yellow, R.drawable.image02, R.drawable.img_title02, R.drawable.imgtext02, ImageOne.class, ImageThree.class},
            {ImageThree.class, R.drawable.bottom_white, R.drawable.image03, R.drawable.img_title03, R.drawable.imgtext03, ImageTwo.class, ImageFour.class},
            {ImageFour.class, R.drawable.bottom_yellow, R.drawable.image04, R.drawable.img_title00, R.drawable.imgtext04, ImageThree.class, ImageFive.class},
            {ImageFive.class, R.drawable.bottom_white, R.drawable.image05, R.drawable.img_title01, R.drawable.imgtext05, ImageFour.class, ImageSix.class},
            {ImageSix.class, R.drawable.bottom_yellow, R.drawable.image06, R.drawable.img_title02, R.drawable.imgtext06, ImageFive.class, ImageSeven.class},
            {ImageSeven.class, R.drawable.bottom_white, R.drawable.image07, R.drawable.img_title03, R.drawable.imgtext07, ImageSix.class, ImageEight.class},
            {ImageEight.class, R.drawable.bottom_yellow, R.drawable.image08, R.drawable.img_title00, R.drawable.imgtext08, ImageSeven.class, ImageNine.class},
            {ImageNine.class, R.drawable.bottom_white, R.drawable.image09, R.drawable.img_title01, R.drawable.imgtext09, ImageEight.class, ImageTen.class},
            {ImageTen.class, R.drawable.bottom_yellow, R.drawable.image10, R.drawable.img_title02, R.drawable.imgtext10, ImageNine.class, MainApps.class},
    };

    /**
     * Runs before every test here, including the save and share tests that go through the file
     * provider.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    /**
     * Builds the row's activity with setup, which runs the full start-up lifecycle, then lets two
     * seconds of queued main-thread work run so timed start-up steps finish first; the cast is
     * unchecked because rows hold plain Objects.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch(Object[] card) {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) card[0]).setup().get();
        Screens.idleFor(2000);
        return activity;
    }

    @Test
    public void eachCardComposesItsLayersAndOpensItsNeighboursAndTools() throws Exception {
        for (Object[] card : CARDS) {
            Activity activity = launch(card);
            String name = activity.getClass().getSimpleName();
            Bitmap shown = Screens.shown(activity);
            assertEquals(name, 500, shown.getWidth());
            assertEquals(name, 380, shown.getHeight());
            // Each point lies in one layer: right of centre the background, upper left the title,
            // lower left the badge, lower right the bar and lower middle the text strip.
            assertEquals(name + " background", Screens.color(activity, (Integer) card[2]), shown.getPixel(400, 200));
            assertEquals(name + " title", Screens.color(activity, (Integer) card[3]), shown.getPixel(150, 45));
            // The badge drawable is shared by all cards, so it comes from Screens.badge, not from
            // the row.
            assertEquals(name + " badge", Screens.color(activity, Screens.badge()), shown.getPixel(50, 295));
            assertEquals(name + " bar", Screens.color(activity, (Integer) card[1]), shown.getPixel(450, 350));
            assertEquals(name + " text", Screens.color(activity, (Integer) card[4]), shown.getPixel(250, 350));

            // load01 opens the row's previous screen and load02 its next; ImageOne goes back to
            // MainActivity and ImageTen forward to MainApps.
            assertEquals(name, ((Class<?>) card[5]).getName(), Screens.opened(activity, R.id.load01));
            assertEquals(name, ((Class<?>) card[6]).getName(), Screens.opened(activity, R.id.load02));
            assertEquals(name, EditImage.class.getName(), Screens.opened(activity, R.id.icEdit));
            assertEquals(name, CamCapture.class.getName(), Screens.opened(activity, R.id.getCam));
            assertEquals(name, MainApps.class.getName(), Screens.opened(activity, R.id.icApps));
            // Only ImageTwo is captured as a screenshot.
            if (card[0] == ImageTwo.class) {
                StartApp.screenshot(activity, "ImageTwo");
            }
        }
    }

    @Test
    public void eachCardSavesToTheGalleryAndSharesThroughTheFileProvider() throws Exception {
        for (Object[] card : CARDS) {
            Activity activity = launch(card);
            // share returns the shared file's name, which also names the gallery entry save
            // expects: savedImage, an underscore, then that name, at 500 by 380.
            String file = Screens.share(activity);
            Screens.save(activity, activity.getString(R.string.savedImage) + "_" + file, 500, 380);
        }
    }

    @Test
    public void eachCardShowsNotSavedWhenTheGalleryGivesNoRow() {
        for (Object[] card : CARDS) {
            Screens.saveRefused(launch(card));
        }
    }
}
