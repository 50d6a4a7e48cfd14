package com.belvetec.ang.service

import android.content.Context
import android.content.Intent
import android.os.Build
import com.belvetec.ang.dto.StartServiceParams

/** Starts the V2Ray core's service, which starts the core (startV2rayPoint) with the intent. */
object V2RayServiceManager {

    /** The intent's extra that holds the StartServiceParams. */
    const val EXTRA_PARAMS = "start_service_params"

    fun startV2Ray(context: Context, params: StartServiceParams) {
        val intent = Intent().setClassName(context.packageName, "com.belvetec.ang.service.TGV2RayProxyOnlyService")
        intent.putExtra(EXTRA_PARAMS, params)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
