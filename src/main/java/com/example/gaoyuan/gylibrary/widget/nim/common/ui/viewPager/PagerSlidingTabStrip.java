/*
 * Builds one tab view per adapter page in notifyDataSetChanged, and keeps tab i as child i of
 * tabsContainer, which the scroll, selection and drawing code all index by page. onPageScrolled
 * stores the page and fraction being scrolled, and onDraw reads them to slide the indicator
 * between two tabs. The strip also scrolls so that the current tab sits as near the middle as it
 * can. Set the custom-tab listener before setViewPager, because the tabs are built there and a
 * later listener only takes effect on the next notifyDataSetChanged.
 */
package com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles, with a bar
 * under the current tab that follows the pager while it scrolls. The owner of the pager forwards
 * the pager's page events to onPageScrolled, onPageSelected and onPageScrollStateChanged. Tapping
 * a tab moves the pager there; tapping or double-tapping the tab that is already current goes to
 * the listeners.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Supplies the layout of each tab; its first TextView gets the page title.
     */
    public interface OnCustomTabListener {
        /**
         * Called once per page while the tabs are built; the layout is inflated against
         * tabsContainer but not attached to it.
         */
        int getTabLayoutResId(int position);

        /**
         * true: the tabs share the strip's width equally; false: each tab is as wide as its title.
         */
        boolean screenAdaptation();
    }

    /**
     * Called only when the tapped tab is already the pager's current item and the tap is not the
     * second half of a double tap.
     */
    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    /**
     * A first tap on the current tab still reaches OnTabClickListener; a second tap on the same
     * tab within the system double-tap timeout then comes here.
     */
    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    /**
     * ARGB colours; the underline has a low alpha byte, so it is drawn faint over the tabs.
     */
    private static final int INDICATOR_COLOR = 0xFFFF8A00;
    private static final int UNDERLINE_COLOR = 0x1A000000;

    /**
     * The strip's only child. The tab for page i must stay at index i.
     */
    private final LinearLayout tabsContainer;
    /**
     * Shared by the underline and the indicator; its colour is set before each rectangle is drawn.
     */
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private OnCustomTabListener customTabListener;
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;

    /**
     * currentPosition is the left page of a scroll and currentPositionOffset is the fraction (0 up
     * to 1) towards the next page, as onPageScrolled reports them.
     */
    private int tabCount;
    private int currentPosition;
    private float currentPositionOffset;

    /**
     * Starts at -1, so the first tap can never count as a double tap.
     */
    private int lastClickPosition = -1;
    private long lastClickTime;

    /**
     * Pixel sizes, converted from dp once in the constructor.
     */
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width, which the equal-weight tabs
        // need. Drawing is enabled so that onDraw runs and paints the underline and indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        // dp truncates, so 0.5dp at density 1.5 gives 0; the max keeps the underline at least 1px
        // high.
        underlineHeight = Math.max(1, dp(0.5f));
        tabPadding = dp(12);
    }

    /**
     * Converts dp to px and truncates toward zero: 2dp at density 3 gives 6px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnCustomTabListener(OnCustomTabListener listener) {
        this.customTabListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        this.tabDoubleTapListener = listener;
    }

    /**
     * The pager must already have its adapter. Builds one tab per page.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Needs the adapter for the page count and titles, hence the check above.
        notifyDataSetChanged();
    }

    /**
     * Call again after the adapter's pages change; it removes every tab and rebuilds them, then
     * resets the scroll fraction and the selection from the pager.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateSelected(currentPosition);
        // Posted because the new tabs have not been laid out yet, so their left and width would
        // still read 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        View tab;
        if (customTabListener != null) {
            tab = LayoutInflater.from(getContext()).inflate(customTabListener.getTabLayoutResId(position), tabsContainer, false);
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            tab = text;
        }
        // With a custom layout, the first TextView found depth-first gets the title; the default
        // tab is itself that TextView.
        TextView titleView = findTitleView(tab);
        if (titleView != null) {
            titleView.setText(title);
        }
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });

        LinearLayout.LayoutParams params;
        // Width 0 with weight 1 shares the width equally; other tabs wrap their title and get side
        // padding.
        if (customTabListener != null && customTabListener.screenAdaptation()) {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
        tabsContainer.addView(tab, position, params);
    }

    /**
     * Pre-order depth-first search; null when the view holds no TextView, and then the tab shows
     * no title.
     */
    private static TextView findTitleView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitleView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        // Decided before lastClickPosition and lastClickTime are overwritten by this tap.
        boolean doubleTap = position == lastClickPosition
                && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickPosition = position;
        lastClickTime = now;

        // A tap on another tab only moves the pager; no listener is told.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            return;
        }
        if (doubleTap) {
            if (tabDoubleTapListener != null) {
                tabDoubleTapListener.onCurrentTabDoubleTap(position);
            }
        } else if (tabClickListener != null) {
            tabClickListener.onCurrentTabClicked(position);
        }
    }

    private void updateSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Lets each tab's state-list drawables or colours show which tab is current.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Example: strip width 1080, tab left 900 and width 200, offset 0 gives 900 - (1080 - 200) / 2
     * = 460; the max stops the first tabs from asking for a negative scroll.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // 当前tab尽量居中
        newScrollX -= (getWidth() - tabsContainer.getChildAt(position).getWidth()) / 2;
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        if (position < tabsContainer.getChildCount()) {
            // The scroll moves with the drag: halfway from page 1 to 2 over a 200px tab adds
            // 100px.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        // Redraws so the indicator follows the new fraction.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected state changes here; scrolling and the indicator follow onPageScrolled.
        updateSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, snaps to the exact current page and drops any leftover fraction.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            currentPosition = pager.getCurrentItem();
            currentPositionOffset = 0f;
            scrollToChild(currentPosition, 0);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();

        rectPaint.setColor(UNDERLINE_COLOR);
        // The underline spans the full container width, not just the visible part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 指示条从当前tab向下一个tab插值
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Only between two tabs; the last tab has no next tab. Example: fraction 0.25, current 0
        // to 200, next 200 to 500 gives left 50 and right 275.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(INDICATOR_COLOR);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
    }
}
