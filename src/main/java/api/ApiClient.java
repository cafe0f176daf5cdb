package api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.AppConfig;
import common.ToastUtils;

import download.DownloadWriter;
import download.UploadProgress;

import ia.i_2;
import ia.j_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import xb.b_2;

import yc.h_2;

public class ApiClient {

    private ApiService apiService;
    private String appSecret;
    private String sessionId;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();
    private static String proxyUser;

    private static ApiClient instance;

    private ApiClient(String baseUrl, retrofit2.f_2.a_2 callFactory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .e(30, TimeUnit.SECONDS)
                .W(30, TimeUnit.SECONDS)
                .U(30, TimeUnit.SECONDS)
                .f(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .a(this::signRequest);
        if (AppConfig.debug) {
            builder.b(new jc.a_2().c(jc.a_2.a_3.HEADERS));
            builder.b(new jc.a_2().c(jc.a_2.a_3.BODY));
        }

        if (TextUtils.isEmpty(proxyUser)) {
            okHttpClient = builder.c();
        } else {
            OkHttpClient client = builder.c();
            HttpUrl proxyUrl = HttpUrl.h(proxyUser);
            b_2 proxyConfig = new b_2.a_2().b(client).f(proxyUrl).a();
            okHttpClient = client.z().i(proxyConfig).c();
        }

        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        retrofit2.f_2.a_2 actualCallFactory = callFactory == null ? zc.a_2.f() : callFactory;
        retrofit = new Retrofit.Builder().g(okHttpClient).c(baseUrl)
                .a(h_2.d())
                .b(actualCallFactory).e();

        apiService = retrofit.b(ApiService.class);
    }

    public static String bodyToString(final RequestBody request) {
        try {
            final kc.f_2 buffer = new kc.f_2();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {

            return "did not work";
        }
    }

    public static synchronized ApiClient getInstance(String sessionId, String appSecret, String baseUrl, retrofit2.f_2.a_2 callFactory) {
        if (instance == null) instance = new ApiClient(baseUrl, callFactory);
        instance.setCredentials(sessionId, appSecret);
        return instance;
    }

    private static Map<String, Object> parseQuery(String body) throws Exception {
        Map<String, Object> map = new HashMap<>();
        String[] pairs = body.split("&");
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            if (kv.length > 1) {
                map.put(URLDecoder.decode(kv[0], "utf-8"), URLDecoder.decode(kv[1], "utf-8"));
            } else {
                map.put(URLDecoder.decode(kv[0], "utf-8"), "");
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private okhttp3.Response signRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.l().toString();
        Request.Builder builder = request.i();
        builder.j("User-Agent").a("User-Agent", ToastUtils.getUserAgent());

        if(url.endsWith("upload_image") || "GET".equals(request.h())) {
            return chain.a(builder.b());
        }

        String signBody = bodyToString(request.a());

        if (TextUtils.isEmpty(signBody)) {
            builder.h(buildSignedBody(null, sessionId, appSecret));
            return chain.a(builder.b());
        } else {
            try {
                // Use application/x-www-form-urlencoded or application/json
                String contentType = request.a().contentType().toString().toLowerCase();
                new StringBuilder().append("contentType:").append(contentType).append(",body:").append(signBody);
                if (contentType.contains("x-www-form-urlencoded")) {
                    Map<String, Object> map = parseQuery(signBody);
                    builder.h(buildSignedBody(map, sessionId, appSecret));
                    return chain.a(builder.b());
                } else if (contentType.contains("application/json")) {

                    Type mapType = new MapTypeToken().getType();
                    Gson gson = new Gson();
                    Map<String, Object> map = gson.fromJson(signBody, mapType);
                    // Sign only when the body does not already carry a sig field.
                    if (!map.containsKey("sig")) {
                        builder.h(buildSignedBody(map, sessionId, appSecret));
                        return chain.a(builder.b());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException("Params Error");
            }
        }

        return chain.a(request);
    }

    private static void writeDownload(Response<ResponseBody> response, File f, j_2<UploadProgress> emitter) throws Exception {
        if (response.e() && response.a() != null) {
            ResponseBody responseBody = response.a();
            DownloadWriter downloadWriter = new DownloadWriter(emitter, f);
            downloadWriter.write(responseBody);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(response.f() + ":" + response.d().string()));
        }
    }

    public static RequestBody toJsonBody(Map<String, Object> map) {
        // keep html characters such as <, >, = unescaped
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String body = gson.toJson(map);
        return RequestBody.create(MediaType.g("application/json;charset=utf-8"), body);
    }

    public static RequestBody buildSignedBody(Map<String, Object> map, String appSecret, String sessionId) {
        Map<String, Object> signedMap = SignatureUtils.buildSignedMap(map, appSecret, sessionId);
        return toJsonBody(signedMap);
    }

    public i_2<UploadProgress> download(String url, File f) {
        return apiService.download(url).i(downloadTransformer(f)).w(qa.a_2.b());
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        Object service = serviceCache.get(cls);
        if (service != null && cls.isInstance(service)) {
            return cls.cast(service);
        } else {
            service = retrofit.b(cls);
            serviceCache.put(cls, service);
        }
        return (T) service;
    }

    public void setCredentials(String sessionId, String appSecret) {
        this.sessionId = sessionId;
        this.appSecret = appSecret;
    }

    public la.f_2<retrofit2.Response<ResponseBody>, i_2<UploadProgress>> downloadTransformer(final File f) {
        return responseBody -> handleDownloadResponse(f, responseBody);
    }

    private i_2 handleDownloadResponse(final File f, retrofit2.Response<ResponseBody> response) throws Exception {
        return createDownloadObservable(response, f);
    }

    private i_2<UploadProgress> createDownloadObservable(final retrofit2.Response<ResponseBody> response, final File f) {
        return i_2.c(emitter -> writeDownload(response, f, emitter));
    }

    public ApiService getApiService() {
        return apiService;
    }
}
