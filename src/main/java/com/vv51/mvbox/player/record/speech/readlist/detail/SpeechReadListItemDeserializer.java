/*
 * Builds one SpeechReadItem from a JSON object whose integer "type" decides how its "obj" payload
 * is read: 1 as SpeechTextInfo, 2 as ReciteInfo. Any other type, or any exception while reading,
 * gives null, which SpeechReadItemListDeserializer drops. Input that is not an object returns a
 * default-constructed item with nothing set, and the list keeps it because it is not null.
 */
package com.vv51.mvbox.player.record.speech.readlist.detail;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.mvbox.repository.entities.http.ReciteInfo;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import java.lang.reflect.Type;

import logging.Logger;

public class SpeechReadListItemDeserializer implements JsonDeserializer<SpeechReadItem> {
    private final Logger logger = Logger.forName("SpeechReadDetailDeserializer");

    @Override
    public SpeechReadItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        logger.info("deserialize");
        SpeechReadItem readItem = new SpeechReadItem();
        if(json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            try {
                // getAsJsonPrimitive returns null for a missing key, so a missing "type" ends in a
                // NullPointerException that the catch below turns into null.
                int type = jsonObject.getAsJsonPrimitive("type").getAsInt();
                readItem.setType(type);
                // A missing "obj" gives null here, and Gson.fromJson on a null element returns
                // null, so the item keeps its type with a null payload.
                JsonObject obj = jsonObject.getAsJsonObject("obj");
                switch (type) {
                    case 1:
                        // A new Gson is built for each item, so the payload is read with default
                        // field mapping and without any adapters registered on the context.
                        readItem.setSpeechTextInfo(new Gson().fromJson(obj, SpeechTextInfo.class));
                        break;
                    case 2:
                        readItem.setReciteInfo(new Gson().fromJson(obj, ReciteInfo.class));
                        break;
                    default:
                        logger.warn("typeValue=%s not support", type);
                        return null;
                }
                return readItem;
            } catch (Exception e) {
                logger.error(e, "parse error !");
                return null;
            }
        } else {
            logger.info("json is not obj");
        }
        // This line is reached only for input that is not an object; the object branch always
        // returns inside the try or the catch.
        return readItem;
    }
}
