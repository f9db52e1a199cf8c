package com.gartadex.wallpaper.utils

import android.content.Context
import com.gartadex.lib_base.utils.SPUtil

/**
 * The server's switch values as the splash stores them, and the user's pay status as login,
 * purchase and log out store it. With nothing stored the pay status is "0", unpaid.
 */
object ServerJudge {

    fun setComStatus(context: Context, status: String?) {
        SPUtil.save(context, "server_judge", "com_status", status)
    }

    fun getComStatus(context: Context): String = SPUtil.getString(context, "server_judge", "com_status")

    fun setVersion(context: Context, version: Int) {
        SPUtil.save(context, "server_judge", "version", version.toString())
    }

    fun getVersion(context: Context): Int =
        SPUtil.getString(context, "server_judge", "version").toIntOrNull() ?: 0

    fun getPayStatus(context: Context): String =
        SPUtil.getString(context, "pay_status", "pay_status_key").ifEmpty { "0" }
}
