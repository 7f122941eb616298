/*
 * Connects SetTheCenterActivity's annotated fields to views in its layout and routes clicks on the
 * cache, about, version and logout rows to onViewClicked. The constructor looks up every view and
 * fails at once if a required id is missing or has the wrong type. It keeps references to the four
 * clickable views so that unbind can detach their listeners. unbind clears the activity's fields
 * and listeners and may run only once.
 */
package com.selbetor.luckymomfordr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.selbetor.luckymomfordr.R;

/**
 * Description 设置界面
 */
public class SetTheCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SetTheCenterActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners later.
   */
  private View theCacheRlView;
  private View aboutUsRlView;
  private View versionRlView;
  private View logoutBtView;

  @UiThread
  public SetTheCenterActivity_ViewBinding(SetTheCenterActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTheCenterActivity_ViewBinding(final SetTheCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or cannot be cast; the message names the field, so the failure
    // points straight at the layout mismatch.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.theCacheTv = Utils.findRequiredViewAsType(source, R.id.theCacheTv, "field 'theCacheTv'", TextView.class);
    // Clickable rows are fetched as plain Views first so that the same instance can receive both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.theCacheRl, "field 'theCacheRl' and method 'onViewClicked'");
    target.theCacheRl = Utils.castView(view, R.id.theCacheRl, "field 'theCacheRl'", RelativeLayout.class);
    theCacheRlView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsRl, "field 'aboutUsRl' and method 'onViewClicked'");
    target.aboutUsRl = Utils.castView(view, R.id.aboutUsRl, "field 'aboutUsRl'", RelativeLayout.class);
    aboutUsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.versionRl, "field 'versionRl' and method 'onViewClicked'");
    target.versionRl = Utils.castView(view, R.id.versionRl, "field 'versionRl'", RelativeLayout.class);
    versionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBt, "field 'logoutBt' and method 'onViewClicked'");
    target.logoutBt = Utils.castView(view, R.id.logoutBt, "field 'logoutBt'", QMUIRoundButton.class);
    logoutBtView = view;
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
    SetTheCenterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.theCacheTv = null;
    target.theCacheRl = null;
    target.aboutUsRl = null;
    target.versionTv = null;
    target.versionRl = null;
    target.logoutBt = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    theCacheRlView.setOnClickListener(null);
    theCacheRlView = null;
    aboutUsRlView.setOnClickListener(null);
    aboutUsRlView = null;
    versionRlView.setOnClickListener(null);
    versionRlView = null;
    logoutBtView.setOnClickListener(null);
    logoutBtView = null;
  }
}
