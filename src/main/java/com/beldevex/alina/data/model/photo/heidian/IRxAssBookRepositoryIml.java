/*
 * Supplies Flowables of picture and video lists from RetrofitService.getRxSpecialPhoto, each
 * subscribed on the io scheduler. The picture list chooses between two endpoints by type.
 */
package com.beldevex.alina.data.model.photo.heidian;

import com.beldevex.alina.data.network.RetrofitService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IRxAssBookRepositoryIml {

    /**
     * 特殊图片
     */
    public Flowable<List<HeidianBean>> getWelfareList(int page, int pageSize, int type) {
        // Type 1 selects getPicsList; any other value, such as 0 or 2, selects getCrowdPicsList,
        // with page and pageSize passed unchanged.
        return   type == 1 ? RetrofitService.getRxSpecialPhoto().getPicsList(page, pageSize)
                .subscribeOn(Schedulers.io()):
                 RetrofitService.getRxSpecialPhoto().getCrowdPicsList(page, pageSize)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<List<HeidianBean>> getCollectionList(int page) {
            return RetrofitService.getRxSpecialPhoto().getCollectionList(page)
                    .subscribeOn(Schedulers.io());
    }

    /**
     * 视频
     */
    public Flowable<List<VideoBean>> getVideoList(int page,int pageSize) {
        return RetrofitService.getRxSpecialPhoto().getVideoList(page, pageSize)
                .subscribeOn(Schedulers.io());
    }


}
