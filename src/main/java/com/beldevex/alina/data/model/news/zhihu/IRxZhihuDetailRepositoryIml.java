/*
 * Fetches the detail entity for one story id as a Flowable straight from
 * RetrofitService.getRxZhihuApi, with no mapping, subscribed on the io scheduler.
 */
package com.beldevex.alina.data.model.news.zhihu;

import com.beldevex.alina.data.network.RetrofitService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class IRxZhihuDetailRepositoryIml {

    /**
     * 获取日报详情
     */
    public Flowable<StoriesDetailEntity> getZhihuDetail(int id) {
        // The response reaches subscribers as returned; only the subscription thread is changed
        // here.
        return RetrofitService.getRxZhihuApi().getDetail(id)
                .subscribeOn(Schedulers.io());
    }

    private static Function<StoriesDetailEntity, StoriesDetailEntity> _mapDataList() {
        return new Function<StoriesDetailEntity, StoriesDetailEntity>() {
            @Override
            public StoriesDetailEntity apply(StoriesDetailEntity entity) throws Exception {
                return entity;
            }
        };
    }
}
