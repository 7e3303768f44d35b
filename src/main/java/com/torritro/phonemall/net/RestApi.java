/*
 * Builds one shared Retrofit setup, with Gson for bodies and RxJava2 for calls, and exposes the
 * two service interfaces created from it. Both services use the same OkHttp client, so they share
 * the in-memory cookies.
 */
package com.torritro.phonemall.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。服务器地址取系统属性 phonemall.baseurl（以 / 结尾），默认 http://127.0.0.1:8080/；
 * 服务器设置的 cookie（登录的会话）保存在内存中，之后的请求都带上。
 */
public class RestApi {
    private static RestApi instance;
    private final TorriTroService torriTroService;
    private final UploadService uploadService;

    private RestApi() {
        // Cookies are keyed by name alone, whatever the url: a new cookie with the same name
        // replaces the old one, and every request to any host sends all stored cookies.
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            private final Map<String, Cookie> cookies = new HashMap<>();

            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                for (Cookie cookie : list) {
                    cookies.put(cookie.name(), cookie);
                }
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                // Returns a copy, so OkHttp never iterates the map while another thread saves into
                // it.
                return new ArrayList<>(cookies.values());
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("phonemall.baseurl", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        torriTroService = retrofit.create(TorriTroService.class);
        uploadService = retrofit.create(UploadService.class);
    }

    /**
     * Synchronized lazy creation ensures that only one client, and so only one cookie store, ever
     * exists.
     */
    public static synchronized RestApi getInstance() {
        if (instance == null) {
            instance = new RestApi();
        }
        return instance;
    }

    public TorriTroService torriTroService() {
        return torriTroService;
    }

    public UploadService uploadService() {
        return uploadService;
    }
}
