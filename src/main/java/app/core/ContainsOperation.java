/*
 * Evaluates one of two operations chosen by the constructor code. Code 0 returns true when its two
 * arguments are not loosely equal. Any other code treats the optional second argument as a regular
 * expression and returns the index of its first match in the first argument's string, or -1 when
 * there is no match.
 */
package app.core;

import x2.EvalContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContainsOperation extends Operation {
  public final int operation;

  public ContainsOperation(int operation) {
    this.operation = operation;
  }

  @Override
  public final JsValue evaluate(EvalContext unused, JsValue... args) {
    int argCount = 0;
    switch (this.operation) {
      case 0:
        Preconditions.checkArgument(args.length == 2);
        return new BooleanValue(!OperationUtils.looseEquals(args[1], args[0]));
      default:
        boolean valid = true;
        if (args.length != 1) {
          if (args.length != 2) {
            valid = false;
          } else {
            argCount = 2;
          }
        } else {
          argCount = 1;
        }
        Preconditions.checkArgument(valid);
        Preconditions.checkArgument(args[0] instanceof StringValue);
        String text = ((StringValue) args[0]).value;
        // With only one argument the pattern is empty and matches at position 0; for "abc" and "b"
        // the result is 1.0.
        Matcher matcher =
            Pattern.compile(argCount < 2 ? "" : OperationUtils.asString(args[1]))
                .matcher(text);
        if (matcher.find()) {
          return new NumberValue(Double.valueOf((double) matcher.start()));
        }
        return new NumberValue(Double.valueOf(-1.0d));
    }
  }
}
