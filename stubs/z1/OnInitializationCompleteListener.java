// Stand-in for the ads SDK's initialization-complete listener.
package z1;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
