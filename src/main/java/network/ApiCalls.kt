package network

/*
 * The request helpers of the app's services under their several names: each runs the call and
 * gives an [ApiResult] (see [ApiRequests]); the handlers run on its data or its error and hand the
 * result on.
 */

import com.http.LiveResponse
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> safeApiCall(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)

suspend fun <T> request(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)

suspend fun <T> execute(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)

suspend fun <T> executeNetWorkCall(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)

object ApiCall {
    suspend fun <T> request(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)
}

object ApiRequest {
    suspend fun <T> execute(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)
}

object RequestHelper {
    suspend fun <T> execute(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)
}

/** On success, hands the data to [action]. */
fun <T> ApiResult<T>.onSuccess(action: (T?) -> Unit): ApiResult<T> {
    if (error == null) action(data)
    return this
}

/** On failure, hands the error to [action]. */
fun <T> ApiResult<T>.onFailure(action: (ApiError) -> Unit): ApiResult<T> {
    error?.let(action)
    return this
}

fun <T> ApiResult<T>.onError(action: (ApiError) -> Unit): ApiResult<T> = onFailure(action)

fun <T> ApiResult<T>.ifSuccess(action: (T?) -> Unit): ApiResult<T> = onSuccess(action)

fun <T> ApiResult<T>.ifFailure(action: (ApiError) -> Unit): ApiResult<T> = onFailure(action)

@JvmName("ifSuccessOf")
fun <T> ifSuccess(result: ApiResult<T>, action: (T?) -> Unit): ApiResult<T> = result.onSuccess(action)

@JvmName("ifFailureOf")
fun <T> ifFailure(result: ApiResult<T>, action: (ApiError) -> Unit): ApiResult<T> = result.onFailure(action)

/** After either outcome. */
fun <T> ApiResult<T>.onDone(action: () -> Unit): ApiResult<T> {
    action()
    return this
}

/** The handlers as plain functions of a result. */
object ApiResults {
    fun <T> map(result: ApiResult<T>, action: (T?) -> Unit): ApiResult<T> = result.onSuccess(action)

    fun <T> handle(result: ApiResult<T>, action: (T?) -> Unit): ApiResult<T> = result.onSuccess(action)

    fun <T> onFailure(result: ApiResult<T>, action: (ApiError) -> Unit): ApiResult<T> = result.onFailure(action)
}

object ApiResultHandler {
    fun <T> onSuccess(result: ApiResult<T>, action: (T?) -> Unit): ApiResult<T> = result.onSuccess(action)

    fun <T> onFailure(result: ApiResult<T>, action: (ApiError) -> Unit): ApiResult<T> = result.onFailure(action)
}

/** Sends the call: its answer, or the failure, comes to [callback] as an [ApiResult]. */
fun <T> Call<ApiResponse<T>>.execute(callback: (ApiResult<T>) -> Unit) = enqueue(object : Callback<ApiResponse<T>> {
    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        val body = response.body()
        callback(
            if (body != null && body.isSuccess) ApiResult(body.actualResult, null)
            else ApiResult(null, ApiError.Response(body?.responseCode ?: -1, body?.toast))
        )
    }

    override fun onFailure(call: Call<ApiResponse<T>>, throwable: Throwable) {
        callback(ApiResult(null, ApiError.Exceptional(throwable)))
    }
})

fun <T> request(call: Call<ApiResponse<T>>, callback: (ApiResult<T>) -> Unit) = call.execute(callback)

/** [call] sent, its result to [callback] (the personal space header's form). */
@JvmName("executeCall")
fun <T> execute(call: Call<ApiResponse<T>>, callback: (ApiResult<T>) -> Unit) = call.execute(callback)

object RequestExecutor {
    fun <T> execute(call: Call<ApiResponse<T>>, callback: (ApiResult<T>) -> Unit) = call.execute(callback)
}

fun <T> Call<ApiResponse<T>>.enqueue(callback: (ApiResult<T>) -> Unit) = execute(callback)

/** Sends the call of a [LiveResponse]: its result, or the failure, comes to [callback] as an [ApiResult]. */
fun <T> Call<LiveResponse<T>>.subscribeResult(callback: (ApiResult<T>) -> Unit) = enqueue(object : Callback<LiveResponse<T>> {
    override fun onResponse(call: Call<LiveResponse<T>>, response: Response<LiveResponse<T>>) {
        val body = response.body()
        callback(
            if (body != null && body.isSuccess) ApiResult(body.actualResult, null)
            else ApiResult(null, ApiError.Response(body?.responseCode ?: -1, body?.toast))
        )
    }

    override fun onFailure(call: Call<LiveResponse<T>>, throwable: Throwable) {
        callback(ApiResult(null, ApiError.Exceptional(throwable)))
    }
})

/** Sends the call: its whole answer (the response body, when it succeeded), or the failure, comes to [callback] as an [ApiResult]. */
fun <R : ApiResponse<*>> Call<R>.wrapperAndSubscribe(callback: (ApiResult<R>) -> Unit) = enqueue(object : Callback<R> {
    override fun onResponse(call: Call<R>, response: Response<R>) {
        val body = response.body()
        callback(
            if (body != null && body.isSuccess) ApiResult(body, null)
            else ApiResult(null, ApiError.Response(body?.responseCode ?: -1, body?.toast, body))
        )
    }

    override fun onFailure(call: Call<R>, throwable: Throwable) {
        callback(ApiResult(null, ApiError.Exceptional(throwable)))
    }
})

/** The publish flow's names: a request's [ApiResult], and its data (null after an error). */
typealias HttpResult<T> = ApiResult<T>

suspend fun <T> requestApi(request: suspend () -> ApiResponse<T>): ApiResult<T> = ApiRequests(request)

fun <T> ApiResult<T>.dataOrNull(): T? = data

/**
 * The room family's requests: runs [request] and gives its whole answer (the caller reads the
 * server's result code and data from it), or the failure when no answer came.
 */
suspend fun <R> catchBooleanKotlinResult(request: suspend () -> R): ApiResult<R> = try {
    ApiResult(request(), null)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResult(null, ApiError.Exceptional(e))
}

/** On an answer, hands [action] whether the server called it a success and the whole answer. */
@JvmName("onSuccessWithAnswer")
fun <T> ApiResult<T>.onSuccess(action: (Boolean, T) -> Unit): ApiResult<T> {
    val answer = data
    if (error == null && answer != null) action((answer as? ApiResponse<*>)?.isSuccess ?: true, answer)
    return this
}

/** The failure's result code: the server's, or the exception's (-1 unless given). */
fun ApiError.result(): Int = when (this) {
    is ApiError.Response -> code
    is ApiError.Exceptional -> errorCode
}
