// Stand-in for the ads SDK's request configuration: child-directed and under-age tags (-1 unspecified), content rating, test device ids.
package s1;

import java.util.List;

public final class RequestConfiguration {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    public RequestConfiguration(int childDirected, int underAge, String maxContentRating, List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = childDirected;
        this.tagForUnderAgeOfConsent = underAge;
        this.maxAdContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
