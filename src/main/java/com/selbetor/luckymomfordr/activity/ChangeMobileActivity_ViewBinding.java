/*
 * Connects ChangeMobileActivity's fields to the views of its layout and sends clicks on the code
 * button and the confirm button to onViewClicked. unbind clears the fields and listeners and may
 * run only once.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.ClearEditText;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private ChangeMobileActivity target;

    /**
     * Both views are kept so unbind can detach their listeners after the target's fields are
     * cleared.
     */
    private View getVerificationCodeBtView;
    private View confirmRbView;

    @UiThread
    public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
        // Lookups default to the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws at bind time if the id is missing from the layout or the
        // view has another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", ClearEditText.class);
        target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.checkCodeEt, "field 'checkCodeEt'", EditText.class);
        // The code button is both a field and a click target, so it is looked up once, cast to
        // Button for the field and kept for the listener. The description string names both uses
        // for the error message.
        view = Utils.findRequiredView(source, R.id.getVerificationCodeBt, "field 'getVerificationCodeBt' and method 'onViewClicked'");
        target.getVerificationCodeBt = Utils.castView(view, R.id.getVerificationCodeBt, "field 'getVerificationCodeBt'", Button.class);
        getVerificationCodeBtView = view;
        // Debounced, so a fast double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button has no field here and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.confirmRb, "method 'onViewClicked'");
        confirmRbView = view;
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
        // Read into a local so the fields can be cleared after this.target is nulled.
        ChangeMobileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mobileEt = null;
        target.checkCodeEt = null;
        target.getVerificationCodeBt = null;

        // Detaching the listeners means the buttons no longer hold the activity after unbind.
        getVerificationCodeBtView.setOnClickListener(null);
        getVerificationCodeBtView = null;
        confirmRbView.setOnClickListener(null);
        confirmRbView = null;
    }
}
