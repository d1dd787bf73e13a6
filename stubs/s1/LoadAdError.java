// Stand-in for the ads SDK's load error.
package s1;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
