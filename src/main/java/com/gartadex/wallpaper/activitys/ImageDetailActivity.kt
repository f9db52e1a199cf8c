/*
 * Full-screen viewer for one wallpaper, given either a URL ("IMGURL") or an integer resource
 * ("DRAWINT") in its launch intent; an empty URL selects the resource. Tapping the image toggles
 * the top and bottom bars. Download renders the shown view to a bitmap and saves it under a
 * timestamp name. Share sends that file through a FileProvider, saving first if nothing has been
 * saved yet. The like toggle edits the same JSON favourites list that CollectActivity reads.
 */
package com.gartadex.wallpaper.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartadex.lib_base.utils.SPUtil
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.beans.CollectDataBean
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.FileUtils
import com.gartadex.wallpaper.utils.SaveUtils

import kotlinx.android.synthetic.main.act_img_detail_layout.*

import java.io.File
import java.util.ArrayList

class ImageDetailActivity : BaseActivity() {

    /**
     * Tracks whether the bars are shown. It starts false, so the first tap shows the bars and the
     * next tap hides them.
     */
    private var checkType = false
    private var imgUlr: String? = null
    private var drawUrl: Int? = 0
    private var absolutePath: String? = ""
    /**
     * Millisecond-timestamp base name of the last saved image. It stays null until saveImg runs,
     * and share checks it to decide whether to save first.
     */
    private var shareImgName: String? = null
    /**
     * Working copy of the stored favourites. It is cleared and reloaded from storage before each
     * edit, so earlier toggles leave no stale entries in memory.
     */
    private var collectArrayList =  ArrayList<CollectDataBean>();

    override fun getLayoutId(): Int {
        return R.layout.act_img_detail_layout
    }

    override fun onApiCreate(): Api? {
        return null
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        imgUlr = intent.getStringExtra("IMGURL")
        drawUrl = intent.getIntExtra("DRAWINT",0)
        if (TextUtils.isEmpty(imgUlr)){
            imgClick.let {
                Glide.with(mContext)
                    .load(drawUrl)
                    .into(it)
            }
        }else {
            imgClick.let {
                Glide.with(mContext)
                    .load(imgUlr)
                    .into(it)
            }
        }
        initClick()
    }

    private fun initClick() {
        imgClick.setOnClickListener {
            if (checkType) {//切换顶部和底部布局的显示
                checkType = !checkType
                bottConstraintLayout.visibility = View.GONE
                topConstraintLayout.visibility = View.GONE
            } else {
                checkType = !checkType
                bottConstraintLayout.visibility = View.VISIBLE
                topConstraintLayout.visibility = View.VISIBLE
            }
        }
        backClick.setOnClickListener {
            finish()
        }
        shareClick.setOnClickListener {
            // Share needs a file name, so the first share on this screen saves the image. Later
            // shares reuse the last saved name without saving again.
            if (TextUtils.isEmpty(shareImgName)){
                saveImg()
            }
            // The directory depends on the SDK level: the app's external cache directory from
            // Android 10 (Q) on, and the public DCIM directory below it. The shared file is then
            // "$absolutePath/<timestamp>.jpg".
            absolutePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                externalCacheDir?.absolutePath
            } else {
                val externalStorageDirectory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                externalStorageDirectory.absolutePath
            }
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    mContext,
                    mContext.packageName + ".fileprovider",
                    File("$absolutePath/${shareImgName}.jpg")
                )
            )
            shareIntent.type = "image/jpeg"
            startActivity(shareIntent)
        }
        downloadClick.setOnClickListener {
            saveImg()
        }
        likeClick.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {//选中时加入收藏
                val string = SPUtil.getString(mContext,"save_location","save_location_key")

                // When no list is stored yet, a new one is started holding only the current image,
                // encoded as (resource id, null) or (0, URL).
                if (TextUtils.isEmpty(string)){
                    var dataList = mutableListOf<CollectDataBean>()
                    if (TextUtils.isEmpty(imgUlr)){
                        drawUrl?.let {
                            dataList.add(CollectDataBean(it, null))
                        }
                    }else{
                        dataList.add(CollectDataBean(0, imgUlr))
                    }
                    val s = Gson().toJson(dataList)
                    SPUtil.save(mContext,"save_location","save_location_key",s)
                }else {
                    collectArrayList.clear()
                    // Otherwise the stored array is parsed and the current image is appended with
                    // the same encoding, without looking for an existing entry.
                    collectArrayList.addAll(Gson().fromJson(string,object :TypeToken<List<CollectDataBean>>(){}.type))
                    if (TextUtils.isEmpty(imgUlr)){
                        drawUrl?.let { CollectDataBean(it, null) }?.let { collectArrayList.add(it) }
                    }else {
                        collectArrayList.add(CollectDataBean(0, imgUlr))
                    }

                    val s = Gson().toJson(collectArrayList)
                    SPUtil.save(mContext,"save_location","save_location_key",s)
                }


            } else {
                collectArrayList.clear()
                val string = SPUtil.getString(mContext,"save_location","save_location_key")
                collectArrayList.addAll(Gson().fromJson(string,object :TypeToken<List<CollectDataBean>>(){}.type))
                // An explicit iterator lets entries be removed during traversal; removing them
                // inside a for-each loop would throw ConcurrentModificationException.
                val iterator = collectArrayList.iterator()
                while (iterator.hasNext()){
                    val collectBean = iterator.next()
                    // Matching follows the image kind: resource images compare intUrl with
                    // drawUrl, and URL images compare strUrl with imgUlr. Every match is removed,
                    // so two stored copies of one URL both go.
                    if (TextUtils.isEmpty(imgUlr)){
                        var intUrl = collectBean.intUrl
                        drawUrl?.let {
                            if (intUrl == it){
                                iterator.remove()
                            }
                        }
                    }else {
                        if (collectBean.strUrl.equals(imgUlr)){
                            iterator.remove()
                        }
                    }
                }
                val s = Gson().toJson(collectArrayList)
                SPUtil.save(mContext,"save_location","save_location_key",s)

            }
        }
    }

    override fun getTitleView(): View? {
        return topConstraintLayout
    }


    private fun saveImg() {
        val drawBitmap: Bitmap? = SaveUtils.getViewBitmap(imgClick)
        // Each save gets a new millisecond timestamp, so repeated downloads write separate files
        // and share uses the most recent one.
        shareImgName = System.currentTimeMillis().toString()
        val s = FileUtils.saveBitmap(mContext, "${shareImgName}.jpg", drawBitmap)
        Toast.makeText(this,"已保存至${s}",Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * @description: 跳图片详情页面
         */
        fun startActivity(context: Context, imgUlr: String?, drawInt: Int) {
            // Pass a null or empty imgUlr to show drawInt as a resource instead; onBaseCreate
            // reads both extras back.
            val intent = Intent(context, ImageDetailActivity::class.java)
            intent.putExtra("IMGURL",imgUlr)
            intent.putExtra("DRAWINT",drawInt)
            context.startActivity(intent)
        }
    }
}
