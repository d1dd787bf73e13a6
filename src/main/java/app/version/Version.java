/*
 * Holds a major.minor.patch version with each component in 0..255, packed into one int that
 * ordering, equality and hashing all use; CURRENT packs to 65536 + 1536 + 10 = 67082.
 */
package app.version;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {
    public static final Version CURRENT = new Version(1, 6, 10);

    public final int major;

    public final int minor;

    public final int patch;

    // Components packed into one int: major in bits 16-23, minor in 8-15, patch in 0-7
    public final int packedValue;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Any component outside 0..255 throws, so the packing is one-to-one and no two versions
        // share a packed value.
        if ((major >= 0 && major < 256) && ((minor >= 0 && minor < 256)
                && (patch >= 0 && patch < 256))) {
            packedValue = (major << 16) + (minor << 8) + patch;
            return;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + '.' + patch);
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie in 0..16777215, so the subtraction cannot overflow; 1.6.10 against
        // 1.7.0 gives 67082 - 67328 = -246.
        return packedValue - other.packedValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        if (version == null) {
            return false;
        }
        return packedValue == version.packedValue;
    }

    @Override
    public int hashCode() {
        return packedValue;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
