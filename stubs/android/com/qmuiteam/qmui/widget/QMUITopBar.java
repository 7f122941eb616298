// Stand-in for QMUI 1.x QMUITopBar: a bar with a centred title, a back button and right views.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private TextView mTitleView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 56));
    }

    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextSize(17);
            mTitleView.setTextColor(TEXT_COLOR);
            mTitleView.setSingleLine();
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mTitleView, lp);
        }
        mTitleView.setText(title);
        return mTitleView;
    }

    public ImageButton addLeftBackImageButton() {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setColor(TEXT_COLOR);
        int size = QMUIDisplayHelper.dp2px(getContext(), 24);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);

        ImageButton button = new ImageButton(getContext());
        button.setId(View.generateViewId());
        button.setImageDrawable(arrow);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setContentDescription("返回");
        int pad = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(button, lp);
        return button;
    }

    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        view.setId(viewId);
        // Every right view is pinned to the right edge, so a second right view lies over the
        // first. QMUI's top bar instead places each later right view to the left of the one added
        // before it.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(view, layoutParams);
    }
}
