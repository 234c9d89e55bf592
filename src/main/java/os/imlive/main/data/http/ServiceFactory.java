/*
 * Holds one OkHttpClient and one Retrofit for the process. get creates each service interface once
 * from the current Retrofit and caches it. changeUrl switches the environment by rebuilding
 * Retrofit on RequestConfig's new BASE_URL and emptying the cache, so later get calls hand out
 * services on the new server. A service obtained before a switch keeps its old base URL.
 */
package os.imlive.main.data.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import os.imlive.main.data.http.adapter.LiveDataCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the API server of the current environment (RequestConfig).
 * Services are cached per class until changeUrl switches the environment.
 */
public class ServiceFactory {

    /**
     * Built when the class loads; the constructor reads RequestConfig.BASE_URL, which first runs
     * RequestConfig's static setup from the stored environment.
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public final OkHttpClient client;
    private Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceFactory() {
        // The client is kept across environment switches: 15 s to connect, 20 s per read or write.
        // A timeout surfaces as SocketTimeoutException, which the LiveData adapter turns into
        // F_TIME_OUT.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = build(RequestConfig.BASE_URL);
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public static <T> T create(Class<T> service) {
        return INSTANCE.get(service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> service) {
        Object cached = services.get(service);
        if (cached == null) {
            cached = retrofit.create(service);
            services.put(service, cached);
        }
        return (T) cached;
    }

    /** Points every later service at the given environment's API server. */
    public synchronized void changeUrl(UrlType type) {
        // RequestConfig goes first so that BASE_URL is already the new server when Retrofit is
        // rebuilt from it.
        RequestConfig.changeUrl(type);
        retrofit = build(RequestConfig.BASE_URL);
        services.clear();
    }

    public Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }
}
