/*
 * Retrofit endpoints for two comment lists of the same site that differ only in the fixed query in
 * the path; both take a page number and return HttpWelfareResult.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.network.bean.HttpWelfareResult;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 煎蛋 段子 and 妹子图
 */
public interface IWelfareApi {

    @GET("?oxwlxojflwblxbsapi=jandan.get_duan_comments")
    Flowable<HttpWelfareResult> getJianDanJoke(@Query("page") int page);

    @GET("?oxwlxojflwblxbsapi=jandan.get_ooxx_comments")
    Flowable<HttpWelfareResult> getBeautyPhoto(@Query("page") int page);
}
