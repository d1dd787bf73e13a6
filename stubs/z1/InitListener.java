// Stand-in for the ads SDK's initialization-complete listener.
package z1;

public interface InitListener {
    void a(m0_2 status);
}
