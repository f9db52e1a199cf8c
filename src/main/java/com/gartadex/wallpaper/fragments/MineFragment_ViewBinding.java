/*
 * Connects a MineFragment to its inflated view. The constructor looks up each annotated id,
 * assigns the three field views on the target, and gives the seven clickable views debounced
 * listeners that all call target.onViewClicked. unbind reverses this once: it clears the target's
 * fields and removes every listener.
 */
package com.gartadex.wallpaper.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartadex.wallpaper.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null. A second unbind call sees the null and
   * throws.
   */
  private MineFragment target;

  /**
   * Click views are kept here, not on the fragment, so that unbind can detach their listeners
   * later.
   */
  private View mineHeadImgView;

  private View mineLikeClickView;

  private View outClickView;

  private View clearClickView;

  private View aboutUsClickView;

  private View feedbackClickView;

  private View privacyClickView;

  /**
   * Utils.findRequiredView throws IllegalStateException when an id is absent from source, and the
   * description string names the field or method in that message. A layout without one of these
   * ids therefore fails at bind time, not later with a null view.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // mine_head_img is both a field and a click target, so it is looked up once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.mine_head_img, "field 'mineHeadImg' and method 'onViewClicked'");
    target.mineHeadImg = Utils.castView(view, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
    mineHeadImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the next main-thread pass. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener.
    target.mineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mineNameTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    // Views that are only clicked are never assigned to the fragment. They are kept only in this
    // binding's fields.
    view = Utils.findRequiredView(source, R.id.mine_like_click, "method 'onViewClicked'");
    mineLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_click, "method 'onViewClicked'");
    outClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_click, "method 'onViewClicked'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_click, "method 'onViewClicked'");
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_click, "method 'onViewClicked'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_click, "method 'onViewClicked'");
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a repeated call throws instead of running twice. Nulling the
   * fragment fields and listeners removes the references between the fragment and the old view
   * tree after its view is destroyed.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHeadImg = null;
    target.mineNameTv = null;
    target.signTv = null;

    mineHeadImgView.setOnClickListener(null);
    mineHeadImgView = null;
    mineLikeClickView.setOnClickListener(null);
    mineLikeClickView = null;
    outClickView.setOnClickListener(null);
    outClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
