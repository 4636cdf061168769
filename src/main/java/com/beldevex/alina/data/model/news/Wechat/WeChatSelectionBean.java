/*
 * Read-only holder for one article entry of the selection list; field names match the response
 * keys, the getters return them unchanged, and any key absent from a response leaves its field
 * null.
 */
package com.beldevex.alina.data.model.news.Wechat;

/**
 * 微信精选: {"id", "title", "source", "firstImg", "mark", "url"}
 */
public class WeChatSelectionBean {

    private String id;
    private String title;
    private String source;
    private String firstImg;
    private String mark;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public String getMark() {
        return mark;
    }

    public String getUrl() {
        return url;
    }
}
