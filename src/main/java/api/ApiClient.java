/*
 * Builds one shared Retrofit client whose OkHttp interceptor signs outgoing non-GET requests,
 * other than upload_image calls, by rewriting empty, form or JSON bodies as JSON carrying ts,
 * client, session and sig fields. getInstance creates or replaces the singleton when the base URL
 * changes, and it refreshes the session and secret on every call. signRequest reads that pair
 * under the same lock. Downloads go from ApiService.download through downloadTransformer into an
 * Observable that writes the stream to a file and reports UploadProgress.
 */
package api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.network.UserJsonDeserializer;

import com.zallefen.app.data.User;

import common.AppConfig;
import util.ToastUtils;

import download.DownloadWriter;
import upload.UploadProgress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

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

import okhttp3.dnsoverhttps.DnsOverHttps;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built once per client from the same Retrofit instance, so its calls pass through
     * signRequest.
     */
    private ApiService apiService;
    /**
     * Both credentials are guarded by this object's monitor: setCredentials writes them and
     * signRequest reads them as a pair.
     */
    private String appSecret;
    private String sessionId;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    /**
     * Per-client cache of Retrofit proxies keyed by interface; a rebuilt singleton starts with an
     * empty cache.
     */
    private ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();
    /**
     * When non-empty, it is parsed as a URL and used as a DNS-over-HTTPS endpoint for every host
     * lookup of the client.
     */
    private static String proxyUser;

    private static ApiClient instance;

    private ApiClient(String baseUrl, retrofit2.Converter.Factory callFactory) {
        // Each phase has a 30 s timeout, and the pool keeps at most 8 idle connections for 15 s.
        // signRequest is an application interceptor, so it runs once per call, before redirects
        // and retries.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .addInterceptor(this::signRequest);
        // In debug builds the traffic is logged after signing, once at header level and once at
        // body level.
        if (AppConfig.debug) {
            builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));
            builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        if (TextUtils.isEmpty(proxyUser)) {
            okHttpClient = builder.build();
        } else {
            // The resolver uses the plain client for its own queries, and the final client copies
            // that client with the resolver installed. HttpUrl.get throws IllegalArgumentException
            // for a malformed value.
            OkHttpClient client = builder.build();
            HttpUrl proxyUrl = HttpUrl.get(proxyUser);
            DnsOverHttps proxyConfig = new DnsOverHttps.Builder().client(client).url(proxyUrl).build();
            okHttpClient = client.newBuilder().dns(proxyConfig).build();
        }

        // Retrofit rejects a base URL without a trailing slash, and getInstance compares against
        // this normalized form.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        // Users are read through UserJsonDeserializer, which takes their "extend" data apart.
        retrofit2.Converter.Factory actualCallFactory = callFactory == null ? GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(User.class, new UserJsonDeserializer()).create()) : callFactory;
        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(actualCallFactory).build();

        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8; a null body yields an empty
     * string, which signRequest treats like an empty body.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {

            return "did not work";
        }
    }

    /**
     * Rebuilds only when the normalized base URL differs, so a URL given with or without its
     * trailing slash reuses the same client. callFactory is ignored when the URL is unchanged.
     * Credentials are replaced on every call, which also affects services already handed out.
     */
    public static synchronized ApiClient getInstance(String sessionId, String appSecret, String baseUrl, retrofit2.Converter.Factory callFactory) {
        // A changed base URL setting gets a client of its own.
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")) {
            instance = new ApiClient(baseUrl, callFactory);
        }
        instance.setCredentials(sessionId, appSecret);
        return instance;
    }

    /**
     * Splits on "&" and then "=": "a=1&b" gives a→"1" and b→"", and in "a=b=c" only "b" is kept.
     * Keys and values are URL-decoded, so "+" becomes a space, and every value is a String.
     */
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
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        // The User-Agent is replaced on every request, including the GET and upload requests that
        // skip signing.
        builder.removeHeader("User-Agent").addHeader("User-Agent", ToastUtils.getUserAgent());
        String appSecret;
        String sessionId;
        // Copies both fields under the lock, so a concurrent setCredentials can't mix a session
        // from one call with a secret from another.
        synchronized (this) {
            appSecret = this.appSecret;
            sessionId = this.sessionId;
        }

        // GET requests and upload_image calls go out unsigned, with their original body.
        if(url.endsWith("upload_image") || "GET".equals(request.method())) {
            return chain.proceed(builder.build());
        }

        String signBody = bodyToString(request.body());

        // Empty or missing body: a POST body is attached that holds only ts, client, session (when
        // set) and sig.
        if (TextUtils.isEmpty(signBody)) {
            builder.post(buildSignedBody(null, appSecret, sessionId));
            return chain.proceed(builder.build());
        } else {
            try {
                // Use application/x-www-form-urlencoded or application/json
                String contentType = request.body().contentType().toString().toLowerCase();
                new StringBuilder().append("contentType:").append(contentType).append(",body:").append(signBody);
                // Form fields are re-sent as a signed JSON body, so the server gets JSON in place
                // of the form.
                if (contentType.contains("x-www-form-urlencoded")) {
                    Map<String, Object> map = parseQuery(signBody);
                    builder.post(buildSignedBody(map, appSecret, sessionId));
                    return chain.proceed(builder.build());
                } else if (contentType.contains("application/json")) {

                    Type mapType = new MapTypeToken().getType();
                    Gson gson = new Gson();
                    // Gson reads JSON numbers into a Map<String, Object> as Double, so a field
                    // value 5 is signed and re-sent as 5.0.
                    Map<String, Object> map = gson.fromJson(signBody, mapType);
                    // Sign only when the body does not already carry a sig field.
                    if (!map.containsKey("sig")) {
                        builder.post(buildSignedBody(map, appSecret, sessionId));
                        return chain.proceed(builder.build());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or signing failure reaches the caller as this IOException, on the
                // call's error path.
                throw new IOException("Params Error");
            }
        }

        // Reached for a JSON body that already holds sig, or for any other content type: the
        // original body goes out unsigned.
        return chain.proceed(builder.build());
    }

    /**
     * A successful response with a body is streamed to f by DownloadWriter, which receives the
     * emitter for progress. Otherwise the emitter fails with the status message and the error body
     * text.
     */
    private static void writeDownload(Response<ResponseBody> response, File f, ObservableEmitter<UploadProgress> emitter) throws Exception {
        if (response.isSuccessful() && response.body() != null) {
            ResponseBody responseBody = response.body();
            DownloadWriter downloadWriter = new DownloadWriter(emitter, f);
            downloadWriter.write(responseBody);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(response.message() + ":" + response.errorBody().string()));
        }
    }

    public static RequestBody toJsonBody(Map<String, Object> map) {
        // keep html characters such as <, >, = unescaped
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String body = gson.toJson(map);
        return RequestBody.create(MediaType.get("application/json;charset=utf-8"), body);
    }

    /**
     * A null map yields a body with only the generated ts, client, session and sig fields.
     */
    public static RequestBody buildSignedBody(Map<String, Object> map, String appSecret, String sessionId) {
        Map<String, Object> signedMap = SignatureUtils.buildSignedMap(map, appSecret, sessionId);
        return toJsonBody(signedMap);
    }

    /**
     * The GET skips signing. Each response becomes a file-writing Observable, and subscribeOn
     * moves the request and the write to the io scheduler.
     */
    public Observable<UploadProgress> download(String url, File f) {
        return apiService.download(url).flatMap(downloadTransformer(f)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        // Reuses a cached proxy and creates one on a miss. Concurrent first calls may each create
        // and store a proxy, and the later put stays.
        Object service = serviceCache.get(cls);
        if (service != null && cls.isInstance(service)) {
            return cls.cast(service);
        } else {
            service = retrofit.create(cls);
            serviceCache.put(cls, service);
        }
        return (T) service;
    }

    public synchronized void setCredentials(String sessionId, String appSecret) {
        this.sessionId = sessionId;
        this.appSecret = appSecret;
    }

    /**
     * Used by download through flatMap: each response becomes a cold Observable that writes the
     * file only once it is subscribed.
     */
    public io.reactivex.functions.Function<retrofit2.Response<ResponseBody>, Observable<UploadProgress>> downloadTransformer(final File f) {
        return responseBody -> handleDownloadResponse(f, responseBody);
    }

    private Observable<UploadProgress> handleDownloadResponse(final File f, retrofit2.Response<ResponseBody> response) throws Exception {
        return createDownloadObservable(response, f);
    }

    private Observable<UploadProgress> createDownloadObservable(final retrofit2.Response<ResponseBody> response, final File f) {
        return Observable.create(emitter -> writeDownload(response, f, emitter));
    }

    public ApiService getApiService() {
        return apiService;
    }
}
