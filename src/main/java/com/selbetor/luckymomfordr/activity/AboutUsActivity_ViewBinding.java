/*
 * Connects AboutUsActivity's fields to the views of its layout and sends clicks on the agreement
 * and privacy rows to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind throw.
     */
    private AboutUsActivity target;

    /**
     * The clickable views are kept here so unbind can still reach their listeners after the
     * target's fields are cleared.
     */
    private View userAgreementRlView;
    private View privacyPolicyRlView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // With no source view given, lookups search the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw at bind time if the layout lacks an id or the view has
        // another type, instead of failing later on use.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userAgreementRl, "method 'onViewClicked'");
        userAgreementRlView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open
        // WebviewActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyPolicyRl, "method 'onViewClicked'");
        privacyPolicyRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local first, so the fields can still be cleared through it after
        // this.target is nulled.
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.versionTv = null;

        // Removing the listeners stops the rows from holding the activity through the anonymous
        // listener classes after unbind.
        userAgreementRlView.setOnClickListener(null);
        userAgreementRlView = null;
        privacyPolicyRlView.setOnClickListener(null);
        privacyPolicyRlView = null;
    }
}
