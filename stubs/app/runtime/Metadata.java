// Stand-in for the generated protobuf-lite message of metadata: timestamp, name and version.
package app.runtime;

public final class Metadata extends GeneratedMessageLite {

    private static final Metadata DEFAULT_INSTANCE = new Metadata();

    static {
        GeneratedMessageLite.registerDefaultInstance(Metadata.class, DEFAULT_INSTANCE);
    }

    private long timestamp;
    private String name = "";
    private String version = "";

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimestamp(Metadata metadata, long value) {
        metadata.timestamp = value;
    }

    public static void setName(Metadata metadata, String value) {
        metadata.name = value;
    }

    public static void setVersion(Metadata metadata, String value) {
        metadata.version = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        // Only the new-mutable-instance number gets an answer and every other gives null, whereas
        // protobuf-lite's generated messages handle each operation, such as returning the default
        // instance.
        return methodToInvoke == NEW_MUTABLE_INSTANCE ? new Metadata() : null;
    }
}
