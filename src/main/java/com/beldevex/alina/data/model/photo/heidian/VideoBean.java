/*
 * Read-only holder for one video entry returned by IRxAssBookApi.getVideoList; name, cover and url
 * are strings, and the other fields are ints that read as 0 when the response leaves them out.
 * time and duration are passed on as raw values with no unit applied here.
 */
package com.beldevex.alina.data.model.photo.heidian;

/**
 * assbook video: {"id", "time", "name", "cover", "url", "duration", "width", "height",
 * "viewCount", "likeCount"}
 */
public class VideoBean {

    private int id;
    private int time;
    private String name;
    private String cover;
    private String url;
    private int duration;
    private int width;
    private int height;
    private int viewCount;
    private int likeCount;

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
