// Stand-in for a Play services flags interface: a numeric flag and a switch.
package app.runtime;

public interface SourceValue {

    long numericFlag();

    boolean flagValue();
}
