/*
 * Takes no arguments and returns the host application's package name as a string value, read from
 * the Android Context given at construction.
 */
package app.core;

import android.content.Context;

import x2.EvalContext;

public final class PackageNameFunction implements Function {

    public final Context context;

    public PackageNameFunction(Context context) {
        this.context = context;
    }

    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        return new StringValue(this.context.getPackageName());
    }
}
