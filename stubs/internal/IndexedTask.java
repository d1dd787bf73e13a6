// Stand-in for Tag Manager's numbered runnable: case 5 runs the container loader's load.
package internal;

import app.core.ContainerLoadTask;

public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 5:
                ((ContainerLoadTask) target).loader.load();
                break;
            default:
                break;
        }
    }
}
