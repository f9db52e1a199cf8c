/*
 * Shows the saved favourites. On creation it builds a RecyclerView adapter over an in-memory list
 * and wires the back button. It then fills that list from the JSON array that SPUtil stores under
 * "save_location"/"save_location_key", and refreshes the adapter. Each cell loads the entry's URL
 * with Glide, or its integer resource when the URL is empty.
 */
package com.gartadex.wallpaper.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartadex.lib_base.utils.SPUtil
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.beans.CollectDataBean
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder

import kotlinx.android.synthetic.main.act_collect_layout.*

import java.util.ArrayList

class CollectActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.act_collect_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    /**
     * The adapter is built over this same list instance, so initData only has to add entries to it
     * and notify the adapter.
     */
    private var imgArrayList =  ArrayList<CollectDataBean>();
    lateinit var imgAdapter: RecyclerAdapter<CollectDataBean>

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        initView()
        initClick()
        // initView must run before initData. initData calls notifyDataSetChanged on the lateinit
        // imgAdapter, which would throw if imgAdapter had not been assigned yet.
        initData()
    }

    private fun initData() {
        var dataStr =
            SPUtil.getString(mContext, "save_location", "save_location_key")
        // A missing or empty stored string means nothing has been collected yet, so the list stays
        // empty and no JSON parsing is attempted.
        if (!TextUtils.isEmpty(dataStr)) {
            val dataList: List<CollectDataBean> =
                Gson().fromJson(dataStr, object :
                    TypeToken<List<CollectDataBean?>?>() {}.type)
            imgArrayList.addAll(dataList)
            if (imgArrayList.size > 0){
                imgAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initClick() {
        backClick.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        imgAdapter = object : RecyclerAdapter<CollectDataBean>(imgArrayList) {
            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_newest
            }

            override fun bindData(
                holder: RecyclerViewHolder?,
                item: CollectDataBean?,
                position: Int
            ) {
                var img = holder?.findViewById<ImageView>(R.id.item_img)
                // Each entry carries either a URL or an integer resource. An empty strUrl selects
                // intUrl, so an entry saved as (id, null) loads that resource id.
                if (TextUtils.isEmpty(item?.strUrl)){
                    if (img != null) {
                        Glide.with(mContext)
                            .load(item?.intUrl)
                            .into(img)
                    }
                }else {
                    if (img != null) {
                        Glide.with(mContext)
                            .load(item?.strUrl)
                            .into(img)
                    }
                }

            }
        }
        RecyUtils.setRyLaSpanCount(recyclerView, mContext,  3)
        recyclerView.adapter = imgAdapter
    }

    override fun getTitleView(): View? {
        return null;
    }

    companion object {
        /**
         * @description: 跳收藏页面
         */
        fun startActivity(context: Context) {
            // Launches the favourites screen with no extras; all of its content comes from the
            // stored JSON.
            val intent = Intent(context, CollectActivity::class.java)
            context.startActivity(intent)
        }
    }
}
