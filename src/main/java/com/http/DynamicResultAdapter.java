/*
 * Builds a DynamicResult from one JSON object, parsing the nested post with the shared Gson from
 * GsonUtil rather than the supplied context. Each call returns a new object, and only the fields
 * found in the JSON are set.
 */
package com.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obleria.base.model.DynamicResult;
import com.vv51.base.data.PostEntity;

import java.lang.reflect.Type;

import com.google.gson.GsonUtil;

public class DynamicResultAdapter implements JsonDeserializer<DynamicResult>, JsonSerializer<DynamicResult> {

    @Override
    public DynamicResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        DynamicResult entity = new DynamicResult();
        JsonObject jsonObject = json.getAsJsonObject();
        // dynamicType is required: JsonObject.get returns null for a missing key, so getAsInt
        // would then throw, whereas dynamicId is checked first and skipped when absent.
        entity.setDynamicType(jsonObject.get("dynamicType").getAsInt());
        if (jsonObject.get("dynamicId") != null) {
            entity.setDynamicId(jsonObject.get("dynamicId").getAsLong());
        }
        JsonElement jsonElement = jsonObject.get("insPost");
        JsonElement postEntity = jsonObject.get("post");

        // "insPost" takes priority; "post" is read only when "insPost" is absent.
        if (jsonElement != null) {
            entity.setInsPost(GsonUtil.getGson().fromJson(jsonElement, PostEntity.class));
        } else {
            entity.setInsPost(GsonUtil.getGson().fromJson(postEntity, PostEntity.class));
        }

        JsonElement spaceAv = jsonObject.get("spaceAv");
        if (spaceAv != null) {
            // toString keeps the raw JSON text, so an object or array value is stored as its
            // serialized string, not parsed.
            entity.setSpaceAv(spaceAv.toString());
        }
        return entity;
    }

    @Override
    public JsonElement serialize(DynamicResult src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
