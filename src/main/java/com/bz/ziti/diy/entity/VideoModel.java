/*
 * There are no setters or constructor arguments, so a reflection-based JSON parser fills the
 * fields by name; a missing key leaves its field null.
 */
package com.bz.ziti.diy.entity;

/**
 * A course of the video tab, read from the JSON keys img, title and url.
 */
public class VideoModel {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
