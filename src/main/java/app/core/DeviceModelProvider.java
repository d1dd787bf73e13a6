/*
 * Zero-argument function returning the device model string, read from Build.MODEL when the
 * instance is constructed.
 */
package app.core;

import android.os.Build;

import x2.EvalContext;

public final class DeviceModelProvider implements Function{

  public final String model = Build.MODEL;

  @Override
  public final JsValue<?> evaluate(EvalContext evalContext,JsValue<?>... args){
    Preconditions.checkArgument(args!=null);
    Preconditions.checkArgument(args.length==0);
    return new StringValue(model);}}
