/*
 * Array builtin chosen by type: 0 runs a callback over an array and reports whether any call
 * returned a truthy result; any other type wraps its single optional argument in an
 * UndefinedValue.
 */
package app.core;

import java.util.List;
import java.util.Objects;

import x2.EvalContext;

public final class ArrayFunction extends Operation{

  public final int type;

  public ArrayFunction(int type){this.type=type;}

  @Override
  public final JsValue evaluate(EvalContext evalContext,JsValue... args){
    switch(type){
      case 0:
        Objects.requireNonNull(args,"null reference");
        boolean found=false;
        Preconditions.checkArgument(args.length==2);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        Preconditions.checkArgument(args[1] instanceof CallableValue);
        ArrayValue listValue=(ArrayValue)args[0];
        CallableValue callableValue=(CallableValue)args[1];
        List list=listValue.elements;
        int size=list.size();
        // Stops at the first truthy result and skips indexes where hasElement is false; rechecking
        // elements.size() on each pass ends the loop if the callback shrinks the list. The
        // callback gets the element, its index and the array.
        for(int i=0;!found&&i<size&&i<listValue.elements.size();i++){
          if(listValue.hasElement(i)){
            found=OperationUtils.toBoolean(callableValue.function.evaluate(evalContext,(JsValue)list.get(i),new NumberValue((double)i),listValue));}}
        return new BooleanValue(found);
      default:
        int length=args.length;
        Preconditions.checkArgument(length<=1);
        return new UndefinedValue(length<=0?UndefinedValue.UNDEFINED:args[0]);
    }
  }}
