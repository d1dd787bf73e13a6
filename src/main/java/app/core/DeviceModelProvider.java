package app.core;

import android.os.Build;

import internal.EvalContext;

import validation.Checks;

public final class DeviceModelProvider implements Function{

  /**
   * Read once per instance, when it is constructed.
   */
  public final String model = Build.MODEL;

  @Override
  public final JsValue<?> call(EvalContext evalContext,JsValue<?>... jsValue){
    Checks.checkArgument(jsValue!=null);
    Checks.checkArgument(jsValue.length==0);
    return new StringValue(model);}}
