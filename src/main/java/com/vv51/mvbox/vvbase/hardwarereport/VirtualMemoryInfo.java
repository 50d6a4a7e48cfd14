/*
 * A mutable snapshot holder. Its filler sets the read time, then adds MemoryInfo entries to the
 * list that getInfoList hands back. That is the live list, not a copy, so additions made through
 * it stay in this object.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

import java.util.ArrayList;
import java.util.List;

/** The virtual memory size of each of the app's processes, as "top" showed it at readFileTime. */
public class VirtualMemoryInfo {
    private String readFileTime;
    /**
     * Final and created empty, so getInfoList never returns null and callers can add to it at
     * once.
     */
    private final List<MemoryInfo> infoList = new ArrayList<>();

    public String getReadFileTime() {
        return readFileTime;
    }

    public void setReadFileTime(String readFileTime) {
        this.readFileTime = readFileTime;
    }

    public List<MemoryInfo> getInfoList() {
        return infoList;
    }

    /**
     * One process's entry. The memory value is kept as text rather than a number, so any unit
     * stays inside the string.
     */
    public static class MemoryInfo {
        private String processName;
        private String memoryInfo;

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getMemoryInfo() {
            return memoryInfo;
        }

        public void setMemoryInfo(String memoryInfo) {
            this.memoryInfo = memoryInfo;
        }
    }
}
