/*
 * Connects LoginBaseFragment's view fields and click handling to an inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment's field and attaches a
 * debouncing click listener that forwards to onViewClicked. It keeps its own references to the
 * four clickable views so that unbind can remove their listeners after clearing the fragment's
 * fields.
 */
package com.selbetor.luckymomfordr.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.ClearEditText;

public class LoginBaseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private LoginBaseFragment target;

  /**
   * Kept only so that unbind can remove the listener from this same view.
   */
  private View view2131230866;

  private View view2131230996;

  private View view2131230953;

  private View view2131230889;

  @UiThread
  public LoginBaseFragment_ViewBinding(final LoginBaseFragment target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", ClearEditText.class);
    target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.checkCodeEt, "field 'checkCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospitalTv, "field 'hospitalTv'", TextView.class);
    // The description names both the field and the method, so a lookup failure shows which
    // bindings needed this view.
    view = Utils.findRequiredView(source, R.id.getVerificationCodeBt, "field 'getVerificationCodeBt' and method 'onViewClicked'");
    target.getVerificationCodeBt = Utils.castView(view, R.id.getVerificationCodeBt, "field 'getVerificationCodeBt'", Button.class);
    view2131230866 = view;
    // Debouncing stops a quick double tap from reaching onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherLoginBt, "field 'otherLoginBt' and method 'onViewClicked'");
    target.otherLoginBt = Utils.castView(view, R.id.otherLoginBt, "field 'otherLoginBt'", Button.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginRb and hospitalLl need only click handling, so no fragment field is assigned for them.
    view = Utils.findRequiredView(source, R.id.loginRb, "method 'onViewClicked'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospitalLl, "method 'onViewClicked'");
    view2131230889 = view;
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
    LoginBaseFragment target = this.target;
    // A second unbind is rejected with IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.checkCodeEt = null;
    target.passwordEt = null;
    target.hospitalTv = null;
    target.getVerificationCodeBt = null;
    target.otherLoginBt = null;

    // Listeners are removed so these views stop calling into the fragment after unbinding.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
