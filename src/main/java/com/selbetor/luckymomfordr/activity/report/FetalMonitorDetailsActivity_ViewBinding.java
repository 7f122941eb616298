/*
 * Binds a FetalMonitorDetailsActivity's view fields to views found by id under a root view, and
 * sends clicks on the play row to the activity's onViewClicked. All lookups happen once, in the
 * constructor. unbind may then be called once to null the fields and detach the click listener.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.FetalHeartPlaydemoView;

public class FetalMonitorDetailsActivity_ViewBinding implements Unbinder {
  private FetalMonitorDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View playLlView;

  @UiThread
  public FetalMonitorDetailsActivity_ViewBinding(FetalMonitorDetailsActivity target) {
    // Searches from the activity window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetalMonitorDetailsActivity_ViewBinding(final FetalMonitorDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.tocTv = Utils.findRequiredViewAsType(source, R.id.tocTv, "field 'tocTv'", TextView.class);
    target.fhrTv = Utils.findRequiredViewAsType(source, R.id.fhrTv, "field 'fhrTv'", TextView.class);
    target.fmTv = Utils.findRequiredViewAsType(source, R.id.fmTv, "field 'fmTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.playTv = Utils.findRequiredViewAsType(source, R.id.playTv, "field 'playTv'", TextView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.playIv, "field 'playIv'", ImageView.class);
    // Fetched as a plain View first so one instance fills the field and also carries the listener.
    view = Utils.findRequiredView(source, R.id.playLl, "field 'playLl' and method 'onViewClicked'");
    target.playLl = Utils.castView(view, R.id.playLl, "field 'playLl'", LinearLayout.class);
    playLlView = view;
    // Rapid repeat clicks are suppressed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", FetalHeartPlaydemoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetalMonitorDetailsActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tocTv = null;
    target.fhrTv = null;
    target.fmTv = null;
    target.timeTv = null;
    target.playTv = null;
    target.playIv = null;
    target.playLl = null;
    target.mPlaydemoView = null;

    // Removing the listener drops its captured reference to the activity.
    playLlView.setOnClickListener(null);
    playLlView = null;
  }
}
