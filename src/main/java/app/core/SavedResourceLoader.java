package app.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

/**
 * Reads a saved resource file from disk and reports the result to the callback on whichever thread
 * runs it.
 */
public final class SavedResourceLoader implements Runnable {
    public final ResourceReader loader;
    public final String path;
    public final ResourceCallback callback;

    public SavedResourceLoader(ResourceReader loader2, String path2, ResourceCallback callback2) {
        this.loader = loader2;
        this.path = path2;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        ResourceReader resourceReader = this.loader;
        String str = this.path;
        ResourceCallback savedFileLoadCallback = this.callback;
        Objects.requireNonNull(resourceReader);
        TagManagerLogger.logVerbose("Starting to load a saved resource file from Disk.");
        try {
            FileInputStream fis = new FileInputStream(resourceReader.getResourceFile(str));
            // The stream is passed to readStream and not closed here.
            savedFileLoadCallback.onSuccess(ResourceReader.readStream(fis));
        } catch (FileNotFoundException e) {
            String str2 = "Saved resource not found: ";
            String valueOf = String.valueOf(ResourceReader.getResourceName(str));
            // Only a missing file is caught; other failures from readStream propagate out of run.
            TagManagerLogger.logError(valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2));
            // The failure codes 0 and 1 mark a saved file that was not found, unlike the 2 used
            // for default assets.
            savedFileLoadCallback.onFailure(0, 1);
        }
    }
}
