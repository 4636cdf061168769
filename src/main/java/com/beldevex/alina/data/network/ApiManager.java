/*
 * Builds Retrofit API proxies for several fixed hosts and keeps each in a static field, so a
 * getter calls getRetrofit only while its field is null and returns the same proxy afterwards.
 * getRetrofit assembles a fresh OkHttpClient per host with fixed timeouts, connection retry and a
 * cache interceptor, over one Cache object shared by all clients. It then wraps that client in
 * Retrofit with Gson conversion and RxJava2 call adaptation. Base URLs are passed as written, not
 * through NetConstant.url.
 */
package com.beldevex.alina.data.network;

import com.beldevex.alina.data.network.apiInterface.IDoubanApi;
import com.beldevex.alina.data.network.apiInterface.IGanKApi;
import com.beldevex.alina.data.network.apiInterface.IJuheApi;
import com.beldevex.alina.data.network.apiInterface.IZhihuApi;
import com.beldevex.alina.data.network.apiInterface.RxDownloadApi;
import com.beldevex.alina.presentation.common.BaseApplication;
import com.beldevex.alina.presentation.common.utils.NetworkUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    /**
     * Each proxy field stays null until its getter first runs; the two IJuheApi fields hold
     * separate proxies of the same interface bound to different hosts.
     */
    private static IGanKApi mIGanKApi = null;
    private static IJuheApi mRxJuheJokeApi = null;
    private static IJuheApi mRxJuheSeletcionApi = null;
    private static IZhihuApi mIZhihuApi = null;
    private static IDoubanApi mIDoubanApi = null;
    private static RxDownloadApi mRxDownloadApi = null;
    private static Cache mCache = null;
    /**
     * Seconds: connects time out after 20, reads and writes after 25.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    /**
     * Shared by every Retrofit instance built here: Gson turns response bodies into the
     * interfaces' return types, and the RxJava2 adapter lets interface methods return Rx types
     * such as Flowable.
     */
    private static final Converter.Factory GSON_CONVERTER_FACTORY = GsonConverterFactory.create();
    private static final CallAdapter.Factory RXJAVA_CALL_ADAPTER_FACTORY = RxJava2CallAdapterFactory.create();

    /**
     * Every call builds a new client; all of them share one cache object over the "AlinaCache"
     * directory under external cache storage, capped at 50 MB: a directory is opened by one cache
     * object only.
     */
    private static synchronized Retrofit getRetrofit(String baseUrl) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //构建应用内自定义缓存目录
        File cacheFile = new File(BaseApplication.getInstance().getExternalCacheDir(), "AlinaCache");
        //构建应用内自定义缓存策略
        if (mCache == null || !mCache.directory().equals(cacheFile)) {
            // 1024 * 1024 * 50 = 52,428,800 bytes.
            mCache = new Cache(cacheFile, 1024 * 1024 * 50);
        }

        //自定义拦截器，为了Response对象缓存数据
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // 网络不可用时，修改请求的缓存策略
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response response = chain.proceed(request);

                // Network state is read again after proceeding, so the rewrite follows the state
                // when the response arrives. Online, the response is stamped max-age=10, so the
                // cache treats it as fresh for 10 seconds, and the "Alina" header is stripped.
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    //有网络时缓存10秒
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 10)
                            .removeHeader("Alina")
                            .build();
                } else {
                    //无网络时获取四周内的缓存数据
                    int maxStale = 60 * 60 * 24 * 28;
                    // maxStale is 60 * 60 * 24 * 28 = 2,419,200 seconds, 28 days; only-if-cached
                    // keeps offline reads on stored data.
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Alina")
                            .build();
                }
                return response;
            }
        };


        Interceptor paramInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // 获取请求方法
                String method = request.method();
                // 获取基础请求头部信息
                Headers headers = request.headers();

                HttpUrl oldHttpUrl = request.url();
                HttpUrl modifiedUrl = oldHttpUrl.newBuilder()
                        // Provide your custom parameter here
                        .addQueryParameter("platform", "android")
                        .addQueryParameter("version", "1.0.0")
                        .build();

                // 自定义请求参数
                Request.Builder requestBuilder = request.newBuilder()
                        .url(modifiedUrl);

                return chain.proceed(requestBuilder.build());
            }
        };

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // 添加请求头部信息

                Request.Builder requestBuilder = request.newBuilder()
                        .addHeader("AppType", "TPOS")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        // Add any other request header here
                        .method(request.method(), request.body());
                return
                        // Proceed with the new request
                        chain.proceed(requestBuilder.build());
            }
        };

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT + 5, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT + 5, TimeUnit.SECONDS);
        // Lets OkHttp silently retry a request after a failed connection attempt.
        builder.retryOnConnectionFailure(true);

        // Only the cache interceptor is registered: in the application chain for the offline
        // request, and in the network chain so that its response headers reach the cache.
        builder.cache(mCache).addInterceptor(cacheInterceptor).addNetworkInterceptor(cacheInterceptor);
        // Retrofit requires the base URL to end with "/", which every host below does; relative
        // paths in the interfaces resolve against it.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GSON_CONVERTER_FACTORY)
                .addCallAdapterFactory(RXJAVA_CALL_ADAPTER_FACTORY)
                .build();
    }

    /**
     * Every getter follows this pattern: the host lives in a local constant that is read only
     * while the field is null, so changing it has no effect once the proxy exists.
     */
    public static IGanKApi getRxGankGirlApi() {
        final String URL_GANK_HOST = "http://gank.io/";

        if (mIGanKApi == null) {
            mIGanKApi = getRetrofit(URL_GANK_HOST)
                    .create(IGanKApi.class);
        }

        return mIGanKApi;
    }


    public static IJuheApi getRxJuheJokeApi() {
        final String URL_JOKE_HOST = "http://japi.juhe.cn/joke/content/";

        if (mRxJuheJokeApi == null) {
            mRxJuheJokeApi = getRetrofit(URL_JOKE_HOST)
                    .create(IJuheApi.class);
        }

        return mRxJuheJokeApi;
    }

    /**
     * Same interface as getRxJuheJokeApi, but its own field and the WeChat selection host, so the
     * two proxies never share a base URL.
     */
    public static IJuheApi getRxJuheSelectionApi() {
        final String URL_WECHAT_HOST = "http://v.juhe.cn/weixin/";

        if (mRxJuheSeletcionApi == null) {
            mRxJuheSeletcionApi = getRetrofit(URL_WECHAT_HOST)
                    .create(IJuheApi.class);
        }

        return mRxJuheSeletcionApi;
    }

    public static IZhihuApi getRxZhihuApi() {
        final String URL_ZHIHU_HOST = "http://news-at.zhihu.com/api/4/";

        if (mIZhihuApi == null) {
            mIZhihuApi = getRetrofit(URL_ZHIHU_HOST)
                    .create(IZhihuApi.class);
        }

        return mIZhihuApi;
    }

    /**
     * The only host in this class reached over HTTPS.
     */
    public static IDoubanApi getRxDoubanApi() {
        final String URL_DOUBAN_HOST = "https://moment.douban.com/api/";

        if (mIDoubanApi == null) {
            mIDoubanApi = getRetrofit(URL_DOUBAN_HOST)
                    .create(IDoubanApi.class);
        }

        return mIDoubanApi;
    }

    public static RxDownloadApi getDownloadPic() {
        // Pictures are asked by their full URL; Retrofit still needs a valid HTTP base URL.
        final String URL_DOWNLOAD_HOST = "http://gank.io/";

        if (mRxDownloadApi == null) {
            mRxDownloadApi = getRetrofit(URL_DOWNLOAD_HOST)
                    .create(RxDownloadApi.class);
        }

        return mRxDownloadApi;
    }

}
