package app.database;

/**
 * The argument is ignored, so null input also gives an empty string.
 */
public final class PlaceholderHelper {
    /**
     * Always returns {@code ""}, whatever the input string.
     */
    public static String toEmptyString(String placeholder) {
        return "";
    }
}
