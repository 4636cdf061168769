/*
 * Fetches one page of photos as a Flowable list through the IWelfareApi proxy from
 * RetrofitService. Type 1 calls getJianDanJoke and any other type calls getBeautyPhoto; either
 * reply is unwrapped to its comment list, with the request run on the io scheduler.
 */
package com.beldevex.alina.data.model.photo.welfare;

import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.data.network.bean.HttpWelfareResult;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class IRxWelfareRepositoryIml {
	public Flowable<List<WelfareBean>> getWelfareList(final int type, final int page) {


        // Pages count from 1 and map to page + (page - 1) * 25: page 1 asks for 1, page 2 for 27,
        // page 3 for 53, and page 0 would give -25.
        if (type == 1) {
            return RetrofitService.getRxWelfarePhoto()
                    .getJianDanJoke(page + (page - 1) * NetConstant.JIANDAN_INCREASE_PAGE)
                    .map(_mapWelfarePhotos())
                    .subscribeOn(Schedulers.io());

        } else {
            return RetrofitService.getRxWelfarePhoto()
                    .getBeautyPhoto(page + (page - 1) * NetConstant.JIANDAN_INCREASE_PAGE)
                    .map(_mapWelfarePhotos())
                    .subscribeOn(Schedulers.io());
        }


    }

    private static Function<HttpWelfareResult, List<WelfareBean>> _mapWelfarePhotos() {
        return new Function<HttpWelfareResult, List<WelfareBean>>() {
            @Override
            public List<WelfareBean> apply(HttpWelfareResult welfareResult) throws Exception {
                return welfareResult.getComments();
            }
        };
    }

}
