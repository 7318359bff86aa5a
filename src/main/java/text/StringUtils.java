package text;

/** String building helpers of the older-generation data classes' toString(). */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends value and end (the closing character of a toString) to sb and returns its text. */
    public static String appendAndToString(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
