/*
 * Retrofit endpoints for picture lists, one collection by id and video lists, each returning the
 * parsed JSON array as a Flowable list. The paged calls take the page number and page size as
 * query parameters; getCollectionList takes only the collection id.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * assbook 图片, 合集 and 视频
 */
public interface IRxAssBookApi {

    @GET("pics")
    Flowable<List<HeidianBean>> getPicsList(@Query("page") int page, @Query("size") int pageSize);

    @GET("crowd/pics")
    Flowable<List<HeidianBean>> getCrowdPicsList(@Query("page") int page, @Query("size") int pageSize);

    @GET("collection/pics")
    Flowable<List<HeidianBean>> getCollectionList(@Query("id") int id);

    @GET("videos")
    Flowable<List<VideoBean>> getVideoList(@Query("page") int page, @Query("size") int pageSize);
}
