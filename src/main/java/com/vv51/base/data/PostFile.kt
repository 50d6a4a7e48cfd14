/*
 * Serializable media file of a post; equals, hashCode and copy use only fileId, because the other
 * fields are declared in the body.
 */
package com.vv51.base.data

import java.io.Serializable

data class PostFile(var fileId: Long = 0) : Serializable {
    var insPostId: Long = 0				//case ID
    var fileUrl: String = ""	//文件url
    var width: Int = 0
    var duration: Long = 0
    var height: Int = 0
    var firstFrameUrl: String = ""

    var fileType: Int = 1		//上传标示  1 图片 2视频
}
