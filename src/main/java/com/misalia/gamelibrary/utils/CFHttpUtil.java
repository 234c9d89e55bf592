/*
 * Checks a status code against the static HTTP_OK, which is 0 unless something assigns it.
 */
package com.misalia.gamelibrary.utils;

public class CFHttpUtil {
    public static int HTTP_OK;

    public static boolean isHttpOk(int statusCode) {
        return statusCode == HTTP_OK;
    }
}
