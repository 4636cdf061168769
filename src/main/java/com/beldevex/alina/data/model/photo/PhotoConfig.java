package com.beldevex.alina.data.model.photo;

/**
 * Fields are public and have no defaults: welfareType starts null and both flags start false.
 */
public class PhotoConfig {
    public String welfareType;
    public boolean showWelfare;
    public boolean showGirl;
}
