/*
 * Shows a three-column grid of bundled raw image resources, chosen by the "TYPE" extra, under a
 * header set from the "TITLE" extra. Callers launch it through the companion startActivity, which
 * puts both extras. onBaseCreate first builds imgAdapter over imgArray, then wires the back
 * button, then fills imgArray from one resource array and refreshes the adapter. Tapping a cell
 * checks ServerJudge values against the installed version code and opens either PayActivity or
 * ImageDetailActivity with that cell's resource id.
 */
package com.gartadex.wallpaper.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.beans.NewestBean
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.PackageUtils
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.ServerJudge
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder

class SummarizingActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so the items that initData appends become visible once
     * notifyDataSetChanged runs.
     */
    private var imgArray = arrayListOf<NewestBean>()

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imgAdapter: RecyclerAdapter<NewestBean>

    /**
     * 62 resource ids, used when TYPE is 1.
     */
    private val loveHeadArr = arrayOf(
        R.raw.qinglv_0, R.raw.qinglv_1, R.raw.qinglv_2, R.raw.qinglv_3, R.raw.qinglv_4,
        R.raw.qinglv_5, R.raw.qinglv_6, R.raw.qinglv_7, R.raw.qinglv_8, R.raw.qinglv_9,
        R.raw.qinglv_10, R.raw.qinglv_11, R.raw.qinglv_12, R.raw.qinglv_13, R.raw.qinglv_14,
        R.raw.qinglv_15, R.raw.qinglv_16, R.raw.qinglv_17, R.raw.qinglv_18, R.raw.qinglv_19,
        R.raw.qinglv_20, R.raw.qinglv_21, R.raw.qinglv_22, R.raw.qinglv_23, R.raw.qinglv_24,
        R.raw.qinglv_25, R.raw.qinglv_26, R.raw.qinglv_27, R.raw.qinglv_28, R.raw.qinglv_29,
        R.raw.qinglv_30, R.raw.qinglv_31, R.raw.qinglv_32, R.raw.qinglv_33, R.raw.qinglv_34,
        R.raw.qinglv_35, R.raw.qinglv_36, R.raw.qinglv_37, R.raw.qinglv_38, R.raw.qinglv_39,
        R.raw.qinglv_40, R.raw.qinglv_41, R.raw.qinglv_42, R.raw.qinglv_43, R.raw.qinglv_44,
        R.raw.qinglv_45, R.raw.qinglv_46, R.raw.qinglv_47, R.raw.qinglv_48, R.raw.qinglv_49,
        R.raw.qinglv_50, R.raw.qinglv_51, R.raw.qinglv_52, R.raw.qinglv_53, R.raw.qinglv_54,
        R.raw.qinglv_55, R.raw.qinglv_56, R.raw.qinglv_57, R.raw.qinglv_58, R.raw.qinglv_59,
        R.raw.qinglv_60, R.raw.qinglv_61
    )

    /**
     * 24 resource ids, used when TYPE is 2.
     */
    private val petHeadArr = arrayOf(
        R.raw.xin_mengchong_0, R.raw.xin_mengchong_1, R.raw.xin_mengchong_2, R.raw.xin_mengchong_3,
        R.raw.xin_mengchong_4, R.raw.xin_mengchong_5, R.raw.xin_mengchong_6, R.raw.xin_mengchong_7,
        R.raw.xin_mengchong_8, R.raw.xin_mengchong_9, R.raw.xin_mengchong_10, R.raw.xin_mengchong_11,
        R.raw.xin_mengchong_12, R.raw.xin_mengchong_13, R.raw.xin_mengchong_14, R.raw.xin_mengchong_15,
        R.raw.xin_mengchong_16, R.raw.xin_mengchong_17, R.raw.xin_mengchong_18, R.raw.xin_mengchong_19,
        R.raw.xin_mengchong_20, R.raw.xin_mengchong_21, R.raw.xin_mengchong_22, R.raw.xin_mengchong_23)


    /**
     * 32 resource ids, used when TYPE is 3.
     */
    private val sceneryHeadArr = arrayOf(
        R.raw.jing_0, R.raw.jing_1, R.raw.jing_2, R.raw.jing_3, R.raw.jing_4,
        R.raw.jing_5, R.raw.jing_6, R.raw.jing_7, R.raw.jing_8, R.raw.jing_9,
        R.raw.jing_10, R.raw.jing_11, R.raw.jing_12, R.raw.jing_13, R.raw.jing_14,
        R.raw.jing_15, R.raw.jing_16, R.raw.jing_17, R.raw.jing_18, R.raw.jing_19,
        R.raw.jing_20, R.raw.jing_21, R.raw.jing_22, R.raw.jing_23, R.raw.jing_24,
        R.raw.jing_25, R.raw.jing_26, R.raw.jing_27, R.raw.jing_28, R.raw.jing_29,
        R.raw.jing_30, R.raw.jing_31)

    override fun getLayoutId(): Int {
        return R.layout.act_summarizing_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // initView must run before initData, because initData calls notifyDataSetChanged on
        // imgAdapter, which initView assigns.
        initView()
        initClick()
        initData()
    }

    private fun initData() {
        // A missing extra yields 0, which matches no branch, as does any value outside 1 to 3, so
        // the grid stays empty.
        val type = intent.getIntExtra("TYPE", 0)
        when (type) {
            1 -> {
                for (x in loveHeadArr.indices) {
                    // imgUrl carries the Int raw resource id here, while covUrl and url stay null.
                    imgArray.add(NewestBean(loveHeadArr[x], null, null))
                }
            }
            2 -> {
                for (x in petHeadArr.indices) {
                    imgArray.add(NewestBean(petHeadArr[x], null, null))
                }
            }
            3 -> {
                for (x in sceneryHeadArr.indices) {
                    imgArray.add(NewestBean(sceneryHeadArr[x], null, null))
                }
            }
        }
        // One full refresh after all appends; for example, TYPE 2 adds 24 items and then redraws
        // once.
        imgAdapter.notifyDataSetChanged()
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.backClick).setOnClickListener { finish() }
    }

    private fun initView() {

        // A missing extra gives null, which leaves the header text empty.
        val titleName = intent.getStringExtra("TITLE")

        findViewById<TextView>(R.id.titleName).text = titleName

        imgAdapter = object : RecyclerAdapter<NewestBean>(imgArray) {
            override fun bindData(
                holder: RecyclerViewHolder?,
                item: NewestBean?,
                position: Int
            ) {
                val imageView = holder?.findViewById<ImageView>(R.id.item_img)

                if (imageView != null)
                    // Glide resolves the Int as a resource id; nothing loads when the item layout
                    // lacks item_img.
                    Glide.with(mContext).load(item?.imgUrl).into(imageView)
            }

            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_newest
            }
        }
        // Passes a span count of 3 for this RecyclerView before the adapter is attached.
        RecyUtils.setRyLaSpanCount(findViewById(R.id.recyclerView), mContext, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = imgAdapter
        imgAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, position: Int) {
                // All three values are read on every tap, so server-side changes apply without
                // reopening the screen.
                val intStatus = ServerJudge.getComStatus(mContext)
                val serverCode = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)
                // A server version newer than the installed version code leaves the decision to
                // payStatus alone; for example, server 5, installed 4 and payStatus "0" opens
                // PayActivity, while any other payStatus opens the detail view.
                if (serverCode > PackageUtils.getVersionCode(mContext)) {
                    if ("0" == payStatus)
                        PayActivity.startActivity(mContext)
                    else
                        ImageDetailActivity.startActivity(mContext, null, imgArray[position].imgUrl)
                } else {
                    // Otherwise an intStatus of "0" opens the detail view regardless of payStatus;
                    // any other intStatus falls back to the same payStatus check.
                    if ("0" == intStatus) {
                        ImageDetailActivity.startActivity(mContext, null, imgArray[position].imgUrl)
                    } else
                        if ("0" == payStatus)
                            PayActivity.startActivity(mContext)
                    else ImageDetailActivity.startActivity(mContext, null, imgArray[position].imgUrl)
                }
            }

        })
    }

    companion object {
        /**
         * Puts the keys that initView and initData read back; type must be 1, 2 or 3 to fill the
         * grid.
         */
        fun startActivity(context: Context, title: String, type: Int) {
            val intent = Intent(context, SummarizingActivity::class.java)
            intent.putExtra("TITLE", title)
            intent.putExtra("TYPE", type)
            context.startActivity(intent)
        }
    }
}
