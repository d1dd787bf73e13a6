// Stand-in for Tag Manager's container loader: loads the saved container on its executor.
package app.core;

import java.util.concurrent.Executor;

public final class ContainerLoader {
    public final ResourceReader reader;
    public final String containerId;
    public final ResourceCallback callback;
    public final Executor executor;

    public ContainerLoader(ResourceReader reader, String containerId, ResourceCallback callback, Executor executor) {
        this.reader = reader;
        this.containerId = containerId;
        this.callback = callback;
        this.executor = executor;
    }

    public void load() {
        new SavedResourceLoader(reader, containerId, callback).run();
    }
}
