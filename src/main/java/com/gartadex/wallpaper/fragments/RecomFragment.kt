/*
 * Builds the recommendation page, which has a banner of local drawables, four shortcut images that
 * open ImageManagerActivity, and two vertical image lists filled from fixed arrays of image
 * addresses. viewCreated first runs initVew, which creates both adapters over the shared leftArray
 * and rightArray lists and wires up the banner and the header. It then runs initData, which
 * appends HomeBean items to those same lists and notifies the adapters. Tapping a list item reads
 * three server values through ServerJudge and opens either PayActivity or ImageDetailActivity with
 * that item's url. Both lists apply the same rule.
 */
package com.gartadex.wallpaper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.stx.xhb.xbanner.XBanner
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.activitys.ImageDetailActivity
import com.gartadex.wallpaper.activitys.ImageManagerActivity
import com.gartadex.wallpaper.activitys.PayActivity
import com.gartadex.wallpaper.activitys.PhotosActivity
import com.gartadex.wallpaper.beans.HomeBean
import com.gartadex.wallpaper.beans.XbannerDataBean
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.PackageUtils
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.ServerJudge
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder

class RecomFragment : BaseFragment() {

    override fun getTitleView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_recom_layout
    }

    /**
     * The order matters: initData notifies leftRecyAdapter and rightRecyAdapter through safe
     * calls, so if it ran before initVew had created them, the notifications would be skipped
     * silently.
     */
    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        initVew()
        initData()
        initClick()
    }

    /**
     * Created in initVew over leftArray and rightArray, and null until then.
     */
    private var leftRecyAdapter: RecyclerAdapter<HomeBean>? = null
    private var rightRecyAdapter: RecyclerAdapter<HomeBean>? = null
    /**
     * Drawable ids, one banner page per entry, so three entries give three pages even though all
     * three point at the same drawable.
     */
    private val imgArr = intArrayOf(R.drawable.home_banner,R.drawable.home_banner,R.drawable.home_banner)
    /**
     * Filled from imgArr in initVew and handed to XBanner, which passes each bean back as the
     * model in loadBanner.
     */
    private val xbannerDataBeans = ArrayList<XbannerDataBean>()
    /**
     * Item source for the left adapter and for its click handler, which reads the tapped item by
     * position. initData appends one HomeBean per cover address.
     */
    private var leftArray: ArrayList<HomeBean>? = ArrayList()
    private var rightArray: ArrayList<HomeBean>? = ArrayList()
    /**
     * Left cover addresses. initData pairs entry i with leftUrl[i], so leftUrl needs at least as
     * many entries as this array.
     */
    private var leftCovUrl = arrayOf(
        "https://vip1.loli.net/2020/04/30/vmaLS2PhCeqWpo6.png",
        "https://vip1.loli.net/2020/04/30/pEG9kPXBZA28fI3.png",
        "https://vip1.loli.net/2020/04/30/qMwR8rcgGNlJTHL.png",
        "https://vip1.loli.net/2020/04/30/P5RzwTLpBxuJyQN.png",
        "https://vip1.loli.net/2020/04/30/LaHGPRoiUj9wsB8.png",
        "https://vip1.loli.net/2020/04/30/zkGEjvUuLHPcfeZ.png",
        "https://vip1.loli.net/2020/04/30/FJuApwNQoM6de8E.png",
        "https://vip1.loli.net/2020/04/30/P5Sg7mcRE3arKiU.png",
        "https://vip1.loli.net/2020/04/30/zYk9LxuGFdpWgKl.png",
        "https://vip1.loli.net/2020/04/30/x6WK8TghCRSws7M.png",
        "https://vip1.loli.net/2020/04/30/fEMF7h6BIncbpdQ.png",
        "https://vip1.loli.net/2020/04/30/TmYLZ6tlAnCgVvE.png"
    )
    private var leftUrl = arrayOf(
        "https://vip1.loli.net/2020/04/30/QzpW8Y2HXP7FclO.jpg",
        "https://vip1.loli.net/2020/04/30/sxfj9ZBpYCwgXia.jpg",
        "https://vip1.loli.net/2020/04/30/oaqtZDGTbdvUwNl.jpg",
        "https://vip1.loli.net/2020/04/30/1GsVlcpDyEed3wj.jpg",
        "https://vip1.loli.net/2020/04/30/iv6C2yGs8JY9RuO.jpg",
        "https://vip1.loli.net/2020/04/30/pwdAbetjGECU3gX.jpg",
        "https://vip1.loli.net/2020/04/30/FBQl4vKUnNGagk2.jpg",
        "https://vip1.loli.net/2020/04/30/MEW8TcCUsRa5j9F.jpg",
        "https://vip1.loli.net/2020/04/30/EQnYir34FcwB8KS.jpg",
        "https://vip1.loli.net/2020/04/30/G64WAhRJacPZvrf.jpg",
        "https://vip1.loli.net/2020/04/30/3ADLjOew58axHdJ.jpg",
        "https://vip1.loli.net/2020/04/30/4VkeR1XWmnrLTZS.jpg"
    )
    /**
     * Right cover addresses, paired by index with rightUrl in initData. The length of this array
     * sets how many right items are created.
     */
    private var rightCovUrl = arrayOf(
        "https://vip1.loli.net/2020/04/30/gsy8uRA1hWYnKw7.png",
        "https://vip1.loli.net/2020/04/30/gQKoeYpskbWwAdR.png",
        "https://vip1.loli.net/2020/04/30/URlE1NpbfT8xD3J.png",
        "https://vip1.loli.net/2020/04/30/1PqLtjxuK3lcFeS.png",
        "https://vip1.loli.net/2020/04/30/DWVCiEaBLyYvmJb.png",
        "https://vip1.loli.net/2020/04/30/FLi5SfCXr1RKQd7.png",
        "https://vip1.loli.net/2020/04/30/jWsVi5lzaQbRmcL.png",
        "https://vip1.loli.net/2020/04/30/mek7uKbhycLCRXB.png" ,
        "https://vip1.loli.net/2020/04/30/jnwpq6PXbesE1RD.png" ,
        "https://vip1.loli.net/2020/04/30/iABFDv8SwjPQUM2.png" ,
        "https://vip1.loli.net/2020/04/30/GY3JEtci6voDbX7.png" ,
        "https://vip1.loli.net/2020/04/30/rqiT8KD6uHOMhZw.png"
    )
    private var rightUrl = arrayOf(
        "https://vip1.loli.net/2020/04/30/vaJN86nwKIRXkDt.jpg",
        "https://vip1.loli.net/2020/04/30/cUkT3bFAZwtaXJQ.jpg",
        "https://vip1.loli.net/2020/04/30/eRyQc8XTbxErvPW.jpg",
        "https://vip1.loli.net/2020/04/30/1PqLtjxuK3lcFeS.png",
        "https://vip1.loli.net/2020/04/30/ds9yp761UtFOS4W.jpg",
        "https://vip1.loli.net/2020/04/30/7BIJyQ5n4Pbd3DG.jpg",
        "https://vip1.loli.net/2020/04/30/1DI7p9sRrabJSNk.jpg",
        "https://vip1.loli.net/2020/04/30/8e5Q1uHEVhoYg6p.jpg" ,
        "https://vip1.loli.net/2020/04/30/x8tdVs3wmhfEaDj.jpg" ,
        "https://vip1.loli.net/2020/04/30/KgUPq3SjmyNEu2F.jpg" ,
        "https://vip1.loli.net/2020/04/30/A2hxTXsGelBoFSK.jpg" ,
        "https://vip1.loli.net/2020/04/30/F2ZORh6Kemotcjz.jpg",
        "https://vip1.loli.net/2020/04/30/yEvWmRqCUHOQsl9.jpg"
    )
    /**
     * Raw resource ids that the left list's header passes to PhotosActivity, filled in initVew.
     */
    private var pengkeArrayList = ArrayList<Int>()

    override fun loadData() {
    }

    /**
     * Each shortcut image opens ImageManagerActivity with its own type number, from 1 to 4.
     */
    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.headClick).setOnClickListener{
            ImageManagerActivity.startActivity(mContext,1)
        }
        requireView().findViewById<ImageView>(R.id.expressionClick).setOnClickListener{
            ImageManagerActivity.startActivity(mContext, 2)
        }
        requireView().findViewById<ImageView>(R.id.wallpaperClick).setOnClickListener{
            ImageManagerActivity.startActivity(mContext, 3)
        }
        requireView().findViewById<ImageView>(R.id.backgroundClick).setOnClickListener{
            ImageManagerActivity.startActivity(mContext, 4)
        }
    }

    private fun initVew() {
        // Eleven raw resources, added in pengke_1 to pengke_11 order, which is the order
        // PhotosActivity receives them in.
        pengkeArrayList.add(R.raw.pengke_1)
        pengkeArrayList.add(R.raw.pengke_2)
        pengkeArrayList.add(R.raw.pengke_3)
        pengkeArrayList.add(R.raw.pengke_4)
        pengkeArrayList.add(R.raw.pengke_5)
        pengkeArrayList.add(R.raw.pengke_6)
        pengkeArrayList.add(R.raw.pengke_7)
        pengkeArrayList.add(R.raw.pengke_8)
        pengkeArrayList.add(R.raw.pengke_9)
        pengkeArrayList.add(R.raw.pengke_10)
        pengkeArrayList.add(R.raw.pengke_11)
        // Inflated without a parent, because it is attached below as the left list's header rather
        // than to a view group here.
        val headLayout = LayoutInflater.from(mContext).inflate(R.layout.head_layout,null)
        headLayout.findViewById<ImageView>(R.id.itemClick).setOnClickListener {
            PhotosActivity.startActivity(mContext,"1",pengkeArrayList)
        }
        for(imgId in imgArr){
            val xbannerDataBean = XbannerDataBean()
            xbannerDataBean.img = imgId
            xbannerDataBeans.add(xbannerDataBean)
        }
        // setBannerData supplies the page layout and one bean per page, and loadImage then fills
        // in each page. Both calls use safe calls on the XBanner that is found.
        requireView().findViewById<XBanner>(R.id.xbanner)?.setBannerData(R.layout.home_img_layout,xbannerDataBeans)
        requireView().findViewById<XBanner>(R.id.xbanner)?.loadImage(object: XBanner.XBannerAdapter{
            override fun loadBanner(banner: XBanner?, model: Any, view: View, position: Int) {
                // The model is one of the XbannerDataBean objects passed to setBannerData, so the
                // cast holds. The drawable is set as the ImageView background and is not loaded
                // through Glide.
                val xbannerDataBean = model as XbannerDataBean
                view.findViewById<ImageView>(R.id.img).setBackgroundResource(xbannerDataBean.img)
            }

        })
        // Both lists share this single item layout and ignore viewType.
        val layoutIdType: Int = R.layout.adapter_home
        leftRecyAdapter = object : RecyclerAdapter<HomeBean>(leftArray) {
            override fun getLayoutIdType(viewType: Int): Int {
                return layoutIdType
            }

            // Loads the item's url field into item_img with Glide. If the ImageView is missing,
            // nothing is bound.
            override fun bindData(viewHolder: RecyclerViewHolder?, itemData: HomeBean?, i: Int) {
                viewHolder?.findViewById<ImageView>(R.id.item_img)?.let {
                    Glide.with(mContext).load(itemData?.url).into(
                        it
                    )
                }
            }
        }
        // The vertical layout manager is set before the adapter is attached, and only the left
        // list gets the header view.
        RecyUtils.setRyLayoutManagerVer(requireView().findViewById(R.id.leftRecyclerView),mContext)
        leftRecyAdapter?.setHeaderView(headLayout)
        requireView().findViewById<RecyclerView>(R.id.leftRecyclerView).adapter = leftRecyAdapter
        leftRecyAdapter?.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // These three server values drive the choice below. The pay screen opens when
                // payStatus is "0" and either the server version is above the installed version
                // code or status is not "0". Every other case opens ImageDetailActivity with the
                // tapped url and 0. For example, server version 5, installed 3 and payStatus "0"
                // give PayActivity, while server 3, installed 3 and status "0" give the detail
                // screen whatever payStatus is.
                val status = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)
                // When the server version is newer, payStatus alone decides.
                if (version > PackageUtils.getVersionCode(mContext)){
                    if ("0" == payStatus){
                        PayActivity.startActivity(mContext)
                    }else{
                        leftArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                    }
                }else{
                    // When the server version is the same or older, a status of "0" skips the pay
                    // check.
                    if("0" == status){
                        leftArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                    }else{
                        if ("0" == payStatus){
                            PayActivity.startActivity(mContext)
                        }else{
                            leftArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                        }
                    }
                }
            }
        })
        // Uses the same layout and Glide binding as the left adapter, but over rightArray and
        // without a header.
        rightRecyAdapter = object : RecyclerAdapter<HomeBean>(rightArray) {
            override fun getLayoutIdType(viewType: Int): Int {
                return layoutIdType
            }

            override fun bindData(viewHolder: RecyclerViewHolder?, itemData: HomeBean?, i: Int) {
                viewHolder?.findViewById<ImageView>(R.id.item_img)?.let {
                    Glide.with(mContext).load(itemData?.url).into(
                        it
                    )
                }
            }
        }
        RecyUtils.setRyLayoutManagerVer(requireView().findViewById(R.id.rightRecyclerView),mContext)
        requireView().findViewById<RecyclerView>(R.id.rightRecyclerView).adapter = rightRecyAdapter
        // Makes the same decision as the left list's handler, but reads the tapped item from
        // rightArray.
        rightRecyAdapter?.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                val status = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)
                if (version > PackageUtils.getVersionCode(mContext)){
                    if ("0" == payStatus){
                        PayActivity.startActivity(mContext)
                    }else{
                        rightArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                    }
                }else{
                    if("0" == status){
                        rightArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                    }else{
                        if ("0" == payStatus){
                            PayActivity.startActivity(mContext)
                        }else{
                            rightArray?.get(position)?.url?.let { ImageDetailActivity.startActivity(mContext, it, 0) }
                        }
                    }
                }
            }
        })
    }

    /**
     * Appends one HomeBean per cover address to each list, pairing each cover with its full url by
     * index, then tells each adapter to redraw. For example, leftCovUrl has 12 entries, so
     * leftArray gets 12 items and leftUrl indices 0 to 11 are read.
     */
    private fun initData() {
        for(i in leftCovUrl.indices){
            leftArray?.add(HomeBean(leftCovUrl[i],leftUrl[i]))
        }
        leftRecyAdapter?.notifyDataSetChanged()

        // The loop bound comes from rightCovUrl, not rightUrl, so rightCovUrl decides how many
        // right items exist.
        for(i in rightCovUrl.indices){
            rightArray?.add(HomeBean(rightCovUrl[i],rightUrl[i]))
        }
        rightRecyAdapter?.notifyDataSetChanged()
    }

    override fun onApiCreate(): Api? {
        return null
    }

}
