// String helpers.
package com.misalia.gamelibrary.utils;

public final class CFFP {
    private CFFP() {
    }

    /**
     * True for null and for "", but false for whitespace such as " ".
     */
    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
