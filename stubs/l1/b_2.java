// Stand-in for the Play Store install referrer state listener.
package l1;

public interface b_2 {
    /** Setup finished with a response code (0 connected, 1 unavailable, 2 not supported, 3 developer error, 4 no permission). */
    void a(int responseCode);

    /** The service disconnected. */
    void b();
}
