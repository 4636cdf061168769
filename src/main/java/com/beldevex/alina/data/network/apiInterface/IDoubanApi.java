/*
 * Retrofit endpoint for one day's moments feed, the date inserted into the path, parsed into
 * DoubanMomentEntity.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.model.news.douban.DoubanMomentEntity;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 豆瓣一刻, date as yyyy-MM-dd
 */
public interface IDoubanApi {

    @GET("stream/date/{date}")
    Flowable<DoubanMomentEntity> getMomentList(@Path("date") String date);
}
