/*
 * Retrofit endpoint for the paged image feed; the page size is a compile-time constant from
 * NetConstant.GirlSize, and only the page number changes per call.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.bean.HttpGankResult;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * gank.io 福利
 */
public interface IGanKApi {

    @GET("api/data/福利/" + NetConstant.GirlSize + "/{page}")
    Flowable<HttpGankResult> getGirlData(@Path("page") int page);
}
