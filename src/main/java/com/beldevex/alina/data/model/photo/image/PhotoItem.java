/*
 * Holds a link, an image address and a title parsed from a page; only the image address is
 * readable.
 */
package com.beldevex.alina.data.model.photo.image;

public class PhotoItem {

    private String title;
    private String url;
    private String imageUrl;

    public PhotoItem(String url, String imageUrl, String title) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
