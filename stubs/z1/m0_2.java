// Stand-in for the ads SDK's initialization status: the settings manager it belongs to and its state (1 ready, 2 initialization unavailable).
package z1;

import x2.rp;

public final class m0_2 {
    public final rp a;
    public final int b;

    public m0_2(rp manager, int state) {
        this.a = manager;
        this.b = state;
    }
}
