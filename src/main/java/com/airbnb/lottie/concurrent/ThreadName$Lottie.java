/*
 * Enum of thread names whose toString adds the prefix "lottie-", so TASK prints as "lottie-task".
 */
package com.airbnb.lottie.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$Lottie {
    TASK("task");

    private final String threadName;

    ThreadName$Lottie(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        return "lottie-" + threadName;
    }
}
