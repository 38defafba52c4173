/*
 * Stand-in for ActionBar-PullToRefresh 0.9, which no registry serves: sets up a PullToRefreshLayout
 * so that pulling it calls the listener.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    /**
     * The activity is ignored here. In ActionBar-PullToRefresh, it is where the refresh header is
     * shown, over the action bar.
     */
    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static class SetupWizard {

        private OnRefreshListener listener;

        /**
         * SwipeRefreshLayout pulls on its child as a whole, so every child is pullable already.
         */
        public SetupWizard allChildrenArePullable() {
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public void setup(final PullToRefreshLayout layout) {
            layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (listener != null) {
                        listener.onRefreshStarted(layout);
                    }
                }
            });
        }
    }
}
