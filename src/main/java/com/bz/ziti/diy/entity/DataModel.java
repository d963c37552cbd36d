/*
 * Serializable so it can travel in an Intent extra; the constructor leaves img null.
 */
package com.bz.ziti.diy.entity;

import java.io.Serializable;

/**
 * A news article; content holds the URL of its page.
 */
public class DataModel implements Serializable {
    public String img;
    public String title;
    public String content;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
