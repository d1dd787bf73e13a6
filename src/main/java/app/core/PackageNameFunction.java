package app.core;

import android.content.Context;

import runtime.EvalContext;
import util.Checks;

/**
 * Returns the package name of the held context as a string and accepts no arguments.
 */
public final class PackageNameFunction implements Function {

    public final Context context;

    public PackageNameFunction(Context context) {
        this.context = context;
    }

    @Override
    public final JsValue<?> call(EvalContext evalContext, JsValue<?>... args) {
        Checks.check(args != null);
        Checks.check(args.length == 0);
        return new StringValue(this.context.getPackageName());
    }
}
