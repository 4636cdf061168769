/*
 * Fetches daily story lists as Flowables: the latest list, or an earlier list for a given date,
 * both from RetrofitService.getRxZhihuApi. Both pass through the same map step, which pulls the
 * StoriesEntity list out of the HttpZhihuResult on the io scheduler.
 */
package com.beldevex.alina.data.model.news.zhihu;

import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.data.network.bean.HttpZhihuResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IRxZhihuListRepositoryIml {

    /**
     * 获取最新日报列表
     */
    public Flowable<List<StoriesEntity>> getZhihuLatestList(String date) {
        return RetrofitService.getRxZhihuApi().getLatestList(date)
                .map(_mapDailyList()).subscribeOn(Schedulers.io());
    }

    /**
     * 根据时间获取前日报列表
     */
    public Flowable<List<StoriesEntity>> getZhihuBeforeList(String date) {
        // The unwrapping is the same as for the latest list; only the endpoint differs.
        return RetrofitService.getRxZhihuApi().getBeforeList(date)
                .map(_mapDailyList()).subscribeOn(Schedulers.io());
    }

    private static Function<HttpZhihuResult, List<StoriesEntity>> _mapDailyList() {
        return new Function<HttpZhihuResult, List<StoriesEntity>>() {
            @Override
            public List<StoriesEntity> apply(HttpZhihuResult result ) throws Exception {
                return result.getStories();
            }
        };
    }
}
