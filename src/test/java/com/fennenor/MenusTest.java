/*
 * Drives the two menu screens under Robolectric: each test starts the activity, advances the main
 * looper's clock to either side of the 3 s mark to check that a button only gains its click
 * listener afterwards, then clicks every button and compares the started intent with the expected
 * screen class or Play Store link. Screens supplies the clock, the click and the started-intent
 * helpers.
 */
package com.fennenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image menu and the app list come alive after 3 s and open their targets. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Test
    public void imageMenuOpensEachCardAndTheToolsAfterThreeSeconds() {
        Activity menu = Robolectric.buildActivity(MenuImages.class).setup().get();
        // 2900 ms stays just short of the 3000 ms mark, so img01 must still have no listener; the
        // next 200 ms takes the clock to 3100 ms, past it.
        Screens.idleFor(2900);
        assertFalse(menu.findViewById(R.id.img01).hasOnClickListeners());
        Screens.idleFor(200);

        int[] buttons = {R.id.img01, R.id.img02, R.id.img03, R.id.img04, R.id.img05,
                R.id.img06, R.id.img07, R.id.img08, R.id.img09, R.id.img10};
        for (int i = 0; i < buttons.length; i++) {
            // Row i of CardsTest.CARDS holds, in column 0, the card activity class that button i
            // must open, so the buttons array and that table must list cards in the same order.
            assertEquals(((Class<?>) CardsTest.CARDS[i][0]).getName(), Screens.opened(menu, buttons[i]));
        }
        assertEquals(MainActivity.class.getName(), Screens.opened(menu, R.id.getHome));
        assertEquals(MainApps.class.getName(), Screens.opened(menu, R.id.icApps));
        assertEquals(EditImage.class.getName(), Screens.opened(menu, R.id.icEdit));
        assertEquals(CamCapture.class.getName(), Screens.opened(menu, R.id.getCam));
    }

    @Test
    public void appListOpensEachStorePageAndTheToolsAfterThreeSeconds() {
        Activity apps = Robolectric.buildActivity(MainApps.class).setup().get();
        Screens.idleFor(2900);
        // As on the image menu, at 2900 ms no store button may answer clicks yet.
        assertFalse(apps.findViewById(R.id.butBomdia).hasOnClickListeners());
        Screens.idleFor(200);

        Object[][] stores = {
                {R.id.butDailyMessages, "com.dailymessages"}, {R.id.butDiaTardeNoite, "com.mornafternight"},
                {R.id.butBirthdays, "com.birthdayname"}, {R.id.butDiaNoite, "com.bomdiaboanoite"},
                {R.id.butHourmessages, "com.mensagensdahora"}, {R.id.butBomdia, "com.bomdiacards"},
                {R.id.butFennenor, "com.fennenor"}, {R.id.butBoanoite, "com.boa_noite"},
                {R.id.butNivercards, "com.niver_cards"}, {R.id.butFlowers, "com.flowerstoyou"},
                {R.id.butImagensePaisagens, "com.imagensepaisagens"}, {R.id.butAppmae, "com.mamae"},
                {R.id.butImagens, "images.com.imagens"}, {R.id.butCartoesdeNatal, "com.cartoesdenatal"},
                {R.id.butNatalcards, "com.natalcards"}, {R.id.butFestaJunina, "com.festajunina"},
        };
        for (Object[] store : stores) {
            Intent view = Screens.click(apps, (Integer) store[0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + store[1], view.getDataString());
        }
        assertEquals(MainActivity.class.getName(), Screens.opened(apps, R.id.getHome));
        assertEquals(MenuImages.class.getName(), Screens.opened(apps, R.id.icMenu));
        assertEquals(EditImage.class.getName(), Screens.opened(apps, R.id.icEdit));
        assertEquals(CamCapture.class.getName(), Screens.opened(apps, R.id.getCam));

        // With no app store on the device a store link does nothing instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once activities are checked, startActivity throws ActivityNotFoundException for an
        // intent nothing resolves, so a null here means the click handler caught it and no start
        // was recorded.
        assertNull(Screens.click(apps, R.id.butBomdia));
    }
}
