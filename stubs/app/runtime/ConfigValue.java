// Stand-in for a Play services flags implementation: one config flag at its default (off).
package app.runtime;

public final class ConfigValue {

    public boolean getValue() {
        return false;
    }
}
