/*
 * Converts an Android Matrix to and from a Gson JSON array of its nine float values, in the
 * row-major order used by Matrix.getValues and setValues, so a matrix survives a JSON round trip
 * unchanged.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage;

import android.graphics.Matrix;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.collections.CollectionsKt;

public final class MatrixTypeAdapter implements JsonSerializer<Matrix>, JsonDeserializer<Matrix> {
    @Override
    public Matrix deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonArray jsonArray = null;
        if(json!=null) {
            jsonArray = json.getAsJsonArray();
        }
        // Entries start at zero, so a four-value array fills only the first row and part of the
        // second. An empty array gives an all-zero matrix, and a tenth entry throws
        // ArrayIndexOutOfBoundsException.
        final float[] matrixValues = new float[9];
        if(jsonArray!=null) {
            int i = 0;
            for (Object element : jsonArray) {
                int index = i++;
                // The counter turns negative only after wrapping past Integer.MAX_VALUE, and there
                // the Kotlin helper throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                matrixValues[index] = ((JsonElement) element).getAsFloat();
            }
        }
        // 直接通过使用一个 matrix 设置浮点型数组，组成一个 3X3 的矩阵
        Matrix matrix = new Matrix();
        matrix.setValues(matrixValues);
        return matrix;
    }

    @Override
    public JsonElement serialize(Matrix src, Type typeOfSrc, JsonSerializationContext context) {

        JsonArray jsonArray = new JsonArray();

        // A null source serializes as an empty array, which deserialize reads back as an all-zero
        // matrix.
        if(src!=null) {
            // 获取一个 3X3 的矩阵值，把它存到一个浮点型数组里面
            final float[] matrixValues = new float[9];
            src.getValues(matrixValues);
            for (float matrix : matrixValues) {
                jsonArray.add(new JsonPrimitive(matrix));
            }
        }
        return jsonArray;
    }
}
