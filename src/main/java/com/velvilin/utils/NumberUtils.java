package com.velvilin.utils;

/**
 * Null-safe text and number helpers.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Parses a decimal; blank or malformed text gives 0. */
    public static double toDouble(String text) {
        if (isBlank(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
