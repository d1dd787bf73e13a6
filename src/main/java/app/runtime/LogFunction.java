package app.runtime;

import android.util.Log;

import java.util.List;

// One log function of internal.logger: a silent one writes no Android log line, a monitored one
// hands its line to the logger's LogConfig.
public final class LogFunction extends NativeObject {

    public final InternalLogger owner;
    public final boolean silent;
    public final boolean monitored;

    public LogFunction(InternalLogger owner, boolean silent, boolean monitored) {
        super("log");
        this.owner = owner;
        this.silent = silent;
        this.monitored = monitored;
    }

    @Override
    public final JsValue invoke(CallContext callContext, List args) {
        StringBuilder message = new StringBuilder();
        // Arguments are evaluated in order and joined by single spaces; no arguments give an empty
        // line.
        for (Object arg : args) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(callContext.evaluate((JsValue) arg).asString());
        }
        // The flags are independent: both set writes nowhere, neither set writes the Android log
        // only.
        if (!silent) {
            Log.i(owner.name, message.toString());
        }
        if (monitored) {
            owner.config.log(message.toString());
        }
        return JsValue.UNDEFINED;
    }
}
