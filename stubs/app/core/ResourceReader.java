// Stand-in for Tag Manager's container resource storage: saved containers under the app's data directory.
package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class ResourceReader {
    public final ServiceContext contextHolder;

    public ResourceReader(ServiceContext contextHolder) {
        this.contextHolder = contextHolder;
    }

    public static byte[] readStream(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public File getResourceFile(String containerId) {
        return new File(contextHolder.context.getDir("google_tagmanager", Context.MODE_PRIVATE), getResourceName(containerId));
    }

    public static String getResourceName(String containerId) {
        return "resource_" + containerId;
    }
}
