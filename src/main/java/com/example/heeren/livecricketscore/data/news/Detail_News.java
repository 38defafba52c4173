/*
 * Read-only holder for a single story's headline and HTML body, with no setters, so it is only
 * filled by parsing.
 */
package com.example.heeren.livecricketscore.data.news;

/**
 * One story's detail: its headline and its text as HTML.
 */
public class Detail_News {

    private String hline;
    private String text;

    public String getHline() {
        return hline;
    }

    public String getText() {
        return text;
    }
}
