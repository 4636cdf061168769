/*
 * Holds lazily built Retrofit proxies for the app's content hosts in static fields; each getter
 * calls the synchronized getRetrofit while its field is null and returns the same proxy
 * afterwards. getRetrofit builds an OkHttpClient over one shared 100 MB cache. That client has a
 * cache-control rewriting interceptor in both the application and network chains, plus a request
 * logger. getRetrofit also resolves the base URL through NetConstant.url. IRxWelfareRepositoryIml
 * gets its IWelfareApi here.
 */
package com.beldevex.alina.data.network;

import com.beldevex.alina.data.network.apiInterface.IBeautyApi;
import com.beldevex.alina.data.network.apiInterface.IDoubanApi;
import com.beldevex.alina.data.network.apiInterface.IGanKApi;
import com.beldevex.alina.data.network.apiInterface.IJuheApi;
import com.beldevex.alina.data.network.apiInterface.IRxAssBookApi;
import com.beldevex.alina.data.network.apiInterface.IWelfareApi;
import com.beldevex.alina.data.network.apiInterface.IZhihuApi;
import com.beldevex.alina.presentation.common.BaseApplication;
import com.beldevex.alina.presentation.common.utils.NetworkUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {

    private static final int DEFAULT_TIMEOUT = 20;

    /**
     * Proxy fields stay null until their getter first runs; sJuheJokeApi and sWechatSeletcionApi
     * hold separate IJuheApi proxies on different hosts.
     */
    private static IZhihuApi sZhihuApi = null;

    private static IGanKApi sGanKApi = null;

    private static IWelfareApi sWelfareApi = null;

    private static IBeautyApi sBeautyApi = null;

    private static IJuheApi sJuheJokeApi = null;

    private static IRxAssBookApi sAssBookApi = null;

    private static IJuheApi sWechatSeletcionApi = null;

    private static IDoubanApi sDoubanApi = null;

    private static Cache sCache = null;

    private static final Converter.Factory GSON_CONVERTER_FACTORY = GsonConverterFactory.create();

    private static final CallAdapter.Factory RXJAVA_CALL_ADAPTER_FACTORY = RxJava2CallAdapterFactory.create();

    /**
     * CACHE_STALE_SEC is a compile-time constant, so this forward reference already sees its
     * value: the string is "only-if-cached, max-stale=604800".
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + RetrofitService.CACHE_STALE_SEC;

    /**
     * 强制网络请求 仅从网络获取数据
     */
    public static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";

    /**
     * 避免Http403 禁止访问，403错误从根本上说, 是服务器对于客户端的请求数据并没有百分百想要的回应
     */
    static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; " +
            "WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";
    /**
     * 设置缓存有效期为七天
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 7;

    /**
     * 应用缓存管理，查询缓存的Cache-Control设置
     * 若query不设置Cache-Control，超时缓存无法生效
     */
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE restricts the call to stored data; if nothing is cached OkHttp
            // answers with a 504 rather than reaching the network.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                //无网络时修改请求的缓存策略
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Logger.e("no network");
            }
            Response originalResponse = chain.proceed(request);
            Response response;
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                String cacheControl = request.cacheControl().toString();
                response = originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, cached responses up to 604,800 seconds (seven days) stale are still
                // accepted.
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };

    /**
     * 日志拦截器，调试打印请求url及参数
     */
    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();

            // The body is copied into a separate Buffer only for the log line, which shows the URL
            // followed by "?" and the decoded body when one exists; the request passed on is the
            // original.
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            } else {
                Logger.d("zou", "request.body() == null");
            }
            //打印url信息
            Logger.d(request.url()
                    + ((request.body() != null) ? "?" + _parseParams(request.body(), buffer) : ""));
            return chain.proceed(request);
        }
    };

    /**
     * Throwing keeps even reflective construction from producing an instance; every member is
     * static.
     */
    private RetrofitService() {
        throw new AssertionError();
    }


    /**
     * Every client shares one 100 MB cache object over the "AlinaHttpCache" directory in internal
     * cache storage: a directory is opened by one cache object only.
     */
    private static synchronized Retrofit getRetrofit(String baseUrl) {

        // 指定缓存路径,缓存大小100Mb
        File httpCacheDirectory = new File(BaseApplication.getInstance().getCacheDir(), "AlinaHttpCache");
        // Kept while the internal cache directory path stays the same, so all proxies built here
        // write through one Cache.
        if (sCache == null || !sCache.directory().equals(httpCacheDirectory)) {
            // 100 * 1024 * 1024 = 104,857,600 bytes.
            sCache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        }

        // Application interceptors run in the order added, cache rewrite first, then logging. The
        // network interceptor runs after the cache layer, so its rewritten headers are what the
        // cache stores.
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(sCache)
                .retryOnConnectionFailure(true)
                .addInterceptor(sRewriteCacheControlInterceptor)
                .addInterceptor(sLoggingInterceptor)
                .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT + 5, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT + 5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(NetConstant.url(baseUrl))
                .addConverterFactory(GSON_CONVERTER_FACTORY)
                .addCallAdapterFactory(RXJAVA_CALL_ADAPTER_FACTORY)
                .build();
    }

    /**
     * parse the request params(解析请求参数)
     */
    private static String _parseParams(RequestBody body, Buffer buffer) throws
            UnsupportedEncodingException {
        // Only non-multipart bodies with a content type are URL-decoded as UTF-8; a body that is
        // not URL-encoded (a bare percent sign) is logged as it is.
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            // readUtf8 drains the buffer, so the body text can be read from it only once.
            String params = buffer.readUtf8();
            try {
                return URLDecoder.decode(params, "UTF-8");
            } catch (IllegalArgumentException e) {
                return params;
            }
        }

        // Multipart bodies and bodies without a content type appear in the log as the literal text
        // "?null".
        return "null";
    }

    /**
     * Each getter below repeats this lazy pattern with a different base URL and interface type.
     */
    public static IGanKApi getRxGankGirlApi() {

        if (sGanKApi == null) {
            sGanKApi = getRetrofit(NetConstant.BASE_GANK_URL)
                    .create(IGanKApi.class);
        }
        return sGanKApi;
    }

    public static IBeautyApi getRxBeautyPhoto() {

        if (sBeautyApi == null) {
            sBeautyApi = getRetrofit(NetConstant.BASE_NEWS_HOST)
                    .create(IBeautyApi.class);
        }

        return sBeautyApi;
    }

    /**
     * Both branches of IRxWelfareRepositoryIml.getWelfareList go through this one proxy on
     * BASE_JIANDAN_HOST.
     */
    public static IWelfareApi getRxWelfarePhoto() {

        if (sWelfareApi == null) {
            sWelfareApi = getRetrofit(NetConstant.BASE_JIANDAN_HOST)
                    .create(IWelfareApi.class);
        }

        return sWelfareApi;
    }

    public static IRxAssBookApi getRxSpecialPhoto() {

        if (sAssBookApi == null) {
            sAssBookApi = getRetrofit(NetConstant.BASE_ASSBOOK_URL)
                    .create(IRxAssBookApi.class);
        }

        return sAssBookApi;
    }

    public static IJuheApi getRxJuheJokeApi() {

        if (sJuheJokeApi == null) {
            sJuheJokeApi = getRetrofit(NetConstant.BASE_JUHE_JOKE_URL)
                    .create(IJuheApi.class);
        }

        return sJuheJokeApi;
    }

    public static IZhihuApi getRxZhihuApi() {

        if (sZhihuApi == null) {
            sZhihuApi = getRetrofit(NetConstant.BASE_ZHIHU_URL)
                    .create(IZhihuApi.class);
        }

        return sZhihuApi;
    }

    public static IDoubanApi getRxDoubanApi() {

        if (sDoubanApi == null) {
            sDoubanApi = getRetrofit(NetConstant.DOUBAN_MOMENT_URL)
                    .create(IDoubanApi.class);
        }

        return sDoubanApi;
    }

    /**
     * Shares IJuheApi with getRxJuheJokeApi but is a separate proxy on the WeChat selection host.
     */
    public static IJuheApi getRxJuheSelectionApi() {

        if (sWechatSeletcionApi == null) {
            sWechatSeletcionApi = getRetrofit(NetConstant.BASE_JUHE_WECHAT_URL)
                    .create(IJuheApi.class);
        }

        return sWechatSeletcionApi;
    }
}
