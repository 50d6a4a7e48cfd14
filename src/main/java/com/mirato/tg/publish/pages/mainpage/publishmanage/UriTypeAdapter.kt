/*
 * Gson adapter that writes an android Uri as a JSON object holding only its scheme, host and path,
 * and rebuilds a Uri from those three fields. Port, query, fragment and user info are not written,
 * so they do not survive a round trip.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * @description: Uri解析
 */
class UriTypeAdapter : JsonSerializer<Uri>, JsonDeserializer<Uri> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Uri {
        // A missing or null element leaves all three parts null, and the builder then gets null
        // for each of them.
        val jsonObject = json?.asJsonObject
        val scheme = jsonObject?.get("scheme")?.asString
        val host = jsonObject?.get("host")?.asString
        val path = jsonObject?.get("path")?.asString
        return Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(path)
            .build()
    }

    override fun serialize(
        src: Uri?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val res = JsonObject()
        // Scheme, host and path are read from the Uri, so a null src still yields an object with
        // the three keys set to JSON null.
        res.addProperty("scheme", src?.scheme)
        res.addProperty("host", src?.host)
        res.addProperty("path", src?.path)
        return res
    }

}
