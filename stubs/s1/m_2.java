// Stand-in for the ads SDK's request configuration: child-directed and under-age tags (-1 unspecified), content rating, test device ids.
package s1;

import java.util.List;

public final class m_2 {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public m_2(int childDirected, int underAge, String maxContentRating, List<String> testDeviceIds) {
        this.a = childDirected;
        this.b = underAge;
        this.c = maxContentRating;
        this.d = testDeviceIds;
    }
}
