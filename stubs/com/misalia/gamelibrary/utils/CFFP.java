// Stand-in for the web-game SDK's CFFP (outside code): string helpers.
package com.misalia.gamelibrary.utils;

public final class CFFP {
    private CFFP() {
    }

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
