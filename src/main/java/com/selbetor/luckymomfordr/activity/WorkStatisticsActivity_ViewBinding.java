/*
 * Looks up WorkStatisticsActivity's title bar and six count labels in its layout and assigns them
 * to the activity's fields; unbind clears them. No click listeners are attached, so only the field
 * references need releasing.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;

public class WorkStatisticsActivity_ViewBinding implements Unbinder {
  private WorkStatisticsActivity target;

  @UiThread
  public WorkStatisticsActivity_ViewBinding(WorkStatisticsActivity target) {
    // Searching from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkStatisticsActivity_ViewBinding(WorkStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.dayNumTv1 = Utils.findRequiredViewAsType(source, R.id.dayNumTv1, "field 'dayNumTv1'", TextView.class);
    target.monthNumTv1 = Utils.findRequiredViewAsType(source, R.id.monthNumTv1, "field 'monthNumTv1'", TextView.class);
    target.historyNumTv1 = Utils.findRequiredViewAsType(source, R.id.historyNumTv1, "field 'historyNumTv1'", TextView.class);
    target.dayNumTv2 = Utils.findRequiredViewAsType(source, R.id.dayNumTv2, "field 'dayNumTv2'", TextView.class);
    target.monthNumTv2 = Utils.findRequiredViewAsType(source, R.id.monthNumTv2, "field 'monthNumTv2'", TextView.class);
    target.historyNumTv2 = Utils.findRequiredViewAsType(source, R.id.historyNumTv2, "field 'historyNumTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStatisticsActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.dayNumTv1 = null;
    target.monthNumTv1 = null;
    target.historyNumTv1 = null;
    target.dayNumTv2 = null;
    target.monthNumTv2 = null;
    target.historyNumTv2 = null;
  }
}
