package app.core;

/**
 * Appends strings to a builder sized by the caller and returns the text.
 */
public final class StringAppender {

    /**
     * The builder's existing contents stay at the front of the returned text.
     */
    public static String append(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static String append(StringBuilder sb, String first, String second, String third, String fourth) {
        return sb.append(first).append(second).append(third).append(fourth).toString();
    }
}
