/*
 * Optional that holds a value, with equality, hashing and text all derived from that value.
 */
package app.runtime;

import javax.annotation.CheckForNull;

public final class PresentOptional extends Optional {
    /**
     * Must be non-null, since equals, hashCode and toString call it directly.
     */
    public final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object get() {
        return reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        // Only another PresentOptional can be equal, and only when the held values are equal.
        if (o instanceof PresentOptional) {
            PresentOptional that = (PresentOptional) o;
            return this.reference.equals(that.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String text = this.reference.toString();
        // Capacity adds 13 for the twelve-character "Optional.of(" prefix and the closing
        // parenthesis.
        return new StringBuilder(text.length() + 13).append("Optional.of(").append(text).append(")").toString();
    }
}
