/*
 * Builds Metadata messages from the default instance through chained setters for timestamp, name
 * and version.
 */
package app.runtime;

public final class MetadataBuilder extends GeneratedBuilder {

    public MetadataBuilder() {
        super(Metadata.getDefaultInstance());
    }

    /**
     * The marker is ignored; this behaves like the no-argument constructor.
     */
    public MetadataBuilder(ConstructorMarker marker) {
        super(Metadata.getDefaultInstance());
    }

    public final MetadataBuilder setTimestamp(long value) {
        // After a build, copyOnWrite runs before the write so the built message does not see later
        // edits; clearing the flag lets further setters write directly.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Metadata.setTimestamp((Metadata) this.instance, value);
        return this;
    }

    public final MetadataBuilder setName(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Metadata.setName((Metadata) this.instance, value);
        return this;
    }

    public final MetadataBuilder setVersion(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Metadata.setVersion((Metadata) this.instance, value);
        return this;
    }
}
