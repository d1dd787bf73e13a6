// Stand-in for a Play services flags implementation: its flags at their defaults (0, off).
package app.runtime;

public final class ValueSourceNode implements SourceValue {

    @Override
    public long numericFlag() {
        return 0L;
    }

    @Override
    public boolean flagValue() {
        return false;
    }
}
