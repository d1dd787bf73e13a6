/*
 * Appends every argument after the first to the array passed first, in order, and returns the
 * array's new length as a number value.
 */
package app.core;

import java.util.Objects;

import x2.EvalContext;

public final class ArrayPushFunction extends Operation {
    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        Objects.requireNonNull(args, "null reference");
        Preconditions.checkArgument(args.length > 0);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        ArrayValue array = (ArrayValue) args[0];
        int size = array.elements.size();
        // Grows the array once before writing, e.g. 2 existing elements and 3 args give size 4.
        array.setSize(args.length + size - 1);
        for (int i = 1; i < args.length; i++) {
            array.set(size, args[i]);
            size++;
        }
        return new NumberValue((double) size);
    }
}
