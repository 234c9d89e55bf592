/*
 * Intercepts each OkHttp call and emits up to three JSON lines through the supplied logger: a
 * REQUEST record before the call proceeds, then a HEADER record and a RESULT record after it
 * returns or fails. The level is read once per call and chooses the path. NONE or BASIC logs only
 * the request method and URL, then a result record. HEADERS adds the combined request and response
 * headers, and BODY also captures plain-text request and response bodies, inflating gzip replies
 * first. Response bodies are read only through buffer clones, so the response handed back is still
 * readable, and Companion.isPlainText decides whether a body is text or binary.
 */
package app.http.logging;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import app.http.logging.model.LogRecord;

/**
 * An OkHttp interceptor which logs request, header and response information
 * as JSON records.
 */
public final class LoggingInterceptor implements Interceptor {
    /**
     * Receives every serialized record; intercept passes it one JSON string per record.
     */
    public final HttpLoggingInterceptor.Logger logger;

    public LoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        this.logger = logger;
        // Starts at NONE, so until setLevel is called only the request method and URL are filled
        // in, and the result record keeps its defaults unless the call fails.
        this.level = HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Returns true if the headers name a Content-Encoding other than identity
     * or gzip, whose body cannot be decoded by this interceptor.
     */
    public final boolean hasEncodedBody(Headers headers) {
        // Example: "gzip" or "GZIP" gives false because the match ignores case, "br" gives true,
        // and a missing header gives false; callers treat true as a body they will not show.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !StringsKt.equals(contentEncoding, "identity", true) && !StringsKt.equals(contentEncoding, "gzip", true);
    }

    /**
     * Shared instance through which intercept reaches isPlainText.
     */
    public static final LoggingInterceptor.Companion companion = new LoggingInterceptor.Companion();
    /**
     * Default charset for bodies whose Content-Type names no charset or that have no Content-Type
     * at all.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Volatile so that a setLevel on another thread is seen by later calls without extra locking.
     */
    public volatile HttpLoggingInterceptor.Level level;

    public static final Charset getUtf8Charset() {
        return UTF8_CHARSET;
    }

    /**
     * Takes effect from the next intercept call; calls already running keep the level they copied.
     */
    public final void setLevel(HttpLoggingInterceptor.Level level) {
        this.level = level;
    }

    /**
     * Logs requests and responses. The level decides how much information is
     * collected.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Copied into a local once, so a single call never mixes two levels even if setLevel runs
        // meanwhile.
        HttpLoggingInterceptor.Level level = this.level;
        Request request = chain.request();
        boolean logBody = level == HttpLoggingInterceptor.Level.BODY;
        // BODY implies HEADERS: logHeaders is true for either level, logBody only for BODY.
        boolean logHeaders = logBody || level == HttpLoggingInterceptor.Level.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        chain.connection();
        // Each record is built with its kind, so only the matching sub-log exists and the getters
        // for the other kinds return null, which is why every access below is null-checked.
        LogRecord requestRecord = new LogRecord(LogRecord.LogKind.REQUEST);
        LogRecord.RequestLog requestLog = requestRecord.getRequestLog();
        if (null != requestLog) {
            String method = request.method();
            requestLog.setMethod(method);
        }
        LogRecord.RequestLog requestLog2 = requestRecord.getRequestLog();
        if (null != requestLog2) {
            String url = request.url().toString();
            requestLog2.setUrl(url);
        }
        LogRecord headerRecord = new LogRecord(LogRecord.LogKind.HEADER);
        // Collects request headers and, after the call, response headers as one text block, one
        // entry per line; the leading newline is removed by the trim before the text is stored.
        StringBuffer headerSBuffer = new StringBuffer();
        headerSBuffer.append("\n");
        // 处理日志返回部分
        LogRecord resultRecord = new LogRecord(LogRecord.LogKind.RESULT);
        StringBuffer resultSBuffer = new StringBuffer();
        resultSBuffer.append("\n");

        if (logHeaders) {
            // Content-Type and Content-Length are taken from the body itself, and a length of -1
            // means unknown and is left out. The header loop below skips the same two names so
            // they are not written twice.
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    headerSBuffer.append("Content-Type: " + requestBody.contentType());
                    headerSBuffer.append("\n");
                }
                if (requestBody.contentLength() != -1L) {
                    headerSBuffer.append("Content-Length: " + requestBody.contentLength());
                    headerSBuffer.append("\n");
                }
            }

            Headers headers = request.headers();
            Iterator headerNames = headers.names().iterator();

            // This loop only exits through the return below. The inner do-while skips Content-Type
            // names, the check after it skips Content-Length and appends any other header, and
            // once the names run out the whole request, call and response handling runs inside the
            // hasNext check.
            while(true) {
                String name;
                do {
                    if (!headerNames.hasNext()) {
                        if (logBody && hasRequestBody) {
                            Headers requestHeaders = request.headers();
                            // An encoded request body is not read at all; only the end line notes
                            // that it was omitted.
                            if (this.hasEncodedBody(requestHeaders)) {
                                LogRecord.RequestLog requestLog3 = requestRecord.getRequestLog();
                                if (null != requestLog3) {
                                    requestLog3.setEnd("--> END " + request.method() + " (encoded body omitted)");
                                }
                            } else {
                                // The body is written into a local buffer so it can be inspected;
                                // the charset falls back to UTF-8 when the media type names none.
                                Buffer buffer = new Buffer();
                                requestBody.writeTo(buffer);
                                MediaType contentType = requestBody.contentType();
                                Charset charset = UTF8_CHARSET;
                                if (contentType != null) {
                                    charset = contentType.charset(UTF8_CHARSET);
                                }

                                // Only the first bytes are checked. A text body is stored in full,
                                // decoded with the chosen charset, while a binary one is reduced
                                // to its byte count. That count is contentLength(), so it reads -1
                                // when the length is unknown.
                                if (LoggingInterceptor.companion.isPlainText(buffer)) {
                                    LogRecord.RequestLog requestLog4 = requestRecord.getRequestLog();
                                    if (null != requestLog4) {
                                        String body = buffer.readString(charset);
                                        requestLog4.setBody(body);
                                    }
                                    LogRecord.RequestLog requestLog5 = requestRecord.getRequestLog();
                                    if (null != requestLog5) {
                                        requestLog5.setEnd("--> END  (" + requestBody.contentLength() + "-byte body)");
                                    }
                                } else {
                                    LogRecord.RequestLog requestLog6 = requestRecord.getRequestLog();
                                    if (null != requestLog6) {
                                        requestLog6.setEnd("--> END  (binary " + requestBody.contentLength() + "-byte body omitted)");
                                    }
                                }
                            }
                        } else {
                            // Without BODY level, or with no request body, the end line names only
                            // the method, e.g. "--> END GET".
                            LogRecord.RequestLog requestLog6 = requestRecord.getRequestLog();
                            if (null != requestLog6) {
                                String requestMethod = request.method();
                                requestLog6.setEnd("--> END " + requestMethod);
                            }
                        }

                        // The request record is logged before the call proceeds, so it appears
                        // even if the call then fails.
                        Gson gson = new Gson();
                        String requestRecordJson = gson.toJson(requestRecord);
                        this.logger.log(requestRecordJson);
                        // Timing starts after the request is logged and stops when proceed
                        // returns, so the body buffering done further below is not included.
                        long startNs = System.nanoTime();

                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            LogRecord.ResultLog resultLog = resultRecord.getResultLog();
                            if (null != resultLog) {
                                resultLog.setEnd("<-- HTTP FAILED: " + e);
                            }
                            LogRecord.HeaderLog failedHeaderLog = headerRecord.getHeaderLog();
                            if (null != failedHeaderLog) {
                                failedHeaderLog.setHeaders(StringsKt.trim((CharSequence) headerSBuffer.toString()).toString());
                            }
                            this.logger.log(gson.toJson(headerRecord));
                            this.logger.log(gson.toJson(resultRecord));
                            throw e;
                        }

                        // Converted and truncated; e.g. a difference of 12,400,000 ns gives 12 ms.
                        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
                        ResponseBody responseBody = response.body();
                        long contentLength = responseBody.contentLength();
                        if (contentLength != -1L) {
                            String bodySize = contentLength + "-byte";
                        }
                        Headers headersR = response.headers();
                        final Iterator responseHeaderNames = headersR.names().iterator();

                        // Response headers are appended to the same buffer after the request
                        // headers, in the same name=value form.
                        while(responseHeaderNames.hasNext()) {
                            String headerName = (String)responseHeaderNames.next();
                            headerSBuffer.append(headerName + "=" + headersR.get(headerName) + " ");
                            headerSBuffer.append("\n");
                        }
                        LogRecord.HeaderLog headerLog = headerRecord.getHeaderLog();
                        if (null != headerLog) {
                            String headers2 = headerSBuffer.toString();
                            headerLog.setHeaders(StringsKt.trim((CharSequence) headers2).toString());
                        }
                        String headerRecordJson = gson.toJson(headerRecord);
                        this.logger.log(headerRecordJson);
                        // HttpHeaders.hasBody is false for responses that by method and status
                        // carry no body, such as a reply to HEAD. Those responses, and levels
                        // below BODY, end with the plain "<-- END HTTP".
                        if (logBody && HttpHeaders.hasBody(response)) {
                            Headers respHeader = response.headers();
                            if (this.hasEncodedBody(respHeader)) {
                                LogRecord.ResultLog resultLog = resultRecord.getResultLog();
                                if (null != resultLog) {
                                    resultLog.setEnd("<-- END HTTP (encoded body omitted)");
                                }
                            } else {
                                BufferedSource source = responseBody.source();
                                try {
                                    // Buffers the whole body inside the source; reaching end of
                                    // stream first is not an error here, and on an IOException the
                                    // response is closed before rethrowing.
                                    source.request(Long.MAX_VALUE);
                                } catch (IOException e) {
                                    response.close();
                                    throw e;
                                }
                                // This is the source's own buffer, so it is only read through
                                // clones and the caller can still consume the body.
                                Buffer buffer = source.buffer();
                                Long gzippedLength = null;
                                // For a gzip reply the compressed size is kept and a clone of the
                                // buffered bytes is inflated into a fresh buffer. Example: 300
                                // compressed bytes inflating to 1,200 give the end line
                                // "(1200-byte, 300-gzipped-byte body)".
                                if (StringsKt.equals("gzip", headersR.get("Content-Encoding"), true)) {
                                    Long gzippedLength2 = buffer.size();
                                    GzipSource gzippedResponseBody = new GzipSource(buffer.clone());

                                    try {
                                        buffer = new Buffer();
                                        buffer.writeAll(gzippedResponseBody);
                                    } catch (IOException e) {
                                        response.close();
                                        throw e;
                                    } finally {
                                        gzippedResponseBody.close();

                                        // Assigned in finally, but a failed inflate rethrows, so
                                        // the value is only used after success.
                                        gzippedLength = gzippedLength2;
                                    }
                                }

                                Charset charset = UTF8_CHARSET;
                                MediaType contentType = responseBody.contentType();
                                Charset responseCharset = null;
                                // The response charset falls back to UTF-8 when there is no
                                // content type or it names no charset.
                                if (contentType != null) {
                                    responseCharset = contentType.charset(UTF8_CHARSET);
                                }
                                if (responseCharset == null) {
                                    responseCharset = charset;
                                }

                                // Binary bodies record only the end line with the buffered size;
                                // status, URL and duration are filled in only for text bodies.
                                if (!LoggingInterceptor.companion.isPlainText(buffer)) {
                                    LogRecord.ResultLog resultLog = resultRecord.getResultLog();
                                    if (null != resultLog) {
                                        resultLog.setEnd("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                                    }
                                } else {
                                    LogRecord.ResultLog resultLog2 = resultRecord.getResultLog();
                                    if (null != resultLog2) {
                                        resultLog2.setStatusCode(String.valueOf(response.code()));
                                    }
                                    LogRecord.ResultLog resultLog3 = resultRecord.getResultLog();
                                    if (null != resultLog3) {
                                        String message = response.message();
                                        // A non-empty message gets a leading space, e.g. "OK"
                                        // becomes " OK".
                                        resultLog3.setMessage(message.length() == 0 ? "" : " " + response.message());
                                    }
                                    LogRecord.ResultLog resultLog4 = resultRecord.getResultLog();
                                    if (null != resultLog4) {
                                        // The URL is taken from the request attached to the
                                        // response, not from the local request variable.
                                        String responseUrl = response.request().url().toString();
                                        resultLog4.setUrl(responseUrl);
                                    }
                                    LogRecord.ResultLog resultLog5 = resultRecord.getResultLog();
                                    if (null != resultLog5) {
                                        resultLog5.setDurationMs(tookMs);
                                    }
                                    // contentLength is the declared length, so -1 (unknown) still
                                    // logs the text and only a declared 0 skips it. Reading from a
                                    // clone keeps buffer intact, so its size is still correct for
                                    // the end line.
                                    if (contentLength != 0L) {
                                        LogRecord.ResultLog resultLog6 = resultRecord.getResultLog();
                                        if (null != resultLog6) {
                                            String responseText = buffer.clone().readString(responseCharset);
                                            resultLog6.setBody(responseText);
                                        }
                                    }
                                    if (gzippedLength != null) {
                                        LogRecord.ResultLog resultLog7 = resultRecord.getResultLog();
                                        if (null != resultLog7) {
                                            resultLog7.setEnd("<-- END HTTP (" + buffer.size() + "-byte, " + gzippedLength + "-gzipped-byte body)");
                                        }
                                    } else {
                                        LogRecord.ResultLog resultLog7 = resultRecord.getResultLog();
                                        if (null != resultLog7) {
                                            resultLog7.setEnd("<-- END HTTP (" + buffer.size() + "-byte body)");
                                        }
                                    }

                                }
                            }
                        } else {
                            LogRecord.ResultLog resultLog = resultRecord.getResultLog();
                            if (null != resultLog) {
                                resultLog.setEnd("<-- END HTTP");
                            }
                        }

                        String resultRecordJson = gson.toJson(resultRecord);
                        this.logger.log(resultRecordJson);
                        return response;
                    }

                    name = (String)headerNames.next();
                } while(StringsKt.equals("Content-Type", name, true));

                if (!StringsKt.equals("Content-Length", name, true)) {
                    headerSBuffer.append(name + "=" + headers.get(name) + " ");
                    headerSBuffer.append("\n");
                }
            }
        } else {
            // With NONE or BASIC the request record carries just method and URL. The result record
            // logged after the call has none of its fields set, so it keeps its empty defaults,
            // except for the end text on failure.
            Gson gson = new Gson();
            String requestRecordJson = gson.toJson(requestRecord);
            this.logger.log(requestRecordJson);
            long startNs = System.nanoTime();

            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {

                LogRecord.ResultLog resultLog = resultRecord.getResultLog();
                if (null != resultLog) {
                    resultLog.setEnd("<-- HTTP FAILED: " + e);
                }
                this.logger.log(gson.toJson(resultRecord));
                throw e;
            }

            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            if (contentLength != -1L) {
                String bodySize = contentLength + "-byte";
            }

            String resultRecordJson = gson.toJson(resultRecord);
            this.logger.log(resultRecordJson);
            return response;
        }

    }

    /**
     * Static helper holder; getCharset returns the same UTF-8 charset as getUtf8Charset.
     */
    public static final class Companion {
        public final Charset getCharset() {
            return UTF8_CHARSET;
        }

        /**
         * Returns true if the first code points of the buffer contain no
         * control characters other than whitespace.
         */
        public final boolean isPlainText(Buffer buffer) {
            boolean result;
            try {
                Buffer prefix = new Buffer();
                // Copies at most the first 64 bytes, e.g. 64 of a 200-byte body or all 10 of a
                // 10-byte one. The loop inspects at most 16 code points of that copy, and an empty
                // buffer passes as text.
                buffer.copyTo(prefix, 0L, buffer.size() < 64L ? buffer.size() : 64L);

                for(int i = 0; i < 16; ++i) {
                    if (prefix.exhausted()) {
                        break;
                    }

                    int codePoint = prefix.readUtf8CodePoint();
                    // Tab, newline and carriage return are ISO controls but also whitespace, so
                    // they do not mark a body as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }

                return true;
            } catch (EOFException e) {
                result = false;
            }

            return result;
        }

    }
}
