/*
 * Connects a VideoTeachingFrg to its inflated view. The constructor assigns five required views to
 * the fragment and gives the two click-only views debounced listeners that call onViewClicked.
 * unbind clears all of these once, and a second call throws.
 */
package com.gartadex.wallpaper.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartadex.wallpaper.R;

public class VideoTeachingFrg_ViewBinding implements Unbinder {
  private VideoTeachingFrg target;

  /**
   * These views stay only in the binding so that unbind can remove their listeners.
   */
  private View historyClickView;

  private View selClickView;

  /**
   * Each lookup throws IllegalStateException naming the field or method if its id is absent from
   * source. This makes a layout mismatch fail here, before the fragment uses a null view.
   */
  public VideoTeachingFrg_ViewBinding(final VideoTeachingFrg target, View source) {
    this.target = target;

    View view;
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.dataRecy = Utils.findRequiredViewAsType(source, R.id.data_recy, "field 'dataRecy'", RecyclerView.class);
    target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recy, "field 'hisRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.history_click, "method 'onViewClicked'");
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_click, "method 'onViewClicked'");
    selClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared before the fields are released, so a repeated unbind throws "Bindings
   * already cleared." instead of touching views that were already released.
   */
  @Override
  public void unbind() {
    VideoTeachingFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRl = null;
    target.dataRecy = null;
    target.hisRecyclerView = null;
    target.refresh = null;
    target.scrollview = null;

    historyClickView.setOnClickListener(null);
    historyClickView = null;
    selClickView.setOnClickListener(null);
    selClickView = null;
  }
}
