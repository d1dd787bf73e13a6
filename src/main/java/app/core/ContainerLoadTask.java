/*
 * Runnable that, when run, hands the loader's executor a new IndexedTask wrapping this task with
 * index 5.
 */
package app.core;

import internal.IndexedTask;

public final class ContainerLoadTask implements Runnable {
    public final ContainerLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        this.loader.executor.execute(new IndexedTask(this, 5));
    }

    public ContainerLoadTask(ContainerLoader loader) {
        this.loader = loader;
    }
}
