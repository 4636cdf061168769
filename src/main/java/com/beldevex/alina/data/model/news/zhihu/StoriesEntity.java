/*
 * Read-only holder for one story of the daily news list; images is a list of picture strings that
 * stays null when the response omits it, while the int fields id and type default to 0.
 */
package com.beldevex.alina.data.model.news.zhihu;

import java.util.List;

/**
 * 知乎日报 story: {"id", "type", "ga_prefix", "title", "images"}
 */
public class StoriesEntity {

    private int id;
    private int type;
    private String ga_prefix;
    private String title;
    private List<String> images;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getGa_prefix() {
        return ga_prefix;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }
}
