// Stand-in for the ads SDK's interstitial load callback.
package a2;

import s1.j_2;

public abstract class b_2 {
    /** An interstitial ad (an a2.a_2) loaded. */
    public abstract void d(Object ad);

    public abstract void c(j_2 error);
}
