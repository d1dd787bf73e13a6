// Stand-in for the ads SDK's initialization callback: marks the settings manager started and tells every queued listener once.
package x2;

import java.util.ArrayList;

import z1.InitializationStatus;
import z1.OnInitializationCompleteListener;

public final class InitializationCallback {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        ArrayList<OnInitializationCompleteListener> listeners;
        InitializationStatus status;
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
            status = new InitializationStatus(manager, 1);
            manager.initializationStatus = status;
            listeners = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
