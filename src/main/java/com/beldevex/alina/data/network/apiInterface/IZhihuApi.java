package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.network.bean.HttpZhihuResult;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 知乎日报: "news/latest" when date is "latest", "news/before/yyyyMMdd" for the day before
 */
public interface IZhihuApi {

    /**
     * Passing "latest" requests news/latest.
     */
    @GET("news/{date}")
    Flowable<HttpZhihuResult> getLatestList(@Path("date") String date);

    /**
     * date here is yyyyMMdd, not yyyy-MM-dd.
     */
    @GET("news/before/{date}")
    Flowable<HttpZhihuResult> getBeforeList(@Path("date") String date);
}
