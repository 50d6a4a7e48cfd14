package network

/** Why a request of [ApiRequests] gave no result. */
sealed class ApiError {

    /** The request threw: no answer came from the server. */
    class Exceptional(val throwable: Throwable, val errorCode: Int = -1) : ApiError()

    /** The server answered with a failure code and its message. */
    class Response(val code: Int, val message: String?) : ApiError()
}
