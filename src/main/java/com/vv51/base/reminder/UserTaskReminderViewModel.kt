/*
 * Keeps a nullable Boolean LiveData, starting at false, that says whether a task reminder should
 * show. updateReminder sets it to false at once for a logged-out user. For a logged-in user it
 * launches a request in viewModelScope, so the request is cancelled when the ViewModel is cleared,
 * and sets the flag from the task point result; the error handler only logs. Observers attach
 * through a lifecycle owner or forever, and clearReminder resets the flag.
 */
package com.vv51.base.reminder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import network.ApiError
import network.ApiRequests
import network.ServiceManager
import network.collect
import network.map
import session.UserSessionHolder
import task.TaskService

/**
 * 用户任务提醒
 */

class UserTaskReminderViewModel : ViewModel() {

    private val logger = Logger.createLogger(UserTaskReminderViewModel::class.java)

    private val taskServiceHolder = lazy { ServiceManager[TaskService::class.java] }

    private val taskService by taskServiceHolder

    private val reminderFlagHolder = lazy { MutableLiveData<Boolean?>(false) }

    private val reminderFlag by reminderFlagHolder

    fun clearReminder() {
        logger.info("cleanReminder")
        reminderFlag.value = false
    }

    fun observeReminder(owner: LifecycleOwner, observer: Observer<Boolean?>) {
        logger.info("observeReminder")
        reminderFlag.observe(owner, observer)
    }

    fun observeReminderForever(observer: Observer<Boolean?>) {
        logger.info("observeReminderForever")
        reminderFlag.observeForever(observer)
    }

    fun updateReminder() {
        val login = UserSessionHolder.isLogin()
        logger.info("updateReminder login=$login")
        if (!login) {
            // LiveData.setValue must run on the main thread, so updateReminder and clearReminder
            // need a main-thread caller.
            reminderFlag.value = false
            return
        }
        viewModelScope.launch {
            ApiRequests { taskService.getTaskPoint() }.map { result ->
                logger.info("getTaskPoint result=$result")
                // Only a result of exactly 1 turns the reminder on; 0, 2 or null all give false.
                reminderFlag.value = result != null && result == 1
            }.collect({ error ->
                when (error) {
                    is ApiError.Exceptional -> {
                        logger.error(error.throwable, "getTaskPoint code=${error.errorCode}")
                    }
                    is ApiError.Response -> {
                        logger.warn("getTaskPoint code=${error.code}, msg=${error.message}")
                    }
                }
            })
        }
    }
}
