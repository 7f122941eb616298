/*
 * Connects ChooseAHospitalActivity's view fields to their views by id and sends clicks on the city
 * and hospital rows to onViewClicked. unbind undoes all of this. The two row views are kept in
 * fields so their listeners can be removed later. unbind may run only once.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.selbetor.luckymomfordr.R;

public class ChooseAHospitalActivity_ViewBinding implements Unbinder {
    private ChooseAHospitalActivity target;

    private View view2131230801;
    private View view2131230891;

    @UiThread
    public ChooseAHospitalActivity_ViewBinding(ChooseAHospitalActivity target) {
        // This single-argument form looks up every view under the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAHospitalActivity_ViewBinding(final ChooseAHospitalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cityRl, "field 'cityRl' and method 'onViewClicked'");
        target.cityRl = Utils.castView(view, R.id.cityRl, "field 'cityRl'", RelativeLayout.class);
        view2131230801 = view;
        // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospitalTv, "field 'hospitalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hospitalRl, "field 'hospitalRl' and method 'onViewClicked'");
        target.hospitalRl = Utils.castView(view, R.id.hospitalRl, "field 'hospitalRl'", RelativeLayout.class);
        view2131230891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAHospitalActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cityTv = null;
        target.cityRl = null;
        target.hospitalTv = null;
        target.hospitalRl = null;
        target.mTopBar = null;

        // The listeners are removed so these views no longer hold the activity through the
        // anonymous listener classes.
        view2131230801.setOnClickListener(null);
        view2131230801 = null;
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
    }
}
