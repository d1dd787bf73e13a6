// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: sets fields on its own instance of the message.
package app.runtime;

public abstract class GeneratedBuilder {

    public GeneratedMessageLite instance;
    public boolean isBuilt;

    protected GeneratedBuilder(GeneratedMessageLite defaultInstance) {
        this.instance = (GeneratedMessageLite) defaultInstance.dynamicMethod(
            GeneratedMessageLite.NEW_MUTABLE_INSTANCE, null, null);
    }

    // Gives the builder its own copy before a built message would be changed.
    public final void copyOnWrite() {
        this.instance = this.instance.copy();
    }
}
