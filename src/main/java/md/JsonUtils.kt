package md

import app.network.JsonParser

/** The accelerator's JSON reading: null for an absent or unreadable text. */
object JsonUtils {

    inline fun <reified T> fromJson(json: String?): T? = JsonParser.parseJson(json, T::class.java)
}
