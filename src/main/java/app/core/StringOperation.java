/*
 * Evaluates one of four operations picked by the constructor code. Code 0 joins an array's
 * elements with a separator, code 1 wraps all arguments in a new array, and code 2 passes a
 * value's string form through UriCodec.convert. Any other code tests whether the first argument's
 * string starts with the second's.
 */
package app.core;

import android.text.TextUtils;

import x2.EvalContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StringOperation extends Operation {
  public final int operation;

  public StringOperation(int operation) {
    this.operation = operation;
  }

  @Override
  public final JsValue evaluate(EvalContext unused, JsValue... args) {
    int i = 0;
    switch (operation) {
      case 0:
        Objects.requireNonNull(args, "null reference");
        boolean valid = true;
        if (args.length != 1) {
          if (args.length != 2) {
            valid = false;
          } else {
            i = 2;
          }
        } else {
          i = 1;
        }
        Preconditions.checkArgument(valid);
        // The separator defaults to a comma when absent or undefined, and null or undefined
        // elements become empty strings, so ["a", null, "b"] joins to "a,,b".
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        List<JsValue<?>> list = ((ArrayValue) args[0]).elements;
        JsValue value = i < 2 ? UndefinedValue.UNDEFINED : args[1];
        String separator =
            value == UndefinedValue.UNDEFINED ? "," : OperationUtils.asString(value);
        ArrayList parts = new ArrayList();
        for (JsValue element : list) {
          parts.add(
              (element == UndefinedValue.NULL || element == UndefinedValue.UNDEFINED)
                  ? ""
                  : OperationUtils.asString(element));
        }
        return new StringValue(TextUtils.join(separator, parts));
      case 1:
        ArrayList items = new ArrayList();
        int length = args.length;
        // i is still 0 here, so every argument is added; an UndefinedValue other than the
        // UNDEFINED and NULL constants fails the check.
        while (i < length) {
          JsValue item = args[i];
          boolean allowed = true;
          if (item instanceof UndefinedValue) {
            if (item != UndefinedValue.UNDEFINED && item != UndefinedValue.NULL) {
              allowed = false;
            }
          }
          Preconditions.checkArgument(allowed);
          items.add(item);
          i++;
        }
        return new ArrayValue(items);
      case 2:
        JsValue arg = args.length > 0 ? args[0] : UndefinedValue.UNDEFINED;
        Objects.requireNonNull(arg, "null reference");
        String text = OperationUtils.asString(arg);
        // An UnsupportedEncodingException from the conversion yields UNDEFINED instead of
        // propagating.
        try {
          return new StringValue(UriCodec.convert(text, ""));
        } catch (UnsupportedEncodingException e) {
          return UndefinedValue.UNDEFINED;
        }
      default:
        // Requires exactly two arguments and compares their string forms.
        Preconditions.checkArgument(args.length == 2);
        return new BooleanValue(
            OperationUtils.asString(args[0]).startsWith(OperationUtils.asString(args[1])));
    }
  }
}
