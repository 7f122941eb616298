// Stand-in for QMUI 1.x QMUIRoundButton: a Button on a QMUIRoundButtonDrawable outlined in its text colour.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        QMUIRoundButtonDrawable background = new QMUIRoundButtonDrawable();
        background.setStrokeData(QMUIDisplayHelper.dp2px(context, 1), getTextColors());
        setBackground(background);
    }
}
