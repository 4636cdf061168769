/*
 * Retrofit endpoints for two lists from one provider; both send the API key as a query parameter
 * and return HttpJuheResult, whose result holds jokes in data or articles in list. Jokes page by
 * page and pagesize, articles by pno and ps.
 */
package com.beldevex.alina.data.network.apiInterface;

import com.beldevex.alina.data.network.bean.HttpJuheResult;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 聚合数据: 笑话大全 and 微信精选
 */
public interface IJuheApi {

    @GET("list.from")
    Flowable<HttpJuheResult> getJokeData(@Query("key") String key, @Query("page") int page,
                                         @Query("pagesize") int pagesize, @Query("sort") String sort,
                                         @Query("time") String time);

    @GET("query")
    Flowable<HttpJuheResult> getWeChatSelectionData(@Query("key") String key, @Query("pno") int pno,
                                                    @Query("ps") int ps, @Query("dtype") String dtype);
}
