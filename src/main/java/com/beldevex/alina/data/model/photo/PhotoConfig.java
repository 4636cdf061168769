package com.beldevex.alina.data.model.photo;

/**
 * Fields are public and have no defaults: sortOrder starts null and both flags start false.
 */
public class PhotoConfig {
    public String sortOrder;
    public boolean nightMode;
    public boolean autoPlay;
}
