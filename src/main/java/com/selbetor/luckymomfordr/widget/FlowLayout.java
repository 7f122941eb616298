package com.selbetor.luckymomfordr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first, since compute reads each child's measured size. The limit
        // passed is the full spec width minus the right padding, so a row wraps before its right
        // edge passes into that padding; an unspecified width sets no limit, so nothing wraps.
        Map<String, Integer> data = compute(parentWidthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : parentWidthSize - getPaddingRight());
        // With any mode other than EXACTLY, the width is the content width: the end of the only
        // row, or the full wrap limit once any row has wrapped.
        int width = parentWidthMode == MeasureSpec.EXACTLY ? parentWidthSize : data.get("allChildWidth");
        int height = parentHeightMode == MeasureSpec.EXACTLY ? parentHeightSize : data.get("allChildHeight");
        setMeasuredDimension(width, height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in a layout file get the margins that compute reads.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on compute having stored a Rect in every child's tag during the last measure
            // pass.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * 对所有子view进行摆放，并且计算宽高
     */
    private Map<String, Integer> compute(int widthSize) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int tmp = 0, width = 0;
        boolean isFirst = true;//是否只有一行
        //排列子view
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Every child must carry MarginLayoutParams, or this cast throws; generateLayoutParams
            // gives them to children from a layout file.
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int mw = params.leftMargin + params.rightMargin + cw;
            int mh = params.bottomMargin + params.topMargin + ch;
            // On entry, left is the right edge of the previous child including its right margin,
            // so this is the candidate right edge of the current child.
            width = left + mw;
            //大于最大宽度换行
            if (width > widthSize) {
                // After a wrap, the next row starts at the left padding.
                left = getPaddingLeft();
                // top moves down by the tallest child of the finished row, and the new row's
                // height starts from this child alone.
                top += tmp;
                tmp = mh;
                width = left + mw;
                isFirst = false;
            }
            tmp = Math.max(tmp, mh);
            // left - mw then gives the child's own start, so the Rect below lies inside its
            // margins.
            left = width;
            Rect rect = new Rect(left - mw + params.leftMargin, top + params.topMargin,
                    width - params.rightMargin, top + mh - params.bottomMargin);
            // The Rect is kept in the view tag, so any other tag set on a child is overwritten.
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        //第一行
        if (isFirst) {
            map.put("allChildWidth", left);
        }//其他行
        else {
            map.put("allChildWidth", widthSize);
        }
        int paddingHeight = getPaddingBottom();
        // Height is the bottom of the last row plus bottom padding; with no children it is top and
        // bottom padding only.
        map.put("allChildHeight", top + tmp + paddingHeight);
        return map;
    }
}
