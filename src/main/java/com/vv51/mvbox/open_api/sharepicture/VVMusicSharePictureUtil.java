/*
 * Produces a thumbnail Bitmap for a share: IMAGE shares decode a local file, and every other share
 * type downloads the image over HTTP. Downloads run synchronously through a fresh OkHttpClient
 * wrapped by FirebasePerfOkHttpClient. The result is checked for URL, status and body, decoded,
 * then shrunk until its JPEG-85 size fits a per-platform limit. Any failure returns the bundled
 * launcher image instead of null, and download failures are also sent to StatReporter4 in a
 * ReportShareImageError and logged.
 */
package com.vv51.mvbox.open_api.sharepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import logging.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VVMusicSharePictureUtil {

    /**
     * Report payload filled in step by step: url and start time when a download begins, message
     * and stack trace when it fails.
     */
    public static class ReportShareImageError {
        public String errorTrace;
        public String imageUrl;
        public long startTime;
        public String errorMessage;

    }

    private static Logger log = Logger.create(VVMusicSharePictureUtil.class);

    /**
     * Byte limits compared against encoded JPEG size: 32 KiB (32768) for most targets, 10 MiB for
     * local images on the four platforms in getLocalMaxScaleSize, and 128 KiB (131072) for
     * downloads to WEIXIN_MINI.
     */
    private static final int WX_MAX_IMAGE_SIZE = 32 * 1024;
    private static final int TEN_M_IMAGE_SIZE = 10 * 1024 * 1024;
    private static final int WX_MINI_MAX_IMAGE_SIZE = 128 * 1024;

    /**
     * Stack trace of the latest reported failure, shared by all callers and overwritten on each
     * report.
     */
    private static String reportResult;

    /**
     * A null shareType also differs from IMAGE, so it takes the download path.
     */
    public static Bitmap getBitmapByOpenAPIType(String imageUrl, OpenAPIType openAPIType, OpenAPIShareType shareType) {
        if (shareType != OpenAPIShareType.IMAGE) {
            return getThumbnailBitmapFromServer(imageUrl, openAPIType);
        } else {
            return getThumbnailBitmapFromLocal(imageUrl, openAPIType);
        }
    }

    /**
     * imageUrl is a file path here. An empty path, a missing file or an IOException gives the
     * default image, and these failures are only logged, not reported.
     */
    private static Bitmap getThumbnailBitmapFromLocal(String imageUrl, OpenAPIType openAPIType) {
        if (!StringUtils.isEmpty(imageUrl)) {
            File imgFile = new File(imageUrl);
            if (imgFile.exists()) {
                try {
                    return BitmapUtil.decodeFileWithMaxSize(imgFile, getLocalMaxScaleSize(openAPIType));
                } catch (IOException e) {
                    log.error(Logger.getStackTrace(e));
                }
            }
        }
        return defaultBitmap();
    }

    private static Bitmap getThumbnailBitmapFromServer(String imageUrl, OpenAPIType openAPIType) {
        // The report starts its clock before validation so that a rejected URL is reported too,
        // with the IMAGE_URL_NULL message.
        ReportShareImageError reportInfo = buildReportShareImage(imageUrl);
        try {
            verifyImgUrlLegitimacy(imageUrl);
        } catch (SharePictureException e) {
            buildErrorMsgToReport(reportInfo, e);
            return defaultBitmap();
        }
        return getBitmapFromServer(imageUrl, openAPIType, reportInfo);
    }

    private static ReportShareImageError buildReportShareImage(String imageUrl) {
        ReportShareImageError reportInfo = new ReportShareImageError();
        reportInfo.startTime = System.currentTimeMillis();
        reportInfo.imageUrl = imageUrl;
        return reportInfo;
    }

    private static Bitmap getBitmapFromServer(String imageUrl, OpenAPIType openAPIType,
                                              ReportShareImageError reportInfo) {
        Response response = null;
        InputStream inputStream = null;
        try {
            response = syncFetchImageFromService(imageUrl);
            verifyServerResponseCode(response.code());
            verifyServerResponseBody(response.body());
            inputStream = new BufferedInputStream(response.body().byteStream());
            Bitmap bitmap = convertServerStreamToBmp(openAPIType, inputStream);

            return bitmap;
        } catch (Throwable e) {
            buildErrorMsgToReport(reportInfo, e);
            return defaultBitmap();
        } finally {
            // Runs on success as well as failure, so the response body and stream are closed in
            // either case.
            closeResource(reportInfo, inputStream, response);
        }
    }

    /**
     * Blocks the calling thread until the response arrives. A new client is built per call, so
     * each download gets its own client and connection pool.
     */
    private static Response syncFetchImageFromService(String imageUrl) throws IOException {
        Request request = new Request.Builder().url(imageUrl).build();
        return FirebasePerfOkHttpClient.execute(new OkHttpClient.Builder().build().newCall(request));
    }

    /**
     * BitmapFactory returns null for undecodable data, which isDecodeBitmapError turns into
     * CONVERT_INPUT_STREAM_BITMAP_ERROR.
     */
    private static Bitmap convertServerStreamToBmp(OpenAPIType openAPIType, InputStream inputStream) throws SharePictureException, IOException {
        Bitmap shareBmp = BitmapFactory.decodeStream(inputStream);
        log.info("read bitmap from inputStream shareBmp = " + shareBmp);
        isDecodeBitmapError(shareBmp);
        Bitmap compressedBmp = compressShareBitmap(openAPIType, shareBmp);
        return compressedBmp != null ? compressedBmp : shareBmp;
    }

    private static void isDecodeBitmapError(Bitmap shareBmp) throws SharePictureException {
        if (shareBmp == null) {
            throw new SharePictureException(SharePictureErrorTypeEnum.CONVERT_INPUT_STREAM_BITMAP_ERROR);
        }
    }

    /**
     * 执行图片压缩
     */
    private static Bitmap compressShareBitmap(OpenAPIType openAPIType, Bitmap bitmap) throws IOException {
        // Repeats measure-and-shrink until the JPEG size is at most the limit; a size equal to the
        // limit already passes. Example with a limit of 32768: 98304 bytes gives ratio 3, so each
        // side shrinks by sqrt(3) ≈ 1.73 and the area by about 3, and the result is measured
        // again.
        double maxScaleByteSize = getServerMaxScaleSize(openAPIType);
        double bmpByteLength = getBmpByteLength(bitmap);
        while (isBmpByteSizeBiggerMaxSize(bmpByteLength, maxScaleByteSize)) {
            bitmap = zoomImage(bitmap, bmpByteLength, maxScaleByteSize);
            if (bitmap == null) {
                throw new IOException();
            }
            bmpByteLength = getBmpByteLength(bitmap);
        }
        return bitmap;
    }

    /**
     * Dividing both sides by sqrt(multiple) divides the pixel count by the multiple. createBitmap
     * applies the Matrix scale with filtering over the full source.
     */
    private static Bitmap zoomImage(Bitmap bitmap, double bmpByteLength, double maxSize) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        double compressMultiple = compressMultiple(bmpByteLength, maxSize);
        double newWidth = width / Math.sqrt(compressMultiple);
        double newHeight = height / Math.sqrt(compressMultiple);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap newImg = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        return newImg;
    }

    private static boolean isBmpByteSizeBiggerMaxSize(double bmpByteLength, double maxScaleByteSize) {
        return Double.compare(bmpByteLength, maxScaleByteSize) == 1;
    }

    /**
     * Ratios from 1 up to but not including 2 truncate to 1 and use a fixed 1.2 step; for example,
     * 40000 / 32768 ≈ 1.22 gives 1.2. Ratios of 2 or more use the exact ratio, so 2.5 stays 2.5.
     */
    private static double compressMultiple(double bmpByteLength, double maxSize) {
        int computeMultiply = (int) (bmpByteLength / maxSize);
        double compressMultiple = computeMultiply == 1 ? 1.2f : bmpByteLength / maxSize;
        return compressMultiple;
    }

    /**
     * Download limit: 128 KiB for WEIXIN_MINI, 32 KiB for any other type.
     */
    private static int getServerMaxScaleSize(OpenAPIType type) {
        return OpenAPIType.WEIXIN_MINI == type ? WX_MINI_MAX_IMAGE_SIZE : WX_MAX_IMAGE_SIZE;
    }

    /**
     * Local limit: 10 MiB for the four listed platforms, 32 KiB for the rest, including
     * WEIXIN_MINI.
     */
    private static int getLocalMaxScaleSize(OpenAPIType type) {
        if (type == OpenAPIType.SINA_WEIBO || type == OpenAPIType.FACEBOOK
                || type == OpenAPIType.INSTGRAM || type == OpenAPIType.LINE) {
            return TEN_M_IMAGE_SIZE;
        } else {
            return WX_MAX_IMAGE_SIZE;
        }
    }

    /**
     * Measures size by encoding the bitmap to JPEG at quality 85 in memory, leaving the bitmap
     * unchanged. The limits are compared against this byte count, not pixel memory.
     */
    private static double getBmpByteLength(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        double length = (double) out.toByteArray().length;
        out.close();
        return length;
    }

    /**
     * The response body is closed before the buffered stream that wraps it.
     */
    private static void closeResource(ReportShareImageError reportInfo, InputStream inputStream, Response response) {
        closeOkHttpResponse(response);
        closeInputStream(reportInfo, inputStream);
    }

    private static void closeOkHttpResponse(Response response) {
        if (response != null && response.body() != null) {
            try {
                response.body().close();
            } catch (Exception e) {
                log.error(Logger.getStackTrace(e));
            }
        }
    }

    /**
     * A close failure is reported even after a successful decode. After an earlier failure, it
     * overwrites that report's message.
     */
    private static void closeInputStream(ReportShareImageError reportInfo, InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                reportInfo.errorMessage = "close InputStream IOException";
                reportShareImageFailed(reportInfo, e);
            }
        }
    }

    private static void verifyServerResponseBody(ResponseBody body) throws SharePictureException {
        if (body == null) {
            throw new SharePictureException(SharePictureErrorTypeEnum.RESPONSE_BODY_NULL);
        }
    }

    /**
     * Only codes of 400 and above are rejected; lower codes go on to decoding.
     */
    private static void verifyServerResponseCode(int code) throws SharePictureException {
        if (code >= 400) {
            throw new SharePictureException(SharePictureErrorTypeEnum.RESPONSE_CODE_ERROR,
                    "http request error code = " + code);
        }
    }

    private static void verifyImgUrlLegitimacy(String imageUrl) throws SharePictureException {
        if (StringUtils.isEmpty(imageUrl)) {
            throw new SharePictureException(SharePictureErrorTypeEnum.IMAGE_URL_NULL);
        }
    }

    /**
     * For SharePictureException, the message comes from its type map; for other throwables it is
     * their own message, which may be null.
     */
    private static void buildErrorMsgToReport(ReportShareImageError reportInfo,
                                              Throwable e) {
        reportInfo.errorMessage = e.getMessage();
        reportShareImageFailed(reportInfo, e);
    }

    private static void reportShareImageFailed(ReportShareImageError reportInfo, Throwable e) {
        reportInfo.errorTrace = Logger.getStackTrace(e);
        StatReporter4.reportShareImageError(reportInfo);
        reportResult = reportInfo.errorTrace;
        log.error(reportResult);
    }

    /**
     * Decodes the launcher square drawable afresh on every call.
     */
    private static Bitmap defaultBitmap() {
        return BitmapUtil.decodeResource(VVApplication.getApplicationLike().getApplication().getResources(), R.drawable.vv_launcher_square);
    }
}
