/*
 * Stand-in for ActionBar-PullToRefresh 0.9, which no registry serves: the listener told when the
 * user pulls to refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    void onRefreshStarted(View view);
}
