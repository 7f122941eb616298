// Stand-in for QMUI 1.x QMUITabSegment: a row of tabs (text and optional top icon), one selected.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mClickListener;
    private int mMode = MODE_FIXED;
    private int mItemSpace;
    private int mNormalColor = Color.DKGRAY;
    private int mSelectedColor = Color.BLUE;
    private int mSelected = -1;
    private long mLastClickTime;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public void notifyDataChanged() {
        removeAllViews();
        int pad = QMUIDisplayHelper.dp2px(getContext(), 6);
        for (int i = 0; i < mTabs.size(); i++) {
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).text);
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            final int index = i;
            view.setOnClickListener(v -> onTabViewClick(index));
            addView(view);
        }
        if (mSelected >= mTabs.size()) {
            mSelected = -1;
        }
        applyLayout();
        refresh();
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelected) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) l.onTabReselected(index);
            return;
        }
        int old = mSelected;
        mSelected = index;
        refresh();
        for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
            if (old >= 0) l.onTabUnselected(old);
            l.onTabSelected(index);
        }
    }

    /**
     * MODE_SCROLLABLE here only gives each tab its natural width, with the item space between
     * tabs. This stub is a LinearLayout and never scrolls, whereas QMUI's tab segment scrolls the
     * row sideways when the tabs are wider than it.
     */
    public void setMode(int mode) {
        mMode = mode;
        applyLayout();
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        mItemSpace = itemSpace;
        applyLayout();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refresh();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mClickListener = listener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    private void onTabViewClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == mSelected && now - mLastClickTime < ViewConfiguration.getDoubleTapTimeout();
        mLastClickTime = now;
        if (mClickListener != null) mClickListener.onTabClick(index);
        selectTab(index);
        if (doubleTap) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) l.onDoubleTap(index);
        }
    }

    private void applyLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            } else {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = i == 0 ? 0 : mItemSpace;
            }
            getChildAt(i).setLayoutParams(lp);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount() && i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            TextView view = (TextView) getChildAt(i);
            boolean selected = i == mSelected;
            Drawable icon = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            view.setTextColor(selected ? mSelectedColor : mNormalColor);
            view.setSelected(selected);
        }
    }

    public static class Tab {
        final Drawable normalIcon;
        final Drawable selectedIcon;
        final String text;

        public Tab(String text) {
            this(null, null, text, false);
        }

        /** The icons are shown as drawn; dynamicChangeIconColor is not applied. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, String text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
