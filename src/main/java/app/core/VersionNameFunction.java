/*
 * Script function that takes no arguments and returns the host app's own version name, read from
 * its package info, as a string value. When the package manager cannot find the package, the error
 * is logged and UNDEFINED is returned, so the lookup failure never reaches the caller as an
 * exception.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

import x2.EvalContext;

public final class VersionNameFunction implements Function {
    public final Context context;

    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        try {
            return new StringValue(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            String packageName = this.context.getPackageName();
            String errorText = String.valueOf(e);
            // 25 covers the fixed text: "Package name " is 13 characters and " not found. " is 12.
            StringBuilder sb = new StringBuilder(String.valueOf(packageName).length() + 25 + errorText.length());
            sb.append("Package name ");
            sb.append(packageName);
            sb.append(" not found. ");
            sb.append(errorText);
            TagManagerLogger.logError(sb.toString());
            return UndefinedValue.UNDEFINED;
        }
    }

    public VersionNameFunction(Context context) {
        // Rejecting null here lets evaluate use the context without checking it.
        Objects.requireNonNull(context, "null reference");
        this.context = context;
    }
}
