package app.core;

public final class ValidationUtils {
    public static final void trackEvent(String contentGroup, String event) {
    }

    public static final boolean isInvalidNumber(String number) {
        // Throws NumberFormatException for non-digit input such as '+' or spaces.
        return number == null || number.length() == 0 || Long.parseLong(number) < 0;
    }
}
