/*
 * Read-only holder for one item of the photo channel list; every field, pixel included, is kept as
 * the string the response sends, and IBeautyApi returns these inside a map under one key.
 */
package com.beldevex.alina.data.model.photo.beauty;

/**
 * 网易 美女频道 item: {"docid", "title", "digest", "imgsrc", "pixel", "source", "ptime"}
 */
public class BeautyPhotoInfo {

    private String docid;
    private String title;
    private String digest;
    private String imgsrc;
    private String pixel;
    private String source;
    private String ptime;

    public String getDocid() {
        return docid;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getPixel() {
        return pixel;
    }

    public String getSource() {
        return source;
    }

    public String getPtime() {
        return ptime;
    }
}
