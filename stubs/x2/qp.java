// Stand-in for the ads SDK's initialization callback: marks the settings manager started and tells every queued listener once.
package x2;

import java.util.ArrayList;

import z1.InitListener;
import z1.m0_2;

public final class qp {
    public final rp a;

    public qp(rp manager) {
        this.a = manager;
    }

    public void a() {
        ArrayList<InitListener> listeners;
        m0_2 status;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            status = new m0_2(a, 1);
            a.g = status;
            listeners = new ArrayList<>(a.a);
            a.a.clear();
        }
        for (InitListener listener : listeners) {
            listener.a(status);
        }
    }
}
