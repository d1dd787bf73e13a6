// Stand-in for the ads SDK's initialization status: the settings manager it belongs to and its state (1 ready, 2 initialization unavailable).
package z1;

import x2.MobileAdsSettingManager;

public final class InitializationStatus {
    public final MobileAdsSettingManager manager;
    public final int state;

    public InitializationStatus(MobileAdsSettingManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }
}
