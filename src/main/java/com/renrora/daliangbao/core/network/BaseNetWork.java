/*
 * Builds one Retrofit for the base URL now in force and hands it to each new instance. The cached
 * instance is rebuilt only when baseUrl() differs from the URL it was built for, so changing the
 * system property between constructions switches servers. Every request passes through one OkHttp
 * interceptor that rewrites the URL and attaches the token. setSubscribe is the common way to run
 * the service observables.
 */
package com.renrora.daliangbao.core.network;

import com.renrora.daliangbao.MyApplication;
import com.renrora.daliangbao.constants.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of the models: one shared Retrofit (Gson + RxJava2) per base URL. The base URL is the
 * system property "daliangbao.base_url", else Constants.BASE_URL; absolute URLs that name
 * Constants.BASE_URL are sent to it too. The login token travels in the "token" header.
 */
public class BaseNetWork {

    private static String sharedBaseUrl;
    private static Retrofit sharedRetrofit;

    private final Retrofit retrofit;

    public BaseNetWork() {
        // Captured once: an instance keeps this Retrofit even after the base URL changes; only
        // instances made later pick up a rebuilt one.
        retrofit = sharedRetrofit();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Work subscribes on the IO pool and the observer's callbacks run on the main thread, so
     * observers may touch views.
     */
    public <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static String baseUrl() {
        String url = System.getProperty("daliangbao.base_url");
        if (url == null || url.isEmpty()) {
            url = Constants.BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String resolveUrl(String url) {
        // Only the Constants.BASE_URL prefix is swapped, and the remainder is appended to
        // baseUrl(). Null and any other URL pass through unchanged.
        if (url != null && url.startsWith(Constants.BASE_URL)) {
            return baseUrl() + url.substring(Constants.BASE_URL.length());
        }
        return url;
    }

    /**
     * Synchronized so that constructors on different threads agree on one cached client and its
     * URL.
     */
    private static synchronized Retrofit sharedRetrofit() {
        String base = baseUrl();
        if (sharedRetrofit == null || !base.equals(sharedBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .url(resolveUrl(request.url().toString()));
                        // The application and its token are read on every request, so a login or
                        // logout takes effect without rebuilding the client.
                        MyApplication app = MyApplication.Companion.getInstance();
                        // With no application or an empty token, no header is sent at all rather
                        // than an empty one.
                        if (app != null && !app.getUserToken().isEmpty()) {
                            builder.header("token", app.getUserToken());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            sharedRetrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded after building so that the next call treats this URL as current.
            sharedBaseUrl = base;
        }
        return sharedRetrofit;
    }
}
