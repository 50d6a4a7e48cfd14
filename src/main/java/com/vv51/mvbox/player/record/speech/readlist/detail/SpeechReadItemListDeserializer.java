/*
 * Turns a JSON array of read-list entries into a list of SpeechReadItem, handing each element to
 * SpeechReadListItemDeserializer. A JSON object where the array should be yields an empty list.
 * Elements that throw or come back null are dropped, so one bad entry does not lose the rest.
 * listType supplies the generic Type needed to use this deserializer with Gson.
 */
package com.vv51.mvbox.player.record.speech.readlist.detail;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

public class SpeechReadItemListDeserializer implements JsonDeserializer<List<SpeechReadItem>> {

    private final Logger logger = Logger.forName("SpeechReadItemListDeserializer");

    /**
     * Because of erasure, List<SpeechReadItem> cannot be written as a class literal, so the
     * anonymous TypeToken subclass is used to keep the type argument.
     */
    public static Type listType() {
        TypeToken<List<SpeechReadItem>> typeToken
                = new TypeToken<List<SpeechReadItem>>() {};
        return typeToken.getType();
    }

    @Override
    public List<SpeechReadItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        logger.info("deserialize");
        // Collections.emptyList is immutable, so callers must not add to the result in this case.
        if (json.isJsonObject()) {
            return Collections.emptyList();
        }
        // Any other non-array input, such as a primitive or JSON null, makes getAsJsonArray throw
        // IllegalStateException, and that exception is not caught here.
        JsonArray jsonArray = json.getAsJsonArray();
        List<SpeechReadItem> items = new ArrayList<>();
        SpeechReadListItemDeserializer itemDeserializer = new SpeechReadListItemDeserializer();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement jsonElement = jsonArray.get(i);
            try {
                SpeechReadItem readItem = itemDeserializer.deserialize(jsonElement, SpeechReadItem.class, context);
                // Unsupported types come back as null and are skipped. For example, elements of
                // type 1, 3 and 2 give a two-item list.
                if (readItem != null) {
                    items.add(readItem);
                }
            } catch (Exception e) {
                // The catch is inside the loop, so a failing element is logged and the loop goes
                // on to the next index.
                logger.error(e, "parse item error !");
            }
        }
        return items;
    }
}
