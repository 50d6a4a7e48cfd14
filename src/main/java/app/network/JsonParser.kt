/*
 * Parses JSON text into the given class with fastjson. It returns null for null or empty input,
 * and logs and returns null on a parse error.
 */
package app.network

import android.util.Log
import logging.Logger

object JsonParser {
    private val log = Logger.getLogger(JsonParser::class.java.name)

    fun <T> parseJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            com.alibaba.fastjson.JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            log.error(Log.getStackTraceString(e))
            null
        }
    }
}
