package com.app.slideshow.models

import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import java.io.Serializable

/**
 * A saved slideshow (draft): its slides with their durations, transitions and filters, the
 * photo paths, the music and the text stickers. Stored as JSON (Gson) under its name, and handed
 * to the editor as a Serializable extra.
 */
class SlidesData(
    var id: Long = 0,
    var slides: ArrayList<ImageSlideData> = ArrayList(),
    var slidesName: String = "",
    var createTime: Long = 0,
    /** Total length in ms. */
    var slideTime: Int = 0,
    var firstPicturePath: String = "",
    var mImageList: ArrayList<String> = ArrayList(),
    var musicReturnData: MusicReturnData = MusicReturnData(),
    var textStickerAddedDataModelList: ArrayList<TextStickerAddedDataModel> = ArrayList()
) : Serializable {
    var updateTime: Long = createTime
}
