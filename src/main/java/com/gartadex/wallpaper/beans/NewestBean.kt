/*
 * Carries an Int imgUrl, filled with raw resource ids here, plus two nullable strings.
 */
package com.gartadex.wallpaper.beans

data class NewestBean(

    var imgUrl: Int,

    var covUrl: String?,

    var url: String?

)
