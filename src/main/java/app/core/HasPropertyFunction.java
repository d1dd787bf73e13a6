/*
 * Property-existence test: arrays and strings answer true for length and for in-range index keys;
 * arrays then fall back to their property map, strings do not, and other values use only the map.
 */
package app.core;

import x2.EvalContext;

public final class HasPropertyFunction extends Operation{
  public static final HasPropertyFunction INSTANCE=new HasPropertyFunction();

  @Override
  public final JsValue<?> evaluate(EvalContext evalContext,JsValue<?>... args){
    Preconditions.checkArgument(args.length==2);
    JsValue target=args[0];
    JsValue property=args[1];
    Preconditions.checkArgument(!ValueUtils.isNullOrUndefined(target));
    Preconditions.checkArgument(!ValueUtils.isNullOrUndefined(property));
    String key=OperationUtils.asString(property);
    if(target instanceof ArrayValue){
      if("length".equals(key))return new BooleanValue(true);
      double number=OperationUtils.toNumber(property);
      if(number==Math.floor(number)){
        int index=(int)number;
        // The key must be the exact integer text: on a three-element array "2" gives true, but
        // "02" and "1.5" do not.
        if(key.equals(Integer.toString(index))&&index>=0&&index<((ArrayValue)target).elements.size())return new BooleanValue(true);}}
    else if(target instanceof StringValue){
      if("length".equals(key))return new BooleanValue(true);
      double number=OperationUtils.toNumber(property);
      if(number==Math.floor(number)){
        int index=(int)number;
        if(key.equals(Integer.toString(index))&&index>=0&&index<((StringValue)target).value.length())return new BooleanValue(true);}
      // Strings never consult their property map, so any other key gives false.
      return new BooleanValue(false);}
    return new BooleanValue(target.hasProperty(key));}}
