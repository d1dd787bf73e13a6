// Stand-in for the ads SDK's mediation adapter creator: no mediation adapters exist here.
package x2;

public final class MediationAdapterCreator {
}
