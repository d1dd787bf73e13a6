/*
 * Builds the internal.logger namespace: a log function plus silent and unmonitored child objects,
 * each carrying its own log function bound to this logger and its config but with different flag
 * pairs.
 */
package app.runtime;

import java.util.List;

import common.LogConfig;

public final class InternalLogger extends NativeObject {
    public final LogConfig config;

    public InternalLogger(LogConfig config) {
        super("internal.logger");
        this.config = config;

        properties.put("log", new LogFunction(this, false, true));
        properties.put("silent", new SilentLogger());
        ((NativeObject) properties.get("silent")).properties.put("log", new LogFunction(this, true, true));
        properties.put("unmonitored", new UnmonitoredLogger());
        ((NativeObject) properties.get("unmonitored")).properties.put("log", new LogFunction(this, false, false));
    }

    @Override
    public final JsValue invoke(CallContext callContext, List args) {
        // The logger itself does nothing when called; only its log properties act.
        return JsValue.UNDEFINED;
    }

}
