/*
 * Read-only holder for one result of the image feed; _id keeps its leading underscore so the field
 * name equals the JSON key without a mapping annotation, and used is the only boolean, false when
 * absent. HttpGankResult carries a list of these.
 */
package com.beldevex.alina.data.model.photo.girl;

/**
 * gank.io 福利 item: {"_id", "createdAt", "desc", "publishedAt", "source", "type", "url", "used", "who"}
 */
public class GirlBean {

    private String _id;
    private String createdAt;
    private String desc;
    private String publishedAt;
    private String source;
    private String type;
    private String url;
    private boolean used;
    private String who;

    public String get_id() {
        return _id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUsed() {
        return used;
    }

    public String getWho() {
        return who;
    }
}
