package com.beldevex.alina.data.model.joke;

import com.beldevex.alina.data.model.news.Wechat.WeChatSelectionBean;

import java.util.List;

/**
 * The "result" of a 聚合 response: jokes come in "data", WeChat articles in "list" with its
 * paging fields.
 */
public class ResultEntity {

    private List<JokeBean> data;
    private List<WeChatSelectionBean> list;
    /**
     * pno and ps carry the same names as the query parameters of the WeChat request.
     */
    private int totalPage;
    private int ps;
    private int pno;

    public List<JokeBean> getData() {
        return data;
    }

    public List<WeChatSelectionBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPs() {
        return ps;
    }

    public int getPno() {
        return pno;
    }
}
