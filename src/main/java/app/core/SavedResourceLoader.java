/*
 * Runnable that reads the saved resource file for a container from disk and reports its parsed
 * contents, or a failure, to a ResourceCallback.
 */
package app.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

public final class SavedResourceLoader implements Runnable {
    public final ResourceReader reader;
    public final String containerId;
    public final ResourceCallback callback;

    public SavedResourceLoader(ResourceReader reader, String containerId, ResourceCallback callback) {
        this.reader = reader;
        this.containerId = containerId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(reader);
        TagManagerLogger.logVerbose("Starting to load a saved resource file from Disk.");
        try {
            FileInputStream fis = new FileInputStream(reader.getResourceFile(containerId));
            // Parsed content goes straight to onSuccess; only a missing file is caught here.
            callback.onSuccess(ResourceReader.readStream(fis));
        } catch (FileNotFoundException e) {
            String prefix = "Saved resource not found: ";
            String resourceName = String.valueOf(ResourceReader.getResourceName(containerId));
            TagManagerLogger.logError(resourceName.length() != 0 ? prefix.concat(resourceName) : new String(prefix));
            // The code pair (0, 1) marks a missing saved file, distinct from the (0, 2) reported
            // by the default asset loader in AssetTask.
            callback.onFailure(0, 1);
        }
    }
}
