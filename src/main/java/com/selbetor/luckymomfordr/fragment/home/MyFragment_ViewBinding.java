/*
 * Connects MyFragment to its layout: it looks up each view by id, checks its type and stores it in
 * the fragment's matching field. Four of those views get a DebouncingOnClickListener that forwards
 * the click to onViewClicked, which drops repeat clicks in quick succession. The binding keeps its
 * own references to those four views so that unbind can remove their listeners later. unbind nulls
 * every field it set and every listener it added. It can run only once, because target is cleared
 * first and serves as the already-cleared marker.
 */
package com.selbetor.luckymomfordr.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.selbetor.luckymomfordr.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind sets it to null and checks it to reject a second call.
   */
  private MyFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the other three click views are
   * kept for the same reason.
   */
  private View settingIvView;
  private View photoCivView;
  private View workStatisticsTvView;
  private View myMessageTvView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.settingIv, "field 'settingIv' and method 'onViewClicked'");
    // Throws if the found view is not an ImageView, before the fragment field is assigned.
    target.settingIv = Utils.castView(view, R.id.settingIv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    // Each click goes to the same onViewClicked, which tells the targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoCiv, "field 'photoCiv' and method 'onViewClicked'");
    target.photoCiv = Utils.castView(view, R.id.photoCiv, "field 'photoCiv'", QMUIRadiusImageView.class);
    photoCivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Combines lookup and type check for views that only need a field, not a click listener.
    target.chineseNameTv = Utils.findRequiredViewAsType(source, R.id.chineseNameTv, "field 'chineseNameTv'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.positionTv, "field 'positionTv'", TextView.class);
    target.hospitalNameTv = Utils.findRequiredViewAsType(source, R.id.hospitalNameTv, "field 'hospitalNameTv'", TextView.class);
    target.patientNumTv = Utils.findRequiredViewAsType(source, R.id.patientNumTv, "field 'patientNumTv'", TextView.class);
    target.reportNumTv = Utils.findRequiredViewAsType(source, R.id.reportNumTv, "field 'reportNumTv'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.workStatisticsTv, "field 'workStatisticsTv' and method 'onViewClicked'");
    target.workStatisticsTv = Utils.castView(view, R.id.workStatisticsTv, "field 'workStatisticsTv'", TextView.class);
    workStatisticsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myMessageTv, "field 'myMessageTv' and method 'onViewClicked'");
    target.myMessageTv = Utils.castView(view, R.id.myMessageTv, "field 'myMessageTv'", TextView.class);
    myMessageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; the fragment's initData reads this field, so the layout must contain this id.
    target.constraintLl = Utils.findRequiredViewAsType(source, R.id.constraintLl, "field 'constraintLl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a failure partway through still counts as unbound.
    this.target = null;

    target.settingIv = null;
    target.photoCiv = null;
    target.chineseNameTv = null;
    target.positionTv = null;
    target.hospitalNameTv = null;
    target.patientNumTv = null;
    target.reportNumTv = null;
    target.ll1 = null;
    target.workStatisticsTv = null;
    target.myMessageTv = null;
    target.constraintLl = null;

    // Removing the listener drops the view's reference to the fragment; the view field is then
    // cleared as well.
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    photoCivView.setOnClickListener(null);
    photoCivView = null;
    workStatisticsTvView.setOnClickListener(null);
    workStatisticsTvView = null;
    myMessageTvView.setOnClickListener(null);
    myMessageTvView = null;
  }
}
