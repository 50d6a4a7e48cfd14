package apiservice

import network.ApiResponse
import network.Call

/**
 * The feedback page's service (got from network.ServiceLocator): sends the report set that
 * `Conf.getReportSet` builds (user, text, version, device, system, device id).
 */
interface FeedbackApi {

    fun sendFeedback(content: String): Call<ApiResponse<Any>>
}
