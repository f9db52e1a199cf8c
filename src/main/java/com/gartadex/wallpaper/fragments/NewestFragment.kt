/*
 * Shows a list of images that switches between bundled raw image sets and one pair of remote URL
 * arrays, driven by four radio buttons. viewCreated builds the adapter first, then wires the
 * header shortcuts, then loads the keaiArr set as the default, and finally hooks each radio button
 * to notifRecyData. notifRecyData refills recyArray, the list the adapter was built on, and
 * notifies the adapter; bindData then loads either a raw resource or a cover URL for each row. A
 * row tap reads status flags from ServerJudge and the local version code to decide between opening
 * PayActivity and ImageDetailActivity.
 */
package com.gartadex.wallpaper.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.activitys.ImageDetailActivity
import com.gartadex.wallpaper.activitys.PayActivity
import com.gartadex.wallpaper.activitys.SummarizingActivity
import com.gartadex.wallpaper.beans.NewestBean
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.PackageUtils
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.ServerJudge
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder

class NewestFragment : BaseFragment() {

    /**
     * Assigned only in initView, so notifRecyData must not run before initView or the lateinit
     * access throws.
     */
    lateinit var recyAdapter: RecyclerAdapter<NewestBean>
    /**
     * The same list instance is handed to the adapter; it is nullable, so every mutation goes
     * through ?. and does nothing if it is ever null.
     */
    var recyArray: ArrayList<NewestBean>? = arrayListOf()

    /**
     * 58 raw resource ids (suffixes 0 to 57), shown for type 1 and as the default list.
     */
    val keaiArr = arrayOf(
        R.raw.xin_keai_0,
        R.raw.xin_keai_1,
        R.raw.xin_keai_2,
        R.raw.xin_keai_3,
        R.raw.xin_keai_4,
        R.raw.xin_keai_5,
        R.raw.xin_keai_6,
        R.raw.xin_keai_7,
        R.raw.xin_keai_8,
        R.raw.xin_keai_9,
        R.raw.xin_keai_10,
        R.raw.xin_keai_11,
        R.raw.xin_keai_12,
        R.raw.xin_keai_13,
        R.raw.xin_keai_14,
        R.raw.xin_keai_15,
        R.raw.xin_keai_16,
        R.raw.xin_keai_17,
        R.raw.xin_keai_18,
        R.raw.xin_keai_19,
        R.raw.xin_keai_20,
        R.raw.xin_keai_21,
        R.raw.xin_keai_22,
        R.raw.xin_keai_23,
        R.raw.xin_keai_24,
        R.raw.xin_keai_25,
        R.raw.xin_keai_26,
        R.raw.xin_keai_27,
        R.raw.xin_keai_28,
        R.raw.xin_keai_29,
        R.raw.xin_keai_30,
        R.raw.xin_keai_31,
        R.raw.xin_keai_32,
        R.raw.xin_keai_33,
        R.raw.xin_keai_34,
        R.raw.xin_keai_35,
        R.raw.xin_keai_36,
        R.raw.xin_keai_37,
        R.raw.xin_keai_38,
        R.raw.xin_keai_39,
        R.raw.xin_keai_40,
        R.raw.xin_keai_41,
        R.raw.xin_keai_42,
        R.raw.xin_keai_43,
        R.raw.xin_keai_44,
        R.raw.xin_keai_45,
        R.raw.xin_keai_46,
        R.raw.xin_keai_47,
        R.raw.xin_keai_48,
        R.raw.xin_keai_49,
        R.raw.xin_keai_50,
        R.raw.xin_keai_51,
        R.raw.xin_keai_52,
        R.raw.xin_keai_53,
        R.raw.xin_keai_54,
        R.raw.xin_keai_55,
        R.raw.xin_keai_56,
        R.raw.xin_keai_57
    )
    /**
     * 58 raw resource ids (suffixes 0 to 57), shown for type 2.
     */
    val dongmanArr = arrayOf(
        R.raw.xin_katong_0,
        R.raw.xin_katong_1,
        R.raw.xin_katong_2,
        R.raw.xin_katong_3,
        R.raw.xin_katong_4,
        R.raw.xin_katong_5,
        R.raw.xin_katong_6,
        R.raw.xin_katong_7,
        R.raw.xin_katong_8,
        R.raw.xin_katong_9,
        R.raw.xin_katong_10,
        R.raw.xin_katong_11,
        R.raw.xin_katong_12,
        R.raw.xin_katong_13,
        R.raw.xin_katong_14,
        R.raw.xin_katong_15,
        R.raw.xin_katong_16,
        R.raw.xin_katong_17,
        R.raw.xin_katong_18,
        R.raw.xin_katong_19,
        R.raw.xin_katong_20,
        R.raw.xin_katong_21,
        R.raw.xin_katong_22,
        R.raw.xin_katong_23,
        R.raw.xin_katong_24,
        R.raw.xin_katong_25,
        R.raw.xin_katong_26,
        R.raw.xin_katong_27,
        R.raw.xin_katong_28,
        R.raw.xin_katong_29,
        R.raw.xin_katong_30,
        R.raw.xin_katong_31,
        R.raw.xin_katong_32,
        R.raw.xin_katong_33,
        R.raw.xin_katong_34,
        R.raw.xin_katong_35,
        R.raw.xin_katong_36,
        R.raw.xin_katong_37,
        R.raw.xin_katong_38,
        R.raw.xin_katong_39,
        R.raw.xin_katong_40,
        R.raw.xin_katong_41,
        R.raw.xin_katong_42,
        R.raw.xin_katong_43,
        R.raw.xin_katong_44,
        R.raw.xin_katong_45,
        R.raw.xin_katong_46,
        R.raw.xin_katong_47,
        R.raw.xin_katong_48,
        R.raw.xin_katong_49,
        R.raw.xin_katong_50,
        R.raw.xin_katong_51,
        R.raw.xin_katong_52,
        R.raw.xin_katong_53,
        R.raw.xin_katong_54,
        R.raw.xin_katong_55,
        R.raw.xin_katong_56,
        R.raw.xin_katong_57
    )
    /**
     * 64 raw resource ids (suffixes 0 to 63), shown for type 3.
     */
    val biaoqingArr = arrayOf(
        R.raw.xin_touxiang_0,
        R.raw.xin_touxiang_1,
        R.raw.xin_touxiang_2,
        R.raw.xin_touxiang_3,
        R.raw.xin_touxiang_4,
        R.raw.xin_touxiang_5,
        R.raw.xin_touxiang_6,
        R.raw.xin_touxiang_7,
        R.raw.xin_touxiang_8,
        R.raw.xin_touxiang_9,
        R.raw.xin_touxiang_10,
        R.raw.xin_touxiang_11,
        R.raw.xin_touxiang_12,
        R.raw.xin_touxiang_13,
        R.raw.xin_touxiang_14,
        R.raw.xin_touxiang_15,
        R.raw.xin_touxiang_16,
        R.raw.xin_touxiang_17,
        R.raw.xin_touxiang_18,
        R.raw.xin_touxiang_19,
        R.raw.xin_touxiang_20,
        R.raw.xin_touxiang_21,
        R.raw.xin_touxiang_22,
        R.raw.xin_touxiang_23,
        R.raw.xin_touxiang_24,
        R.raw.xin_touxiang_25,
        R.raw.xin_touxiang_26,
        R.raw.xin_touxiang_27,
        R.raw.xin_touxiang_28,
        R.raw.xin_touxiang_29,
        R.raw.xin_touxiang_30,
        R.raw.xin_touxiang_31,
        R.raw.xin_touxiang_32,
        R.raw.xin_touxiang_33,
        R.raw.xin_touxiang_34,
        R.raw.xin_touxiang_35,
        R.raw.xin_touxiang_36,
        R.raw.xin_touxiang_37,
        R.raw.xin_touxiang_38,
        R.raw.xin_touxiang_39,
        R.raw.xin_touxiang_40,
        R.raw.xin_touxiang_41,
        R.raw.xin_touxiang_42,
        R.raw.xin_touxiang_43,
        R.raw.xin_touxiang_44,
        R.raw.xin_touxiang_45,
        R.raw.xin_touxiang_46,
        R.raw.xin_touxiang_47,
        R.raw.xin_touxiang_48,
        R.raw.xin_touxiang_49,
        R.raw.xin_touxiang_50,
        R.raw.xin_touxiang_51,
        R.raw.xin_touxiang_52,
        R.raw.xin_touxiang_53,
        R.raw.xin_touxiang_54,
        R.raw.xin_touxiang_55,
        R.raw.xin_touxiang_56,
        R.raw.xin_touxiang_57,
        R.raw.xin_touxiang_58,
        R.raw.xin_touxiang_59,
        R.raw.xin_touxiang_60,
        R.raw.xin_touxiang_61,
        R.raw.xin_touxiang_62,
        R.raw.xin_touxiang_63
    )
    /**
     * Paired by index with urlArr for type 4; the loop in notifRecyData walks urlArr's indices, so
     * this array must be at least as long (both hold 19 entries).
     */
    val bgCovArr = arrayOf(
        "https://vip1.loli.net/2020/04/30/Ks2TMCpWFZmjRnP.png",
        "https://vip1.loli.net/2020/04/30/GTu2SELCRwi5XOy.png",
        "https://vip1.loli.net/2020/04/30/bTwGQ4ju2hVN98n.png",
        "https://vip1.loli.net/2020/04/30/2V5eAjy36lPkCJi.png",
        "https://vip1.loli.net/2020/04/30/3qmhgEVsP2Ie7ZN.png",
        "https://vip1.loli.net/2020/04/30/AUEHslJgL5VK6aN.png",
        "https://vip1.loli.net/2020/04/30/1gTNZhYG5y2bnI6.png",
        "https://vip1.loli.net/2020/04/30/SblvVkQHoPi1tuF.png",
        "https://vip1.loli.net/2020/04/30/O7QeiFoRZ1n64UX.png",
        "https://vip1.loli.net/2020/04/30/3JVxR9IkjYESFLZ.png",
        "https://vip1.loli.net/2020/04/30/H2J6CaLInhupsEy.png",
        "https://vip1.loli.net/2020/04/30/sXpfaWO3BZwFdQq.png",
        "https://vip1.loli.net/2020/04/30/v6lq7ohuZgT9YHc.png",
        "https://vip1.loli.net/2020/04/30/poWUiAdDqIPO9Xe.png",
        "https://vip1.loli.net/2020/04/30/ius43q2JZjKlekT.png",
        "https://vip1.loli.net/2020/04/30/KO5kFwPZaI2A7vY.png",
        "https://vip1.loli.net/2020/04/30/ek4xyc1U9ADnqds.png",
        "https://vip1.loli.net/2020/04/30/j5KDW2yU9X4ohIl.png",
        "https://vip1.loli.net/2020/04/30/2Ei6De4F3fbuYQK.png"
    )
    /**
     * 19 entries; for type 4, each entry becomes the url of the bean at the same index.
     */
    val urlArr = arrayOf(
        "https://vip1.loli.net/2020/04/30/iGjwQaXBpmyD54e.jpg",
        "https://vip1.loli.net/2020/04/30/i5E4VD1GNX8gW7A.jpg",
        "https://vip1.loli.net/2020/04/30/OByJExiN6MTDrCl.jpg",
        "https://vip1.loli.net/2020/04/30/Gj3LOeznsA2PcNT.jpg",
        "https://vip1.loli.net/2020/04/30/BwieZEpCz2HDYV6.jpg",
        "https://vip1.loli.net/2020/04/30/Ggke3M6zsjdE4HY.jpg",
        "https://vip1.loli.net/2020/04/30/Z9mY2pjHchFQ8ut.jpg",
        "https://vip1.loli.net/2020/04/30/akXgD5pHr8hG9Am.jpg",
        "https://vip1.loli.net/2020/04/30/TJtm3IKhbDgE49X.jpg",
        "https://vip1.loli.net/2020/04/30/zGOlYK64BQ9HJj2.jpg",
        "https://vip1.loli.net/2020/04/30/bxG8M3ORPQ46Kcy.jpg",
        "https://vip1.loli.net/2020/04/30/ankf5q9ET2Lprj7.jpg",
        "https://vip1.loli.net/2020/04/30/g3XrZtF9oTxzHiy.jpg",
        "https://vip1.loli.net/2020/04/30/TeWCf2REQ7Ar5xF.jpg",
        "https://vip1.loli.net/2020/04/30/qLYlSBF31DveJQW.jpg",
        "https://vip1.loli.net/2020/04/30/YyZS49qQRv7uljc.jpg",
        "https://vip1.loli.net/2020/04/30/Lzw6l7S5tUqbeuN.jpg",
        "https://vip1.loli.net/2020/04/30/OvdaMwCHfE1YeGz.jpg",
        "https://vip1.loli.net/2020/04/30/1xquVNk5KOv8eoi.jpg"
    )

    override fun getLayoutId(): Int = R.layout.frg_newest_layout

    /**
     * Both overrides return null, so this fragment supplies no title view and no Api instance.
     */
    override fun getTitleView(): View? = null

    override fun onApiCreate(): Api? = null

    /**
     * initView must come first because it assigns recyAdapter, which initClick does not touch but
     * notifRecyData does.
     */
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initClick()
        notifRecyData(1, keaiArr)
        requireView().findViewById<RadioButton>(R.id.lovelinessClick).setOnClickListener {
            notifRecyData(1, keaiArr)
        }
        requireView().findViewById<RadioButton>(R.id.cartoonClick).setOnClickListener {
            notifRecyData(2, dongmanArr)
        }
        requireView().findViewById<RadioButton>(R.id.expressionClick).setOnClickListener {
            notifRecyData(3, biaoqingArr)
        }
        requireView().findViewById<RadioButton>(R.id.bgClick).setOnClickListener {
            // Type 4 ignores dataArr, so an empty array is passed and the rows come from bgCovArr
            // and urlArr instead.
            notifRecyData(4, arrayOf())
        }
    }

    override fun loadData() {

    }

    /**
     * Each of the three image shortcuts opens SummarizingActivity with its own title string and an
     * id from 1 to 3.
     */
    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.loversHeadClick).setOnClickListener {
            SummarizingActivity.startActivity(mContext, "情侣头像", 1)
        }
        requireView().findViewById<ImageView>(R.id.petHeadClick).setOnClickListener {
            SummarizingActivity.startActivity(mContext, "萌宠头像", 2)
        }
        requireView().findViewById<ImageView>(R.id.natureHeadClick).setOnClickListener {
            SummarizingActivity.startActivity(mContext, "大自然头像", 3)
        }
    }

    /**
     * Clears the shared list and notifies the adapter, then refills the list and notifies again,
     * so the previous set is dropped before the new one is shown. For example, type 2 yields 58
     * beans of the form NewestBean(resId, null, null), while type 4 yields 19 beans whose resource
     * id is 0.
     */
    private fun notifRecyData(type: Int, dataArr: Array<Int>) {
        recyArray?.clear()
        recyAdapter.notifyDataSetChanged()

        // Any type other than 4, not only 1 to 3, takes this branch and maps each raw id to a
        // bean.
        if (type != 4) {
            recyArray?.addAll(dataArr.map { element ->
                NewestBean(element, null, null)
            })
        } else {
            // For i = 0, the bean gets resource id 0, bgCovArr[0] and urlArr[0]; the id of 0 is
            // what bindData and the click handler test for.
            for (i in 0..urlArr.size - 1) {
                recyArray?.add(NewestBean(0, bgCovArr[i], urlArr[i]))
            }
        }
        recyAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        // Each row has one ImageView, loaded through Glide with mContext.
        recyAdapter = object : RecyclerAdapter<NewestBean>(recyArray) {
            override fun bindData(holder: RecyclerViewHolder?, item: NewestBean?, position: Int) {
                // A null holder gives a null view, and every branch below then skips loading.
                val view = holder?.findViewById<ImageView>(R.id.item_img)
                if (item != null) {
                    // Background entries carry no raw resource id and load their cover URL instead
                    if (item.imgUrl == 0) {
                        if (view != null) {
                            Glide.with(mContext).load(item.covUrl).into(view)
                        }
                    } else {
                        if (view != null) {
                            Glide.with(mContext).load(item.imgUrl).into(view)
                        }
                    }
                } else {
                    if (view != null) {
                        // The cast selects the Int overload of load so that Glide receives a null
                        // model for a null item.
                        Glide.with(mContext).load(null as Int?).into(view)
                    }
                }
            }

            override fun getLayoutIdType(viewType: Int): Int = R.layout.adapter_newest

        }
        // Called with a span count of 3 on the same RecyclerView before the adapter is attached to
        // it.
        RecyUtils.setRyLaSpanCount(requireView().findViewById(R.id.recyclerView), mContext, 3)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = recyAdapter
        // Every tap runs the same gate: compare the server's version with the installed one, then
        // check comStatus and payStatus as string flags. Comparing with "0".equals(...) means a
        // null flag counts as not "0".
        recyAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val comStatus = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)
                val versionCode = PackageUtils.getVersionCode(mContext)
                // When the server version is higher than the installed one (for example 5 against
                // 4), payStatus "0" sends the user to PayActivity and any other value opens the
                // detail screen.
                if (version > versionCode) {
                    if ("0".equals(payStatus)) {
                        PayActivity.startActivity(mContext)
                    } else {
                        // A bean with an empty or null url (a raw-resource row) opens the detail
                        // screen with an empty string and its resource id. A background row passes
                        // its url and 0. TextUtils.isEmpty also returns true when the bean lookup
                        // yields null, and the let below then skips the launch.
                        if (TextUtils.isEmpty(recyArray?.get(position)?.url)) {
                            recyArray?.get(position)?.let { bean ->
                                ImageDetailActivity.startActivity(mContext, "", bean.imgUrl)
                            }
                        } else {
                            recyArray?.get(position)?.url?.let { url ->
                                ImageDetailActivity.startActivity(mContext, url, 0)
                            }
                        }
                    }
                } else {
                    // When the installed version is not older, comStatus "0" opens the detail
                    // screen without consulting payStatus.
                    if ("0".equals(comStatus)) {
                        if (TextUtils.isEmpty(recyArray?.get(position)?.url)) {
                            recyArray?.get(position)?.let { bean ->
                                ImageDetailActivity.startActivity(mContext, "", bean.imgUrl)
                            }
                        } else {
                            recyArray?.get(position)?.url?.let { url ->
                                ImageDetailActivity.startActivity(mContext, url, 0)
                            }
                        }
                    } else {
                        // Otherwise the same payStatus gate as the newer-server branch applies:
                        // "0" leads to PayActivity, and anything else opens the image.
                        if ("0".equals(payStatus)) {
                            PayActivity.startActivity(mContext)
                        } else {
                            if (TextUtils.isEmpty(recyArray?.get(position)?.url)) {
                                recyArray?.get(position)?.let { bean ->
                                    ImageDetailActivity.startActivity(mContext, "", bean.imgUrl)
                                }
                            } else {
                                recyArray?.get(position)?.url?.let { url ->
                                    ImageDetailActivity.startActivity(mContext, url, 0)
                                }
                            }
                        }
                    }
                }

            }
        })
    }

}
