/*
 * Holds one CPU core's part, implementer and top frequency. compareTo orders cores by maxFreq
 * alone, so a sorted list runs from the slowest core to the fastest.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

/** One CPU core: its part, implementer and highest frequency; ordered by that frequency. */
public class CpuFreqBean implements Comparable<CpuFreqBean> {
    private final String cpuPart;
    private final String cpuImplementer;
    private final int maxFreq;

    public CpuFreqBean(String cpuPart, String cpuImplementer, int maxFreq) {
        this.cpuPart = cpuPart;
        this.cpuImplementer = cpuImplementer;
        this.maxFreq = maxFreq;
    }

    public String getCpuPart() {
        return cpuPart;
    }

    public int getMaxFreq() {
        return maxFreq;
    }

    @Override
    public int compareTo(CpuFreqBean other) {
        // Integer.compare avoids the overflow a subtraction could hit. Two cores with equal
        // maxFreq compare as 0 even when their parts differ.
        return Integer.compare(maxFreq, other.maxFreq);
    }
}
