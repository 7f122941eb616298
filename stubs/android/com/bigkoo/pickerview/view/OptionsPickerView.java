// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with up to three columns of
// tappable items, "取消" and "确定".
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Items are chosen by tapping rows in scrollable columns inside a bottom Dialog, whereas
 * Android-PickerView's picker uses scrolling wheels and by default attaches to the activity's
 * window rather than a Dialog.
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final int[] mSelected = new int[3];
    private final LinearLayout[] mColumns = new LinearLayout[3];
    private List<T> mItems1, mItems2, mItems3;
    private List<List<T>> mLinked;
    private Dialog mDialog;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    /** Linked columns: the second shows the children of the first column's selected item. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        set(options1Items, null, null, options2Items);
    }

    /** Independent columns; a null list leaves its column out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        set(options1Items, options2Items, options3Items, null);
    }

    private void set(List<T> items1, List<T> items2, List<T> items3, List<List<T>> linked) {
        mItems1 = items1;
        mItems2 = items2;
        mItems3 = items3;
        mLinked = linked;
        Arrays.fill(mSelected, 0);
    }

    public void show() {
        Context context = mOptions.context;
        if (mDialog != null) mDialog.dismiss();
        Dialog dialog = new Dialog(context);
        mDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", mOptions.cancelColor, Gravity.START, v -> dialog.dismiss()));
        bar.addView(button("确定", mOptions.submitColor, Gravity.END, v -> {
            mOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
            dialog.dismiss();
        }));
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(mOptions.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        for (int c = 0; c < 3; c++) {
            mColumns[c] = null;
            if (items(c) == null) continue;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(mOptions.dividerColor);
            divider.setSize(1, 1);
            column.setDividerDrawable(divider);
            column.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(column);
            row.addView(scroll, new LinearLayout.LayoutParams(0, dp(220), 1));
            mColumns[c] = column;
            fill(c);
        }
        root.addView(row);

        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private Button button(String text, int color, int gravity, View.OnClickListener listener) {
        Button button = new Button(mOptions.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(mOptions.textSizeSubmitCancel);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(listener);
        return button;
    }

    private List<?> items(int column) {
        if (column == 0) return mItems1;
        if (column == 2) return mItems3;
        if (mLinked == null) return mItems2;
        List<T> children = mSelected[0] < mLinked.size() ? mLinked.get(mSelected[0]) : null;
        return children != null ? children : Collections.emptyList();
    }

    private void fill(int column) {
        LinearLayout view = mColumns[column];
        view.removeAllViews();
        List<?> items = items(column);
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            TextView text = new TextView(mOptions.context);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setTextSize(mOptions.textSizeContent);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, dp(8), 0, dp(8));
            final int index = i;
            text.setOnClickListener(v -> choose(column, index));
            view.addView(text);
        }
        paint(column);
    }

    private void paint(int column) {
        LinearLayout view = mColumns[column];
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView text = (TextView) view.getChildAt(i);
            text.setTextColor(i == mSelected[column] ? mOptions.textColorCenter : mOptions.textColorOut);
            text.setSelected(i == mSelected[column]);
        }
    }

    private void choose(int column, int index) {
        mSelected[column] = index;
        paint(column);
        if (column == 0 && mLinked != null) {
            int size = items(1).size();
            mSelected[1] = mOptions.isRestoreItem ? 0 : Math.max(0, Math.min(mSelected[1], size - 1));
            fill(1);
        }
    }

    private int dp(int dp) {
        return (int) (dp * mOptions.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
