/*
 * A row keeps one holder in its tag, and each setter looks its child up by id at call time, so
 * nothing is cached. A missing id fails in the setter with a NullPointerException, and a wrong
 * view type fails with a ClassCastException.
 */
package com.selbetor.luckymomfordr.base;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row and sets its child views by id.
 */
public class SmartViewHolder {

    private final View itemView;

    public SmartViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // The cast is unchecked: the caller's target type is not verified until the returned view
        // is used.
        return (T) itemView.findViewById(id);
    }

    public void text(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void textColorId(int id, @ColorRes int colorRes) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void image(int id, @DrawableRes int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
    }

    /**
     * true shows the view, false hides it (GONE).
     */
    public void setGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
