/*
 * Generated ButterKnife binder that fills the fragment's view fields from the inflated layout and
 * sends clicks on the status row to onViewClicked. The constructor looks up each required id and
 * fails if one is missing. unbind then nulls the fields, removes the click listener, and can
 * succeed only once.
 */
package com.selbetor.luckymomfordr.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selbetor.luckymomfordr.R;

public class ReportInterpretationFragment_ViewBinding implements Unbinder {
  private ReportInterpretationFragment target;

  /**
   * Kept so unbind can detach the click listener from the status row.
   */
  private View view7f080156;

  @UiThread
  public ReportInterpretationFragment_ViewBinding(final ReportInterpretationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.mTabs, "field 'mTabs'", QMUITabSegment.class);
    target.reportStatusTv = Utils.findRequiredViewAsType(source, R.id.reportStatusTv, "field 'reportStatusTv'", TextView.class);
    // The status row is both a bound field and a click target, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.reportStatusRl, "field 'reportStatusRl' and method 'onViewClicked'");
    target.reportStatusRl = Utils.castView(view, R.id.reportStatusRl, "field 'reportStatusRl'", RelativeLayout.class);
    view7f080156 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before it
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", ListView.class);
    target.mBodySRL = Utils.findRequiredViewAsType(source, R.id.mBodySRL, "field 'mBodySRL'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInterpretationFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.reportStatusTv = null;
    target.reportStatusRl = null;
    target.mList = null;
    target.mBodySRL = null;
    target.mTopBar = null;

    view7f080156.setOnClickListener(null);
    view7f080156 = null;
  }
}
