// Stand-in for QMUI 1.x QMUIDialogAction: one button of a QMUIDialog and its listener.
package com.qmuiteam.qmui.widget.dialog;

import android.graphics.Color;
import android.widget.Button;

public class QMUIDialogAction {

    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final int mIconRes;
    private final CharSequence mText;
    private final int mProp;
    private final ActionListener mListener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    Button buildButton(QMUIDialog dialog, int index) {
        Button button = new Button(dialog.getContext());
        button.setText(mText);
        // Colours are fixed here, whereas QMUI takes each action's colour from its theme
        // attributes.
        button.setTextColor(mProp == ACTION_PROP_NEGATIVE ? Color.RED
                : mProp == ACTION_PROP_POSITIVE ? 0xFF1E88E5 : Color.DKGRAY);
        button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        button.setOnClickListener(v -> {
            if (mListener != null) mListener.onClick(dialog, index);
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
