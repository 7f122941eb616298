/*
 * Connects ReportResultChangeActivity's five view fields to its layout and sends clicks on
 * resultChangeTv, cancelRb and saveRb to the activity's onViewClicked(View). The three clickable
 * views are also kept here so unbind() can remove their listeners; unbind() may run only once.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.selbetor.luckymomfordr.R;

public class ReportResultChangeActivity_ViewBinding implements Unbinder {
    /**
     * A null target after unbind() is what makes a second unbind() throw.
     */
    private ReportResultChangeActivity target;

    /**
     * One field per view with a listener; none is needed for mTopBar or mList, which get no
     * listener here.
     */
    private View view2131231065;
    private View view2131230789;
    private View view2131231085;

    @UiThread
    public ReportResultChangeActivity_ViewBinding(ReportResultChangeActivity target) {
        // Uses the decor view as the search root, so ids anywhere in the window resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportResultChangeActivity_ViewBinding(final ReportResultChangeActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        // Looked up untyped first so the same view can be cast into the field and kept raw for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.resultChangeTv, "field 'resultChangeTv' and method 'onViewClicked'");
        target.resultChangeTv = Utils.castView(view, R.id.resultChangeTv, "field 'resultChangeTv'", TextView.class);
        view2131231065 = view;
        // The debouncing listener drops a second tap that arrives before its re-enable step has
        // run on the main thread, which keeps a double tap on save from posting two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ListView is bound without a listener; the activity sets its own adapter and item-click
        // listener on it.
        target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.cancelRb, "field 'cancelRb' and method 'onViewClicked'");
        target.cancelRb = Utils.castView(view, R.id.cancelRb, "field 'cancelRb'", QMUIRoundButton.class);
        view2131230789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveRb, "field 'saveRb' and method 'onViewClicked'");
        target.saveRb = Utils.castView(view, R.id.saveRb, "field 'saveRb'", QMUIRoundButton.class);
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the activity's view fields and detaches all three listeners; the anonymous listeners
     * capture target, so leaving them in place would keep the activity reachable from its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportResultChangeActivity target=this.target;
        // Guards against a repeat call, which would otherwise call setOnClickListener on listener
        // fields that are already null.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target=null;
            target.mTopBar=null;
            target.resultChangeTv=null;
            target.mList=null;
            target.cancelRb=null;
            target.saveRb=null;
            view2131231065.setOnClickListener(null);
            view2131231065=null;
            view2131230789.setOnClickListener(null);
            view2131230789=null;
            view2131231085.setOnClickListener(null);
            view2131231085=null;
        }
    }
}
