/*
 * Binds the chart views and back button of ViewLagerImageActivity from a view tree, and later
 * undoes that binding. The one-argument constructor uses the window's decor view as the source.
 * The two-argument constructor looks up each required view by id and fails if a view is missing or
 * has the wrong type. It also wires the back button to onViewClicked. unbind may run only once: it
 * clears the activity fields and the listener.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.widget.HealthSeeView;
import com.selbetor.luckymomfordr.widget.MonitorSeeView;

public class ViewLagerImageActivity_ViewBinding implements Unbinder {
  private ViewLagerImageActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view7f08002b;

  @UiThread
  public ViewLagerImageActivity_ViewBinding(ViewLagerImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLagerImageActivity_ViewBinding(final ViewLagerImageActivity target, View source) {
    this.target = target;

    View view;
    target.mMonitorView = Utils.findRequiredViewAsType(source, R.id.mMonitorView, "field 'mMonitorView'", HealthSeeView.class);
    target.mMonitorTjView = Utils.findRequiredViewAsType(source, R.id.mMonitorTjView, "field 'mMonitorTjView'", MonitorSeeView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    view7f08002b = view;
    // The debouncing listener drops clicks that follow right after one it has just handled, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLagerImageActivity target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonitorView = null;
    target.mMonitorTjView = null;

    view7f08002b.setOnClickListener(null);
    view7f08002b = null;
  }
}
