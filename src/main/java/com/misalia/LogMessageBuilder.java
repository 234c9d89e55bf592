// A small string builder for log lines.
package com.misalia;

/**
 * Chains appends into one string. of and begin are identical entry points.
 */
public final class LogMessageBuilder {
    private final StringBuilder sb;

    private LogMessageBuilder(String start) {
        // String.valueOf turns a null start into the text "null", where new StringBuilder(null)
        // would throw.
        sb = new StringBuilder(String.valueOf(start));
    }

    public static LogMessageBuilder of(String start) {
        return new LogMessageBuilder(start);
    }

    public static LogMessageBuilder begin(String start) {
        return new LogMessageBuilder(start);
    }

    public LogMessageBuilder append(Object value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
