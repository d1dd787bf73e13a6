package app.core;

import android.text.TextUtils;

import checks.Checks;

import common.EvalContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StringOperation extends BaseFunction {
  public final int operation;

  public StringOperation(int operation) {
    this.operation = operation;
  }

  @Override
  public final Value evaluate(EvalContext unused, Value... valueArr) {
    int i = 0;
    switch (operation) {
      case 0:
        Objects.requireNonNull(valueArr, "null reference");
        boolean valid = true;
        // Join takes one or two arguments; i records how many were given.
        if (valueArr.length != 1) {
          if (valueArr.length != 2) {
            valid = false;
          } else {
            i = 2;
          }
        } else {
          i = 1;
        }
        Checks.checkArgument(valid);
        Checks.checkArgument(valueArr[0] instanceof ArrayValue);
        List<Value> list = ((ArrayValue) valueArr[0]).values;
        Value value = i < 2 ? SpecialValue.UNDEFINED : valueArr[1];
        // With no separator, or an undefined one, the join uses ",", so [1,null,2] gives "1,,2".
        String str =
            value == SpecialValue.UNDEFINED ? "," : ValueConverter.asString(value);
        ArrayList arrayList = new ArrayList();
        for (Value element : list) {
          // Null and undefined elements join as empty strings.
          arrayList.add(
              (element == SpecialValue.NULL || element == SpecialValue.UNDEFINED)
                  ? ""
                  : ValueConverter.asString(element));
        }
        return new StringValue(TextUtils.join(str, arrayList));
      case 1:
        ArrayList items = new ArrayList();
        int length = valueArr.length;
        while (i < length) {
          Value item = valueArr[i];
          boolean allowed = true;
          // Undefined and null are the only special values allowed as array elements.
          if (item instanceof SpecialValue) {
            if (item != SpecialValue.UNDEFINED && item != SpecialValue.NULL) {
              allowed = false;
            }
          }
          Checks.checkArgument(allowed);
          items.add(item);
          i++;
        }
        return new ArrayValue(items);
      case 2:
        // A call with no arguments converts undefined.
        Value arg = valueArr.length > 0 ? valueArr[0] : SpecialValue.UNDEFINED;
        Objects.requireNonNull(arg, "null reference");
        String text = ValueConverter.asString(arg);
        try {
          return new StringValue(UriCodec.convert(text, ""));
        } catch (UnsupportedEncodingException e) {
          return SpecialValue.UNDEFINED;
        }
      default:
        // Takes exactly two arguments and tests whether the first string starts with the second.
        Checks.checkArgument(valueArr.length == 2);
        return new BooleanValue(
            ValueConverter.asString(valueArr[0]).startsWith(ValueConverter.asString(valueArr[1])));
    }
  }
}
