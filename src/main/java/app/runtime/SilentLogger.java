package app.runtime;

import java.util.List;

// internal.logger.silent: holds the log function that writes to the LogConfig only.
public final class SilentLogger extends NativeObject {

    public SilentLogger() {
        super("internal.logger.silent");
    }

    @Override
    public final JsValue invoke(CallContext callContext, List args) {
        // Calling the object itself does nothing; its callable functions are its properties.
        return JsValue.UNDEFINED;
    }
}
