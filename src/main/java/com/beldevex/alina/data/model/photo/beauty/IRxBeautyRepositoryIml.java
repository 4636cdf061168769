/*
 * Implements BeautyRepository by fetching one page of photos as a Flowable and taking the list
 * stored under one fixed key of the map the API returns, subscribed on the io scheduler.
 */
package com.beldevex.alina.data.model.photo.beauty;

import com.beldevex.alina.data.repository.BeautyRepository;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.RetrofitService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class IRxBeautyRepositoryIml implements BeautyRepository {

    /**
     * 美女图片
     */
    @Override
    public Flowable<List<BeautyPhotoInfo>> getBeautyList(int page) {
        // The page index is multiplied by NetConstant.INCREASE_PAGE before it is sent, so page 0
        // always sends 0 and each later page sends a whole multiple of that constant.
        return  RetrofitService.getRxBeautyPhoto().getBeautyPhoto(page * NetConstant.INCREASE_PAGE)
                .map(_mapBeautyPhotos())
                .subscribeOn(Schedulers.io());
    }

    private static Function<Map<String, List<BeautyPhotoInfo>>, List<BeautyPhotoInfo>> _mapBeautyPhotos() {
        return new Function<Map<String, List<BeautyPhotoInfo>>, List<BeautyPhotoInfo>>() {
            @Override
            public List<BeautyPhotoInfo> apply(Map<String, List<BeautyPhotoInfo>> map) throws Exception {
                return map.get("美女");
            }
        };
    }
}
