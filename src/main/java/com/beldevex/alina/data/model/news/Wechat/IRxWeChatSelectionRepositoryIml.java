/*
 * Fetches one page of selection items as a Flowable from RetrofitService.getRxJuheSelectionApi.
 * Two map steps first take the ResultEntity out of the HttpJuheResult when its error code is 0,
 * then take that entity's list of WeChatSelectionBean. The call is subscribed on the io scheduler.
 */
package com.beldevex.alina.data.model.news.Wechat;

import com.beldevex.alina.data.model.joke.ResultEntity;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.data.network.bean.HttpJuheResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IRxWeChatSelectionRepositoryIml {

    /**
     * 获取微信精选列表
     */
    public Flowable<List<WeChatSelectionBean>> getWeChatSelectionList(int page) {
        // Page size comes from NetConstant.SelectionSize, and the last argument asks for json.
        return RetrofitService.getRxJuheSelectionApi()
                .getWeChatSelectionData("YOUR_JUHE_WECHAT_KEY", page, NetConstant.SelectionSize, "json")
                .map(_mapResultEntity())
                .map(_mapDataList())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 将HttpJuheResult 转成 ResultEntity
     */
    private static Function<HttpJuheResult, ResultEntity> _mapResultEntity() {
        return new Function<HttpJuheResult, ResultEntity>() {
            @Override
            public ResultEntity apply(HttpJuheResult result) throws Exception {
                // Only an error code of exactly 0 passes the result on. The two map steps run in
                // order, so the list step only sees what this step returns.
                return result.getError_code() == 0 ? result.getResult() : null;
            }
        };
    }

    private static Function<ResultEntity, List<WeChatSelectionBean>> _mapDataList() {
        return new Function<ResultEntity, List<WeChatSelectionBean>>() {
            @Override
            public List<WeChatSelectionBean> apply(ResultEntity resultEntity) throws Exception {
                return resultEntity.getList();
            }
        };
    }
}
