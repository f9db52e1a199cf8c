/*
 * Shows a three-column grid of pick-from images (bundled raw resources for types 1 and 2, remote
 * links for types 3 and 4) and opens a detail screen or a payment screen when one is tapped. A
 * caller starts it through the companion startActivity, which stores the chosen type in the "TYPE"
 * extra. onBaseCreate first runs initView to build the adapter and click handler, then reads that
 * type, fills the shared list with NewestBean items and refreshes the adapter. Binding and clicks
 * both branch on typeCode, so it must be set before any row is drawn or tapped.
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

/**
 * Screen logic lives in onBaseCreate and initView; getLayoutId, getTitleView and onApiCreate
 * answer the hooks that BaseActivity asks for.
 */
class ImageManagerActivity: BaseActivity(){

    /**
     * Built in initView, so it can only be touched after initView has run; onBaseCreate relies on
     * that order when it calls notifyDataSetChanged.
     */
    lateinit var imgAdapter: RecyclerAdapter<NewestBean>
    /**
     * Holds 0 until onBaseCreate reads the extra; 1 to 4 select a source array, and any other
     * value leaves the grid empty.
     */
    var typeCode = 0
    /**
     * Handed to the adapter in initView and filled afterwards in onBaseCreate; the click handler
     * also indexes it by adapter position.
     */
    private var imgArrayList = ArrayList<NewestBean>()

    /**
     * Raw resource ids for type 1, 99 entries, wrapped one per item with both string fields null.
     */
    private val headArr: Array<Int> = arrayOf(R.raw.tui_touxiang_0, R.raw.tui_touxiang_1, R.raw.tui_touxiang_2, R.raw.tui_touxiang_3,
        R.raw.tui_touxiang_4, R.raw.tui_touxiang_5, R.raw.tui_touxiang_6, R.raw.tui_touxiang_7, R.raw.tui_touxiang_8,
        R.raw.tui_touxiang_9, R.raw.tui_touxiang_10, R.raw.tui_touxiang_11, R.raw.tui_touxiang_12, R.raw.tui_touxiang_13,
        R.raw.tui_touxiang_14, R.raw.tui_touxiang_15, R.raw.tui_touxiang_16, R.raw.tui_touxiang_17, R.raw.tui_touxiang_18,
        R.raw.tui_touxiang_19, R.raw.tui_touxiang_20, R.raw.tui_touxiang_21, R.raw.tui_touxiang_22, R.raw.tui_touxiang_23,
        R.raw.tui_touxiang_24, R.raw.tui_touxiang_25, R.raw.tui_touxiang_26, R.raw.tui_touxiang_27, R.raw.tui_touxiang_28,
        R.raw.tui_touxiang_29, R.raw.tui_touxiang_30, R.raw.tui_touxiang_31, R.raw.tui_touxiang_32, R.raw.tui_touxiang_33,
        R.raw.tui_touxiang_34, R.raw.tui_touxiang_35, R.raw.tui_touxiang_36, R.raw.tui_touxiang_37, R.raw.tui_touxiang_38,
        R.raw.tui_touxiang_39, R.raw.tui_touxiang_40, R.raw.tui_touxiang_41, R.raw.tui_touxiang_42, R.raw.tui_touxiang_43,
        R.raw.tui_touxiang_44, R.raw.tui_touxiang_45, R.raw.tui_touxiang_46, R.raw.tui_touxiang_47, R.raw.tui_touxiang_48,
        R.raw.tui_touxiang_49, R.raw.tui_touxiang_50, R.raw.tui_touxiang_51, R.raw.tui_touxiang_52, R.raw.tui_touxiang_53,
        R.raw.tui_touxiang_54, R.raw.tui_touxiang_55, R.raw.tui_touxiang_56, R.raw.tui_touxiang_57, R.raw.tui_touxiang_58,
        R.raw.tui_touxiang_59, R.raw.tui_touxiang_60, R.raw.tui_touxiang_61, R.raw.tui_touxiang_62, R.raw.tui_touxiang_63,
        R.raw.tui_touxiang_64, R.raw.tui_touxiang_65, R.raw.tui_touxiang_66, R.raw.tui_touxiang_67, R.raw.tui_touxiang_68,
        R.raw.tui_touxiang_69, R.raw.tui_touxiang_70, R.raw.tui_touxiang_71, R.raw.tui_touxiang_72, R.raw.tui_touxiang_73,
        R.raw.tui_touxiang_74, R.raw.tui_touxiang_75, R.raw.tui_touxiang_76, R.raw.tui_touxiang_77, R.raw.tui_touxiang_78,
        R.raw.tui_touxiang_79, R.raw.tui_touxiang_80, R.raw.tui_touxiang_81, R.raw.tui_touxiang_82, R.raw.tui_touxiang_83,
        R.raw.tui_touxiang_84, R.raw.tui_touxiang_85, R.raw.tui_touxiang_86, R.raw.tui_touxiang_87, R.raw.tui_touxiang_88,
        R.raw.tui_touxiang_89, R.raw.tui_touxiang_90, R.raw.tui_touxiang_91, R.raw.tui_touxiang_92, R.raw.tui_touxiang_93,
        R.raw.tui_touxiang_94, R.raw.tui_touxiang_95, R.raw.tui_touxiang_96, R.raw.tui_touxiang_97, R.raw.tui_touxiang_98)

    /**
     * Raw resource ids for type 2, 57 entries, used the same way as headArr.
     */
    private val expressionArr: Array<Int> = arrayOf(R.raw.biaoqing_0, R.raw.biaoqing_1, R.raw.biaoqing_2, R.raw.biaoqing_3, R.raw.biaoqing_4,
        R.raw.biaoqing_5, R.raw.biaoqing_6, R.raw.biaoqing_7, R.raw.biaoqing_8, R.raw.biaoqing_9,
        R.raw.biaoqing_10, R.raw.biaoqing_11, R.raw.biaoqing_12, R.raw.biaoqing_13, R.raw.biaoqing_14,
        R.raw.biaoqing_15, R.raw.biaoqing_16, R.raw.biaoqing_17, R.raw.biaoqing_18, R.raw.biaoqing_19,
        R.raw.biaoqing_20, R.raw.biaoqing_21, R.raw.biaoqing_22, R.raw.biaoqing_23, R.raw.biaoqing_24,
        R.raw.biaoqing_25, R.raw.biaoqing_26, R.raw.biaoqing_27, R.raw.biaoqing_28, R.raw.biaoqing_29,
        R.raw.biaoqing_30, R.raw.biaoqing_31, R.raw.biaoqing_32, R.raw.biaoqing_33, R.raw.biaoqing_34,
        R.raw.biaoqing_35, R.raw.biaoqing_36, R.raw.biaoqing_37, R.raw.biaoqing_38, R.raw.biaoqing_39,
        R.raw.biaoqing_40, R.raw.biaoqing_41, R.raw.biaoqing_42, R.raw.biaoqing_43, R.raw.biaoqing_44,
        R.raw.biaoqing_45, R.raw.biaoqing_46, R.raw.biaoqing_47, R.raw.biaoqing_48, R.raw.biaoqing_49,
        R.raw.biaoqing_50, R.raw.biaoqing_51, R.raw.biaoqing_52, R.raw.biaoqing_53, R.raw.biaoqing_54,
        R.raw.biaoqing_55, R.raw.biaoqing_56)

    /**
     * 22 remote image links for type 3; each link is passed as both string arguments of
     * NewestBean.
     */
    private val wallpaperArr: Array<String> = arrayOf("http://img5.adesk.com/5f282cc1e7bce735260cce01?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dbfae7bce734103f37d6?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dbfae7bce734103f37d7?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc34e7bce7356bc248cb?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc34e7bce7357f756d4f?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc35e7bce73464cf65e6?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc98e7bce735260ccdf9?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc99e7bce735260ccdfa?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27dc99e7bce73542ee2178?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c0e7e7bce73556f60db3?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c0e7e7bce7356bc248de?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c0e7e7bce7357f756d60?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c0e8e7bce73400777060?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f27d8cfe7bce734103f37d4?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f293cbde7bce73496a9fb21?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f291776e7bce734398c1d03?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f291776e7bce7344ffc8f71?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f291776e7bce73464cf65fc?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f291776e7bce734831da084?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f291776e7bce7356bc248e8?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c6bbe7bce73400777066?imageMogr2/thumbnail/!720x600r",
        "http://img5.adesk.com/5f28c6bbe7bce734831da083?imageMogr2/thumbnail/!720x600r")

    /**
     * Thumbnail links for type 4, paired by index with bgUrlArr; both arrays hold 23 entries, and
     * that equal length is required by the loop in onBaseCreate.
     */
    private val bgArr: Array<String> = arrayOf("https://vip1.loli.net/2020/04/30/4LOuA8REgZ7YQ19.png",
        "https://vip1.loli.net/2020/04/30/2MZDIwrLKGgtYpJ.png",
        "https://vip1.loli.net/2020/04/30/rLm834VzgNjWdSO.png",
        "https://vip1.loli.net/2020/04/30/RgLuEXDhmYyF529.png",
        "https://vip1.loli.net/2020/04/30/MEorjY4AzdymeU5.png",
        "https://vip1.loli.net/2020/04/30/vV8XziwfGaoKkWQ.png",
        "https://vip1.loli.net/2020/04/30/hTufNWyOAnbe34c.png",
        "https://vip1.loli.net/2020/04/30/1PqQ2TLYfbHz3AB.png",
        "https://vip1.loli.net/2020/04/30/yiRWKxUdeFmrHTO.png",
        "https://vip1.loli.net/2020/04/30/d9VYTLBvlhH2qSi.png",
        "https://vip1.loli.net/2020/04/30/yMtsbgHcOaU5678.png",
        "https://vip1.loli.net/2020/04/30/IzviVuXDWxBOHam.png",
        "https://vip1.loli.net/2020/04/30/8sKdjeDi9tfzkuM.png",
        "https://vip1.loli.net/2020/04/30/lqsV4oGLT8SBIaP.png",
        "https://vip1.loli.net/2020/04/30/i6LTWjlerhfS2QM.png",
        "https://vip1.loli.net/2020/04/30/V2hpYwdz1kPiLcC.png",
        "https://vip1.loli.net/2020/04/30/EQxNe9Yj1JDuiUH.png",
        "https://vip1.loli.net/2020/04/30/zH2iRJ7mlEQAoOr.png",
        "https://vip1.loli.net/2020/04/30/bEMefsQ7k8jq1un.png",
        "https://vip1.loli.net/2020/04/30/1C8sfNoPEvkG793.png",
        "https://vip1.loli.net/2020/04/30/JjnmgXqiZOGU9Cr.png",
        "https://vip1.loli.net/2020/04/30/Z19gJqTyHmSahYL.png",
        "https://vip1.loli.net/2020/04/30/LjyOP7sdS8awMAo.png")

    /**
     * Links opened for type 4, read at the same index as bgArr.
     */
    private val bgUrlArr: Array<String> = arrayOf("https://vip1.loli.net/2020/04/30/fV1UY3E6LDajbZ9.jpg",
        "https://vip1.loli.net/2020/04/30/FYv65xj7UDG2RyO.jpg",
        "https://vip1.loli.net/2020/04/30/8GHrOP9kVdUSvu7.jpg",
        "https://vip1.loli.net/2020/04/30/VB9Nk6A7iKJ1hUE.jpg",
        "https://vip1.loli.net/2020/04/30/d3E98nOyMI7NWho.jpg",
        "https://vip1.loli.net/2020/04/30/VWEgOM7wYCxL3jI.jpg",
        "https://vip1.loli.net/2020/04/30/KUYN7yV8nXtclFZ.jpg",
        "https://vip1.loli.net/2020/04/30/Rpyh2j8dZi4HG1g.jpg",
        "https://vip1.loli.net/2020/04/30/aoJzy2g4jATChxP.jpg",
        "https://vip1.loli.net/2020/04/30/Wzckx6ZSAeKdLnl.jpg",
        "https://vip1.loli.net/2020/04/30/6wLGMRqjDgAnBQ8.jpg",
        "https://vip1.loli.net/2020/04/30/1kGU5pShdwq8Ibo.jpg",
        "https://vip1.loli.net/2020/04/30/gtWa39hVUqi7YND.jpg",
        "https://vip1.loli.net/2020/04/30/YyIgwN7ElxpbWqK.jpg",
        "https://vip1.loli.net/2020/04/30/lLCDZpXgfTuAzHi.jpg",
        "https://vip1.loli.net/2020/04/30/BTygdz8q1MsmFYu.jpg",
        "https://vip1.loli.net/2020/04/30/8bOjMm7SqeJlo4d.jpg",
        "https://vip1.loli.net/2020/04/30/RFKmYSnPXLrVANB.jpg",
        "https://vip1.loli.net/2020/04/30/W7OuFbaAmrIKRgj.jpg",
        "https://vip1.loli.net/2020/04/30/DNh69JxWdUVqzyR.jpg",
        "https://vip1.loli.net/2020/04/30/HmJWabNSA4LZ6r3.jpg",
        "https://vip1.loli.net/2020/04/30/qnsA4awmI97G1Yb.jpg",
        "https://vip1.loli.net/2020/04/30/sLtIa93AC1hz8pJ.jpg")

    /**
     * Sets the header texts and fills imgArrayList for the requested type, then tells the adapter
     * that its data changed.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // Must come first: it assigns the lateinit imgAdapter used at the end of this method, and
        // it attaches the click listener.
        initView()
        // A missing extra gives 0, which matches no branch below, so the list stays empty and the
        // texts keep their layout values.
        typeCode = intent.getIntExtra("TYPE", 0)
        when (typeCode) {
            1 -> {
                findViewById<TextView>(R.id.titleName).text = "头像"
                findViewById<TextView>(R.id.textView).text = "选择您喜欢的头像~"
                for (item in headArr) {
                    // Resource ids go in the first argument; the two string arguments stay null,
                    // which is why the click handler passes imgUrl and not url for these types.
                    imgArrayList.add(NewestBean(item, null, null))
                }
            }
            2 -> {
                findViewById<TextView>(R.id.titleName).text = "表情包"
                findViewById<TextView>(R.id.textView).text = "选择您喜欢的表情包~"
                for (item in expressionArr) {
                    imgArrayList.add(NewestBean(item, null, null))
                }
            }
            3 -> {
                findViewById<TextView>(R.id.titleName).text = "壁纸"
                findViewById<TextView>(R.id.textView).text = "选择您喜欢的壁纸~"
                for (item in wallpaperArr) {
                    // Both string slots get the same link, so the grid thumbnail and the opened
                    // image are the same picture.
                    imgArrayList.add(NewestBean(0, item, item))
                }
            }
            4 -> {
                findViewById<TextView>(R.id.titleName).text = "聊天背景"
                findViewById<TextView>(R.id.textView).text = "选择您喜欢的聊天背景~"
                // Loops over bgArr's indices and reads bgUrlArr at the same index; a shorter
                // bgUrlArr would throw ArrayIndexOutOfBoundsException, for example at index 22 if
                // it had only 22 entries.
                for (i in bgArr.indices) {
                    imgArrayList.add(NewestBean(0, bgArr[i], bgUrlArr[i]))
                }
            }
        }
        // Needed because items were added after the adapter was created; without this call the
        // grid would not show the new items.
        imgAdapter.notifyDataSetChanged()
    }

    /**
     * Wires the back button, creates the adapter over imgArrayList, attaches it to the
     * RecyclerView and installs the tap handler.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.backClick).setOnClickListener {
            finish()
        }
        // Anonymous subclass that supplies per-row binding and one row layout for every view type.
        imgAdapter = object : RecyclerAdapter<NewestBean>(imgArrayList) {
            override fun bindData(holder: RecyclerViewHolder?, item: NewestBean?, position: Int) {
                val mImg = holder?.findViewById<ImageView>(R.id.item_img)
                // Types 3 and 4 show covUrl, the link form; types 1 and 2, and any other type,
                // show imgUrl, the resource form. Glide loads either into the row's ImageView.
                if (typeCode == 3 || typeCode == 4) {
                    if (mImg != null) {
                        Glide.with(mContext).load(item?.covUrl).into(mImg)
                    }
                } else {
                    if (mImg != null) {
                        Glide.with(mContext).load(item?.imgUrl).into(mImg)
                    }
                }
            }

            // viewType is ignored, so every cell inflates the same layout.
            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_newest
            }
        }
        // RecyUtils gets the list, mContext and 3 before the adapter is attached.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        RecyUtils.setRyLaSpanCount(recyclerView, mContext, 3)
        recyclerView.adapter = imgAdapter
        // Each tap reads three server values through ServerJudge and compares the version with the
        // installed version code. This decides between PayActivity and ImageDetailActivity.
        imgAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {

                // These are read again on every tap, not cached, so later changes to the stored
                // values affect the next tap.
                val comStatus = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)

                // Example: server version 5 and local version code 4 take this branch; a payStatus
                // of "0" then opens PayActivity, and any other value opens the image.
                if (version > PackageUtils.getVersionCode(mContext)) {
                    if ("0" == payStatus) {
                        PayActivity.startActivity(mContext)
                    } else {
                        if (typeCode == 3 || typeCode == 4) {
                            // For types 3 and 4 the detail screen gets the url link and 0; a null
                            // url makes the tap do nothing.
                            if (imgArrayList[position].url != null) {
                                ImageDetailActivity.startActivity(mContext, imgArrayList[position].url!!, 0)
                            }
                        } else {
                            // For types 1 and 2 the detail screen gets an empty string and the
                            // resource held in imgUrl.
                            ImageDetailActivity.startActivity(mContext, "", imgArrayList[position].imgUrl)
                        }
                    }
                } else {
                    // Reached when the server version is not above the local one, e.g. 4 against
                    // 4; a comStatus of "0" opens the image whatever payStatus holds.
                    if ("0" == comStatus) {
                        if (typeCode == 3 || typeCode == 4) {
                            if (imgArrayList[position].url != null) {
                                ImageDetailActivity.startActivity(mContext, imgArrayList[position].url!!, 0)
                            }
                        } else {
                            ImageDetailActivity.startActivity(mContext, "", imgArrayList[position].imgUrl)
                        }
                    } else {
                        // With comStatus not "0", the rule matches the newer-version branch: "0"
                        // opens PayActivity, and any other payStatus opens the image.
                        if ("0" == payStatus) {
                            PayActivity.startActivity(mContext)
                        } else {
                            if (typeCode == 3 || typeCode == 4) {
                                if (imgArrayList[position].url != null) {
                                    ImageDetailActivity.startActivity(mContext, imgArrayList[position].url!!, 0)
                                }
                            } else {
                                ImageDetailActivity.startActivity(mContext, "", imgArrayList[position].imgUrl)
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Only entry point shown; type should be 1 to 4 for the screen to list anything.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, ImageManagerActivity::class.java)
            // The key must match the "TYPE" read in onBaseCreate, or the screen falls back to 0
            // and shows nothing.
            intent.putExtra("TYPE", type)
            context.startActivity(intent)
        }
    }

    /**
     * Layout that must contain backClick, titleName, textView and recyclerView, since initView and
     * onBaseCreate look each one up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.act_imgmanager_layout
    }

    /**
     * Returns null, so this screen hands BaseActivity no title view; the header texts are set
     * directly by id in onBaseCreate.
     */
    override fun getTitleView(): View? {
        return null
    }

    /**
     * Returns null because the screen makes no Api calls; its image links and server flags come
     * from the arrays and ServerJudge.
     */
    override fun onApiCreate(): Api? {
        return null
    }
}
