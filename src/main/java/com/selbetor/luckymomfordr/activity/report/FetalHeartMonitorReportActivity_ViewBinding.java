/*
 * Connects FetalHeartMonitorReportActivity's annotated fields and its click handler to the views
 * in the activity's layout, in the way ButterKnife's generated bindings work. The constructor
 * looks up each required id, casts it to the field's type and assigns it to the activity;
 * clickable views also get a listener that forwards the click to onViewClicked. It keeps its own
 * references to those clickable views so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.selbetor.luckymomfordr.widget.HealthSeeView;

/**
 * Holds the activity only between construction and unbind; target set to null marks a binding that
 * is already released.
 */
public class FetalHeartMonitorReportActivity_ViewBinding implements Unbinder {
  private FetalHeartMonitorReportActivity target;

  /**
   * Kept separately from the activity fields because unbind nulls those first and still needs
   * these to remove listeners.
   */
  private View seeDetailTvView;
  private View resultChangeTvView;
  private View jianyiRbView;
  private View qianfaRbView;
  /**
   * Has no matching activity field; this is its only reference, used just for the click listener.
   */
  private View viewLargerImageTvView;

  @UiThread
  public FetalHeartMonitorReportActivity_ViewBinding(FetalHeartMonitorReportActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalHeartMonitorReportActivity_ViewBinding(final FetalHeartMonitorReportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so layout mismatches fail here rather than later with a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'weekTv'", TextView.class);
    target.costTimeTv = Utils.findRequiredViewAsType(source, R.id.costTimeTv, "field 'costTimeTv'", TextView.class);
    target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.beginTimeTv, "field 'beginTimeTv'", TextView.class);
    target.consultTimeTv = Utils.findRequiredViewAsType(source, R.id.consultTimeTv, "field 'consultTimeTv'", TextView.class);
    target.mMonitorView = Utils.findRequiredViewAsType(source, R.id.mMonitorView, "field 'mMonitorView'", HealthSeeView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.riskFactorysGv = Utils.findRequiredViewAsType(source, R.id.riskFactorysGv, "field 'riskFactorysGv'", FlowLayout.class);
    target.riskFactorysLl = Utils.findRequiredViewAsType(source, R.id.riskFactorysLl, "field 'riskFactorysLl'", LinearLayout.class);
    // Clickable views are found first as plain View, then cast for the field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.seeDetailTv, "field 'seeDetailTv' and method 'onViewClicked'");
    target.seeDetailTv = Utils.castView(view, R.id.seeDetailTv, "field 'seeDetailTv'", TextView.class);
    seeDetailTvView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resultChangeTv, "field 'resultChangeTv' and method 'onViewClicked'");
    target.resultChangeTv = Utils.castView(view, R.id.resultChangeTv, "field 'resultChangeTv'", TextView.class);
    resultChangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descriptionEtTv = Utils.findRequiredViewAsType(source, R.id.descriptionEtTv, "field 'descriptionEtTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.jianyiRb, "field 'jianyiRb' and method 'onViewClicked'");
    target.jianyiRb = Utils.castView(view, R.id.jianyiRb, "field 'jianyiRb'", QMUIRoundButton.class);
    jianyiRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianfaRb, "field 'qianfaRb' and method 'onViewClicked'");
    target.qianfaRb = Utils.castView(view, R.id.qianfaRb, "field 'qianfaRb'", QMUIRoundButton.class);
    qianfaRbView = view;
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
    // Bound for its click only; the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.viewLargerImageTv, "method 'onViewClicked'");
    viewLargerImageTvView = view;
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
    FetalHeartMonitorReportActivity target = this.target;
    // A second unbind is refused with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected along with the window even while this
    // binding object is still referenced.
    target.mTopBar = null;
    target.userNameTv = null;
    target.ageTv = null;
    target.weekTv = null;
    target.costTimeTv = null;
    target.beginTimeTv = null;
    target.consultTimeTv = null;
    target.mMonitorView = null;
    target.resultTv = null;
    target.descriptionTv = null;
    target.riskFactorysGv = null;
    target.riskFactorysLl = null;
    target.seeDetailTv = null;
    target.resultChangeTv = null;
    target.descriptionEtTv = null;
    target.jianyiRb = null;
    target.qianfaRb = null;
    target.resultEtLl = null;
    target.evaluationTimeTv = null;
    target.resultLl = null;
    target.mobileTv = null;
    target.contactMobileTv = null;

    // Detaching listeners removes each view's link back to the activity through onViewClicked.
    seeDetailTvView.setOnClickListener(null);
    seeDetailTvView = null;
    resultChangeTvView.setOnClickListener(null);
    resultChangeTvView = null;
    jianyiRbView.setOnClickListener(null);
    jianyiRbView = null;
    qianfaRbView.setOnClickListener(null);
    qianfaRbView = null;
    viewLargerImageTvView.setOnClickListener(null);
    viewLargerImageTvView = null;
  }
}
