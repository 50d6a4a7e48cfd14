package app.network

import android.util.Log
import u1.AdLogger

object JsonParser {
    private val log = AdLogger.getLogger(JsonParser::class.java.name)

    fun <T> parseJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            d2.a_2.parseObject(json, clazz)
        } catch (e: Exception) {
            log.error(Log.getStackTraceString(e))
            null
        }
    }
}
