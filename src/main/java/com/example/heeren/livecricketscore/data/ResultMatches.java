/*
 * Finished-match record that adds a numeric series category to all the fields it inherits from
 * CurrentMatches.
 */
package com.example.heeren.livecricketscore.data;

/**
 * One finished match of the archive feed. Its series category is a JSON number, read as a Double,
 * so a category of 1 prints as "1.0".
 */
public class ResultMatches extends CurrentMatches {

    private Double srs_category;

    public Double getSrs_category() {
        return srs_category;
    }
}
