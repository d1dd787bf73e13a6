/*
 * Runs one of three operations, chosen by the integer kind given at construction. Kind 0 searches
 * an array from the back and returns the last index that holds a strictly equal value. Kind 1
 * builds an object from arguments that alternate between keys and values. Any other kind turns its
 * first argument into a string and percent-encodes it through encodeUri, which writes each
 * character outside a kept set as its UTF-8 bytes in %XX form.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import x2.EvalContext;

/** Implementation of several builtin functions, selected by {@link #kind}. */
public final class BuiltinFunction extends Operation {
    /**
     * Selects the branch of evaluate: 0, 1, or any other value for URI encoding. It is final, so
     * it cannot change after construction.
     */
    public final int kind;

    public BuiltinFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final JsValue evaluate(EvalContext evalContext, JsValue... args)
    {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(args, "null reference");
                int numArgs = args.length;
                // One to three arguments are accepted: the array, an optional search value that
                // defaults to undefined, and an optional start index.
                Preconditions.checkArgument(numArgs > 0 && numArgs <= 3);
                Preconditions.checkArgument(args[0] instanceof ArrayValue);
                ArrayValue array = (ArrayValue) args[0];
                JsValue searchValue = (numArgs < 2) ? UndefinedValue.UNDEFINED : args[1];
                // The search starts at the last index by default. For an empty array this is -1,
                // so the loop below never runs and the result is -1.
                int from = array.elements.size() - 1;

                if (numArgs == 3) {
                    int indexArg = (int) OperationUtils.toNumber(args[2]);
                    // A negative start counts back from the end: with five elements and -2 the
                    // search starts at index 3, and with -7 it starts at -2, so nothing is found.
                    // A start past the end is clamped to the last index, and the int cast
                    // truncates 2.7 to 2.
                    if (indexArg < 0) {
                        from = array.elements.size() - Math.abs(indexArg);
                    } else {
                        from = Math.min(indexArg, from);
                    }
                }

                int result = -1;
                for (int i = from; i >= 0; i--) {
                    // Indices for which hasElement is false are skipped rather than compared.
                    if (array.hasElement(i)
                            && OperationUtils.strictEquals(
                                searchValue, array.elements.get(i)))
                    {
                        result = i;
                        break;
                    }
                }
                return new NumberValue(result);
            case 1:
                Map<String, JsValue<?>> properties = new HashMap<String, JsValue<?>>();

                // Arguments are read in pairs, key then value. A trailing unpaired argument is
                // ignored, and a repeated key keeps the value from its last pair.
                for (int i = 0; i < args.length - 1; i += 2) {
                    String key = OperationUtils.asString(args[i]);

                    JsValue<?> value = args[i + 1];

                    // Throw if we encounter an InternalType (excluding UNDEFINED and NULL)
                    if (value instanceof UndefinedValue
                        && value != UndefinedValue.NULL
                        && value != UndefinedValue.UNDEFINED)
                    {
                        throw new IllegalStateException("Illegal InternalType found in CreateObject.");
                    }

                    properties.put(key, value);
                }

                return new ObjectValue(properties);
            default:
                // A missing argument is treated as undefined and converted to a string like any
                // other value.
                JsValue arg = (args.length > 0) ? args[0] : UndefinedValue.UNDEFINED;
                Objects.requireNonNull(arg, "null reference");
                String stringUri = OperationUtils.asString(arg);
                JsValue encodedString;
                try {
                    // leave common characters that do not need to be encoded alone.
                    String unescaped =
                        "#;/?:@&=+$," +                          // reserved characters
                        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + // alphanumeric characters
                        "-_.!~*'()" +                            // mark characters
                        "0123456789";                            // numerical characters
                    // Every character outside this set is percent-encoded, including the space and
                    // all non-ASCII text.
                    encodedString = new StringValue(encodeUri(stringUri, unescaped));
                } catch (UnsupportedEncodingException e) {
                    // encodeUri throws this for an unpaired surrogate, and the function then
                    // returns undefined instead of a string.
                    encodedString = UndefinedValue.UNDEFINED;
                }
                return encodedString;
        }
    }

    /**
     * This method is designed to replicate the functionality and JavaScript specs for encoding
     * of URIs.
     */
    public static String encodeUri(String stringUri, String unescaped) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Charset utf8Charset = Charset.forName("UTF-8");

        int index = 0;
        while (index < stringUri.length()) {
            char ch = stringUri.charAt(index);
            // A kept character is copied unchanged and uses up one char.
            if (unescaped.indexOf(ch) != -1) {
                sb.append(ch);
                index++;
            } else {
                int characterLength;

                // A high surrogate must be followed by a low one so the pair is encoded as one
                // four-byte code point. A lone low surrogate cannot be encoded.
                if (Character.isLowSurrogate(ch)) {
                    throw new UnsupportedEncodingException();
                } else if (Character.isHighSurrogate(ch)) {
                    if (index + 1 >= stringUri.length()) {
                        throw new UnsupportedEncodingException();
                    } else if (!Character.isLowSurrogate(stringUri.charAt(index + 1))) {
                        throw new UnsupportedEncodingException();
                    }

                    // A valid pair such as U+1F600 spans two chars and encodes to the four bytes
                    // F0 9F 98 80.
                    characterLength = 2;
                } else {
                    characterLength = 1;
                }

                int characterLastIndex = index + characterLength;
                byte[] utf8Bytes = stringUri.substring(index, characterLastIndex)
                    .getBytes(utf8Charset);

                // Each byte becomes % plus two uppercase hex digits. Masking with 0xF drops the
                // sign extension of negative bytes, so 0xC3 (stored as -61) yields C and 3, and é
                // becomes %C3%A9.
                for (int byteIndex = 0; byteIndex < utf8Bytes.length; byteIndex++) {
                    sb.append("%");
                    sb.append(Character.toUpperCase(
                                Character.forDigit((utf8Bytes[byteIndex] >> 4) & 0xF, 16)));
                    sb.append(Character.toUpperCase(
                                Character.forDigit((utf8Bytes[byteIndex]) & 0xF, 16)));
                }

                // Advancing by the consumed length stops the low surrogate of a pair from being
                // visited on its own.
                index = characterLastIndex;
            }
        }

        return sb.toString().replaceAll(" ", "%20");
    }
}
