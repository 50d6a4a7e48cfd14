package network

import kotlin.coroutines.cancellation.CancellationException

/** What a request gave: the server's result on success, else the error. */
class ApiResult<out T>(val data: T?, val error: ApiError?)

/** Runs [request] and turns its answer, or what it threw, into an [ApiResult]. */
suspend fun <T> ApiRequests(request: suspend () -> ApiResponse<T>): ApiResult<T> = try {
    val response = request()
    if (response.isSuccess) ApiResult(response.actualResult, null)
    else ApiResult(null, ApiError.Response(response.responseCode, response.toast))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ApiResult(null, ApiError.Exceptional(e))
}

/** On success, hands the result to [transform]; an error passes on unchanged. */
fun <T, R> ApiResult<T>.map(transform: (T?) -> R): ApiResult<R> =
    if (error == null) ApiResult(transform(data), null) else ApiResult(null, error)

/** Hands the error, if any, to [onError]. */
fun <T> ApiResult<T>.collect(onError: (ApiError) -> Unit) {
    error?.let(onError)
}
