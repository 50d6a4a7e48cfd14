package network

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.http.DynamicResultAdapter
import com.obleria.base.model.DynamicResult
import com.google.gson.reflect.TypeToken
import com.obleria.base.model.InsBaseData
import com.vv51.mvbox.conf.AppConfig
import com.vv51.mvbox.net.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The app's server APIs by their interface, each call a request to the program's server
 * ([AppConfig.getServiceUrl]): the path is the service's name without its "Api"/"Service" ending,
 * then the method's name ("post/getCommentList" for PostApi.getCommentList). A call whose arguments
 * are plain values (numbers, text) is a GET with them as query parameters under their names (a map
 * named "query" gives its entries as query parameters); a call that hands a request object or
 * another map POSTs it as JSON (plain values beside it stay in the query).
 * The answer is bound to the method's return type; an [ApiResponse] answer is the common
 * [InsBaseData] ("retCode", "data"). A suspend call throws when no answer comes (as [ApiRequests]
 * expects); a [Call] tells its callback on the main thread.
 */
object ServiceManager {

    private val gson = GsonBuilder().registerTypeAdapter(DynamicResult::class.java, DynamicResultAdapter()).create()
    private val JSON_TYPE = MediaType.get("application/json; charset=utf-8")

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            val values = args ?: emptyArray()
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === values[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "${service.simpleName} of the program's server"
                }
                values.lastOrNull() is Continuation<*> -> {
                    val continuation = values.last() as Continuation<Any?>
                    val type = ((method.genericParameterTypes.last() as ParameterizedType)
                        .actualTypeArguments[0] as WildcardType).lowerBounds[0]
                    val call: suspend () -> Any? = {
                        withContext(Dispatchers.IO) { fetch(service, method, values.copyOf(values.size - 1), type) }
                    }
                    call.startCoroutineUninterceptedOrReturn(continuation)
                }
                method.returnType == Call::class.java -> object : Call<Any?> {
                    override fun enqueue(callback: Callback<Any?>) {
                        val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
                        val main = Handler(Looper.getMainLooper())
                        Thread {
                            try {
                                val answer = fetch(service, method, values, type)
                                main.post { callback.onResponse(this, Response(answer)) }
                            } catch (e: Exception) {
                                main.post { callback.onFailure(this, e) }
                            }
                        }.start()
                    }
                }
                else -> fetch(service, method, values, method.genericReturnType)
            }
        } as T

    /** The path of [method] of [service] on the server. */
    fun path(service: Class<*>, method: Method): String {
        val name = service.simpleName.removeSuffix("Api").removeSuffix("Service")
        return name.replaceFirstChar { it.lowercaseChar() } + "/" + method.name
    }

    private fun fetch(service: Class<*>, method: Method, args: Array<Any?>, type: Type): Any? {
        val url = HttpUrl.get(AppConfig.getInstance().serviceUrl + path(service, method)).newBuilder()
        var body: Any? = null
        method.parameters.take(args.size).forEachIndexed { i, parameter ->
            when (val value = args[i]) {
                null -> Unit
                is Number, is CharSequence, is Boolean, is Char -> url.addQueryParameter(parameter.name, value.toString())
                is Map<*, *> -> if (parameter.name == "query") {
                    value.forEach { (key, item) -> if (item != null) url.addQueryParameter(key.toString(), item.toString()) }
                } else {
                    body = value
                }
                else -> body = value
            }
        }
        val request = Request.Builder().url(url.build())
        NetManager.getInstance().addHeaders(request)
        body?.let { request.post(RequestBody.create(JSON_TYPE, gson.toJson(it))) }
        NetManager.getInstance().client.newCall(request.build()).execute().use { response ->
            val text = response.body()?.string()
            if (!response.isSuccessful || text == null) {
                throw IOException("HTTP ${response.code()} for ${response.request().url()}")
            }
            return gson.fromJson(text, answerType(type))
        }
    }

    /** [type], with the [ApiResponse] interface as its common answer class [InsBaseData]. */
    private fun answerType(type: Type): Type = when {
        type is ParameterizedType && type.rawType == ApiResponse::class.java ->
            TypeToken.getParameterized(InsBaseData::class.java, *type.actualTypeArguments.map(::answerType).toTypedArray()).type
        type is ParameterizedType ->
            TypeToken.getParameterized(type.rawType, *type.actualTypeArguments.map(::answerType).toTypedArray()).type
        type is WildcardType -> answerType(type.upperBounds[0])
        type == ApiResponse::class.java -> InsBaseData::class.java
        else -> type
    }
}
