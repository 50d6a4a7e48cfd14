/*
 * A Gson deserializer that turns a JSON array into a list in which primitives written only with
 * digits become Integer values and every other element stays a JsonElement.
 */
package com.vv51.mvbox.vvlive.show.camerasetting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListDeserialize implements JsonDeserializer<List<Object>> {
    @Override
    public List<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Gson throws here if the input is not a JSON array.
        Iterator<JsonElement> it = json.getAsJsonArray().iterator();
        List<Object> list = new ArrayList<Object>();
        while (it.hasNext()) {
            JsonElement element = it.next();
            // Objects and arrays map to an empty string, which never matches the digit pattern, so
            // they are kept as elements. A quoted "42" becomes the int 42, while -5 or 3.5 stay as
            // elements.
            String elString = element.isJsonPrimitive() ? element.getAsString() : "";
            if (isNumeric(elString)) {
                list.add(element.getAsInt());
            } else {
                list.add(element);
            }
        }
        return list;
    }

    public boolean isNumeric(String string) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(string);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

}
