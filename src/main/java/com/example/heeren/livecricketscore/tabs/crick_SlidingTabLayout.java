/*
 * Builds one tab view per adapter page inside a single horizontal strip and keeps the selected tab
 * in step with the pager in both directions. A tab click sets the pager's current item, and the
 * pager's page-selected callback calls selectTab, which marks one child selected, redraws the
 * strip and scrolls the tab into view. The strip draws the underline itself from each child's
 * selected state, so selection lives only in the child views. Styling setters must be called
 * before setViewPager, since tabs are built once when the pager is attached.
 */
package com.example.heeren.livecricketscore.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Tapping a tab
 * shows its page; the tab of the shown page is underlined in the indicator colour.
 */
public class crick_SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds exactly one view per page after setViewPager.
     */
    private final TabStrip mTabStrip;
    private Typeface mTypeface;
    /**
     * Stays 0 until setCustomTabView runs, and setViewPager inflates it, so setCustomTabView must
     * be called first.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;

    /**
     * Kept in a field so the same instance can be removed again when another pager is attached.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public crick_SlidingTabLayout(Context context) {
        this(context, null);
    }

    public crick_SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the viewport width when its tabs are narrower, which lets even
        // distribution fill the whole row.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId, its title put in the TextView textViewId.
     */
    public void setCustomTabView(Typeface typeface, int layoutResId, int textViewId) {
        mTypeface = typeface;
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // At least one colour must be given; only colors[0] is used and any further ones are
        // ignored.
        mTabStrip.mPaint.setColor(colors[0]);
        // Redraws at once so the indicator picks up the new colour.
        mTabStrip.invalidate();
    }

    /**
     * Read only while tabs are built, so it must be set before setViewPager to take effect.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Builds the tabs from the pager's adapter, which must already be set.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so its page changes no longer move these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        // Drops tabs of any earlier pager before rebuilding, so the children always match the
        // current adapter one to one.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            TextView title = (TextView) tabView.findViewById(mTabViewTextViewId);
            title.setTypeface(mTypeface);
            title.setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                // Zero width with weight 1 shares the strip equally, e.g. three tabs on a 900 px
                // strip get 300 px each.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // A final copy of the loop index for the click listener, so each tab opens its own
            // page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        viewPager.addOnPageChangeListener(mPageListener);
        // Marks the current page's tab now, because the listener only fires on later page changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // Leaves exactly one tab selected; a position outside the children clears them all.
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // onDraw reads each child's selected state, so the strip must redraw after it changes.
        mTabStrip.invalidate();
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the selected tab's left edge lines up with the left of the view.
            smoothScrollTo(selected.getLeft(), 0);
        }
    }

    /**
     * The tabs side by side, drawing the indicator under the selected one.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout with no background skips onDraw by default, so without this the
            // indicator would never be drawn.
            setWillNotDraw(false);
            // Three density-independent pixels as whole pixels, truncated: density 2.0 gives 6,
            // density 1.5 gives 4.5 cut to 4.
            mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (int i = 0; i < getChildCount(); i++) {
                View tab = getChildAt(i);
                if (tab.isSelected()) {
                    // Fills the bottom mIndicatorHeight pixels of the strip, from the selected
                    // tab's left edge to its right edge.
                    canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mPaint);
                }
            }
        }
    }
}
