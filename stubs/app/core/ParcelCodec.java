// Stand-in for Play services' parcel codec helper: the class loader parcels are read with.
package app.core;

public final class ParcelCodec {
    public static final ClassLoader classLoader = ParcelCodec.class.getClassLoader();
}
