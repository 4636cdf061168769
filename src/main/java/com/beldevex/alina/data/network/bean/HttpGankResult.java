/*
 * Response wrapper for the image feed: error is false on success and results holds the GirlBean
 * items, null when the key is missing.
 */
package com.beldevex.alina.data.network.bean;

import com.beldevex.alina.data.model.photo.girl.GirlBean;

import java.util.List;

/**
 * gank.io 返回: {"error": false, "results": [...]}
 */
public class HttpGankResult {

    private boolean error;
    private List<GirlBean> results;

    public boolean isError() {
        return error;
    }

    public List<GirlBean> getResults() {
        return results;
    }
}
