// Stand-in for a Play services flags interface: one service flag.
package app.runtime;

public interface ServiceEntry {

    boolean value();
}
