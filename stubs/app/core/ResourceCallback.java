// Stand-in for Tag Manager's resource load callback: the loaded bytes, or a failure with its codes.
package app.core;

public interface ResourceCallback {
    void onSuccess(byte[] contents);

    void onFailure(int status, int source);
}
