/*
 * ButterKnife binding for VideoDetailActivity. The constructor writes each view into the
 * activity's fields and wires the back click to onViewClicked, and unbind reverses both. A binding
 * serves one bind; a second unbind throws.
 */
package com.gartadex.wallpaper.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartadex.wallpaper.R;

/**
 * Binds VideoDetailActivity's six views and its back click; every id is required.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View backClickView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.synopsisTv = Utils.findRequiredViewAsType(source, R.id.synopsis_tv, "field 'synopsisTv'", TextView.class);
    target.collectCb = Utils.findRequiredViewAsType(source, R.id.collect_cb, "field 'collectCb'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.back_click, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    backClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.headImg = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.timeTv = null;
    target.synopsisTv = null;
    target.collectCb = null;

    // Removing the listener drops the view's reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
