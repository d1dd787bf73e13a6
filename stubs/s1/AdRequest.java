// Stand-in for the ads SDK's ad request and its builder (no targeting options are used).
package s1;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
