// Joins a prefix and a name into a log tag.
package com.misalia;

public final class LogTagBuilder {
    private LogTagBuilder() {
    }

    public static String build(String prefix, String name) {
        return prefix + name;
    }
}
