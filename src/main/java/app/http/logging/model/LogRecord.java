/*
 * Gson-serialized log entry whose kind decides which of its three sub-logs exists. The constructor
 * creates only the matching RequestLog, HeaderLog or ResultLog and leaves the other two null, so
 * callers must null-check each getter, and default Gson output omits the null ones. The sub-logs
 * are plain mutable holders whose string fields start empty rather than null.
 */
package app.http.logging.model;

public final class LogRecord {

    public enum LogKind {
        REQUEST,
        HEADER,
        RESULT
    }

    /**
     * A null kind makes the switch throw NullPointerException; the default branch is never reached
     * for the three declared constants.
     */
    public LogRecord(LogRecord.LogKind kind ) {
        super();
        this.kind = kind;
        switch (kind) {
            case REQUEST:
                this.requestLog = new LogRecord.RequestLog();
                break;
            case HEADER:
                this.headerLog = new LogRecord.HeaderLog();
                break;
            case RESULT:
                this.resultLog = new LogRecord.ResultLog();
                break;
            default:
                break;
        }
    }

    public static final class ResultLog {
        /**
         * Duration in whole milliseconds; stays 0 until set.
         */
        public long durationMs;

        public String statusCode;

        public String url;

        public String body;

        public String end;

        public final String getStatusCode() {
            return this.statusCode;
        }

        public final String getBody() {
            return this.body;
        }

        public final String getEnd() {
            return this.end;
        }

        public final long getDurationMs() {
            return this.durationMs;
        }

        public final String getUrl() {
            return this.url;
        }

        // The message is accepted but not stored.
        public final void setMessage(String message) {
        }

        public final void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public final void setBody(String body) {
            this.body = body;
        }

        public final void setEnd(String end) {
            this.end = end;
        }

        public final void setDurationMs(long durationMs) {
            this.durationMs = durationMs;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Example: status 200, URL u and 12 ms give "<--  200  u  (12 ms)", followed by the
            // body and end lines, each on its own line.
            return "<--  " + this.statusCode + "  " + this.url + "  (" + this.durationMs + " ms)\n" + this.body + "\n" + this.end;
        }

        public ResultLog() {
            super();
            this.statusCode = "";
            this.url = "";
            this.body = "";
            this.end = "";
        }
    }

    /**
     * Holds the combined header text as one string; it starts empty, so toString returns null only
     * if setHeaders was given null.
     */
    public static final class HeaderLog {
        // Content-Type=application/json; charset=UTF-8
        public String headers;

        public final void setHeaders(String headers) {
            this.headers = headers;
        }

        @Override
        public String toString() {
            return this.headers;
        }


        public HeaderLog() {
            super();
            this.headers = "";
        }
    }

    public static final class RequestLog {
        public String method;

        public String url;

        public String body;

        public String end;

        public final String getMethod() {
            return this.method;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getBody() {
            return this.body;
        }

        public final String getEnd() {
            return this.end;
        }

        public final void setMethod(String method) {
            this.method = method;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setBody(String body) {
            this.body = body;
        }

        public final void setEnd(String end) {
            this.end = end;
        }

        @Override
        public String toString() {
            // Example: method GET and URL u give "-->  GET  u", then the body and end lines.
            return "-->  "+ this.method +"  "+ this.url +"\n"+this.body+"\n"+this.end;

        }

        /**
         * All fields start empty, so an unset field serializes as an empty string rather than
         * being omitted.
         */
        public RequestLog() {
            super();
            this.method = "";
            this.url = "";
            this.body = "";
            this.end = "";
        }
    }

    public final LogRecord.RequestLog getRequestLog() {
        return this.requestLog;
    }

    public final LogRecord.ResultLog getResultLog() {
        return this.resultLog;
    }

    public final HeaderLog getHeaderLog() {
        return this.headerLog;
    }

    public final LogKind getKind() {
        return this.kind;
    }

    /**
     * Set once by the constructor; Gson writes it by its constant name, e.g. "REQUEST".
     */
    public LogKind kind;

    public ResultLog resultLog;

    public HeaderLog headerLog;

    public RequestLog requestLog;
}
