package app.core;

import java.io.UnsupportedEncodingException;

/**
 * encodeURIComponent: percent-encodes all but the unreserved characters and those in extra.
 */
public final class UriCodec {
    private static final String UNRESERVED =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()";

    public static String convert(String text, String extra) throws UnsupportedEncodingException {
        // extra is added to the kept set, so characters in it pass through unencoded.
        return BuiltinFunction.encodeUri(text, UNRESERVED + extra);
    }
}
