package com.obleria.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.vv51.base.data.PostEntity

@Keep
class DynamicResult {
    /**作品id*/
    var dynamicId: Long = 0

    /**动态类型 1 作品 31 单视频 32 单图片 33多图 34图文视频*/
    var dynamicType: Int = 0

    /**
     * Gson fills this from either the "insPost" or the "post" key.
     */
    @SerializedName(value = "insPost", alternate = ["post"])
    var insPost: PostEntity? = null

    /** 作品数据*/
    var spaceAv: String? = ""

    /**
     * True only for types 31 to 34. Type 1 and unknown values make both checks false.
     */
    fun isPostType(): Boolean {
        //(动态类型 31 单视频 32 单图片 33多图 34图文视频)
        return  dynamicType == SINGLE_VIDEO
                || dynamicType == SINGLE_IMAGE
                || dynamicType == MULTIPLE_IMAGES
                || dynamicType == MIXED_IMAGES_VIDEOS
    }

    fun isWorkType(): Boolean {
        //(动态类型 1)
        return  dynamicType == WORK
    }

    companion object {
        const val WORK = 1 //作品
        const val SINGLE_VIDEO = 31 //单视频
        const val SINGLE_IMAGE = 32 //单图片
        const val MULTIPLE_IMAGES = 33 //多图
        const val MIXED_IMAGES_VIDEOS = 34 //图文、视频
    }
}
