/*
 * A pair shown by crick_CommentryAdapter: the over in one view, the comment text in the other.
 */
package com.example.heeren.livecricketscore.data;

/**
 * One commentary line; the over is empty for a line that belongs to no ball.
 */
public class Commline {

    private String over;
    private String comm;

    public String getOver() {
        return over;
    }

    public String getComm() {
        return comm;
    }
}
