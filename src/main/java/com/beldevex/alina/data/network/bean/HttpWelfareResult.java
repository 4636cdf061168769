/*
 * Response wrapper for both IWelfareApi calls: status as text, the current page and page count for
 * paging, and the WelfareBean comments, null when the key is missing.
 */
package com.beldevex.alina.data.network.bean;

import com.beldevex.alina.data.model.photo.welfare.WelfareBean;

import java.util.List;

/**
 * 煎蛋 返回: {"status": "ok", "current_page": 1, "page_count": n, "comments": [...]}
 */
public class HttpWelfareResult {

    private String status;
    private int current_page;
    private int page_count;
    private List<WelfareBean> comments;

    public String getStatus() {
        return status;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public List<WelfareBean> getComments() {
        return comments;
    }
}
