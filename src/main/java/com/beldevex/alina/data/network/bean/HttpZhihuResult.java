/*
 * Response wrapper for both IZhihuApi calls; date arrives as yyyyMMdd text, the form getBeforeList
 * takes, and stories holds the StoriesEntity items.
 */
package com.beldevex.alina.data.network.bean;

import com.beldevex.alina.data.model.news.zhihu.StoriesEntity;

import java.util.List;

/**
 * 知乎日报 返回: {"date": "yyyyMMdd", "stories": [...]}
 */
public class HttpZhihuResult {

    private String date;
    private List<StoriesEntity> stories;

    public String getDate() {
        return date;
    }

    public List<StoriesEntity> getStories() {
        return stories;
    }
}
