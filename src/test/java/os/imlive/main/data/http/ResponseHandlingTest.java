/*
 * Checks the BaseResponse envelope in two ways: by parsing JSON directly with Gson, and through a
 * Retrofit built with LiveDataCallAdapterFactory. The Retrofit calls go either to a local Backend
 * shared by the whole class, started in startBackend and stopped in stopBackend, or to a throwaway
 * JDK HttpServer that answers every request with status 500. Every network result is collected
 * with LiveDataAwait. After the server stops, its port is called once more to cover a request that
 * finds no server at all.
 */
package os.imlive.main.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import backend.Backend;
import os.imlive.main.data.http.adapter.LiveDataCallAdapterFactory;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The BaseResponse envelope: success is the code S_OK only, codes the app does not know read as
 * failures, and every failed call (HTTP error, no server) still delivers a response with a code.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {

    /**
     * The backend serves customer; missing has no route there, so the server's own not-found code
     * comes back.
     */
    interface Calls {
        @POST("/misc/customer")
        LiveData<BaseResponse<JsonObject>> customer(@Body JsonObject body);

        @POST("/no/such/path")
        LiveData<BaseResponse<JsonObject>> missing(@Body JsonObject body);
    }

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0, "tcp://localhost:1883");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Builds a new Retrofit for each base URL, with Gson for bodies and the app's adapter that
     * wraps each call's outcome in LiveData.
     */
    private static Calls calls(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(Calls.class);
    }

    @Test
    public void onlySOkSucceeds() {
        // The anonymous TypeToken subclass keeps the generic argument, so data is parsed as a
        // String.
        BaseResponse<String> ok = new Gson().fromJson("{\"code\":\"S_OK\",\"message\":\"m\",\"data\":\"x\"}",
                new TypeToken<BaseResponse<String>>() { }.getType());
        assertTrue(ok.succeed());
        assertTrue(ok.isSucces());
        // S_OK carries the numeric response code 0.
        assertEquals(0, ok.getResponseCode());
        assertEquals("x", ok.getData());

        BaseResponse<String> ban = new Gson().fromJson("{\"code\":\"F_BAN\",\"message\":\"封禁\"}",
                new TypeToken<BaseResponse<String>>() { }.getType());
        assertFalse(ban.succeed());
        assertEquals(ResponseCode.F_BAN, ban.getCode());
        assertEquals("封禁", ban.getMsg());
    }

    @Test
    public void unknownCodeIsAFailure() {
        BaseResponse<String> response = new Gson().fromJson("{\"code\":\"F_SOMETHING_NEW\"}",
                new TypeToken<BaseResponse<String>>() { }.getType());
        // Gson turns a string that names no enum constant into null, and a null code reads as a
        // failure.
        assertNull(response.getCode());
        assertFalse(response.succeed());
    }

    @Test
    public void answersAndServerCodesArriveThroughLiveData() throws Exception {
        BaseResponse<JsonObject> customer = LiveDataAwait.await(calls(backend.url()).customer(new JsonObject()));
        assertTrue(customer.succeed());
        assertEquals("service@localhost", customer.getData().get("email").getAsString());

        BaseResponse<JsonObject> missing = LiveDataAwait.await(calls(backend.url()).missing(new JsonObject()));
        assertEquals(ResponseCode.F_NOT_FOUND, missing.getCode());
    }

    @Test
    public void httpErrorAndNoServerBecomeUnknown() throws Exception {
        // Port 0 on the loopback address lets the system pick a free port, which is read back
        // after start.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        int port = failing.getAddress().getPort();
        try {
            BaseResponse<JsonObject> error = LiveDataAwait.await(calls("http://localhost:" + port).customer(new JsonObject()));
            assertEquals(ResponseCode.F_UNKNOWN, error.getCode());
            // The adapter turns the HTTP status into the message "HTTP 500" under F_UNKNOWN.
            assertEquals("HTTP 500", error.getMsg());
        } finally {
            failing.stop(0);
        }
        // The server was stopped at once with stop(0), so this call to the same port finds no
        // listener, and the connection failure is delivered as F_UNKNOWN as well.
        BaseResponse<JsonObject> down = LiveDataAwait.await(calls("http://localhost:" + port).customer(new JsonObject()));
        assertEquals(ResponseCode.F_UNKNOWN, down.getCode());
        assertFalse(down.succeed());
    }
}
