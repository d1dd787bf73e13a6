// Stand-in for the ads SDK's settings manager: one per process, it starts the SDK once and queues the listeners that wait for it.
package x2;

import android.content.Context;

import java.util.ArrayList;

import s1.RequestConfiguration;

import z1.InitializationStatus;
import z1.OnInitializationCompleteListener;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public AdsClient client;
    public boolean isInitializing;
    public boolean isInitialized;
    public RequestConfiguration requestConfiguration;
    public InitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        synchronized (MobileAdsSettingManager.class) {
            if (instance == null) {
                instance = new MobileAdsSettingManager();
            }
            return instance;
        }
    }

    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return initializationStatus;
        }
    }

    public String getVersionString() {
        return AdsClient.VERSION;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new AdsClient(context.getApplicationContext());
        }
    }
}
