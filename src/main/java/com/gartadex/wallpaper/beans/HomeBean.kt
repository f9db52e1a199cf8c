/*
 * Holds two non-null strings, covUrl and url, as a value type.
 */
package com.gartadex.wallpaper.beans

data class HomeBean(

    var covUrl:String,

    var url:String

)
