/*
 * Shows a fixed set of bundled raw image resources in a two-column grid, and opens the tapped one
 * in `ImageDetailActivity` or first sends the user to `PayActivity`. `imgArr` holds the resource
 * ids in display order. `initData` copies them into `imgArrayList`, the list the adapter wraps,
 * and then notifies the adapter. Because of this, `initData` may only run after `imgAdapter` is
 * assigned in `viewCreated`. The tap handler applies the same three-value `ServerJudge` check used
 * for the cache-file list, but identifies the image by resource id and passes an empty path.
 */
package com.gartadex.wallpaper.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.activitys.ImageDetailActivity
import com.gartadex.wallpaper.activitys.PayActivity
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.PackageUtils
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.ServerJudge
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder

class VideoFragment: BaseFragment() {
    /**
     * Backing list handed to the adapter. It stays empty until `initData` copies `imgArr` into it.
     */
    private var imgArrayList = ArrayList<Int>()
    /**
     * 74 raw resource ids, indexes 0 to 73. Since they are copied in order, grid position i shows
     * `imgArr[i]`.
     */
    private val imgArr = arrayOf(R.raw.qinglv_tab_0, R.raw.qinglv_tab_1, R.raw.qinglv_tab_2, R.raw.qinglv_tab_3,
        R.raw.qinglv_tab_4, R.raw.qinglv_tab_5, R.raw.qinglv_tab_6, R.raw.qinglv_tab_7, R.raw.qinglv_tab_8,
        R.raw.qinglv_tab_9, R.raw.qinglv_tab_10, R.raw.qinglv_tab_11, R.raw.qinglv_tab_12, R.raw.qinglv_tab_13,
        R.raw.qinglv_tab_14, R.raw.qinglv_tab_15, R.raw.qinglv_tab_16, R.raw.qinglv_tab_17, R.raw.qinglv_tab_18,
        R.raw.qinglv_tab_19, R.raw.qinglv_tab_20, R.raw.qinglv_tab_21, R.raw.qinglv_tab_22, R.raw.qinglv_tab_23,
        R.raw.qinglv_tab_24, R.raw.qinglv_tab_25, R.raw.qinglv_tab_26, R.raw.qinglv_tab_27, R.raw.qinglv_tab_28,
        R.raw.qinglv_tab_29, R.raw.qinglv_tab_30, R.raw.qinglv_tab_31, R.raw.qinglv_tab_32, R.raw.qinglv_tab_33,
        R.raw.qinglv_tab_34, R.raw.qinglv_tab_35, R.raw.qinglv_tab_36, R.raw.qinglv_tab_37, R.raw.qinglv_tab_38,
        R.raw.qinglv_tab_39, R.raw.qinglv_tab_40, R.raw.qinglv_tab_41, R.raw.qinglv_tab_42, R.raw.qinglv_tab_43,
        R.raw.qinglv_tab_44, R.raw.qinglv_tab_45, R.raw.qinglv_tab_46, R.raw.qinglv_tab_47, R.raw.qinglv_tab_48,
        R.raw.qinglv_tab_49, R.raw.qinglv_tab_50, R.raw.qinglv_tab_51, R.raw.qinglv_tab_52, R.raw.qinglv_tab_53,
        R.raw.qinglv_tab_54, R.raw.qinglv_tab_55, R.raw.qinglv_tab_56, R.raw.qinglv_tab_57, R.raw.qinglv_tab_58,
        R.raw.qinglv_tab_59, R.raw.qinglv_tab_60, R.raw.qinglv_tab_61, R.raw.qinglv_tab_62, R.raw.qinglv_tab_63,
        R.raw.qinglv_tab_64, R.raw.qinglv_tab_65, R.raw.qinglv_tab_66, R.raw.qinglv_tab_67, R.raw.qinglv_tab_68,
        R.raw.qinglv_tab_69, R.raw.qinglv_tab_70, R.raw.qinglv_tab_71, R.raw.qinglv_tab_72, R.raw.qinglv_tab_73)

    /**
     * Lateinit: it is read by `initData`, so it must be assigned before that call.
     */
    lateinit var imgAdapter: RecyclerAdapter<Int>

    override fun getLayoutId(): Int {
        return R.layout.frg_video_layout
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun loadData() {

    }

    override fun viewCreated(view: View, savedInstanceState: Bundle?) {

        imgAdapter = object : RecyclerAdapter<Int>(imgArrayList) {
            override fun bindData(holder: RecyclerViewHolder?, item: Int?, position: Int) {
                val view = holder?.findViewById<ImageView>(R.id.item_img)
                if (view != null) {
                    // Glide receives the Int item as a resource id, so no file path is involved
                    // here.
                    Glide.with(mContext).load(item).into(view)
                }
            }

            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_videoimg
            }

        }
        // Two columns per row.
        RecyUtils.setRyLaSpanCount(requireView().findViewById(R.id.recyclerView), mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = imgAdapter
        imgAdapter.onItemClickListener = object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val comStatus = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)

                // Same decision order as the cache-file list. A higher server version leaves only
                // `payStatus` to decide, where "0" opens `PayActivity`. Otherwise a `comStatus` of
                // "0" opens the detail directly, and any other value defers to `payStatus`.
                if (version > PackageUtils.getVersionCode(mContext)) {
                    if ("0" == payStatus) {
                        PayActivity.startActivity(mContext)
                    } else {
                        // An empty path plus the resource id from the tapped position tells the
                        // detail screen to show a bundled image.
                        ImageDetailActivity.startActivity(
                            mContext,
                            "",
                            imgArrayList[position]
                        )
                    }
                } else {
                    if ("0" == comStatus) {

                        ImageDetailActivity.startActivity(
                            mContext,
                            "",
                            imgArrayList[position]
                        )
                    } else {
                        if ("0" == payStatus) {
                            PayActivity.startActivity(mContext)
                        } else {
                            ImageDetailActivity.startActivity(
                                mContext,
                                "",
                                imgArrayList[position]
                            )
                        }
                    }
                }

            }

        }
        // Runs after the adapter and listener are set. Calling it earlier would read the
        // uninitialized lateinit `imgAdapter` and throw.
        initData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Appends in array order, keeping each position aligned with its index in `imgArr`.
        imgArr.forEach {
            imgArrayList.add(it)
        }
        // A full refresh, since all 74 items are added at once.
        imgAdapter.notifyDataSetChanged()
    }

}
