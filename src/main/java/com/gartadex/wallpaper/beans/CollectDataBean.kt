/*
 * Pairs an Int with a nullable String, with data-class equality and copy.
 */
package com.gartadex.wallpaper.beans

data class CollectDataBean(

    var intUrl: Int,

    var strUrl: String?

)
