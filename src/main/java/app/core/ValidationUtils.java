package app.core;

public final class ValidationUtils {
    public static final void trackEvent(String contentGroup, String event) {
    }

    public static final boolean isInvalidNumber(String number) {
        // A number that is not a plain integer, such as "+34 600 000 000", is a real number, not a
        // private one.
        try {
            return number == null || number.length() == 0 || Long.parseLong(number) < 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
