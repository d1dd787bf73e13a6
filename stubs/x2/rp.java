// Stand-in for the ads SDK's settings manager: one per process, it starts the SDK once and queues the listeners that wait for it.
package x2;

import android.content.Context;

import java.util.ArrayList;

import s1.m_2;
import z1.InitListener;
import z1.m0_2;

public final class rp {
    private static rp instance;

    public final ArrayList<InitListener> a = new ArrayList<>();
    public final Object b = new Object();
    public AdsClient c;
    public boolean d;
    public boolean e;
    public m_2 f;
    public m0_2 g;

    public static rp b() {
        synchronized (rp.class) {
            if (instance == null) {
                instance = new rp();
            }
            return instance;
        }
    }

    public m0_2 a() {
        synchronized (b) {
            return g;
        }
    }

    public String c() {
        return AdsClient.VERSION;
    }

    public void d(Context context) {
        if (c == null) {
            c = new AdsClient(context.getApplicationContext());
        }
    }
}
