/*
 * Fetches one page of jokes as a Flowable. The request built by RetrofitService is unwrapped in
 * two map steps: first to the ResultEntity inside the HttpJuheResult when its reason field equals
 * "Success", then to that entity's JokeBean list. The request is subscribed on the io scheduler.
 */
package com.beldevex.alina.data.model.joke;

import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.data.network.bean.HttpJuheResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * getJokeList builds its last argument from the millisecond clock: the decimal string has 13
 * digits, and keeping the first 10 drops the last three, so 1234567890123 becomes 1234567890.
 */
public class IRxJokeRepositoryIml {

    /**
     * 获取笑话段子列表
     */
    public Flowable<List<JokeBean>> getJokeList(int page) {
        // 最后一个参数为秒级时间戳
        return RetrofitService.getRxJuheJokeApi()
                .getJokeData("YOUR_JUHE_JOKE_KEY", page, NetConstant.JokeSize,
                        "desc", String.valueOf(System.currentTimeMillis()).substring(0, 10))
                .map(_mapJuheEntity())
                .map(_mapJuheJokes())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 将HttpJuheResult 转成 ResultEntity
     */
    private static Function<HttpJuheResult, ResultEntity> _mapJuheEntity() {
        return new Function<HttpJuheResult, ResultEntity>() {
            @Override
            public ResultEntity apply(HttpJuheResult result) throws Exception {
                return result.getReason().equals("Success") ? result.getResult() : null;
            }
        };
    }

    private static Function<ResultEntity, List<JokeBean>> _mapJuheJokes() {
        return new Function<ResultEntity, List<JokeBean>>() {
            @Override
            public List<JokeBean> apply(ResultEntity resultEntity) throws Exception {
                return resultEntity.getData();
            }
        };
    }

}
