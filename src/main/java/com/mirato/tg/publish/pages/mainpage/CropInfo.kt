/*
 * Holds one media item's crop inputs. previewScale defaults to 1 and cropRect to null when they
 * are not given.
 */
package com.mirato.tg.publish.pages.mainpage

import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import com.vv51.mvbox.vvbase.IUnProguard

data class CropInfo(
        val mediaUri: Uri,
        val initDisplayRect: Rect,
        val displayMatrix: Matrix,
        val viewerRect: Rect,
        val previewScale: Float = 1f,
        val cropRect: Rect? = null
) : IUnProguard
