package com.vv51.base.data

import com.obleria.base.model.UserInfo
import java.io.Serializable

// 输出case的信息entity
class PostEntity(var insPostId: Long = 0) : Serializable {
    var userInfo: UserInfo? = null	//作者信息
    var userId: Long  = 0			//作者ID
    var postType: Int  = 0			//内容类型
    var caption: String = ""			//文字
    var cover: String = ""				//case自身类型为图片：[图片的链接], case类型为视频：封面的url
    var portraitOrNot: Int = 0	// 是否竖屏视频
    var createTime: Long  = 0		        //创建时间
    var favoriteOrNot: Int = 0  //0未收藏, 1 已收藏
    var likeCount: Long  = 0		// 点赞数
    var likeOrNot: Int = 0		// 点赞标志
    var favoriteCount: Long = 0			//收藏数
    var commentCount: Long = 0			//评论数
    var shareCount: Long = 0			//分享数
    var sRoomID: Long  = 0			//配置房间ID
    var cursor: String = ""				//游标

    var insPostFileList: List<PostFile>? = null  //case文件信息


    var isSelect: Boolean = false
    var createTimeFormat: String = "" // 格式化创建时间
    var state: Int? = 1 //0：下架不可播放 1：已审核可播放 3:未审核 5：审核不可播
    var initLikeCount: Long = 0 //统计初始点赞数
    var initCommentCount: Long = 0 //统计初始评论数
    /**
     * True only when postType equals PostType.VIDEO.value.
     */
    fun isPostVideo(): Boolean {
        return postType == PostType.VIDEO.value
    }

    /**
     * Only state 0 is invalid. Unreviewed (3), rejected (5) and null states are not.
     */
    fun isPostInvalid(): Boolean {
        return state == 0
    }
}
