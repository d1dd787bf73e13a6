// Stand-in for the ads SDK's runnable that tells one listener the settings manager's status.
package x2;

import z1.OnInitializationCompleteListener;

public final class StatusNotifier implements Runnable {
    public final MobileAdsSettingManager manager;
    public final OnInitializationCompleteListener listener;
    public final int kind;

    public StatusNotifier(MobileAdsSettingManager manager, OnInitializationCompleteListener listener, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.initializationStatus);
    }
}
