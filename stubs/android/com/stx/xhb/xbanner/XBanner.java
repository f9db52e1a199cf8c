// Small replacement for the XBanner library's banner view: pages models through a ViewPager built in code,
// inflating one item layout per page and letting an adapter fill it. No auto-play.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private int itemLayout;
    private XBannerAdapter adapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This stub draws no indicator dots or tip text, unlike XBanner, which shows indicator points
     * by default; only the item layout and the adapter shape each page.
     */
    public void setBannerData(@LayoutRes int itemLayout, List<?> data) {
        this.itemLayout = itemLayout;
        models.clear();
        if (data != null) models.addAll(data);
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return itemLayout == 0 ? 0 : models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
            if (adapter != null) adapter.loadBanner(XBanner.this, models.get(position), view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE; // rebuild pages so a late adapter still fills them
        }
    }
}
