package app.runtime;

import java.util.List;

// internal.logger.unmonitored: holds the log function that writes to the Android log only.
public final class UnmonitoredLogger extends NativeObject {

    public UnmonitoredLogger() {
        super("internal.logger.unmonitored");
    }

    @Override
    public final JsValue invoke(CallContext callContext, List args) {
        // Calling the object itself does nothing; its callable functions are its properties.
        return JsValue.UNDEFINED;
    }
}
