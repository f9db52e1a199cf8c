/*
 * Binds MainActivity's views: the constructor looks up the five tab buttons in the given source
 * view, stores home_rb in the activity's field, and gives each button a click listener that
 * forwards the clicked view to onViewClicked. The views are kept in fields so that unbind can
 * remove those listeners and clear the activity reference.
 */
package com.gartadex.wallpaper;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MainActivity's home_rb field and the click handler for all five tab buttons.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeRbView;

  private View videoRbView;

  private View shareRbView;

  private View mineRbView;

  private View teachRbView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The default source is the window's decor view, so the activity's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so all five buttons must
    // exist.
    view = Utils.findRequiredView(source, R.id.home_rb, "field 'homeRb' and method 'onViewClicked'");
    // castView checks that the found view is a RadioButton before it is stored in the activity.
    target.homeRb = Utils.castView(view, R.id.home_rb, "field 'homeRb'", RadioButton.class);
    homeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rb, "method 'onViewClicked'");
    videoRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rb, "method 'onViewClicked'");
    shareRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rb, "method 'onViewClicked'");
    mineRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teach_rb, "method 'onViewClicked'");
    teachRbView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRb = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    homeRbView.setOnClickListener(null);
    homeRbView = null;
    videoRbView.setOnClickListener(null);
    videoRbView = null;
    shareRbView.setOnClickListener(null);
    shareRbView = null;
    mineRbView.setOnClickListener(null);
    mineRbView = null;
    teachRbView.setOnClickListener(null);
    teachRbView = null;
  }
}
