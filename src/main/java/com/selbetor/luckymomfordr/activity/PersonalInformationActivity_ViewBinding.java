/*
 * Assigns PersonalInformationActivity's view fields from a root view, which defaults to the decor
 * view, and routes clicks on the avatar, the position row and the mobile row to onViewClicked. The
 * clickable views are kept in fields so unbind can remove their listeners and clear every
 * reference back to the activity. Lookups fail when a required view is missing or has the wrong
 * type.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * Views that carry click listeners, held only so unbind can detach those listeners.
   */
  private View imageUrlCivView;
  private View positionRlView;
  private View mobileRlView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    // The avatar is both a bound field and a click target, so it is found once and then cast to
    // its type.
    view = Utils.findRequiredView(source, R.id.imageUrlCiv, "field 'imageUrlCiv' and method 'onViewClicked'");
    target.imageUrlCiv = Utils.castView(view, R.id.imageUrlCiv, "field 'imageUrlCiv'", QMUIRadiusImageView.class);
    imageUrlCivView = view;
    // DebouncingOnClickListener from ButterKnife collapses rapid repeated clicks into one, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chineseNameTv = Utils.findRequiredViewAsType(source, R.id.chineseNameTv, "field 'chineseNameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.hospitalNameTv = Utils.findRequiredViewAsType(source, R.id.hospitalNameTv, "field 'hospitalNameTv'", TextView.class);
    target.departmentNameTv = Utils.findRequiredViewAsType(source, R.id.departmentNameTv, "field 'departmentNameTv'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.positionTv, "field 'positionTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    // The position and mobile rows are click targets only; they have no field in the activity.
    view = Utils.findRequiredView(source, R.id.positionRl, "method 'onViewClicked'");
    positionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileRl, "method 'onViewClicked'");
    mobileRlView = view;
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
    PersonalInformationActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.imageUrlCiv = null;
    target.chineseNameTv = null;
    target.sexTv = null;
    target.cityTv = null;
    target.hospitalNameTv = null;
    target.departmentNameTv = null;
    target.positionTv = null;
    target.mobileTv = null;

    // Removing the listeners drops the views' references to the activity before the stored view
    // fields are cleared.
    imageUrlCivView.setOnClickListener(null);
    imageUrlCivView = null;
    positionRlView.setOnClickListener(null);
    positionRlView = null;
    mobileRlView.setOnClickListener(null);
    mobileRlView = null;
  }
}
