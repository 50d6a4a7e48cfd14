/*
 * Wraps one PostEntity in a data class that @Keep protects from shrinking.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import androidx.annotation.Keep

import com.vv51.base.data.PostEntity

@Keep
data class InsPost(val insPost: PostEntity)
