/*
 * Lists the image files found in the app's external cache directory in a horizontal list, and lets
 * the user pick one gallery image to open in an image editor that is given a new timestamped .jpg
 * path in that same directory. The list `fileData` is shared by reference with `imgAdapter`, so
 * `onResume` refills it in place and then notifies the adapter. Because `imgAdapter` is lateinit
 * and `onResume` uses it, `viewCreated` must assign it before `onResume` runs. Tapping an item
 * reads three values from `ServerJudge` and opens either `PayActivity` or `ImageDetailActivity`
 * with the file's full path.
 */
package com.gartadex.wallpaper.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.gartadex.lib_base.utils.GlideEngine
import com.gartadex.wallpaper.R
import com.gartadex.wallpaper.activitys.ImageDetailActivity
import com.gartadex.wallpaper.activitys.PayActivity
import com.gartadex.wallpaper.net.Api
import com.gartadex.wallpaper.utils.FileUtils
import com.gartadex.wallpaper.utils.PackageUtils
import com.gartadex.wallpaper.utils.RecyUtils
import com.gartadex.wallpaper.utils.ServerJudge
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder
import com.xinlan.imageeditlibrary.editimage.EditImageActivity

import java.util.Vector

class ShareFragment: BaseFragment() {

    /**
     * Holds bare file names as returned by `FileUtils.getFileData`, not full paths. Every reader
     * rebuilds the path by prefixing the cache directory and "/".
     */
    private var fileData = Vector<String>()
    /**
     * Request code passed with every editor launch in `selImg`.
     */
    val ACTION_REQUEST_EDITIMAGE = 9

    lateinit var imgAdapter: RecyclerAdapter<String>

    override fun getLayoutId(): Int {
        return R.layout.frg_template_layout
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

        // The button is the only entry to the gallery picker.
        requireView().findViewById<Button>(R.id.makeClick).setOnClickListener {

            selImg()
        }

        imgAdapter = object : RecyclerAdapter<String>(fileData) {
            override fun bindData(holder: RecyclerViewHolder?, item: String?, position: Int) {
                val view = holder?.findViewById<ImageView>(R.id.item_img)
                // The label strips every ".jpg" occurrence, so "123.jpg" shows as "123".
                holder?.setText(R.id.item_tv, item?.replace(".jpg", ""))
                if (view != null) {
                    // The load path is built the same way as in the click handler, so the
                    // thumbnail and the detail screen point at the same file.
                    Glide.with(mContext)
                        .load(mContext?.externalCacheDir?.absolutePath.toString() + "/" + item)
                        .into(view)
                }
            }

            override fun getLayoutIdType(viewType: Int): Int {
                return R.layout.adapter_img
            }

        }
        RecyUtils.setRyLayoutManagerHor(requireView().findViewById(R.id.recyclerView), mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = imgAdapter
        imgAdapter.onItemClickListener = object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val comStatus = ServerJudge.getComStatus(mContext)
                val version = ServerJudge.getVersion(mContext)
                val payStatus = ServerJudge.getPayStatus(mContext)

                // If the `ServerJudge` version is greater than the installed version code, only
                // `payStatus` decides. For example, with version 5 and installed 3, a `payStatus`
                // of "0" opens `PayActivity`. Otherwise a `comStatus` of "0` opens the detail
                // directly, and any other `comStatus` falls back to the same `payStatus` check.
                if (version > PackageUtils.getVersionCode(mContext)) {
                    if ("0" == payStatus) {
                        PayActivity.startActivity(mContext)
                    } else {
                        // The image is identified by its file path, with 0 in the third argument.
                        // `VideoFragment` passes an empty path and a raw resource id instead.
                        ImageDetailActivity.startActivity(
                            mContext,
                            "${mContext?.externalCacheDir?.absolutePath}/${fileData[position]}",
                            0
                        )
                    }
                } else {
                    if ("0" == comStatus) {
                        ImageDetailActivity.startActivity(
                            mContext,
                            "${mContext?.externalCacheDir?.absolutePath}/${fileData[position]}",
                            0
                        )
                    } else {
                        if ("0" == payStatus) {
                            PayActivity.startActivity(mContext)
                        } else {
                            ImageDetailActivity.startActivity(
                                mContext,
                                "${mContext?.externalCacheDir?.absolutePath}/${fileData[position]}",
                                0
                            )
                        }
                    }
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        // Clears first because the same list instance is refilled; without it, the names would be
        // appended again on each resume.
        fileData.clear()
        fileData.addAll(
            FileUtils.getFileData(
                mContext?.externalCacheDir?.absolutePath.toString()
            )
        )
        // An empty result (size 0) shows the placeholder image and text and hides the list. Any
        // file reverses all three views.
        requireView().findViewById<ImageView>(R.id.notDataImg).visibility = if (fileData.size < 1) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.notDataTv).visibility = if (fileData.size < 1) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = if (fileData.size < 1) View.GONE else View.VISIBLE
        if (fileData.size >= 1) {
            imgAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Configures the picker for exactly one image with no camera button, returning directly on
     * selection. The result arrives in the callback rather than through an activity result.
     */
    private fun selImg() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
            .theme(R.style.picture_default_style) // 主题样式设置
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .maxSelectNum(1) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(true) // 未选择数据时点击按钮是否可以返回
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置屏幕方向
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true) // 单选模式下是否直接返回
            .isCamera(false) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .synOrAsy(true) //同步true或异步false 压缩
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (media in result) {
                        // On Android Q and later the picker's `androidQToPath` is used as the
                        // source; earlier versions use `media.path`.
                        var path: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            media.androidQToPath
                        } else {
                            media.path
                        }
                        // The output name comes from the current milliseconds, for example
                        // "123.jpg". It is placed in the directory `onResume` lists, and stripped
                        // back to "123" by `bindData`.
                        val new_path = "${mContext?.externalCacheDir?.absolutePath}/${System.currentTimeMillis()}.jpg"
                        EditImageActivity.start(activity, path, new_path,  ACTION_REQUEST_EDITIMAGE)
                    }
                }

                // Cancelling leaves the list unchanged.
                override fun onCancel() {

                }
            })
    }

}
