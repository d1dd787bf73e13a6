/*
 * Operation with three behaviours chosen by op: less-than comparison, indexOf on a string, and
 * building a query-style string from an array, object or single value. The third path picks an
 * encoding from the schema argument, then joins each encoded value, or key and value pair, with
 * the delimiter through encodeValue, whose mode 2 escapes the delimiter and equals-sign characters
 * that addCharsToSet collects.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import x2.EvalContext;

public final class StringOp extends Operation {
    public final int op;

    public StringOp(int op) {
        this.op = op;
    }

    /**
     * Adds each character of the string; duplicates collapse in the set, and an empty string adds
     * nothing.
     */
    public static final void addCharsToSet(Set<Character> outSet, String inputString) {
        for (int i = 0; i < inputString.length(); i++) {
            outSet.add(Character.valueOf(inputString.charAt(i)));
        }
    }

    // Mode 1 URL-encodes the value, mode 2 backslash-escapes backslashes and the given characters.
    public static final String encodeValue(String value, int mode, Set<Character> escapeChars) {
        switch (mode) {
            case 1:
                try {
                    // Spaces become %20 rather than +, so a b&c gives a%20b%26c.
                    return URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    return value;
                }
            case 2:
                // Backslashes are doubled before the other characters are escaped, so the
                // backslashes inserted next are not doubled again. Example with = in the set:
                // a=b\c becomes a\=b\\c.
                String result = value.replace("\\", "\\\\");
                for (Character character : escapeChars) {
                    String special = character.toString();
                    result = result.replace(special, "\\" + special);
                }
                return result;
            default:
                return value;
        }
    }

    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        Set<Character> escapeSet = null;
        boolean valid = true;
        int mode = 2;
        switch (this.op) {
            case 0:
                Preconditions.checkArgument(argValues.length == 2);
                return new BooleanValue(OperationUtils.lessThan(argValues[0], argValues[1]));
            case 1:
                int length = argValues.length;
                Preconditions.checkArgument(length == 2 || length == 3);
                Preconditions.checkArgument(argValues[0] instanceof StringValue);
                int size = ((StringValue) argValues[0]).value.length();
                String searchValue = OperationUtils.asString(argValues[1]);
                double start;
                if (length < 3) {
                    start = 0.0d;
                } else {
                    start = OperationUtils.toNumber(argValues[2]);
                }
                // The start is clamped to 0..length, and a NaN start casts to 0. Example: "hello",
                // "l", -5 gives 2, while a start of 10 is clamped to 5 and gives -1.
                return new NumberValue((double) ((StringValue) argValues[0]).value.indexOf(searchValue, (int) Math.min(Math.max(start, 0.0d), (double) size)));
            default:
                int argCount = argValues.length;
                if (argCount <= 0) {
                    valid = false;
                }
                Preconditions.checkArgument(valid);
                JsValue query = argValues[0];
                JsValue namingSchema = argCount > 1 ? argValues[1] : UndefinedValue.UNDEFINED;
                // The delimiter defaults to an empty string and the equals sign to "=" when the
                // argument is absent or UNDEFINED.
                String delimiter = (argCount <= 2 || argValues[2] == UndefinedValue.UNDEFINED) ? "" : OperationUtils.asString(argValues[2]);
                String equalsSign = (argCount <= 3 || argValues[3] == UndefinedValue.UNDEFINED) ? "=" : OperationUtils.asString(argValues[3]);
                // No schema means mode 0, with values copied unencoded; "url" means mode 1;
                // "backslash" keeps mode 2 with an escape set; any other string returns an empty
                // result.
                if (namingSchema != UndefinedValue.UNDEFINED) {
                    Preconditions.checkArgument(namingSchema instanceof StringValue);
                    if ("url".equals(namingSchema.getValue())) {
                        mode = 1;
                    } else if ("backslash".equals(namingSchema.getValue())) {
                        Set<Character> specialCharactersSet = new HashSet<>();
                        addCharsToSet(specialCharactersSet, delimiter);
                        addCharsToSet(specialCharactersSet, equalsSign);
                        // Backslash is removed because encodeValue already doubles it before the
                        // set is applied.
                        specialCharactersSet.remove('\\');
                        escapeSet = specialCharactersSet;
                    } else {
                        return new StringValue("");
                    }
                } else {
                    mode = 0;
                }
                StringBuilder chainedQuery = new StringBuilder();
                if (query instanceof ArrayValue) {
                    boolean isFirst = true;
                    for (JsValue value : ((ArrayValue) query).elements) {
                        if (!isFirst) {
                            chainedQuery.append(delimiter);
                        }
                        String valueString = OperationUtils.asString(value);
                        chainedQuery.append(encodeValue(valueString, mode, escapeSet));
                        isFirst = false;
                    }
                } else if (query instanceof ObjectValue) {
                    boolean isFirst = true;
                    Map<String, JsValue<?>> map = ((ObjectValue) query).properties;
                    // Pairs follow the map's key iteration order. Example in backslash mode with
                    // the default "=" and delimiter "&": {k: v=1} gives k=v\=1.
                    for (String key : map.keySet()) {
                        if (!isFirst) {
                            chainedQuery.append(delimiter);
                        } else {
                            isFirst = false;
                        }
                        String valueString = OperationUtils.asString(map.get(key));
                        chainedQuery.append(encodeValue(key, mode, escapeSet));
                        chainedQuery.append(equalsSign);
                        chainedQuery.append(encodeValue(valueString, mode, escapeSet));
                    }
                } else {
                    // Any other value is encoded as one string, with no delimiter.
                    chainedQuery.append(encodeValue(OperationUtils.asString(query), mode, escapeSet));
                }
                return new StringValue(chainedQuery.toString());
        }
    }
}
