/*
 * Runs the start-up FrameworkTask, then checks what reaches LogProducer: a tagged info log, an
 * error with a throwable, and the HTTP records of one upload that succeeds and one that fails. A
 * loopback HttpServer plays the file store that an upload token points at; it is started before
 * each test and stopped after it. kept() flattens every LogGroup the producer was handed into one
 * field map per log, and each test finds its log by content, tag, url or a marker key. Uploads run
 * inside runBlocking, so the suspend upload call finishes before the logs are read.
 */
package app.http.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.group.LogGroupOuterClass;
import app.log.producer.LogProducer;
import app.util.LogUtil;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import os.imlive.main.data.model.FileUploadToken;
import os.imlive.main.task.FrameworkTask;
import os.imlive.main.ui.dynamic.vm.MultiFileUploader;

/**
 * The app's logs as its start-up sets them up: a log call and an upload's HTTP records reach the CLS log producer
 * (its stand-in keeps what it is handed), each with the app's common fields.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLoggingTest {

    /**
     * Created on port 0, so the system picks a free port; the tests read it back through
     * getAddress().getPort().
     */
    private HttpServer storage;

    @Before
    public void start() throws Exception {
        // The start-up's framework task (app context, log settings), as it runs once the agreement is accepted.
        new FrameworkTask().run();
        // The file store an upload token points at: it takes a file and answers as the app's servers do.
        storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/upload", exchange -> {
            // The request body is read in full before the server answers, so the client can finish
            // sending it.
            exchange.getRequestBody().readAllBytes();
            // The success test expects this exact JSON to be logged as the response content.
            byte[] answer = "{\"code\":\"S_OK\",\"message\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 answer, so the client reads exactly that
            // many bytes.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        storage.start();
    }

    @After
    public void stop() {
        storage.stop(0);
    }

    /** Every log the producer was handed, as its fields. */
    private static List<Map<String, String>> kept() {
        List<Map<String, String>> logs = new ArrayList<>();
        for (LogProducer.Kept kept : LogProducer.kept()) {
            for (LogGroupOuterClass.LogGroup group : kept.logs.getLogGroupListList()) {
                for (int i = 0; i < group.getLogsCount(); i++) {
                    // Each log gets its own map because keys repeat across logs; within one log, a
                    // repeated key keeps its last value.
                    Map<String, String> fields = new HashMap<>();
                    for (LogGroupOuterClass.Log2.LogContent c : group.getLogs(i).getContentsList()) {
                        fields.put(c.getKey(), c.getValue());
                    }
                    logs.add(fields);
                }
            }
        }
        return logs;
    }

    @Test
    public void aLogCallReachesTheLogProducerWithTheAppsFields() {
        LogUtil.logInfoTagged("agoraCFGameSDK", "游戏已加载");
        // findFirst().get() throws when no log has this content, which fails the test.
        Map<String, String> log = kept().stream().filter(l -> "游戏已加载".equals(l.get("content"))).findFirst().get();
        assertEquals("agoraCFGameSDK", log.get("tag"));
        assertEquals("INFO", log.get("level"));
        assertEquals("popo", log.get("app"));
        // Memory is checked only for a slash in its value, not for any numbers.
        assertTrue(log.get("memory").contains("/"));
        assertTrue(log.containsKey("versionName") && log.containsKey("device") && log.containsKey("uid"));
    }

    @Test
    public void anErrorWithAThrowableKeepsItsStackTrace() {
        LogUtil.logErrorWithThrowable("CrashHandler", "崩溃了", new IllegalStateException("坏了"));
        Map<String, String> log = kept().stream().filter(l -> "CrashHandler".equals(l.get("tag"))).findFirst().get();
        // The content is passed as the assertion message, so a failure prints what was logged.
        assertTrue(log.get("content"), log.get("content").contains("java.lang.IllegalStateException: 坏了"));
    }

    @Test
    public void anUploadWritesItsRequestHeaderAndResultRecords() throws Exception {
        // Each upload test writes its own file in the cache dir; the two characters take three
        // bytes each in UTF-8, giving the 6-byte body checked below.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.txt");
        Files.write(photo.toPath(), "照片".getBytes(StandardCharsets.UTF_8));
        FileUploadToken token = new FileUploadToken();
        String url = "http://localhost:" + storage.getAddress().getPort() + "/upload";
        token.setUploadUrl(url);
        token.setDownloadUrl("http://localhost/moment.txt");
        token.setContentType("text/plain; charset=utf-8");

        // runBlocking waits for the suspend upload, passing its continuation through the Java
        // lambda; on success the result is the token's download URL.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> MultiFileUploader.INSTANCE.upload(token, photo, continuation));
        assertEquals("http://localhost/moment.txt", result);

        List<Map<String, String>> logs = kept();
        // The request record is the one whose url is the upload URL and whose content is the body
        // text.
        Map<String, String> request = logs.stream().filter(l -> url.equals(l.get("url")) && "照片".equals(l.get("content"))).findFirst().get();
        assertEquals("POST --> END  (6-byte body)", request.get("endStr"));
        // The request headers arrive as an ERROR-level log tagged ServiceFactory that carries the
        // token's content type.
        assertTrue(logs.stream().anyMatch(l -> "ERROR".equals(l.get("level")) && "ServiceFactory".equals(l.get("tag"))
                && l.get("content").contains("Content-Type: text/plain; charset=utf-8")));
        // The response record is the one for the same URL that has a respTime field.
        Map<String, String> answer = logs.stream().filter(l -> url.equals(l.get("url")) && l.containsKey("respTime")).findFirst().get();
        assertEquals("{\"code\":\"S_OK\",\"message\":\"\"}", answer.get("content"));
        assertTrue(answer.get("endStr"), answer.get("endStr").startsWith("200 "));
    }

    @Test
    public void aFailedUploadWritesItsFailureRecord() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.txt");
        Files.write(photo.toPath(), "照片".getBytes(StandardCharsets.UTF_8));
        FileUploadToken token = new FileUploadToken();
        token.setUploadUrl("http://localhost:" + storage.getAddress().getPort() + "/upload");
        token.setContentType("text/plain; charset=utf-8");
        // With the server stopped before the call, the connection fails: upload returns an empty
        // string and the logger writes an HTTP FAILED line.
        storage.stop(0);

        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> MultiFileUploader.INSTANCE.upload(token, photo, continuation));
        assertEquals("", result);
        assertTrue(kept().stream().anyMatch(l -> l.containsKey("endStr") && l.get("endStr").contains("<-- HTTP FAILED: ")));
    }
}
