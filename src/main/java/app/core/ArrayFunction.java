package app.core;

import java.util.List;
import java.util.Objects;

import x2.EvalContext;

public final class ArrayFunction extends Operation{

  public final int type;

  public ArrayFunction(int i){type=i;}

  @Override
  public final JsValue evaluate(EvalContext evalContext,JsValue... jsValueArr){
    // Type 0 acts like a "some" test: it stops at the first true callback result and skips holes.
    // Any other type wraps at most one argument, defaulting to undefined.
    switch(type){
      case 0:
        Objects.requireNonNull(jsValueArr,"null reference");
        boolean z=false;
        Preconditions.checkArgument(jsValueArr.length==2);
        Preconditions.checkArgument(jsValueArr[0] instanceof ArrayValue);
        Preconditions.checkArgument(jsValueArr[1] instanceof CallableValue);
        ArrayValue listValue=(ArrayValue)jsValueArr[0];
        CallableValue callableValue=(CallableValue)jsValueArr[1];
        List list=listValue.elements;
        int size=list.size();
        // The size is also rechecked each pass, so the loop stays in bounds if the callback
        // shrinks the list.
        for(int i=0;!z&&i<size&&i<listValue.elements.size();i++){
          if(listValue.hasElement(i)){
            z=OperationUtils.toBoolean(callableValue.function.evaluate(evalContext,(JsValue)list.get(i),new NumberValue((double)i),listValue));}}
        return new BooleanValue(z);
      default:
        int length=jsValueArr.length;
        Preconditions.checkArgument(length<=1);
        return new UndefinedValue(length<=0?UndefinedValue.UNDEFINED:jsValueArr[0]);
    }
  }}
