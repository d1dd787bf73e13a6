/*
 * Tests MainActivity's start-up and its enter button. The loading layout gives way to the content
 * once the interstitial ad load settles, the ads SDK reports its initialization once per process,
 * and the install referrer client ends unsupported with no store package but connects when a bound
 * service answers. With an ad loaded, enter shows it after about three seconds and then opens
 * ImageOne; with no network and so no ad, enter opens ImageOne directly.
 */
package com.fennenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import l1.InstallReferrerClientImpl;

import x2.MobileAdsSettingManager;

/** The home screen, the ads SDK and install referrer start-up, and the enter button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Service class registered under the store package in the bound-service test.
     */
    static final String REFERRER = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";

    @Before
    public void freshAdsSdk() {
        // The ads SDK's settings manager lives once per process, and Robolectric keeps statics
        // from one test to the next.
        MobileAdsSettingManager sdk = MobileAdsSettingManager.getInstance();
        // Clears listeners, client and both flags so each test starts from an uninitialized SDK.
        sdk.listeners.clear();
        sdk.client = null;
        sdk.isInitializing = false;
        sdk.isInitialized = false;
    }

    /**
     * Counts MainActivity log lines announcing completed ads initialization, to show the listener
     * fires only once.
     */
    private static long heardInit() {
        return ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(l -> l.msg.startsWith("Ads initialization complete")).count();
    }

    @Test
    public void homeShowsTitleAndTodaysBadgeOnceTheAdLoadSettles() {
        // Lets the referrer client's verbose messages reach ShadowLog, so the line checked below
        // is recorded.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity home = controller.get();
        assertEquals(View.VISIBLE, home.relativeLayout.getVisibility());
        // After create alone the loading layout shows, the content is hidden and the day badge is
        // not set yet.
        assertEquals(View.INVISIBLE, home.linearLayoutContent.getVisibility());
        assertNull(((android.widget.ImageView) home.findViewById(R.id.getDay)).getDrawable());

        controller.start().resume().visible();
        assertEquals(View.GONE, home.relativeLayout.getVisibility());
        assertEquals(View.VISIBLE, home.linearLayoutContent.getVisibility());
        assertNotNull("the stand-in delivers an ad", home.mInterstitialAd);
        Bitmap card = Screens.shown(home);
        assertEquals(500, card.getWidth());
        assertEquals(380, card.getHeight());
        assertEquals(Screens.color(home, R.drawable.img_title02), card.getPixel(160, 45));
        assertEquals(Screens.color(home, Screens.badge()), card.getPixel(220, 345));

        // The ads SDK finished starting and the app's listener heard of it once, also after a
        // second home screen asks again.
        assertTrue(MobileAdsSettingManager.getInstance().isInitialized);
        assertEquals(1, heardInit());
        // A second home screen in the same process adds no line, as the SDK is already
        // initialized.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, heardInit());

        // No Play Store here: the referrer check ends with FEATURE_NOT_SUPPORTED without binding.
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .anyMatch(l -> l.msg.equals("Install Referrer service unavailable on device.")));
        // State 0 with no service held is how that shows on the client.
        assertEquals(0, home.referrerClient.clientState);
        assertNull(home.referrerClient.service);
    }

    @Test
    public void boundReferrerServiceReportsZeroAndTheDetailsAreRead() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        // Installs the store package so the client finds it and goes on to bind the service.
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName, REFERRER);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        List<Bundle> asked = new ArrayList<>();
        // Answers one call: checks the interface descriptor, records the request bundle when a
        // nonzero int marks one present, then replies with no exception, a present flag of 1 and a
        // bundle with a referrer string and a click timestamp.
        Binder playStore = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(InstallReferrerClientImpl.DESCRIPTOR);
                asked.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=test");
                details.putLong("referrer_click_timestamp_seconds", 1L);
                reply.writeNoException();
                reply.writeInt(1);
                details.writeToParcel(reply, 0);
                return true;
            }
        };
        // Binding that component hands back this binder, so the client talks to it in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(service, playStore);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling for zero time runs the queued main-thread work, including the connection
        // callback.
        Screens.idleFor(0);

        InstallReferrerClientImpl client = home.referrerClient;
        // State 2 and isReady show the connection; exactly one request went out, naming the app's
        // own package.
        assertEquals(2, client.clientState);
        assertTrue(client.isReady());
        assertEquals(1, asked.size());
        assertEquals("com.fennenor", asked.get(0).getString("package_name"));
    }

    @Test
    public void enterShowsTheLoadedAdAfterThreeSecondsThenOpensImageOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.butEnter).performClick();
        assertEquals(View.VISIBLE, home.relativeLayout.getVisibility());
        Screens.idleFor(2900);
        // At 2.9 seconds nothing has started and the ad is still held; 0.2 seconds later the ad
        // has been shown, its field cleared, and ImageOne started.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.mInterstitialAd);

        Screens.idleFor(200);
        assertNull("shown: the ad is used up", home.mInterstitialAd);
        assertEquals(ImageOne.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAdLoadedEnterOpensImageOneDirectly() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network no ad loads, so mInterstitialAd stays null while the content
        // still shows.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(home.mInterstitialAd);
        assertEquals(View.VISIBLE, home.linearLayoutContent.getVisibility());

        home.findViewById(R.id.butEnter).performClick();
        // Idling 3.1 seconds passes the same three-second delay.
        Screens.idleFor(3100);
        assertEquals(ImageOne.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
