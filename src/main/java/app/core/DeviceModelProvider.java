package app.core;

import android.os.Build;

import x2.EvalContext;

public final class DeviceModelProvider implements Function{

  /**
   * Read once per instance, when it is constructed.
   */
  public final String model = Build.MODEL;

  @Override
  public final JsValue<?> evaluate(EvalContext evalContext,JsValue<?>... jsValue){
    Preconditions.checkArgument(jsValue!=null);
    Preconditions.checkArgument(jsValue.length==0);
    return new StringValue(model);}}
