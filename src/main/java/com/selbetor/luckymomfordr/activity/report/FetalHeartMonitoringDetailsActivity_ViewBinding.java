/*
 * Binds FetalHeartMonitoringDetailsActivity's views and click handler. Each id is looked up in a
 * root view and the widget is assigned to the activity's field; unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as the root. A click on playLl reaches
 * onViewClicked through a DebouncingOnClickListener. unbind may run only once, since a second call
 * throws IllegalStateException.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.FetalHeartPlaydemoView;

public class FetalHeartMonitoringDetailsActivity_ViewBinding implements Unbinder {
  private FetalHeartMonitoringDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from playLl.
   */
  private View view7f090176;

  @UiThread
  public FetalHeartMonitoringDetailsActivity_ViewBinding(FetalHeartMonitoringDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalHeartMonitoringDetailsActivity_ViewBinding(final FetalHeartMonitoringDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw at bind time rather than failing
    // later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.fhrTv = Utils.findRequiredViewAsType(source, R.id.fhrTv, "field 'fhrTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.playTv = Utils.findRequiredViewAsType(source, R.id.playTv, "field 'playTv'", TextView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.playIv, "field 'playIv'", ImageView.class);
    target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", FetalHeartPlaydemoView.class);
    view = Utils.findRequiredView(source, R.id.playLl, "method 'onViewClicked'");
    view7f090176 = view;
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
    FetalHeartMonitoringDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.mTopBar = null;
    target.fhrTv = null;
    target.timeTv = null;
    target.playTv = null;
    target.playIv = null;
    target.mPlaydemoView = null;

    view7f090176.setOnClickListener(null);
    view7f090176 = null;
  }
}
