// Stand-in for the ads SDK's full-screen content callback.
package s1;

public abstract class i_2 {
    /** The ad was dismissed. */
    public abstract void a();

    /** The ad failed to show. */
    public abstract void b(a_2 error);

    /** The ad was shown. */
    public abstract void c();
}
