package com.vv51.mvbox.vvfilters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.BufferedInputStream;
import java.io.IOException;

public class GLHelper {

    /**
     * Reads an image from the app's assets. Returns null on any failure, including a missing asset
     * or undecodable data. The stream is closed in either case.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        BufferedInputStream in = null;
        try {
            AssetManager am = context.getResources().getAssets();
            in = new BufferedInputStream(am.open(fileName));
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;

    }

    /**
     * Needs a current GL context on the calling thread, and context must be a Context. Returns the
     * new texture name, or 0 if none could be generated or the image could not be loaded. texImage2D copies the pixels into GL, so
     * the bitmap can be recycled right after the upload.
     */
    public static int loadTexture(Object context, String fileName) {
        final int[] textures = new int[1];
        //生成纹理
        GLES20.glGenTextures(1, textures, 0);
        //判断是否成功
        if (textures[0] != 0) {
            Bitmap bitmap = getImageFromAssetsFile((Context) context, fileName);
            if (bitmap == null) {
                GLES20.glDeleteTextures(1, textures, 0);
                return 0;
            }

            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            //指定放大过滤方式和缩小过滤方式
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            //指定左右环绕方式和上下环绕方式
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            //加载纹理到OpenGL
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            //释放bitmap
            bitmap.recycle();
        }
        return textures[0];
    }

    /**
     * Overwrites an existing texture's pixels starting at offset 0,0, so the asset image must fit
     * within the texture's size. A texture of 0 or less is returned untouched and nothing is
     * loaded. Leaves the texture bound.
     */
    public static int updateTexture(int texture, Object context, String fileName) {
        if (texture > 0) {
            Bitmap bitmap = getImageFromAssetsFile((Context) context, fileName);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            if (bitmap == null) {
                return texture;
            }
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            bitmap.recycle();
        }
        return texture;
    }
}
