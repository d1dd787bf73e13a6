// Stand-in for the ads SDK's runnable that tells one listener the settings manager's status.
package x2;

import z1.InitListener;

public final class pp implements Runnable {
    public final rp a;
    public final InitListener b;
    public final int c;

    public pp(rp manager, InitListener listener, int kind) {
        this.a = manager;
        this.b = listener;
        this.c = kind;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
