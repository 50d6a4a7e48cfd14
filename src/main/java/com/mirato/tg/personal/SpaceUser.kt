/*
 * Holds a space user's profile and counters, with defaults so missing fields read as empty strings
 * or zero. The @Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.mirato.tg.personal

import androidx.annotation.Keep

@Keep
data class SpaceUser(
    val tgId: String? = "",
    val userId: Long = 0, // 用户ID
    val nickName: String = "", // 昵称
    val uname: String = "",
    val description: String = "", // 个人简介
    val photo1: String = "",
    val postsNum: Int = 0, // 帖子数
    val fansAmount: Int = 0, // 粉丝数
    val attentionAmount: Int = 0, // 关注数
    val insFansAmount: Int = 0,
    val insAttentionAmount: Int = 0,
    val level: Int = 0, // 等级
    val level_wealth: Int = 0, // 财富等级
    val userIDExt: Long = 0,
    val goodNumberType: Int = 0,
)
