package androidx.fragment.app;

/**
 * Appends strings to a builder sized by the caller and returns the text.
 */
public final class f_2 {

    public static String b(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String c(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
