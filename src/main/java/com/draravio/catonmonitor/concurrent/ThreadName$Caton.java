/*
 * Enum of labels whose toString prefixes the stored name with "caton-", so STACK_INFO_RUNNABLE
 * prints as "caton-stack_info_runnable".
 */
package com.draravio.catonmonitor.concurrent;

public enum ThreadName$Caton {
    STACK_INFO_RUNNABLE("stack_info_runnable");

    private final String threadName;

    private ThreadName$Caton(String threadName){
        this.threadName = threadName;
    }

    @Override
    public String toString() {
        return "caton-" + threadName;
    }
}
