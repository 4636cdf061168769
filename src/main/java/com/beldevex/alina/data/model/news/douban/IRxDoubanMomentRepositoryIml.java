/*
 * Loads the posts for one date as a Flowable. A single map step on the io scheduler unwraps the
 * DoubanMomentEntity from RetrofitService.getRxDoubanApi down to its PostsEntity list.
 */
package com.beldevex.alina.data.model.news.douban;

import com.beldevex.alina.data.network.RetrofitService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IRxDoubanMomentRepositoryIml {

    /**
     * 根据日期获取豆瓣一刻列表
     */
    public Flowable<List<DoubanMomentEntity.PostsEntity>> getDoubanMoment(String date) {
        // The date string is passed through unchanged, so its format must be the one getMomentList
        // expects.
        return RetrofitService.getRxDoubanApi().getMomentList(date)
                .map(_mapDataList()).subscribeOn(Schedulers.io());
    }

    private static Function<DoubanMomentEntity, List<DoubanMomentEntity.PostsEntity>> _mapDataList() {
        return new Function<DoubanMomentEntity, List<DoubanMomentEntity.PostsEntity>>() {
            @Override
            public List<DoubanMomentEntity.PostsEntity> apply(DoubanMomentEntity entity) throws Exception {
                return entity.getPosts();
            }
        };
    }
}
