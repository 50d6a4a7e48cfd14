package crop

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri

/**
 * The publish page's crop arithmetic: where a picture or video lies on the preview, how much the
 * video is enlarged to cover its preview, and a crop drawn there in the file's pixels.
 */
object CropCalculator {

    /** The picture's width and height in pixels (0, 0 when it can't be read). */
    @JvmStatic
    fun getImageSize(context: Context, uri: Uri): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    /** Where a [width] x [height] video lies in [container] when fitted inside it, centred. */
    @JvmStatic
    fun calculateDisplayRect(width: Int, height: Int, container: Rect): Rect {
        if (width <= 0 || height <= 0) {
            return Rect(container)
        }
        val scale = minOf(container.width() / width.toFloat(), container.height() / height.toFloat())
        val w = (width * scale).toInt()
        val h = (height * scale).toInt()
        val left = container.left + (container.width() - w) / 2
        val top = container.top + (container.height() - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    /**
     * The displayed video and its container measured from their common centre point: the
     * display's half size as left and top (negative), the container's as right and bottom.
     */
    @JvmStatic
    fun calculateCenterPointRect(container: Rect, display: Rect): Rect =
        Rect(-display.width() / 2, -display.height() / 2, container.width() / 2, container.height() / 2)

    /**
     * The enlargement (the same across and down, also the third value) that makes the display of
     * [centerPointRect] cover its container; 1 when there is nothing to enlarge.
     */
    @JvmStatic
    fun calculateScale(centerPointRect: Rect): Triple<Float, Float, Float> {
        val scaleX = if (centerPointRect.left < 0) centerPointRect.right / -centerPointRect.left.toFloat() else 1f
        val scaleY = if (centerPointRect.top < 0) centerPointRect.bottom / -centerPointRect.top.toFloat() else 1f
        val scale = maxOf(scaleX, scaleY, 1f)
        return Triple(scale, scale, scale)
    }

    /** [rect] enlarged [scale] times about its centre. */
    @JvmStatic
    fun scaleRect(rect: Rect, scale: Float): Rect {
        val halfW = rect.width() * scale / 2
        val halfH = rect.height() * scale / 2
        val cx = rect.exactCenterX()
        val cy = rect.exactCenterY()
        val result = Rect()
        RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH).round(result)
        return result
    }

    /** The matrix that places [source] (a file's frame) on [target] (where it shows on the preview). */
    @JvmStatic
    fun calculateMatrix(source: Rect, target: Rect): Matrix {
        val matrix = Matrix()
        matrix.setRectToRect(RectF(source), RectF(target), Matrix.ScaleToFit.FILL)
        return matrix
    }

    /** [rect] placed through [matrix] (a picture's display matrix), rounded to pixels. */
    @JvmStatic
    fun mapRect(rect: Rect, matrix: Matrix): Rect {
        val mapped = RectF(rect)
        matrix.mapRect(mapped)
        val result = Rect()
        mapped.round(result)
        return result
    }

    /** [cropRect], drawn over [previewRect], in the pixels of [targetRect] (the file), kept inside it. */
    @JvmStatic
    fun calculateCropRect(previewRect: Rect, cropRect: Rect, targetRect: Rect): Rect {
        val scaleX = targetRect.width() / previewRect.width().toFloat()
        val scaleY = targetRect.height() / previewRect.height().toFloat()
        val result = Rect(
            targetRect.left + ((cropRect.left - previewRect.left) * scaleX).toInt(),
            targetRect.top + ((cropRect.top - previewRect.top) * scaleY).toInt(),
            targetRect.left + ((cropRect.right - previewRect.left) * scaleX).toInt(),
            targetRect.top + ((cropRect.bottom - previewRect.top) * scaleY).toInt()
        )
        result.intersect(targetRect)
        return result
    }
}
