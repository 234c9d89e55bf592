package os.imlive.main.data.http.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the services return LiveData&lt;BaseResponse&lt;T&gt;&gt;: the call starts when the LiveData gets
 * its first observer and posts the parsed answer once. A transport failure or an HTTP error posts
 * a BaseResponse of its own, F_TIME_OUT for a timeout and F_UNKNOWN otherwise, so observers always
 * get a response. A server's refusal is also handed to dealResponse on the main thread.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type bodyType = returnType instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) returnType)
                : BaseResponse.class;
        return new LiveDataCallAdapter<>(bodyType);
    }

    static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @NonNull
        @Override
        public Type responseType() {
            return responseType;
        }

        @NonNull
        @Override
        public LiveData<R> adapt(@NonNull Call<R> call) {
            return new LiveData<R>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (!started.compareAndSet(false, true)) {
                        return;
                    }
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                postValue(response.body());
                                // A refusal also gets the app's own answer to its code (the recharge
                                // sheet for F_BALANCE, the spending reminder, ...), as callers that only
                                // toast canToast codes expect.
                                if (response.body() instanceof BaseResponse && !((BaseResponse<?>) response.body()).succeed()) {
                                    BaseResponse<?> body = (BaseResponse<?>) response.body();
                                    new Handler(Looper.getMainLooper()).post(() -> RequestExtKt.dealResponse(body, false, r -> Unit.INSTANCE));
                                }
                            } else {
                                postValue(failure(ResponseCode.F_UNKNOWN, "HTTP " + response.code()));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                            postValue(failure(t instanceof SocketTimeoutException ? ResponseCode.F_TIME_OUT : ResponseCode.F_UNKNOWN,
                                    String.valueOf(t.getMessage())));
                        }
                    });
                }
            };
        }

        @SuppressWarnings("unchecked")
        private R failure(ResponseCode code, String msg) {
            BaseResponse<Object> response = new BaseResponse<>();
            response.setCode(code);
            response.setMsg(msg);
            return (R) response;
        }
    }
}
