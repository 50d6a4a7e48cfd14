package crop

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

/** The publish page's crop arithmetic: where a picture lies on the preview, and a crop drawn there in the file's pixels. */
object CropCalculator {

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
