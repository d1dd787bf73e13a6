// Stand-in for a Play services flags implementation: the service flag at its default (off).
package app.runtime;

public final class ServiceEntrySource implements ServiceEntry {

    @Override
    public boolean value() {
        return false;
    }
}
