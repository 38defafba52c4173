/*
 * Read-only holder filled by parsing; getImg and getXimg return the nested Img objects themselves,
 * so a caller reads each image's path through its getIpath.
 */
package com.example.heeren.livecricketscore.data.news;

/**
 * One story of the news index: its id, headline, list image and large image.
 */
public class stories {

    private String id;
    private String hline;
    private Img img;
    private Img ximg;

    public String getId() {
        return id;
    }

    public String getHline() {
        return hline;
    }

    public Img getImg() {
        return img;
    }

    public Img getXimg() {
        return ximg;
    }
}
