package task

import network.ApiResponse

/** The user-task API, got from network.ServiceManager. */
interface TaskService {

    /** Whether the user has a task to be reminded of: 1 turns the reminder on. */
    suspend fun getTaskPoint(): ApiResponse<Int>
}
