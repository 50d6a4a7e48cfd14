/*
 * Logs screen-on and screen-off broadcasts and uses the scheduler field to run a ScreenOffTask
 * some minutes after the screen turns off. Screen-off creates a fresh single-thread scheduler and
 * queues the task, and a later screen-on shuts that scheduler down.
 */
package com.belvetec.ang.broadcast

import config.TimeoutConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import tasks.ScreenOffTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ScreenReceiver : BroadcastReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val logger = Logger.getLogger(ScreenReceiver::class.java.name)
    private var scheduler: ScheduledExecutorService ?= null
    override fun onReceive(context: Context?, intent: Intent?) {
        logger.info("onReceive${intent?.action}")
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                logger.info("ACTION_SCREEN_ON")
                // shutdownNow drops the queued task and interrupts it if running; the safe call
                // skips this when no screen-off came first.
                scheduler?.shutdownNow()
            }
            Intent.ACTION_SCREEN_OFF -> {
                logger.info("ACTION_SCREEN_OFF")
                scheduler = Executors.newSingleThreadScheduledExecutor()
                // The delay is the second component of the configured timeout, read as minutes, so
                // a value of 5 runs the task five minutes after screen-off.
                scheduler?.schedule(ScreenOffTask(), TimeoutConfig.getScreenOffTimeout().second.toLong(), TimeUnit.MINUTES)
            }
        }
    }
}
