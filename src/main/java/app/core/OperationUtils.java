/*
 * Implements JavaScript's ToNumber, ToString, ToBoolean, ===, == and < over the app.core value
 * classes. toNumber and asString call each other for arrays, which become their comma-joined text
 * first. numberToString produces the number text that asString uses. The equality and comparison
 * methods reduce arrays, objects and functions to strings through toPrimitive and then fall back
 * on toNumber, so their results follow the conversions above them. Every method is static and
 * keeps no state.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

/**
 * JavaScript's conversion and comparison rules for the interpreter's values.
 */
public final class OperationUtils {
    /**
     * Trims both ends only, removing whitespace, Unicode space separators and byte order marks;
     * inner spaces stay and make the text fail DECIMAL.
     */
    private static final Pattern SPACE = Pattern.compile("^[\\s\\p{Z}\\uFEFF]+|[\\s\\p{Z}\\uFEFF]+$");
    /**
     * Signed decimal text with digits on either side of an optional point, an optional exponent,
     * or a signed Infinity; for example ".5", "3." and "-1e3" all match.
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");
    /**
     * Hex, octal or binary with a 0x, 0o or 0b prefix in either case and no sign, so "-0x10"
     * matches neither this nor DECIMAL and gives NaN.
     */
    private static final Pattern RADIX = Pattern.compile("0([xX][0-9a-fA-F]+|[oO][0-7]+|[bB][01]+)");

    /**
     * ToNumber. The internal types other than UNDEFINED and NULL, return values, errors and
     * instructions have no number and throw IllegalArgumentException.
     */
    public static double toNumber(JsValue<?> value) {
        if (value instanceof NumberValue) {
            return ((NumberValue) value).value;
        } else if (value instanceof BooleanValue) {
            return ((BooleanValue) value).value ? 1 : 0;
        } else if (value == UndefinedValue.NULL) {
            return 0;
        } else if (value == null || value == UndefinedValue.UNDEFINED || value instanceof ObjectValue || value instanceof CallableValue) {
            return Double.NaN;
        } else if (value instanceof ArrayValue) {
            // An array converts through its joined text: [] gives "" and so 0, [7] gives "7" and
            // so 7, and [1,2] gives "1,2" and so NaN.
            return toNumber(new StringValue(asString(value)));
        } else if (!(value instanceof StringValue)) {
            throw new IllegalArgumentException("No number for " + value);
        }
        String text = SPACE.matcher(((StringValue) value).value).replaceAll("");
        // Empty or all-space text counts as 0, as Number("  ") does in JavaScript.
        if (text.isEmpty()) {
            return 0;
        } else if (RADIX.matcher(text).matches()) {
            char prefix = Character.toLowerCase(text.charAt(1));
            // The digits after the two-character prefix are parsed as a BigInteger, so long hex
            // text cannot overflow before it becomes a double; "0x1F" gives 31.
            return new BigInteger(text.substring(2), prefix == 'x' ? 16 : prefix == 'o' ? 8 : 2).doubleValue();
        }
        // Any other text, such as "12px", is NaN; parseDouble also accepts the signed Infinity
        // forms that DECIMAL lets through.
        return DECIMAL.matcher(text).matches() ? Double.parseDouble(text) : Double.NaN;
    }

    /** ToString; a hole (null) gives "", as join writes it. */
    public static String asString(JsValue<?> value) {
        // A hole writes nothing, so a three-element array with a hole at index 1 joins as "a,,c".
        if (value == null) {
            return "";
        } else if (value instanceof NumberValue) {
            return numberToString(((NumberValue) value).value);
        } else if (value instanceof ArrayValue) {
            StringBuilder sb = new StringBuilder();
            List<JsValue<?>> elements = ((ArrayValue) value).elements;
            for (int i = 0; i < elements.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                // Undefined and null elements also write nothing, but the comma before them is
                // still written so later elements keep their positions.
                if (!ValueUtils.isNullOrUndefined(elements.get(i))) {
                    sb.append(asString(elements.get(i)));
                }
            }
            return sb.toString();
        } else if (value instanceof ObjectValue) {
            return "[object Object]";
        }
        return value.toString();
    }

    /**
     * Gives Number::toString text. NaN, the infinities and zero are special cases, with -0.0
     * included because d == 0 holds for it. Every other value uses the shortest digit string that
     * reads back as d.
     */
    public static String numberToString(double d) {
        if (Double.isNaN(d)) {
            return "NaN";
        } else if (Double.isInfinite(d)) {
            return d > 0 ? "Infinity" : "-Infinity";
        } else if (d == 0) {
            return "0";
        }
        // The shortest digits s (k of them) with d = s * 10^(n - k), written as Number::toString;
        // of two such candidates, the one nearer the exact value.
        BigDecimal exact = new BigDecimal(Math.abs(d));
        BigDecimal decimal = null;
        // Tries 1, 2, 3 and more significant digits until rounding the exact binary value down or
        // up reads back as the same double. The exact value of 0.1 lies slightly above 0.1, and at
        // p = 1 the floor candidate 0.1 reads back, so the loop stops there.
        for (int p = 1; decimal == null; p++) {
            BigDecimal down = exact.round(new MathContext(p, RoundingMode.FLOOR));
            BigDecimal up = exact.round(new MathContext(p, RoundingMode.CEILING));
            boolean downReads = down.doubleValue() == Math.abs(d);
            boolean upReads = up.doubleValue() == Math.abs(d);
            // When both candidates read back, HALF_EVEN picks the one nearer the exact value.
            decimal = downReads && upReads ? exact.round(new MathContext(p, RoundingMode.HALF_EVEN))
                : downReads ? down : upReads ? up : null;
        }
        // Stripping zeros leaves s as the minimal digit string: 100 becomes unscaled 1 with scale
        // -2, so below k = 1 and n = 3.
        decimal = decimal.stripTrailingZeros();
        String s = decimal.unscaledValue().toString();
        int k = s.length();
        // n places the decimal point relative to s, so the value equals 0.s times 10^n.
        int n = k - decimal.scale();
        String text;
        // Integers of up to 21 digits are padded with zeros, so 100 gives "1" + "00". A point
        // inside s, with s = 123 and n = 1, gives "1.23". Values down to n = -5 get leading zeros,
        // so 0.1 (s = 1, n = 0) gives "0.1".
        if (k <= n && n <= 21) {
            text = s + "0".repeat(n - k);
        } else if (0 < n && n <= 21) {
            text = s.substring(0, n) + "." + s.substring(n);
        } else if (-6 < n && n <= 0) {
            text = "0." + "0".repeat(-n) + s;
        } else {
            // Everything else uses exponent form with exponent n - 1: 1e21 has s = 1 and n = 22
            // and gives "1e+21"; 1.5e-7 has s = 15 and n = -6 and gives "1.5e-7".
            text = s.charAt(0) + (k > 1 ? "." + s.substring(1) : "") + (n > 0 ? "e+" : "e-") + Math.abs(n - 1);
        }
        // The sign is applied last because every branch above works on the absolute value.
        return d < 0 ? "-" + text : text;
    }

    /** ToBoolean. */
    public static boolean toBoolean(JsValue<?> value) {
        if (value instanceof BooleanValue) {
            return ((BooleanValue) value).value;
        } else if (value instanceof NumberValue) {
            double d = ((NumberValue) value).value;
            return d != 0 && !Double.isNaN(d);
        } else if (value instanceof StringValue) {
            return !((StringValue) value).value.isEmpty();
        }
        // Any other non-null value is true unless it is an UndefinedValue of any kind, so a return
        // value also gives false.
        return value != null && !(value instanceof UndefinedValue);
    }

    /** ===: numbers by value (NaN is unequal to itself), strings and booleans by value, the rest by identity. */
    public static boolean strictEquals(JsValue<?> left, JsValue<?> right) {
        if (left instanceof NumberValue && right instanceof NumberValue) {
            // Numbers compare as doubles, so NaN === NaN is false and 0 === -0 is true.
            return toNumber(left) == toNumber(right);
        } else if (left instanceof StringValue && right instanceof StringValue
                || left instanceof BooleanValue && right instanceof BooleanValue) {
            return left.getValue().equals(right.getValue());
        }
        // Arrays, objects, functions and the UndefinedValue singletons are equal only when they
        // are the same instance.
        return left == right;
    }

    /** ==: undefined equals only null; booleans become numbers; objects become primitives. */
    public static boolean looseEquals(JsValue<?> left, JsValue<?> right) {
        if (ValueUtils.isNullOrUndefined(left) || ValueUtils.isNullOrUndefined(right)) {
            // null == undefined is true, but either one against anything else, including 0 or "",
            // is false.
            return ValueUtils.isNullOrUndefined(left) && ValueUtils.isNullOrUndefined(right);
        } else if (left.getClass() == right.getClass()) {
            return strictEquals(left, right);
        } else if (left instanceof BooleanValue) {
            // A boolean becomes 1 or 0 and the comparison runs again: "1" == true becomes "1" ==
            // 1, and then both sides are primitives and 1 == 1 holds.
            return looseEquals(new NumberValue(toNumber(left)), right);
        } else if (right instanceof BooleanValue) {
            return looseEquals(left, new NumberValue(toNumber(right)));
        } else if (isPrimitive(left) && isPrimitive(right)) {
            return toNumber(left) == toNumber(right);
        } else if (isPrimitive(left) && isObject(right) || isObject(left) && isPrimitive(right)) {
            // An array, object or function on one side is reduced to its string, so [1] == 1
            // becomes "1" == 1, which is true.
            return looseEquals(toPrimitive(left), toPrimitive(right));
        }
        // Any other pairing, such as an error against a number, is unequal.
        return false;
    }

    /** <: two strings compare by UTF-16 code units, anything else as numbers (NaN gives false). */
    public static boolean lessThan(JsValue<?> left, JsValue<?> right) {
        JsValue<?> leftPrimitive = toPrimitive(left);
        JsValue<?> rightPrimitive = toPrimitive(right);
        if (leftPrimitive instanceof StringValue && rightPrimitive instanceof StringValue) {
            // String.compareTo orders by UTF-16 code units, so "10" < "9" is true, while 10 < "9"
            // compares numbers and is false.
            return asString(leftPrimitive).compareTo(asString(rightPrimitive)) < 0;
        }
        // NaN on either side makes < false.
        return toNumber(leftPrimitive) < toNumber(rightPrimitive);
    }

    private static boolean isPrimitive(JsValue<?> value) {
        return value instanceof NumberValue || value instanceof StringValue;
    }

    private static boolean isObject(JsValue<?> value) {
        return value instanceof ArrayValue || value instanceof ObjectValue || value instanceof CallableValue;
    }

    private static JsValue<?> toPrimitive(JsValue<?> value) {
        // Arrays, objects and functions become their asString text, so [1,2] becomes "1,2"; any
        // other value is returned unchanged.
        return isObject(value) ? new StringValue(asString(value)) : value;
    }
}
