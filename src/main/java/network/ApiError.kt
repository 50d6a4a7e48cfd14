package network

/** Why a request of [ApiRequests] gave no result. */
sealed class ApiError {

    /** What went wrong, as text: the server's message or the exception's. */
    abstract val message: String?

    /** The request threw: no answer came from the server. */
    class Exceptional(val throwable: Throwable, val errorCode: Int = -1) : ApiError() {
        override val message: String? get() = throwable.message
    }

    /** The server answered with a failure code and its message (and, where the caller reads it, the whole answer). */
    class Response(val code: Int, override val message: String?, val response: ApiResponse<*>? = null) : ApiError()
}
