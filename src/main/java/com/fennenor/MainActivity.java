/*
 * The app's start screen, which loads one interstitial ad and shows a picture for the current
 * weekday. onCreate starts the mobile ads SDK, sets the default request configuration, loads the
 * ad and connects to the install referrer service. The content stays hidden until the ad load
 * either succeeds or fails; either way showContent then draws the title and weekday picture and
 * wires the enter button. A tap shows the waiting layout and starts a three-second timer. When it
 * ends, the loaded ad is shown, or openAfterAd runs directly. InterstitialCallback calls
 * openAfterAd once the ad closes or fails. mInterstitialAd, enterTimer and referrerClient carry
 * state between these callbacks, and onDestroy releases the connection and the timer.
 */
package com.fennenor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.installreferrer.commons.InstallReferrerCommons;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import a2.InterstitialAd;
import a2.InterstitialAdLoadCallback;

import l1.InstallReferrerClientImpl;

import m1.AdsInitListener;
import m1.OpenImageOne;

import s1.AdRequest;
import s1.LoadAdError;
import s1.RequestConfiguration;

import x2.AdsFlag;
import x2.AdsFlagReader;
import x2.AdsFlags;
import x2.AdsSetup;
import x2.InitializationCallback;
import x2.MainThread;
import x2.MediationAdapterCreator;
import x2.MobileAdsSettingManager;
import x2.StatusNotifier;

import z1.AdsLog;
import z1.InitializationStatus;

public class MainActivity extends Activity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Picked in showContent from dayW and drawn over the title picture.
     */
    public Bitmap dayBitmap;
    /**
     * A Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday. It is read once, when the
     * activity object is built, so a screen left open past midnight keeps the earlier day.
     */
    public int dayW;

    /**
     * Holds the loaded ad. It is null before the load finishes, after a failed load, and after the
     * ad has been shown (InterstitialCallback clears it). The timer's onFinish shows it only when
     * it is not null.
     */
    public InterstitialAd mInterstitialAd;


    //Layout
    public LinearLayout linearLayoutContent;
    /**
     * The waiting layout. showContent hides it and a tap on the enter button shows it again for
     * the three-second wait.
     */
    public RelativeLayout relativeLayout;


    /**
     * Kept in a field so the referrer listener can read the details once connected and onDestroy
     * can unbind its connection.
     */
    public InstallReferrerClientImpl referrerClient;

    /**
     * Not null only while the three-second wait after a tap is running; onFinish sets it back to
     * null.
     */
    public CountDownTimer enterTimer;


    public MainActivity(){
        // The constructor runs before onCreate, so the weekday is fixed when the activity instance
        // is created, not when its content appears.
        Calendar rightNow = Calendar.getInstance();
        dayW = rightNow.get(Calendar.DAY_OF_WEEK);

        long oneRandomDay = System.currentTimeMillis();
        long twoRandomDay = System.currentTimeMillis();
    }


    //Mostrar conteúdo
    public final void showContent() {
        // Both ad load callbacks call this method, so the content appears whether or not an ad is
        // ready.
        relativeLayout.setVisibility(View.GONE);
        linearLayoutContent.setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) findViewById(R.id.getDay);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
        // The output is 500x380. The title is drawn at x=10, y=0 and the weekday picture at x=170,
        // y=320. A 60-pixel-tall weekday picture reaches exactly to the bottom edge; anything
        // drawn past the bounds is clipped by the canvas.
        Bitmap btNew = Bitmap.createBitmap(500,380, Bitmap.Config.ARGB_8888);
        // Each value 1..7 sets dayBitmap, so the drawBitmap call below always gets a bitmap for any
        // value Calendar returns.
        switch (dayW){
            case 1:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                break;
            case 2:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                break;
            case 3:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                break;
            case 4:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                break;
            case 5:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                break;
            case 6:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                break;
            case 7:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                break;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvasDay = new Canvas(btNew);
        // The title is drawn first, so the weekday picture lands on top where the two overlap.
        canvasDay.drawBitmap(bm, 10, 0, paint);
        canvasDay.drawBitmap(dayBitmap, 170, 320, paint);

        // A new bitmap is composed on each call; the previous one is simply replaced in the view.
        iv.setImageBitmap(btNew);

        //Eventos
        ImageButton butEnter = (ImageButton) findViewById(R.id.butEnter);
        // The enter button gets its listener only here. Until the ad load finishes one way or the
        // other, tapping it does nothing.
        butEnter.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        linearLayoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        // INVISIBLE keeps the content's space in the layout while it stays hidden until
        // showContent.
        linearLayoutContent.setVisibility(View.INVISIBLE);

        //Inicializar o SDK de anúncios
        AdsInitListener initListener = AdsInitListener.INSTANCE;
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // Everything below runs under this lock: isInitializing marks a start already under way,
        // so a second caller only queues its listener instead of starting again.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                MobileAdsSettingManager.getInstance().listeners.add(initListener);
            } else if (settingManager.isInitialized) {
                // When the SDK is already initialized, the status is only read and the listener is
                // not queued again.
                settingManager.getInitializationStatus();
            } else {
                // The flag is set before any setup call, so later callers that take the lock queue
                // their listener instead of starting over.
                settingManager.isInitializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(initListener);
                try {
                    // AdsSetup is created lazily as one shared instance and is reused on later
                    // calls.
                    if (AdsSetup.instance == null) {
                        AdsSetup.instance = new AdsSetup();
                    }
                    AdsSetup.instance.start(this, null);
                    // ensureClient runs first because each following call goes through
                    // settingManager.client.
                    settingManager.ensureClient(this);
                    settingManager.client.setInitializationCallback(new InitializationCallback(settingManager));
                    settingManager.client.setAdapterCreator(new MediationAdapterCreator());
                    settingManager.client.initialize();
                    settingManager.client.setAppIdAndContext(null, ObjectWrapper.wrap(null));
                    AdsFlags.initialize(this);
                    AdsFlag<Boolean> initFlag = AdsFlags.INITIALIZATION_ENABLED;
                    // The status is settled at once, without waiting on the client, only when the
                    // init flag reads false and the version string does not end in "0".
                    if (!AdsFlagReader.INSTANCE.reader.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.initializationStatus = new InitializationStatus(settingManager, 2);
                        // Posted rather than called inline, so the listener is notified later, not
                        // inside this synchronized block.
                        MainThread.HANDLER.post(new StatusNotifier(settingManager, initListener, 0));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        //Configuração padrão das requisições de anúncio
        ArrayList<String> testDeviceIds = new ArrayList<>();
        // Test-device list is empty.
        RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, testDeviceIds);
        MobileAdsSettingManager configManager = MobileAdsSettingManager.getInstance();
        synchronized (configManager.lock) {
            // Written under the same lock as the initialization state, so code that reads it while
            // holding the lock sees a complete reference.
            configManager.requestConfiguration = requestConfiguration;
        }

        //Configurar interstitial
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Loading is asynchronous. Each of the two callbacks below ends by calling showContent, so
        // the screen waits on the load whichever way it goes.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest(adRequestBuilder), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                showContent();
                // The full-screen callback is attached after showContent. The ad is shown only
                // from the enter timer, after a tap on the button wired in showContent, so the
                // callback is in place by then.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(MainActivity.this));


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field makes the timer's onFinish skip the ad and call openAfterAd.
                mInterstitialAd = null;
                showContent();
            }

        });



        InstallReferrerClientImpl client = new InstallReferrerClientImpl(this);
        // Set before the listener is created, because the listener reads referrerClient when the
        // connection reports OK.
        referrerClient = client;
        InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Codes not listed here, such as DEVELOPER_ERROR or PERMISSION_ERROR, reach this
                // switch and leave it with no action.
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        //Conexão estabelecida.
                        try {
                            // Called only after the connection reports OK. A RemoteException here
                            // is printed and the case ends.
                            ReferrerDetails response = referrerClient.getInstallReferrer();

                            //Referrer armazenado
                            String referralUrl = response.getInstallReferrer();

                            //Momento em que o cliente clicou no link.
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();

                            //Momento em que a instalação começou.
                            long appInstallTime = response.getInstallBeginTimestampSeconds();

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;

                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        //API não suportada pela versão do Play Service no device.
                        break;

                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        //Conexão não pode ser estabelecida.
                        break;

                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }

        };

        //Conectar ao serviço de install referrer
        if (client.isReady()) {
            InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
            // An already valid connection reports OK right away, on the calling thread.
            installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        } else {
            int state = client.clientState;
            String message;
            if (state == 1) {
                message = "Client is already in the process of connecting to the service.";
            } else {
                // For example, a new client or one reset to 0 takes this branch, while state 1
                // takes the in-progress message and state 3 the closed message.
                if (state != 3) {
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    // The intent names one exact component in com.android.vending, so only that
                    // package's referrer service can resolve.
                    intent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    List<ResolveInfo> services = client.applicationContext.getPackageManager().queryIntentServices(intent, 0);
                    ServiceInfo serviceInfo;
                    // Only the first resolved service is checked. A null or empty result goes to
                    // the else branch and reports FEATURE_NOT_SUPPORTED.
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // A service in another package, or one without a name, skips the version
                        // check and falls through to FEATURE_NOT_SUPPORTED.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = client.applicationContext.getPackageManager();
                            boolean compatible;
                            try {
                                // The version code is compared as a plain integer, and a missing
                                // package counts as incompatible.
                                compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                compatible = false;
                            }
                            if (compatible) {
                                // A copy of the resolved intent is bound, so the original intent
                                // is left as it was.
                                Intent bindIntent = new Intent(intent);
                                InstallReferrerClientImpl.InstallReferrerServiceConnection connection = client.new InstallReferrerServiceConnection(installReferrerStateListener);
                                // The connection is stored before binding, and it is what
                                // onDestroy unbinds.
                                client.serviceConnection = connection;
                                boolean bound;
                                try {
                                    // When the bind succeeds, the result reaches the listener
                                    // later through the connection, not here.
                                    bound = client.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    InstallReferrerCommons.logWarn("InstallReferrerClient", "No permission to connect to service.");
                                    // The state goes back to 0 before the listener is told about
                                    // the permission error.
                                    client.clientState = 0;
                                    installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.PERMISSION_ERROR);
                                    return;
                                }
                                if (bound) {
                                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                                    return;
                                }
                                InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                // bindService returned false, so the state is reset and the
                                // listener is told SERVICE_UNAVAILABLE.
                                client.clientState = 0;
                                installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                                return;
                            }
                        }
                        InstallReferrerCommons.logWarn("InstallReferrerClient",
                                "Play Store missing or incompatible. Version 8.3.73 or later required.");
                        client.clientState = 0;
                    } else {
                        client.clientState = 0;
                        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    }
                    // Reached both when the Play Store is too old or not the owner of the service
                    // and when no service resolves at all; both report FEATURE_NOT_SUPPORTED.
                    installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                    return;
                }
                // Only state 3 reaches this message; state 1 took the earlier one.
                message = "Client was already closed and can't be reused. Please create another instance.";
            }
            InstallReferrerCommons.logWarn("InstallReferrerClient", message);
            // Both the connecting state and the closed state end here with DEVELOPER_ERROR, and
            // neither starts a new setup.
            installReferrerStateListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
        }
    }

    public final void openAfterAd() {
        // Reached from InterstitialCallback and from the timer's onFinish. Posting to the main
        // looper runs OpenImageOne after the current callback has returned, not inside it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new OpenImageOne(MainActivity.this);
        mainHandler.post(myRunnable);

    }

    @Override
    public void onDestroy() {
        // Ends the install referrer connection and the enter timer, which hold this screen.
        if (referrerClient.serviceConnection != null) {
            // serviceConnection is set only on the path that tries bindService, so no other path
            // leads to an unbind here.
            referrerClient.applicationContext.unbindService(referrerClient.serviceConnection);
        }
        if (enterTimer != null) {
            enterTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap while the timer runs is ignored, so the ad and the target open once.
        if (enterTimer != null) {
            return;
        }
        // The waiting layout stays visible for the three seconds before the ad or the next screen.
        relativeLayout.setVisibility(View.VISIBLE);
        // Single tick: the interval equals the total, so only onFinish does any work, three
        // seconds after the tap.
        enterTimer = new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                // nada aqui
            }
            public void onFinish() {
                // Cleared before showing, so after returning to this screen a new tap can start
                // the sequence again.
                enterTimer = null;
                if (mInterstitialAd != null) {
                    // From here InterstitialCallback takes over and calls openAfterAd once the ad
                    // is dismissed or fails to show.
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    openAfterAd();
                }

            }
        }.start();
    }
}
