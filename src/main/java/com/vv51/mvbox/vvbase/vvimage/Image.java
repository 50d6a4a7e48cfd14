/*
 * Wraps one image source, a file or a content Uri, behind a visitor that does the actual decoding
 * and Exif reading, and turns it into bitmaps, animated movies or size facts. Size, extension,
 * rotation and animation flag are computed lazily on first use and cached in fields until reset
 * clears them. Cropped output is decoded region by region through a BitmapRegionDecoderRes that
 * each decoding method opens from the visitor and closes itself. Widths, heights and crop
 * rectangles handed in by callers are in upright coordinates, after the Exif rotation has been
 * applied.
 */
package com.vv51.mvbox.vvbase.vvimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.vvimage.visitor.BaseImageVisitor;
import com.vv51.mvbox.vvbase.vvimage.visitor.FileImageVisitor;
import com.vv51.mvbox.vvbase.vvimage.visitor.UriImageVisitor;

import logging.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;


/**
 * 封装一些图片相关细节操作
 *
 */
public class Image {

    private static final Logger log = Logger.getLogger(Image.class);

    /** 默认图片最大尺寸 */
    public static final int DEFAULT_MAX_SIZE = 8000;

    /** 裁剪图片最大尺寸 */
    public static final int CROP_MAX_SIZE = 3840;
    /**
     * Tile edge used by the tiled region decoder; tiling only starts once an image side exceeds
     * 1.25 times this, that is 2000 pixels.
     */
    private static final int CHUNK_SIZE = 1600;
    /**
     * Cached upright size; a zero width or height means it is not yet known, so size() measures
     * again.
     */
    private final Size mImageSize = new Size(0, 0);

    private File mFile;
    private Uri mUri;
    private String mSuffix;
    /**
     * -1 means the Exif rotation has not been read yet; otherwise 0, 90, 180 or 270.
     */
    private int mDegree = -1;
    /**
     * Tri-state cache: -1 unknown, 1 animated, 0 still.
     */
    private int mIsAnim = -1;
    /**
     * Performs every read of the underlying source; chosen once by the constructor and kept across
     * reset.
     */
    private BaseImageVisitor mImageVisitor;

    /**
     * Original decodes at full resolution; Fast lets the private computeSize pick a sample factor.
     */
    public enum Quality {
        Original, Fast
    }

    /**
     * Matched makes the region decoder stretch its result to the exact target size; Similar keeps
     * the decoded size; Similar_Less scales only when the decoded bitmap is larger than the target
     * on some axis.
     */
    public enum OutSizeMode {
        Matched,
        Similar,
        Similar_Less,
    }

    public Image(File file) {
        // reset runs after the visitor is set and records the file, so getFile returns it.
        mImageVisitor = new FileImageVisitor(file);
        reset(file);
    }

    public Image(Uri uri) {
        mUri = uri;
        // Passing null to reset leaves mFile null for Uri images.
        mImageVisitor = new UriImageVisitor(uri);
        reset(null);
    }

    /**
     * 清除内部缓存数据
     */
    public void reset(File file) {
        // Only cached values are cleared; the visitor is kept, so later queries read the same
        // source again.
        mFile = file;
        mImageSize.set(0, 0);
        mSuffix = null;
        mDegree = -1;
        mIsAnim = -1;
    }

    /**
     * 图片大小
     *
     * @return 图片宽高, 返回对象在外部被更改, 不会影响其内部缓存的尺寸
     */
    public Size size() {
        // A zero size, for example from a source that could not be read, is measured again on
        // every call rather than cached.
        if (mImageSize.getWidth() <= 0 || mImageSize.getHeight() <= 0) {
            calcImageSize();
        }
        // A copy is returned, so callers may mutate it freely.
        return new Size(mImageSize);
    }

    /**
     * size() returns a fresh copy each call, so it is measured at most once and then read from the
     * cache twice.
     */
    public Rect boundsRect() {
        return new Rect(0, 0, size().getWidth(), size().getHeight());
    }

    /**
     * 扩展名, .jpg, .gif 等. 只有`.gif'被视为动画, 其余均被视为静态图片
     *
     * @return 图片扩展名, 得到的扩展名为小写, 类似.jpg, .jpeg 的字符串
     */
    public String extSuffix() {
        // The mime type is read only once; any failure is cached as an empty string, so it is not
        // retried.
        if (mSuffix == null) {
            mSuffix = getExtSuffix(mImageVisitor);
            // getExtSuffix returns null when no mime type could be read.
            if (StringUtils.isEmpty(mSuffix)) {
                mSuffix = "";
            }
            mSuffix = mSuffix.toLowerCase();
        }
        return mSuffix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Image) {
            // Identity is decided by the visitor, which receives the other Image as a plain
            // Object.
            return mImageVisitor.imageEquals(o);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFile);
    }

    /**
     * 根据图片尺寸和所要的最大尺寸, 计算出所要的最终尺寸
     *
     * @param wMin     目标宽度, 与 minSide 之积为面积上限
     * @param minSide  目标高度, 与 wMin 之积为面积上限
     * @param maxSize  最大边长
     * @return 最终尺寸, 以及尺寸所匹配的关系
     */
    public Pair2<Size, OutSizeMode> computeSize(final float wMin, final float minSide, final int maxSize) {
        Size size = size();
        final float width = size.getWidth();
        final float height = size.getHeight();
        // Only images whose area exceeds wMin * minSide are shrunk; smaller ones keep their own
        // size and the Similar mode.
        if (!(width * height <= wMin * minSide)) {
            final float ratio = width / height;
            // Solving w * h = area with w / h = ratio gives w = sqrt(area * ratio). Example:
            // 4000x3000 with 1000x1000 gives sqrt(1,000,000 * 1.333) ≈ 1154 wide and 3000 / 4000 *
            // 1154 ≈ 865 high.
            final float scaleWidth = (float) Math.sqrt(wMin * minSide * ratio);
            final int resultWidth = Math.max((int) Math.floor(scaleWidth), 1);
            final int resultHeight = Math.max((int) (height * 1.0f / width * resultWidth), 1);
            size = new Size(resultWidth, resultHeight);
        }

        // No branch here returns Matched; callers get Similar, or Similar_Less once the cap below
        // applies.
        OutSizeMode outMode = OutSizeMode.Similar;
        // 如果输出尺寸大于定义的上限, 则重新计算最接近的尺寸
        if (size.getWidth() > maxSize || size.getHeight() > maxSize) {
            int resultWidth, resultHeight;
            if (size.getWidth() >= size.getHeight()) {
                resultWidth = maxSize;
                // The longer side is pinned to maxSize and the other follows the image's own
                // aspect. Example: 10000x2000 with the default cap gives 8000x1600.
                resultHeight = (int) (maxSize * (1.0f * height / width));
            } else {
                resultHeight = maxSize;
                resultWidth = (int) (maxSize * (1.0f * width / height));
            }
            resultWidth = Math.max(resultWidth, 1);
            resultHeight = Math.max(resultHeight, 1);
            size.set(resultWidth, resultHeight);
            outMode = OutSizeMode.Similar_Less;
        }

        return new Pair2<>(size, outMode);
    }

    /**
     * 根据图片尺寸和所要的最大尺寸, 计算出所要的最终尺寸
     *
     * @param wMin     目标宽度, 与 minSide 之积为面积上限
     * @param minSide  目标高度, 与 wMin 之积为面积上限
     * @return 最终尺寸, 以及尺寸所匹配的关系
     */
    public Pair2<Size, OutSizeMode> computeSize(final float wMin, final float minSide) {
        // Uses DEFAULT_MAX_SIZE, 8000, as the side limit.
        return computeSize(wMin, minSide, DEFAULT_MAX_SIZE);
    }

    /**
     * 原始质量的图片, 可能很大
     *
     * @return Bitmap can be null
     */
    public Bitmap getBitmap() {
        // Full resolution, so memory grows with the pixel count of the image.
        return getBitmap(Quality.Original);
    }

    /**
     * 得到的图片, 可能很大
     *
     * @param quality 图片的质量, 采样
     * @return Bitmap can be null
     */
    public Bitmap getBitmap(Quality quality) {
        // Animated images ignore the requested quality and yield their first frame.
        if (isAnimation()) {
            return getGifFirstFrame();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Example for Fast: a 3000x2000 image gives a factor of 2, about 1500x1000 pixels.
        options.inSampleSize = quality == Quality.Original ? 1 : computeSize();
        return decodeStream(options);
    }

    /**
     * 得到的图片尽量不要裁剪, 裁剪速度很慢
     * @param fixRect      基于原始尺寸得到的坐标
     * @param toSize       输出尺寸
     * @param outMode      输出尺寸和原尺寸的比例匹配
     * @return 如果 fixRect or toSize 为 null, 返回 null, 使用 fixRect 生成 bitmap, 然后压缩到 toSize 指定的范围内
     */
    public Bitmap getBitmap(Rect fixRect, Size toSize, OutSizeMode outMode) {
        // topY 0 with keepWidth false means the width-preserving path is not taken.
        return getBitmap(fixRect, toSize, outMode, 0, false);
    }

    /**
     * 得到的图片, 固定尺寸的, 会做尺寸检验
     * @param fixRect      基于原始尺寸得到的坐标
     * @param toSize       输出尺寸
     * @param outMode      输出尺寸和原尺寸的比例匹配
     * @param keepWidth    是否完整保留图片的宽度
     * @param topY         如果保留宽度, 则将图片从 topY 开始绘制
     * @return 如果 fixRect or toSize 为 null, 返回 null, 使用 fixRect 生成 bitmap, 然后压缩到 toSize 指定的范围内
     */
    public Bitmap getBitmap(Rect fixRect, Size toSize, OutSizeMode outMode, int topY, boolean keepWidth) {
        // Null crop or target returns null before anything is read from the source.
        if (fixRect == null || toSize == null) {
            return null;
        }
        if (!exists()) {
            return null;
        }
        // A null mode behaves like Matched, so the result is stretched to toSize.
        if (outMode == null) {
            outMode = OutSizeMode.Matched;
        }
        return getAndScaleBitmap(fixRect, toSize, outMode, topY, keepWidth);
    }

    /**
     * 读取 Exif#Orientation 中的旋转角度
     *
     * @return 旋转角度, 0, 90, 180 或 270
     */
    public int getOrientationDegree() {
        if (!exists()) {
            return 0;
        }
        // A stored rotation is reused; a missing source returns 0 without caching it, so it is
        // checked again next time.
        if (mDegree >= 0) {
            return mDegree;
        }
        // Set before the read, so a failed Exif read is cached as 0 and not retried.
        mDegree = 0;
        try {
            int orientation = mImageVisitor.getExifInterface().getAttributeInt("Orientation", 1);
            // Exif 方向值: 6 = 旋转 90, 3 = 旋转 180, 8 = 旋转 270
            switch (orientation) {
                case 6:
                    mDegree = 90;
                    break;
                case 3:
                    mDegree = 180;
                    break;
                case 8:
                    mDegree = 270;
                    break;
            }
        } catch (Exception e) {
            log.error(e, "getOrientationDegree");
        }
        return mDegree;
    }


    /**
     * @return 是否是动画图片格式
     */
    public boolean isAnimation() {
        // Only the extension decides; a .gif with a single frame still counts as animated.
        if (mIsAnim < 0) {
            mIsAnim = ".gif".equals(extSuffix()) ? 1 : 0;
        }
        return mIsAnim == 1;
    }


    public boolean exists() {
        return mImageVisitor.checkFile();
    }

    private Bitmap decodeStream(BitmapFactory.Options options) {
        return mImageVisitor.decodeStream(options);
    }

    /**
     * fixRect and toSize are the caller's objects and are changed in place by the clamping and
     * size fill-in below.
     */
    private Bitmap getAndScaleBitmap(final Rect fixRect, Size toSize, final OutSizeMode outMode, int topY, boolean keepWidth) {
        final Size imgSize = size();
        // A rectangle that starts past the image edge cannot be clamped into range, so it yields
        // null.
        if (fixRect.left >= imgSize.getWidth() || fixRect.top >= imgSize.getHeight()) {
            return null;
        }
        // Clamps each edge into the upright bounds. Example: (-10, 0, 5000, 300) on a 4000x3000
        // image becomes (0, 0, 4000, 300).
        if (fixRect.left < 0) {
            fixRect.left = 0;
        }
        if (fixRect.top < 0) {
            fixRect.top = 0;
        }
        if (fixRect.right > imgSize.getWidth()) {
            fixRect.right = imgSize.getWidth();
        }
        if (fixRect.bottom > imgSize.getHeight()) {
            fixRect.bottom = imgSize.getHeight();
        }
        if (fixRect.right <= fixRect.left || fixRect.bottom <= fixRect.top) {
            return null;
        }

        // With neither side given, the target is the crop size itself, a 1:1 copy.
        if (toSize.getWidth() <= 0 && toSize.getHeight() <= 0) {
            toSize.set(fixRect.width(), fixRect.height());
        }
        // A missing width follows the crop aspect. Example: a 400x200 crop with height 300 gives
        // width 600.
        if (toSize.getWidth() <= 0 && toSize.getHeight() > 0) {
            toSize.setWidth((int) ((fixRect.width() * 1.0f / fixRect.height()) * toSize.getHeight()));
        }
        if (toSize.getWidth() <= 0) {
            return null;
        }
        // A missing height is filled the same way from the width.
        if (toSize.getHeight() <= 0 && toSize.getWidth() > 0) {
            toSize.setHeight((int) ((fixRect.height() * 1.0f / fixRect.width()) * toSize.getWidth()));
        }
        if (toSize.getHeight() <= 0) {
            return null;
        }

        // Decoding goes through the sampled path, not the tiled one.
        return mappingBitmapAlgorithmTwo(fixRect, toSize, outMode, topY, keepWidth);
    }

    /**
     * 分块读取 fixRect 范围内的图片, 并绘制到 dstSize 大小的图片上
     * @param dstSize 需要裁剪并放大到的尺寸
     * @param fixRect 需要裁剪的坐标, 基于当前 ImageVisitor 的坐标系统
     */
    private Bitmap mappingBitmapAlgorithmOne(Rect fixRect, Size dstSize) {
        // Decode options for the tiled path; .jpg sources decode to RGB_565, others to ARGB_8888.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = ".jpg".equals(extSuffix())
                ? Bitmap.Config.RGB_565
                : Bitmap.Config.ARGB_8888;

        final Size imgSize = size();
        int curX, curY, curWidth, curHeight, outLeft, outTop, outWidth, outHeight;
        final int rectWidth = fixRect.width();
        final int rectHeight = fixRect.height();
        // Example: a 4000-wide crop on a 4000-wide image gives ceil(4000 / 1600) = 3 columns, the
        // last 800 wide; images up to 2000 wide stay one column.
        final int xCount = imgSize.getWidth() > CHUNK_SIZE * 1.25f ? (int) Math.ceil(rectWidth * 1.0f / CHUNK_SIZE) : 1;
        final int yCount = imgSize.getHeight() > CHUNK_SIZE * 1.25f ? (int) Math.ceil(rectHeight * 1.0f / CHUNK_SIZE) : 1;
        final int totalStep = xCount * yCount;
        // 输出比例
        final float widthRatio = dstSize.getWidth() * 1.0f / rectWidth;
        final float heightRatio = dstSize.getHeight() * 1.0f / rectHeight;

        final BitmapRegionDecoderRes regionDecoderRes = mImageVisitor.getBitmapRegionDecoderRes();
        // The canvas is RGB_565 and filled black, so tiles that fail to decode leave black areas
        // and alpha is dropped.
        final Bitmap result = Bitmap.createBitmap(dstSize.getWidth(), dstSize.getHeight(), Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawColor(Color.BLACK);
        // 循环分块进行读取
        for (int step = 0; step < totalStep; step++) {
            // curX holds a column index and is multiplied by CHUNK_SIZE where used, while curY
            // already holds a pixel offset.
            curX = step % xCount;
            curY = step / xCount * CHUNK_SIZE;
            curWidth = rectWidth - curX * CHUNK_SIZE;
            curHeight = rectHeight - curY;
            if (curWidth > CHUNK_SIZE) {
                curWidth = CHUNK_SIZE;
            }
            if (curHeight > CHUNK_SIZE) {
                curHeight = CHUNK_SIZE;
            }
            // Output tile edges are rounded up, so neighbouring tiles may overlap by a pixel
            // instead of leaving gaps.
            outLeft = (int) Math.ceil(curX * CHUNK_SIZE * widthRatio);
            outTop = (int) Math.ceil(curY * heightRatio);
            outWidth = (int) Math.ceil(curWidth * widthRatio);
            outHeight = (int) Math.ceil(curHeight * heightRatio);

            Bitmap bitmap = getBitmap(regionDecoderRes, options,
                    new Rect(fixRect.left + curX * CHUNK_SIZE, fixRect.top + curY,
                            fixRect.left + curX * CHUNK_SIZE + curWidth,
                            fixRect.top + curY + curHeight));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null,
                        new Rect(outLeft, outTop,
                                outLeft + outWidth,
                                outTop + outHeight), paint);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        // The decoder and its stream are released only after every tile has been drawn.
        regionDecoderRes.close();
        return result;
    }

    /**
     * 粗略的缩放图片, 从而节省内存
     * @param dstSize 需要裁剪并放大到的尺寸
     * @param rect 需要裁剪的坐标, 基于当前 ImageVisitor 的坐标系统
     */
    private Bitmap mappingBitmapAlgorithmTwo(Rect rect, Size dstSize, OutSizeMode fOutMode, int topY, boolean keepHeight) {
        // Decode options for the sampled path, with the same per-extension pixel format as the
        // tiled path.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = ".jpg".equals(extSuffix())
                ? Bitmap.Config.RGB_565
                : Bitmap.Config.ARGB_8888;

        final int curWidth = rect.width();
        final int curHeight = rect.height();
        final float mappingSize = Math.max(dstSize.getWidth(), dstSize.getHeight());
        // Sample factor from the crop-to-target ratio on the longer target side. Example: a
        // 4000x3000 crop to 1000x750 gives max(round(4), round(3)) = 4.
        options.inSampleSize = Math.max(Math.round(curWidth / mappingSize), Math.round(curHeight / mappingSize));

        Bitmap rotateBitmap = null;
        Bitmap resultBitmap = null;
        // 只有在缩放生成了新图片时才回收中间图片
        boolean scaled = false;
        // Opened before the try so the finally block can always close it.
        final BitmapRegionDecoderRes regionDecoderRes = mImageVisitor.getBitmapRegionDecoderRes();

        try {
            // rect 是原图上的要读取的坐标, 由于本图很大, 所以选取实际图片上要读取的坐标, 并执行缩放
            int degree = getOrientationDegree();
            final Rect realRect;

            // The crop is in upright coordinates, but the decoder reads the stored pixel grid, so
            // the rectangle is mapped back through the Exif rotation. size() is already swapped
            // for 90 and 270, so its width there equals the stored height.
            if (degree == 90) {
                realRect = new Rect(rect.top, size().getWidth() - rect.right, rect.bottom, size().getWidth() - rect.left);
            } else if (degree == 180) {
                realRect = new Rect(size().getWidth() - rect.right, size().getHeight() - rect.bottom,
                        size().getWidth() - rect.left, size().getHeight() - rect.top);
            } else if (degree == 270) {
                realRect = new Rect(size().getHeight() - rect.bottom, rect.left, size().getHeight() - rect.top, rect.right);
            } else {
                realRect = rect;
                degree = 0;
            }

            // May return null when the decoder could not be created, leaving the result null.
            rotateBitmap = getBitmap(regionDecoderRes, options, realRect);
            // Rotating turns the decoded region upright; the unrotated copy is recycled as soon as
            // the rotated one exists.
            if (degree != 0 && rotateBitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree, rotateBitmap.getWidth() / 2, rotateBitmap.getHeight() / 2);
                Bitmap rotated = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix, true);
                rotateBitmap.recycle();
                rotateBitmap = rotated;
            }
            if (rotateBitmap != null) {
                // This flag carries the caller's keepWidth value.
                if (keepHeight) {
                    if (rotateBitmap.getHeight() != dstSize.getHeight()) {
                        Matrix m = new Matrix();
                        // Both axes use the width ratio, so the full width fits the target and the
                        // aspect is kept.
                        m.setScale(1.0f * dstSize.getWidth() / rotateBitmap.getWidth(), 1.0f * dstSize.getWidth() / rotateBitmap.getWidth());
                        Bitmap tempBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), m, true);
                        // A negative topY is drawn at 0; whatever the scaled image does not cover
                        // stays black.
                        int offsetY = topY < 0 ? 0 : topY;
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        Bitmap newBitmap = Bitmap.createBitmap(dstSize.getWidth(), dstSize.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawColor(Color.BLACK);
                        canvas.drawBitmap(tempBitmap, 0, offsetY, paint);
                        resultBitmap = newBitmap;
                    } else {
                        resultBitmap = rotateBitmap;
                    }
                } else {
                    // Sampling rarely lands exactly on the target, so the mode decides whether a
                    // mismatch is corrected.
                    if (rotateBitmap.getWidth() != dstSize.getWidth() || rotateBitmap.getHeight() != dstSize.getHeight()) {
                        // Matched always rescales, possibly changing the aspect; Similar_Less only
                        // shrinks an oversized result; Similar keeps whatever sampling produced.
                        boolean isNeedScale = (fOutMode == OutSizeMode.Matched || (fOutMode == OutSizeMode.Similar_Less && isOutSizeSmall(rotateBitmap, dstSize)));
                        if (isNeedScale) {
                            scaled = true;
                            Matrix matrix = new Matrix();
                            matrix.setScale(1.0f * dstSize.getWidth() / rotateBitmap.getWidth(),
                                    1.0f * dstSize.getHeight() / rotateBitmap.getHeight());
                            resultBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix, true);
                        } else {
                            resultBitmap = rotateBitmap;
                        }
                    } else {
                        resultBitmap = rotateBitmap;
                    }
                }
            }

        } catch (Exception e) {
            log.error(e, "mappingBitmapAlgori_2");
        } finally {
            // Only when a scaled copy was made is the intermediate a separate bitmap; otherwise it
            // is the return value and must not be recycled.
            if (scaled && rotateBitmap != null && !rotateBitmap.isRecycled()) {
                rotateBitmap.recycle();
            }
            regionDecoderRes.close();
        }

        return resultBitmap;
    }

    /**
     * True when the bitmap is larger than the target on either axis.
     */
    private boolean isOutSizeSmall(Bitmap bitmap, Size outSize) {
        return bitmap.getWidth() > outSize.getWidth() || bitmap.getHeight() > outSize.getHeight();
    }

    /**
     * Returns null when the decoder could not be opened, so callers treat a failed source like an
     * empty region.
     */
    private Bitmap getBitmap(BitmapRegionDecoderRes decoderRes, BitmapFactory.Options options, Rect rect) {
        BitmapRegionDecoder decoder = decoderRes.getDecoder();
        if (decoder == null) {
            return null;
        }
        return decoder.decodeRegion(rect, options);
    }

    public File getFile() {
        return mFile;
    }

    public Uri getRealUri() {
        return mImageVisitor.getRealUri();
    }

    public String getImageName() {
        return mImageVisitor.getImageName();
    }

    /**
     * 根据宽度和高度, 计算出加载图片时的采样率
     */
    private int computeSize() {
        // Each side is rounded up to an even number before the ratio is taken.
        int side = size().getWidth() % 2 == 1 ? size().getWidth() + 1 : size().getWidth();
        int maxSide = size().getHeight() % 2 == 1 ? size().getHeight() + 1 : size().getHeight();

        int max = Math.max(side, maxSide);
        int min = Math.min(side, maxSide);
        float scale = ((float) min / max);
        // Near-square images step by their longest side. Example: 3000x2000 gives scale 0.667 and
        // max 3000, so 2.
        if (scale <= 1 && scale > 0.5625) {
            if (max < 1664) {
                return 1;
            } else if (max < 4990) {
                return 2;
            } else if (max > 4990 && max < 10240) {
                return 4;
            } else {
                return max / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Example: 1080x1920 gives scale 0.5625, so 1920 / 1280 = 1; the result never drops
            // below 1.
            int size = max / 1280;
            return size != 0 ? size : 1;
        } else {
            // Thin images divide the long side by 1280 / scale. Example: 1000x3000 gives ceil(3000
            // / 3840) = 1.
            return (int) Math.ceil(max / (1280.0 / scale));
        }
    }

    public Movie getAnimMovie() {
        if (!isAnimation()) {
            return null;
        }
        return mImageVisitor.getAnimMovie();
    }

    /**
     * A missing source leaves the cached size at zero.
     */
    private void calcImageSize() {
        if (!exists()) {
            return;
        }
        // Animated sizes come from the movie itself; if it cannot be loaded the size stays zero.
        if (isAnimation()) {
            Movie movie = getAnimMovie();
            if (movie != null) {
                mImageSize.set(movie.width(), movie.height());
            }

        } else {
            // Bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            decodeStream(options);

            final int orientationDegree = getOrientationDegree();
            // Sizes are stored upright: a 3000x4000 stored image rotated 90 degrees reports
            // 4000x3000.
            if (orientationDegree == 90 || orientationDegree == 270) {
                mImageSize.set(options.outHeight, options.outWidth);
            } else {
                mImageSize.set(options.outWidth, options.outHeight);
            }
        }
    }

    /**
     * Returns null, after logging, whenever the movie or the bitmap cannot be produced.
     */
    private Bitmap getGifFirstFrame() {
        try {
            Movie movie = getAnimMovie();
            if (movie == null) {
                log.warn("getGifFirstFrame movie is null");
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                log.warn("getGifFirstFrame bitmap is null");
                return null;
            }
            // The movie's current time picks the frame drawn at the origin of a transparent
            // ARGB_8888 bitmap.
            movie.draw(new Canvas(bitmap), 0, 0);
            return bitmap;
        } catch (Exception e) {
            log.error(e, "getGifFirstFrame");
        }
        return null;
    }

    // 根据 mimeType 取得扩展名
    public static String getExtSuffix(BaseImageVisitor imageVisitor) {
        // A bounds-only decode is enough to fill outMimeType.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        imageVisitor.decodeStream(options);
        try {
            // A mime type such as image/png becomes .png; a null mime type throws here, is logged,
            // and gives null.
            return options.outMimeType.replace("image/", ".");
        } catch (Exception e) {
            log.error(e, "extSuffix");
        }
        return null;
    }

    /**
     * Owns an input stream and the region decoder built on it; close releases both and may be
     * called more than once because each field is nulled.
     */
    public static final class BitmapRegionDecoderRes implements Closeable {

        private BitmapRegionDecoder mDecoder;
        private InputStream mInputStream;

        public static BitmapRegionDecoderRes create(File file) {
            return new BitmapRegionDecoderRes(file);
        }

        public static BitmapRegionDecoderRes create(Uri uri) {
            return new BitmapRegionDecoderRes(uri);
        }

        /**
         * Opens the Uri through the application-wide content resolver; any failure leaves the
         * decoder null, which getDecoder reports to callers.
         */
        private BitmapRegionDecoderRes(Uri uri) {
            try {
                mInputStream = VVApplication.getApplicationLike().getContentResolver().openInputStream(uri);
                mDecoder = BitmapRegionDecoder.newInstance(mInputStream, false);
            } catch (Exception e) {
                log.error(e, "BitmapRegionDecoderRes");
            }
        }

        private BitmapRegionDecoderRes(File file) {
            try {
                mInputStream = new FileInputStream(file);
                mDecoder = BitmapRegionDecoder.newInstance(mInputStream, false);
            } catch (Exception e) {
                log.error(e, "BitmapRegionDecoderRes");
            }
        }

        @Override
        public void close() {
            if (mDecoder != null) {
                mDecoder.recycle();
            }
            // Nulling after release makes a second close a no-op.
            mDecoder = null;
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    log.error(e, "BitmapRegionDecoderRes#close");
                }
            }
            mInputStream = null;
        }

        /**
         * Null when construction failed or after close.
         */
        BitmapRegionDecoder getDecoder() {
            return mDecoder;
        }
    }

}
