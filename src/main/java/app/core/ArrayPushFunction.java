package app.core;

import java.util.Objects;

import x2.EvalContext;

public final class ArrayPushFunction extends Operation {
    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... valueArr) {
        Objects.requireNonNull(valueArr, "null reference");
        Preconditions.checkArgument(valueArr.length > 0);
        Preconditions.checkArgument(valueArr[0] instanceof ArrayValue);
        ArrayValue array = (ArrayValue) valueArr[0];
        int size = array.elements.size();
        // Grows the array once to hold every argument after the first; pushing two values onto a
        // size-3 array gives size 5.
        array.setSize(valueArr.length + size - 1);
        for (int i = 1; i < valueArr.length; i++) {
            array.set(size, valueArr[i]);
            size++;
        }
        // Returns the new length as a number, e.g. 5 in the example above.
        return new NumberValue((double) size);
    }
}
