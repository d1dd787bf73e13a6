package app.core;

import x2.EvalContext;

public final class HasPropertyFunction extends Operation{
  public static final HasPropertyFunction INSTANCE=new HasPropertyFunction();

  @Override
  public final JsValue<?> evaluate(EvalContext evalContext,JsValue<?>... jsValueArr){
    Preconditions.checkArgument(jsValueArr.length==2);
    JsValue jsValue=jsValueArr[0];
    JsValue jsValue2=jsValueArr[1];
    Preconditions.checkArgument(!ValueUtils.isNullOrUndefined(jsValue));
    Preconditions.checkArgument(!ValueUtils.isNullOrUndefined(jsValue2));
    String key=OperationUtils.asString(jsValue2);
    // Lists and strings report "length" and in-range canonical integer indices. For example, "1"
    // matches but "1.0" and "-0" do not.
    if(jsValue instanceof ArrayValue){
      if("length".equals(key))return new BooleanValue(true);
      double number=OperationUtils.toNumber(jsValue2);
      if(number==Math.floor(number)){
        int i=(int)number;
        if(key.equals(Integer.toString(i))&&i>=0&&i<((ArrayValue)jsValue).elements.size())return new BooleanValue(true);}}
    else if(jsValue instanceof StringValue){
      if("length".equals(key))return new BooleanValue(true);
      double number2=OperationUtils.toNumber(jsValue2);
      if(number2==Math.floor(number2)){
        int i2=(int)number2;
        if(key.equals(Integer.toString(i2))&&i2>=0&&i2<((StringValue)jsValue).value.length())return new BooleanValue(true);}
      // Strings never fall through to the property map.
      return new BooleanValue(false);}
    return new BooleanValue(jsValue.hasProperty(key));}}
