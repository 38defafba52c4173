/*
 * Stand-in for ActionBar-PullToRefresh 0.9, which no registry serves: the layout that is pulled.
 * The support library's SwipeRefreshLayout does the work.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh the user started.
     */
    public void setRefreshComplete() {
        setRefreshing(false);
    }
}
