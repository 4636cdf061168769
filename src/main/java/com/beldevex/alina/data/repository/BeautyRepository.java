/*
 * Data-source contract that yields the photo list for one page as a Flowable; the source is left
 * to implementations.
 */
package com.beldevex.alina.data.repository;

import com.beldevex.alina.data.model.photo.beauty.BeautyPhotoInfo;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 美女图片 数据源
 */
public interface BeautyRepository {

    Flowable<List<BeautyPhotoInfo>> getBeautyList(int page);
}
