/*
 * Connects the report activity's fields to the views in its layout and routes six clickable views
 * to that activity's single onViewClicked(View). The constructor looks up every view by id and
 * stores it in a field of the target, failing fast if any view is missing or has the wrong type.
 * The click views are also kept in this object's own fields so that unbind() can detach their
 * listeners. unbind() must run once, after binding and before the activity is dropped: it nulls
 * every view field of the target, and a second call throws.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.FlowLayout;
import com.selbetor.luckymomfordr.widget.MonitorSeeView;

public class FetalMonitorReportActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null here marks the binding as cleared, which is what the
     * double-unbind check relies on.
     */
    private FetalMonitorReportActivity target;

    /**
     * These six fields keep the views that received click listeners, so unbind() can set each
     * listener back to null; views bound only as fields need no entry here.
     */
    private View view2131231065;
    private View view2131230825;
    private View view2131230921;
    private View view2131231050;
    private View view2131231107;
    private View view2131231238;

    /**
     * Convenience form that searches the whole window: it passes the decor view as the root, so
     * any id in the activity's content can be found.
     */
    @UiThread
    public FetalMonitorReportActivity_ViewBinding(FetalMonitorReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every field eagerly and in layout-id order; any missing id or type mismatch throws
     * IllegalStateException here, before the activity can use a half-bound screen.
     */
    @UiThread
    public FetalMonitorReportActivity_ViewBinding(final FetalMonitorReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does both the lookup and the checked cast; the quoted string only
        // feeds the exception message naming the field that could not be bound.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
        target.weekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'weekTv'", TextView.class);
        target.costTimeTv = Utils.findRequiredViewAsType(source, R.id.costTimeTv, "field 'costTimeTv'", TextView.class);
        target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.beginTimeTv, "field 'beginTimeTv'", TextView.class);
        target.consultTimeTv = Utils.findRequiredViewAsType(source, R.id.consultTimeTv, "field 'consultTimeTv'", TextView.class);
        target.mMonitorView = Utils.findRequiredViewAsType(source, R.id.mMonitorView, "field 'mMonitorView'", MonitorSeeView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
        target.riskFactorysGv = Utils.findRequiredViewAsType(source, R.id.riskFactorysGv, "field 'riskFactorysGv'", FlowLayout.class);
        target.riskFactorysLl = Utils.findRequiredViewAsType(source, R.id.riskFactorysLl, "field 'riskFactorysLl'", LinearLayout.class);
        // Views that are both a field and a click target are looked up untyped first, so the same
        // View can be cast for the field and also kept raw for the listener.
        view = Utils.findRequiredView(source, R.id.resultChangeTv, "field 'resultChangeTv' and method 'onViewClicked'");
        target.resultChangeTv = Utils.castView(view, R.id.resultChangeTv, "field 'resultChangeTv'", TextView.class);
        // Kept so unbind() can clear this view's listener; without it the anonymous listener,
        // which captures target, would stay on the view.
        view2131231065 = view;
        // The debouncing listener drops further clicks, on any debounced view, until its re-enable
        // step posted to the main thread has run, so a double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All click targets share one handler; the activity tells them apart by the
                // clicked view's id, passed in as p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.descriptionChangeTv, "field 'descriptionChangeTv' and method 'onViewClicked'");
        target.descriptionChangeTv = Utils.castView(view, R.id.descriptionChangeTv, "field 'descriptionChangeTv'", TextView.class);
        view2131230825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // An EditText binding with no listener, so it needs no entry among the view fields cleared
        // in unbind().
        target.descriptionEtTv = Utils.findRequiredViewAsType(source, R.id.descriptionEtTv, "field 'descriptionEtTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.jianyiRb, "field 'jianyiRb' and method 'onViewClicked'");
        target.jianyiRb = Utils.castView(view, R.id.jianyiRb, "field 'jianyiRb'", QMUIRoundButton.class);
        view2131230921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qianfaRb, "field 'qianfaRb' and method 'onViewClicked'");
        target.qianfaRb = Utils.castView(view, R.id.qianfaRb, "field 'qianfaRb'", QMUIRoundButton.class);
        view2131231050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resultEtLl = Utils.findRequiredViewAsType(source, R.id.resultEtLl, "field 'resultEtLl'", LinearLayout.class);
        target.evaluationTimeTv = Utils.findRequiredViewAsType(source, R.id.evaluationTimeTv, "field 'evaluationTimeTv'", TextView.class);
        target.resultLl = Utils.findRequiredViewAsType(source, R.id.resultLl, "field 'resultLl'", LinearLayout.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
        target.contactMobileTv = Utils.findRequiredViewAsType(source, R.id.contactMobileTv, "field 'contactMobileTv'", TextView.class);
        // Bound with findRequiredView and no cast, so the field only needs to be a plain View.
        target.v0 = Utils.findRequiredView(source, R.id.v0, "field 'v0'");
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.bgV = Utils.findRequiredView(source, R.id.bgV, "field 'bgV'");
        target.xmTv = Utils.findRequiredViewAsType(source, R.id.xmTv, "field 'xmTv'", TextView.class);
        target.jgTv = Utils.findRequiredViewAsType(source, R.id.jgTv, "field 'jgTv'", TextView.class);
        target.fzTv = Utils.findRequiredViewAsType(source, R.id.fzTv, "field 'fzTv'", TextView.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.txljxTv = Utils.findRequiredViewAsType(source, R.id.txljxTv, "field 'txljxTv'", TextView.class);
        target.txljxjgTv = Utils.findRequiredViewAsType(source, R.id.txljxjgTv, "field 'txljxjgTv'", TextView.class);
        target.txljxfzTv = Utils.findRequiredViewAsType(source, R.id.txljxfzTv, "field 'txljxfzTv'", TextView.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.zfTv = Utils.findRequiredViewAsType(source, R.id.zfTv, "field 'zfTv'", TextView.class);
        target.zfjgv = Utils.findRequiredViewAsType(source, R.id.zfjgv, "field 'zfjgv'", TextView.class);
        target.zffzTv = Utils.findRequiredViewAsType(source, R.id.zffzTv, "field 'zffzTv'", TextView.class);
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        target.zqTv = Utils.findRequiredViewAsType(source, R.id.zqTv, "field 'zqTv'", TextView.class);
        target.zqjgv = Utils.findRequiredViewAsType(source, R.id.zqjgv, "field 'zqjgv'", TextView.class);
        target.zqfzTv = Utils.findRequiredViewAsType(source, R.id.zqfzTv, "field 'zqfzTv'", TextView.class);
        target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
        target.jsTv = Utils.findRequiredViewAsType(source, R.id.jsTv, "field 'jsTv'", TextView.class);
        target.jsjgv = Utils.findRequiredViewAsType(source, R.id.jsjgv, "field 'jsjgv'", TextView.class);
        target.jsfzTv = Utils.findRequiredViewAsType(source, R.id.jsfzTv, "field 'jsfzTv'", TextView.class);
        target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
        target.jssTv = Utils.findRequiredViewAsType(source, R.id.jssTv, "field 'jssTv'", TextView.class);
        target.jssjgv = Utils.findRequiredViewAsType(source, R.id.jssjgv, "field 'jssjgv'", TextView.class);
        target.jssfzTv = Utils.findRequiredViewAsType(source, R.id.jssfzTv, "field 'jssfzTv'", TextView.class);
        target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
        target.fcTv = Utils.findRequiredViewAsType(source, R.id.fcTv, "field 'fcTv'", TextView.class);
        target.fcfzTv = Utils.findRequiredViewAsType(source, R.id.fcfzTv, "field 'fcfzTv'", TextView.class);
        target.v7 = Utils.findRequiredView(source, R.id.v7, "field 'v7'");
        target.xhTv = Utils.findRequiredViewAsType(source, R.id.xhTv, "field 'xhTv'", TextView.class);
        target.pfCl = Utils.findRequiredViewAsType(source, R.id.pfCl, "field 'pfCl'", ConstraintLayout.class);
        // seeDetailTv has a listener but no field on the target, so it is reached only through
        // view2131231107.
        view = Utils.findRequiredView(source, R.id.seeDetailTv, "method 'onViewClicked'");
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as seeDetailTv: a click target with no matching field, kept only for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.viewLargerImageTv, "method 'onViewClicked'");
        view2131231238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the activity's view references and listeners; it throws if called again after the
     * first clear.
     */
    @Override
    @CallSuper
    public void unbind() {
        FetalMonitorReportActivity target=this.target;
        // A null target means unbind() already ran; throwing here stops the listener fields below
        // from being dereferenced after they were nulled.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that even if a later step fails, a repeat call still hits the guard
            // above.
            this.target=null;
            target.mTopBar=null;
            target.userNameTv=null;
            target.ageTv=null;
            target.weekTv=null;
            target.costTimeTv=null;
            target.beginTimeTv=null;
            target.consultTimeTv=null;
            target.mMonitorView=null;
            target.resultTv=null;
            target.descriptionTv=null;
            target.riskFactorysGv=null;
            target.riskFactorysLl=null;
            target.resultChangeTv=null;
            target.descriptionChangeTv=null;
            target.descriptionEtTv=null;
            target.jianyiRb=null;
            target.qianfaRb=null;
            target.resultEtLl=null;
            target.evaluationTimeTv=null;
            target.resultLl=null;
            target.mobileTv=null;
            target.contactMobileTv=null;
            target.v0=null;
            target.tv7=null;
            target.bgV=null;
            target.xmTv=null;
            target.jgTv=null;
            target.fzTv=null;
            target.v1=null;
            target.txljxTv=null;
            target.txljxjgTv=null;
            target.txljxfzTv=null;
            target.v2=null;
            target.zfTv=null;
            target.zfjgv=null;
            target.zffzTv=null;
            target.v3=null;
            target.zqTv=null;
            target.zqjgv=null;
            target.zqfzTv=null;
            target.v4=null;
            target.jsTv=null;
            target.jsjgv=null;
            target.jsfzTv=null;
            target.v5=null;
            target.jssTv=null;
            target.jssjgv=null;
            target.jssfzTv=null;
            target.v6=null;
            target.fcTv=null;
            target.fcfzTv=null;
            target.v7=null;
            target.xhTv=null;
            target.pfCl=null;
            // Listener removal must come before the field is nulled, since the field is the only
            // handle this object keeps on that view.
            view2131231065.setOnClickListener(null);
            view2131231065=null;
            view2131230825.setOnClickListener(null);
            view2131230825=null;
            view2131230921.setOnClickListener(null);
            view2131230921=null;
            view2131231050.setOnClickListener(null);
            view2131231050=null;
            view2131231107.setOnClickListener(null);
            view2131231107=null;
            view2131231238.setOnClickListener(null);
            view2131231238=null;
        }
    }
}
