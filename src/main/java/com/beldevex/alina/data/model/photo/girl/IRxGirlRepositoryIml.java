/*
 * Fetches one page of GirlBean items as a Flowable from RetrofitService.getRxGankGirlApi, mapping
 * the HttpGankResult to its results list on the io scheduler.
 */
package com.beldevex.alina.data.model.photo.girl;

import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.data.network.bean.HttpGankResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IRxGirlRepositoryIml {

    /**
     * 美女图片
     */
    public Flowable<List<GirlBean>> getGirlList(int page) {
        // Unlike the beauty repository, this sends the page number as given, with no scaling.
        return  RetrofitService.getRxGankGirlApi().getGirlData(page)
                .map(_mapWelfarePhotos())
                .subscribeOn(Schedulers.io());
    }

    private static Function<HttpGankResult, List<GirlBean>> _mapWelfarePhotos() {
        return new Function<HttpGankResult, List<GirlBean>>() {
            @Override
            public List<GirlBean> apply(HttpGankResult result) throws Exception {
                // Only the results list is kept; the other fields of HttpGankResult are dropped
                // here.
                return result.getResults();
            }
        };
    }
}
