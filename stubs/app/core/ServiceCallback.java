// Stand-in for the Tag Manager service's client callback: told which container was initialized.
package app.core;

public interface ServiceCallback {
    void onInitialized(String containerId);
}
