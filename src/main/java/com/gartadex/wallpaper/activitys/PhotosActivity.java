/*
 * Loads the given integer images into a three-column grid. A tap goes to ImageDetailActivity, or
 * to PayActivity when the user may not open the image.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.PackageUtils;
import com.gartadex.wallpaper.utils.RecyUtils;
import com.gartadex.wallpaper.utils.ServerJudge;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * Shows the raw images it is given in a grid; a tap passes the same gate as the other grids.
 */
public class PhotosActivity extends BaseActivity {

    /**
     * The list travels as the IMAGES extra and is read back in onBaseCreate, which builds the grid
     * from it.
     */
    public static void startActivity(Context context, String type, ArrayList<Integer> images) {
        Intent intent = new Intent(context, PhotosActivity.class);
        intent.putIntegerArrayListExtra("IMAGES", images);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_photos_layout;
    }

    @Override
    public Api onApiCreate() {
        return null;
    }

    @Override
    public View getTitleView() {
        return findViewById(R.id.layout_title);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        setBackTitle("图集");
        // Final so that the click listener can look up the tapped item by its position.
        final ArrayList<Integer> images = getIntent().getIntegerArrayListExtra("IMAGES");
        RecyclerAdapter<Integer> adapter = new RecyclerAdapter<Integer>(images) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_newest;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, Integer item, int position) {
                // Each item is passed to Glide as an Integer, which Glide loads as a resource id.
                Glide.with(mContext).load(item).into((ImageView) holder.findViewById(R.id.item_img));
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String payStatus = ServerJudge.INSTANCE.getPayStatus(mContext);
                // When the server version is above the installed version code, only a paid user
                // opens the image; otherwise a com status of "0" also opens it. Example: server 5,
                // installed 4 and pay "0" leads to PayActivity; server 4, installed 4 and com "0"
                // opens the detail.
                boolean open = ServerJudge.INSTANCE.getVersion(mContext) > PackageUtils.getVersionCode(mContext)
                        ? !"0".equals(payStatus)
                        : "0".equals(ServerJudge.INSTANCE.getComStatus(mContext)) || !"0".equals(payStatus);
                if (open) {
                    // The title is passed as "" and the image as its value from the list.
                    ImageDetailActivity.Companion.startActivity(mContext, "", images.get(position));
                } else {
                    PayActivity.startActivity(mContext);
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Passes a span count of 3 before the adapter is set.
        RecyUtils.setRyLaSpanCount(recyclerView, mContext, 3);
        recyclerView.setAdapter(adapter);
    }
}
