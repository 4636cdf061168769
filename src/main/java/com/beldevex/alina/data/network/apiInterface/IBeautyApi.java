/*
 * Retrofit endpoint for the photo channel list, fixed to one channel and 20 items per request;
 * only the offset query parameter changes between calls.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.model.photo.beauty.BeautyPhotoInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网易 美女频道, the list comes under the key "美女"
 */
public interface IBeautyApi {

    @GET("recommend/getChanListNews?channel=T1456112189138&size=20")
    Flowable<Map<String, List<BeautyPhotoInfo>>> getBeautyPhoto(@Query("offset") int offset);
}
