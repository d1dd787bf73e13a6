/*
 * Wraps a Callable as the native object internal.appMetadata, whose invoke reruns the callable on
 * every call and converts its result to a script value.
 */
package app.runtime;

import interop.Converter;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataNode extends NativeObject {

    public final Callable callable;

    public AppMetadataNode(Callable callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }

    @Override
    public final JsValue invoke(CallContext callContext, List args) {
        // Any exception from the callable or from the conversion is swallowed and the script
        // receives undefined instead.
        try {
            return Converter.toValue(callable.call());
        } catch (Exception exception) {
            return JsValue.UNDEFINED;
        }
    }
}
