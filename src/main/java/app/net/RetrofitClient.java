/*
 * Builds one shared Retrofit instance on top of an OkHttp client and runs API observables through
 * it, reporting to a ResultCallback. getInstance creates the client on its first call, using that
 * call's context. The constructor builds the OkHttp client with 15-second timeouts, a JSON header
 * interceptor and instrumentation, then wraps it in Retrofit with RxJava2 and Gson. request checks
 * connectivity first and fails at once with code -2000, then subscribes on the IO scheduler and
 * delivers results on the Android main thread through CallbackObserver.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import app.config.AppConfig;
import app.net.error.ApiError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class RetrofitClient {
    public static volatile RetrofitClient instance;
    public final int connectTimeout = 15;
    public final int readTimeout = 15;
    public final int writeTimeout = 15;
    public Retrofit retrofit;
    public Context context;

    /**
     * Retrofit is built before context is stored, which works because buildRetrofit never reads
     * context.
     */
    public RetrofitClient(Context context) {
        retrofit = buildRetrofit();
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field: only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Any exception, such as one from a null context, is reported as no network instead of being
     * thrown.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public final OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // NO_PROXY makes connections go direct and ignores any system proxy.
        if ("Product".toLowerCase(Locale.ROOT).equals("product")) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // 头部信息
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request jsonRequest = request.newBuilder()
                    .header("Accept", "application/json")
                    .header("Content-Type", "application/json")
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(jsonRequest);
        });

        // 探针
        return NBSOkHttp3Instrumentation.builderInit(builder);
    }

    public final Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .client(buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 网络请求适配器
                .addConverterFactory(GsonConverterFactory.create()) // Gson转换器
                .baseUrl(AppConfig.getApiBaseUrl())
                .build();
    }

    /**
     * Callbacks run on the main thread. With a null callback the request still runs, but its
     * results are dropped.
     */
    public <T> void request(final Observable<T> observable, final ResultCallback<T> callback) {
        if (!isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onError(new ApiError(-2000, "网络异常，请确认后重试"));
            }
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(callback));
    }
}
