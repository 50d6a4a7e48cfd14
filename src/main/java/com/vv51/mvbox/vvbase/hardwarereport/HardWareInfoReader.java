/*
 * Builds a snapshot of device and process hardware state in a HardWareInfo. readHardWareInfo runs
 * the collectors in a fixed order. Each collector reads /proc, sysfs, a cat or top subprocess, or
 * an Android system service, and writes its result into the shared info object. Static volatile
 * fields hold values that outlive one snapshot: GL strings are stored only when seGpuInfo is
 * called with a GL10, and a CPU part/implementer string is stored after readCpuInfo finishes. Some
 * collectors return early when the info already holds a value, so reusing one object refreshes
 * only the values that change, and the pre-O CPU sampler blocks the caller for about one second.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SystemInformation;

import logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class HardWareInfoReader {

    /**
     * Each template takes a core index in its %d; getTheCpuFreq fills it, and the files it reads
     * hold frequencies in kHz.
     */
    private static final String CURRENT_CPU_FREQ_PATH = "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq";
    private static final String MAX_CPU_FREQ_PATH = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq";
    private static final String MIN_CPU_FREQ_PATH = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq";
    /**
     * Caps the core loop in getCpuFreqInfo, where each core index costs three cat subprocesses, so
     * at most 1536 processes are started.
     */
    private static final int MAX_KERNEL_COUNT = 512;
    /**
     * Column positions in a trimmed, whitespace-split line of top output, used by
     * readVirtualMemoryInfo.
     */
    private static final int PID_INDEX = 0;
    private static final int VIRTUAL_MEMORY_INDEX = 4;
    /**
     * Always used with split limit 2, so only the first colon separates key from value and any
     * later colons stay in the value.
     */
    private static final String SPLIT_REGEX = ":";

    /**
     * Thermal zones 0 to 43, probed first by getCpuTemperature.
     */
    private static final String[] CPU_TEMPERATURE_PATH_ARR = new String[]{
            "/sys/class/thermal/thermal_zone0", "/sys/class/thermal/thermal_zone1", "/sys/class/thermal/thermal_zone2",
            "/sys/class/thermal/thermal_zone3", "/sys/class/thermal/thermal_zone4", "/sys/class/thermal/thermal_zone5",
            "/sys/class/thermal/thermal_zone6", "/sys/class/thermal/thermal_zone7", "/sys/class/thermal/thermal_zone8",
            "/sys/class/thermal/thermal_zone9", "/sys/class/thermal/thermal_zone10", "/sys/class/thermal/thermal_zone11",
            "/sys/class/thermal/thermal_zone12", "/sys/class/thermal/thermal_zone13", "/sys/class/thermal/thermal_zone14",
            "/sys/class/thermal/thermal_zone15", "/sys/class/thermal/thermal_zone16", "/sys/class/thermal/thermal_zone17",
            "/sys/class/thermal/thermal_zone18", "/sys/class/thermal/thermal_zone19", "/sys/class/thermal/thermal_zone20",
            "/sys/class/thermal/thermal_zone21", "/sys/class/thermal/thermal_zone22", "/sys/class/thermal/thermal_zone23",
            "/sys/class/thermal/thermal_zone24", "/sys/class/thermal/thermal_zone25", "/sys/class/thermal/thermal_zone26",
            "/sys/class/thermal/thermal_zone27", "/sys/class/thermal/thermal_zone28", "/sys/class/thermal/thermal_zone29",
            "/sys/class/thermal/thermal_zone30", "/sys/class/thermal/thermal_zone31", "/sys/class/thermal/thermal_zone32",
            "/sys/class/thermal/thermal_zone33", "/sys/class/thermal/thermal_zone34", "/sys/class/thermal/thermal_zone35",
            "/sys/class/thermal/thermal_zone36", "/sys/class/thermal/thermal_zone37", "/sys/class/thermal/thermal_zone38",
            "/sys/class/thermal/thermal_zone39", "/sys/class/thermal/thermal_zone40", "/sys/class/thermal/thermal_zone41",
            "/sys/class/thermal/thermal_zone42", "/sys/class/thermal/thermal_zone43",
    };

    /**
     * Zones 0 to 16 under a second sysfs root, probed only when no zone in the first array gave a
     * reading.
     */
    private static final String[] CPU_TEMPERATURE_PATH_ARR1 = new String[]{
            "/sys/devices/virtual/thermal/thermal_zone0", "/sys/devices/virtual/thermal/thermal_zone1",
            "/sys/devices/virtual/thermal/thermal_zone2", "/sys/devices/virtual/thermal/thermal_zone3",
            "/sys/devices/virtual/thermal/thermal_zone4", "/sys/devices/virtual/thermal/thermal_zone5",
            "/sys/devices/virtual/thermal/thermal_zone6", "/sys/devices/virtual/thermal/thermal_zone7",
            "/sys/devices/virtual/thermal/thermal_zone8", "/sys/devices/virtual/thermal/thermal_zone9",
            "/sys/devices/virtual/thermal/thermal_zone10", "/sys/devices/virtual/thermal/thermal_zone11",
            "/sys/devices/virtual/thermal/thermal_zone12", "/sys/devices/virtual/thermal/thermal_zone13",
            "/sys/devices/virtual/thermal/thermal_zone14", "/sys/devices/virtual/thermal/thermal_zone15",
            "/sys/devices/virtual/thermal/thermal_zone16"
    };

    /**
     * -1 means not computed yet; getCpuFrequencyMax replaces it once, and a result of 0 (every
     * read failed) is kept and never retried.
     */
    private static volatile float sCpuFrequencyMax = -1;
    /**
     * Written by setCpuPartAndImplementerValue and read through readCpuPartAndImplementer, which
     * turns null into "".
     */
    private static volatile String sCupPartImplementer;
    /**
     * The three GL strings stay null until seGpuInfo receives a GL10 with a non-empty renderer,
     * and after that they are never overwritten.
     */
    private static volatile String sGLRender;
    private static volatile String sGLVendor;
    private static volatile String sGLVersion;

    private static final Logger LOGGER = Logger.getLogger(HardWareInfoReader.class);

    public static void readHardWareInfo(HardWareInfo info) {
        if (info == null) {
            info = new HardWareInfo();
        }

        // CPU name and part come first; readCpuPart reads per-core max frequency itself, so
        // getCpuFreqInfo does not depend on this call.
        readCpuInfo(info);
        getCpuFreqInfo(info);

        getUsedMemory(info);
        getTotalMemory(info);

        getCpuUseRate(info);

        getGpuInfo(info);

        // The camera2 API used by getCameraInfo exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getCameraInfo(info);
        }

        getSoundCardInfo(info);
        getBatteryInfo(info);
        readVirtualMemoryInfo();
        getCpuTemperature(info);
    }

    /**
     * Each line of /proc/cpuinfo goes through all seven line parsers, and each parser acts only on
     * lines with its own key prefix. A non-empty CPU name skips the whole parse, so a device
     * without a "Hardware" line is parsed again on every call.
     */
    public static void readCpuInfo(HardWareInfo info) {
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        // Clears the map that readAllCpuPart adds to for each "CPU part" line, so entries from an
        // earlier parse on this object are dropped first.
        info.clearCpuPartMap();

        InputStream is = null;
        BufferedReader br = null;

        try {
            // The file is read as the stdout of a cat subprocess, one line at a time.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd;
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;

            while ((line = br.readLine()) != null) {
                readCpuName(line, info);

                readCpuPart(line, info);

                readCpuImplementer(line, info);

                readCpuArchitecture(line, info);

                readCpuFeature(line, info);

                readCpuVariant(line, info);

                readCpuRevision(line, info);
            }

            info.readExtraCpuInfo(info);

            // Reached only when the loop finishes without an exception, so a failed parse leaves
            // the previous static value in place.
            setCpuPartAndImplementerValue(info);
        } catch (Exception e) {
            LOGGER.logError(e,"read cpu info error");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LOGGER.logError(e,"close buffer error");
            }
        }
    }

    /**
     * Reads max, min and current frequency for core indexes 0 up to min(kernel max, 512). A core
     * is counted only when all three reads are positive, so offline or unreadable cores (-1) are
     * skipped.
     */
    private static void getCpuFreqInfo(HardWareInfo info) {
        int kernelSize = Math.min(SystemInformation.getKernelMax(), MAX_KERNEL_COUNT);

        float curFreq, minFreq, maxFreq;
        float totalCurFreq = 0;
        float totalMax = 0;

        List<CpuFreqInfo> freqInfoList = new ArrayList<>();

        for (int i = 0; i < kernelSize; i++) {
            maxFreq = getTheCpuFreq(MAX_CPU_FREQ_PATH, i);
            minFreq = getTheCpuFreq(MIN_CPU_FREQ_PATH, i);
            curFreq = getTheCpuFreq(CURRENT_CPU_FREQ_PATH, i);

            if (curFreq > 0 && minFreq > 0 && maxFreq > 0) {
                freqInfoList.add(new CpuFreqInfo(curFreq, maxFreq, minFreq));
                // kHz divided by 1,000,000: two counted cores at 1,800,000 current and 2,400,000
                // max give the text "3.6mHz/4.8mHz".
                totalCurFreq += curFreq / 1000000;
                totalMax += maxFreq / 1000000;
            }
        }

        info.setTotalFreq(totalCurFreq + "mHz" + "/" + totalMax + "mHz");
        info.setCpuFreqList(freqInfoList);
    }

    /**
     * 获取指定cpu的频率
     *
     * @return Khz
     */
    private static float getTheCpuFreq(String path, int index) {
        // Stays -1 when the process fails or prints nothing, for example when cat writes only to
        // stderr for a missing file. When several lines are printed the last one decides, and an
        // unparsable last line also gives -1 through safeParseInt.
        float freq = -1;
        InputStream is = null;
        BufferedReader br = null;

        try {
            String[] args = {"/system/bin/cat", StringFormatUtil.format(path, index)};
            ProcessBuilder cmd;
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            float value = -1;

            while ((line = br.readLine()) != null) {
                value = safeParseInt(line);
            }

            freq = value;
        } catch (Exception e) {
            LOGGER.logError(e,"io error when get cpu freq");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }

        return freq;
    }

    /**
     * Returns -1 and logs on any parse failure, such as surrounding whitespace or a value beyond
     * int range.
     */
    private static int safeParseInt(String s) {
        int ret = -1;
        try {
            ret = Integer.parseInt(s);
        } catch (Exception e) {
            LOGGER.logError(e, "parse int error when get cpu freq");
        }

        return ret;
    }

    private static void getCpuUseRate(HardWareInfo info) {
        // From O onward the rate comes from top output; below O it comes from two /proc/stat
        // samples.
        info.setCpuUseRate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getCpuDataForO() : getCPUData());
    }

    /**
     * Android O 以下通过 /proc/stat 计算本进程 Cpu 使用率
     */
    private static float getCPUData() {
        // Reads the aggregate line of /proc/stat and this process's stat line twice, one second
        // apart. The rate is the process tick delta over the total tick delta times 100: 20 app
        // ticks out of 400 total give 5.0. Any exception, including an unexpected line layout,
        // returns 0.
        long cpuTime;
        long appTime;
        float cpuRate;

        try {
            long totalCpuTime1 = -1, totalCpuTime2;
            long totalAppTime1 = -1, totalAppTime2;

            while (true) {
                String cpuTimeStr;
                String appTimeStr;

                try (RandomAccessFile cpuInfoFile = new RandomAccessFile("/proc/stat", "r");
                     RandomAccessFile appInfoFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r")) {
                    cpuTimeStr = cpuInfoFile.readLine();
                    appTimeStr = appInfoFile.readLine();
                }

                // The aggregate line starts with "cpu" and two spaces, so the split has an empty
                // token at index 1; indexes 2 to 8 are user, nice, system, idle, iowait, irq and
                // softirq.
                String[] cpuInfos = cpuTimeStr.split(" ");
                String[] appInfos = appTimeStr.split(" ");

                totalCpuTime2 = Long.parseLong(cpuInfos[2])
                        + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                        + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[6])
                        + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
                // Tokens 13 and 14 are utime and stime in /proc/<pid>/stat; the indexes hold only
                // while the process name in that line contains no spaces.
                totalAppTime2 = Long.parseLong(appInfos[13]) + Long.parseLong(appInfos[14]);

                // The first pass only stores a baseline, and the second pass computes the deltas
                // and leaves the loop. Both baselines are set together, so either test works.
                if (totalCpuTime1 != -1 || totalAppTime1 != -1) {
                    cpuTime = totalCpuTime2 - totalCpuTime1;
                    appTime = totalAppTime2 - totalAppTime1;
                    cpuRate = (float) (appTime) / cpuTime * 100;
                    break;
                }
                totalCpuTime1 = totalCpuTime2;
                totalAppTime1 = totalAppTime2;

                // Sets the sampling window and makes the whole method block for about a second.
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            LOGGER.logError(e, "getCPUData error");
            cpuRate = 0;
        }

        return cpuRate;
    }

    /**
     * Android O后的获取cpu使用率方式
     */
    private static float getCpuDataForO() {
        // Runs one iteration of top. A line containing "CPU" is taken as the header and fixes the
        // column index. The first later line that starts with this process's PID gives the value:
        // its "%" is stripped and the number is divided by the processor count, so 45% on 8
        // processors gives 5.625. Returns 0 when nothing matches or an exception occurs.
        Process process = null;
        float cpuData = 0;

        try {
            process = Runtime.getRuntime().exec("top -n 1");
            // 获取运行结果
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int cpuIndex = -1;

            while ((line = reader.readLine()) != null) {
                line = line.trim();

                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                int tempIndex = getCPUIndex(line);

                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    // A header line never holds the process row, and a later header replaces the
                    // index.
                    continue;
                }

                if (line.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");

                    // Short rows are skipped, not read past the end.
                    if (param.length <= cpuIndex) {
                        continue;
                    }

                    String cpu = param[cpuIndex];

                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }

                    float rate = Float.parseFloat(cpu);

                    cpuData = rate / Runtime.getRuntime().availableProcessors();
                    break;
                }
            }
        } catch (Exception e) {
            LOGGER.logError(e, "getCpuDataForO error");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return cpuData;
    }

    /**
     * 获取cpu在 top 命令中的 index
     */
    private static int getCPUIndex(String line) {
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");

            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static void getTotalMemory(HardWareInfo info) {
        info.setTotalMemory(SystemInformation.getTotalMemory());
    }

    /**
     * Stores this process's total PSS in MB: 204800 kB gives 200.0. Above P, Debug reads the
     * current process directly; otherwise ActivityManager is queried with this PID. Any failure,
     * or no entry returned, gives 0.
     */
    private static void getUsedMemory(HardWareInfo info) {
        ActivityManager am = (ActivityManager) VVApplication.getApplicationLike().getSystemService(Context.ACTIVITY_SERVICE);
        float memory = 0;

        try {
            int totalMem = 0;
            Debug.MemoryInfo memoryInfo = null;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            } else {
                Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});

                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(outInfo);

                if (memInfo != null && memInfo.length > 0) {
                    memoryInfo = memInfo[0];
                }
            }

            if (memoryInfo != null) {
                // getTotalPss reports kB, which the next step turns into MB by dividing by 1024.
                totalMem = memoryInfo.getTotalPss(); //相当于ddms中看到的Pss
            }

            if (totalMem >= 0) {
                memory = totalMem / 1024f;
            }
        } catch (Exception e) {
            LOGGER.logError(e,"getUsedMemory error");
            memory = 0;
        }

        // 获取当前的内存
        info.setUsedMemory(memory);
    }

    /**
     * Builds one JSON object per readable camera and stores the array as a string. A camera whose
     * characteristics can't be read is skipped. No camera IDs, or an exception while building any
     * entry, leaves the stored value unset, so the next call tries again. AssertionError is caught
     * as well as Exception.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void getCameraInfo(HardWareInfo info) {
        if (!TextUtils.isEmpty(info.getCameraInfo())) {
            return;
        }

        CameraManager cm = (CameraManager) VVApplication.getApplicationLike().getSystemService(Context.CAMERA_SERVICE);

        JSONArray cameraInfoArr = new JSONArray();

        try {
            String[] cameraIds = cm.getCameraIdList();

            if (cameraIds == null || cameraIds.length <= 0) {
                return;
            }

            for (String id : cameraIds) {
                CameraCharacteristics character = getCameraCharacter(cm, id);

                if (character == null) {
                    continue;
                }

                JSONObject cameraJson = new JSONObject();

                // INFO_VERSION exists only from API 28, so older devices get no "ispInfo" key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String ispInfo = character.get(CameraCharacteristics.INFO_VERSION);
                    cameraJson.put("ispInfo", ispInfo);
                }

                Range<Integer> isoRange = character.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);

                if (isoRange != null) {
                    cameraJson.put("IsoInfo", isoRange.getLower() + "-" + isoRange.getUpper());
                }

                cameraJson.put("flashInfo", (boolean) character.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));

                StringBuilder sb = new StringBuilder();

                float[] aps = character.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);

                // Each value becomes one line from a localized template filled with its position
                // and value. A null array gives an empty string, not a missing key.
                if (aps != null) {
                    for (int i = 0; i < aps.length; i++) {
                        String str = StringFormatUtil.format(ResourceUtil.getString(R.string.aperture_info), i, aps[i]);
                        sb.append(str);
                        sb.append("\n");
                    }
                }

                cameraJson.put("apertures", sb.toString());

                sb = new StringBuilder();
                float[] filters = character.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES);

                if (filters != null) {
                    for (int i = 0; i < filters.length; i++) {
                        String str = StringFormatUtil.format(ResourceUtil.getString(R.string.filters_info), i, filters[i]);
                        sb.append(str);
                        sb.append("\n");
                    }
                }

                cameraJson.put("filter", sb.toString());

                sb = new StringBuilder();
                float[] focals = character.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

                if (focals != null) {
                    for (int i = 0; i < focals.length; i++) {
                        String str = StringFormatUtil.format(ResourceUtil.getString(R.string.focal_info), i, focals[i]);
                        sb.append(str);
                        sb.append("\n");
                    }
                }

                cameraJson.put("focal", sb.toString());

                Integer facing = character.get(CameraCharacteristics.LENS_FACING);
                String direction;

                // Any facing other than front or back, such as an external camera, gets the third
                // label.
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    direction = ResourceUtil.getString(R.string.camera_front_info);
                } else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    direction = ResourceUtil.getString(R.string.camera_back_info);
                } else {
                    direction = ResourceUtil.getString(R.string.camera_extension_info);
                }

                cameraJson.put("direction", direction);

                Rect activeArraySize = character.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

                if (activeArraySize != null) {
                    cameraJson.put("activeArray", activeArraySize.width() + "*" + activeArraySize.height());
                }

                Size pixelArray = character.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

                if (pixelArray != null) {
                    cameraJson.put("pixelArray", pixelArray.getWidth() + "*" + pixelArray.getHeight());
                }

                cameraInfoArr.add(cameraJson);
            }

            info.setCameraInfo(cameraInfoArr.toString());
        } catch (AssertionError | Exception e) {
            LOGGER.logError(e,"getCameraInfo error");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static CameraCharacteristics getCameraCharacter(CameraManager cm, String cameraId) {
        CameraCharacteristics character = null;

        try {
            character = cm.getCameraCharacteristics(cameraId);
        } catch (AssertionError | Exception e) {
            LOGGER.logError(e,"getCameraCharacteristics error");
        }

        return character;
    }

    /**
     * Runs only below O and only while no sound-card text is stored. Lines of /proc/asound/cards
     * are joined with no separator, and empty output stores "".
     */
    private static void getSoundCardInfo(HardWareInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }

        if (!TextUtils.isEmpty(info.getSoundCardInfo())) {
            return;
        }

        InputStream is = null;
        BufferedReader br = null;

        try {
            String[] args = {"/system/bin/cat", "/proc/asound/cards"};
            ProcessBuilder cmd;
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;

            StringBuilder sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            info.setSoundCardInfo(sb.toString());
        } catch (Exception e) {
            LOGGER.logError(e,"getSoundCardInfo error");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LOGGER.logError(e,"getSoundCardInfo close buffer error");
            }
        }
    }

    private static void getGpuInfo(HardWareInfo info) {
        // Falls back to "" when seGpuInfo has not yet captured a GL context, so the report never
        // holds null GL fields.
        info.setGLRender(TextUtils.isEmpty(sGLRender) ? "" : sGLRender);
        info.setGLVendor(TextUtils.isEmpty(sGLVendor) ? "" : sGLVendor);
        info.setGLVersion(TextUtils.isEmpty(sGLVersion) ? "" : sGLVersion);
    }

    /**
     * 电量信息
     */
    private static void getBatteryInfo(HardWareInfo info) {
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without registering anything.
        try {
            Intent intent = VVApplication.getApplicationLike().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (intent == null) {
                info.setBatteryTemperature(-1);
                return;
            }
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // The extra is in tenths of a degree Celsius: 352 gives 35.2. A missing extra gives -1
            // / 10 = -0.1, while a null intent or an exception stores -1.
            info.setBatteryTemperature(temperature / 10f);
        } catch (Exception e) {
            LOGGER.logError(e,"getBatteryInfo error");
            info.setBatteryTemperature(-1);
        }

    }

    /**
     * 读取进程对应的虚拟内存
     */
    public static VirtualMemoryInfo readVirtualMemoryInfo() {
        // Matches every line of one top run that contains the package name. For each match it
        // stores the process name looked up from the PID column and the text of column 4. The
        // result goes back to the caller and is never written into a HardWareInfo, and it is empty
        // when no line matches or top fails.
        VirtualMemoryInfo info = new VirtualMemoryInfo();

        String processName = VVApplication.getApplicationLike().getPackageName();

        if (processName == null) {
            return info;
        }

        // Only the part before the first colon is kept, so lines for the base process and for
        // processes named "<package>:<suffix>" both match.
        if (processName.contains(":")) {
            String[] temp = processName.split(":");
            processName = temp[0];
        }

        Process process = null;

        try {
            process = Runtime.getRuntime().exec("top -n 1");
            // 获取运行结果
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;

                while ((line = reader.readLine()) != null) {
                    if (line.contains(processName)) {
                        VirtualMemoryInfo.MemoryInfo memoryInfo = new VirtualMemoryInfo.MemoryInfo();
                        String[] params = line.trim().split("\\s+");

                        String memoryName;

                        // A line that is too short gets "" for that field instead of an index
                        // error.
                        if (params.length > PID_INDEX) {
                            memoryName = getProcessNameById(params[PID_INDEX]);
                        } else {
                            memoryName = "";
                        }

                        String memoryValue;

                        if (params.length > VIRTUAL_MEMORY_INDEX) {
                            memoryValue = params[VIRTUAL_MEMORY_INDEX];
                        } else {
                            memoryValue = "";
                        }

                        memoryInfo.setProcessName(memoryName);
                        memoryInfo.setMemoryInfo(memoryValue);

                        info.getInfoList().add(memoryInfo);
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.logError(e, "readVirtualMemoryInfo error");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return info;
    }

    private static String getProcessNameById(String id) {
        // Scans the running-process list for a PID given as text. When several entries match, the
        // last one wins; no match, an empty list or an exception gives "".
        String name = "";

        try {
            if (TextUtils.isEmpty(id)) {
                return "";
            }

            ActivityManager am = (ActivityManager) VVApplication.getApplicationLike().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mProcessList = am.getRunningAppProcesses();

            if (mProcessList == null || mProcessList.isEmpty()) {
                return "";
            }

            for (ActivityManager.RunningAppProcessInfo item : mProcessList) {
                if (id.equals(String.valueOf(item.pid))) {
                    name = item.processName;
                }
            }
        } catch (Exception e) {
            LOGGER.logError(e, "getProcessNameById error");
        }

        return name;
    }

    /**
     * Returns the maximum frequency of the current CPU (i.e the highest frequency of all available cores). In MHz.
     */
    public static float getCpuFrequencyMax() {
        // Computed at most once: the highest cpuinfo_max_freq over all cores, in kHz, divided by
        // 1000, so 2841600 gives 2841.6 MHz. This loop is not capped by MAX_KERNEL_COUNT, and
        // unreadable cores (-1) never exceed the running maximum.
        if (sCpuFrequencyMax == -1) {
            int kernelSize = SystemInformation.getKernelMax();
            float curMax, tempMax = 0;

            for (int i = 0; i < kernelSize; i++) {
                curMax = getTheCpuFreq(MAX_CPU_FREQ_PATH, i);

                if (curMax > tempMax) {
                    tempMax = curMax;
                }
            }

            sCpuFrequencyMax =  tempMax / 1000;
        }
        return sCpuFrequencyMax;
    }

    private static void readCpuName(String line, HardWareInfo info) {
        // Only the first "Hardware" line counts. The value is everything after the first colon,
        // untrimmed, so "Hardware\t: X" stores " X".
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        if (line.length() > 8) {
            String temp = line.substring(0, 8);

            if ("Hardware".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuName(data[1]);
                }
            }
        }
    }

    private static void readCpuPart(String line, HardWareInfo info) {
        if (line.length() > 8) {
            String temp = line.substring(0, 8);
            if ("CPU part".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);
                if (data != null && data.length == 2 && data[1] != null) {

                    String part = data[1].trim();
                    readAllCpuPart(part, info);

                    // The first part found starts the list, and the contains test just below then
                    // skips it.
                    if (TextUtils.isEmpty(info.getCpuPart())) {
                        info.setCpuPart(part);
                    }

                    if (!info.getCpuPart().contains(part)) {
                        info.setCpuPart(info.getCpuPart() + "," + part);
                    }
                }
            }
        }
    }

    private static void readAllCpuPart(String value, HardWareInfo info) {
        // The info's current CPU count is used both as the key suffix and as the core index for
        // the max-frequency read. That frequency is in kHz, cut to an int, and -1 when unreadable.
        int kernelCount = info.getCpuCount();
        float currentFreq = getTheCpuFreq(MAX_CPU_FREQ_PATH, kernelCount);
        info.addCpuPart("cpu" + kernelCount, value, (int) currentFreq);
    }

    private static void readCpuImplementer(String line, HardWareInfo info) {
        // Keeps only the first "CPU implementer" value, trimmed, unlike the other fields, which
        // keep their leading whitespace.
        if (!TextUtils.isEmpty(info.getCpuImplementer())) {
            return;
        }

        if (line.length() > 15) {
            String temp = line.substring(0, 15);

            if ("CPU implementer".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuImplementer(data[1].trim());
                }
            }
        }
    }

    private static void readCpuArchitecture(String line, HardWareInfo info) {
        // Guarded by the CPU name rather than its own field, so this field and the feature,
        // variant and revision fields are taken only from lines before the "Hardware" line. A
        // later match of the same key overwrites an earlier one.
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        if (line.length() > 16) {
            String temp = line.substring(0, 16);

            if ("CPU architecture".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuArchitecture(data[1]);
                }
            }
        }
    }

    private static void readCpuFeature(String line, HardWareInfo info) {
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        if (line.length() > 8) {
            String temp = line.substring(0, 8);

            if ("Features".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuFeature(data[1]);
                }
            }
        }
    }

    private static void readCpuVariant(String line, HardWareInfo info) {
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        if (line.length() > 11) {
            String temp = line.substring(0, 11);

            if ("CPU variant".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuVariant(data[1]);
                }
            }
        }
    }

    private static void readCpuRevision(String line, HardWareInfo info) {
        if (!TextUtils.isEmpty(info.getCpuName())) {
            return;
        }

        if (line.length() > 12) {
            String temp = line.substring(0, 12);

            if ("CPU revision".equals(temp)) {
                String[] data = line.split(SPLIT_REGEX, 2);

                if (data != null && data.length == 2 && data[1] != null) {
                    info.setCpuRevision(data[1]);
                }
            }
        }
    }

    public static void seGpuInfo(GL10 gl) {
        // Needs a GL10 whose context is current on the calling thread, or glGetString returns
        // nothing useful. The first call with a non-empty renderer stores all three strings and
        // triggers a refresh of the reporter's permanent info; later calls return without doing
        // anything.
        if (gl == null) {
            return;
        }

        String renderId = gl.glGetString(GL10.GL_RENDERER);

        if (TextUtils.isEmpty(renderId)) {
            return;
        }

        if (!TextUtils.isEmpty(sGLRender)) {
            return;
        }

        sGLRender = gl.glGetString(GL10.GL_RENDERER);
        sGLVendor = gl.glGetString(GL10.GL_VENDOR);
        sGLVersion = gl.glGetString(GL10.GL_VERSION);

        VVHardWareReporter.getInstance().updatePermanentInfo();
    }

    public static String readCpuPartAndImplementer() {
        if (TextUtils.isEmpty(sCupPartImplementer)) {
            return "";
        }

        return sCupPartImplementer;
    }

    public static void setCpuPartAndImplementerValue(HardWareInfo info) {
        // Called by readCpuInfo after a full parse, so the cached string follows the most recently
        // parsed info.
        sCupPartImplementer = info.readCpuPartAndImplementer();
    }

    /**
     * 获取cpu温度
     */
    private static void getCpuTemperature(HardWareInfo info) {
        // Passing "" as the filter accepts every zone whose type file has a non-empty first line,
        // because any string contains "". The second path list is used only when the first yields
        // no readings at all.
        List<TemperatureInfo> infoList = new ArrayList<>();
        TemperatureInfo tempInfo;

        for (String s : CPU_TEMPERATURE_PATH_ARR) {
            tempInfo = getTemperatureByPath("", s);

            if (tempInfo != null) {
                infoList.add(tempInfo);
            }
        }

        if (infoList.isEmpty()) {
            for (String s : CPU_TEMPERATURE_PATH_ARR1) {
                tempInfo = getTemperatureByPath("", s);

                if (tempInfo != null) {
                    infoList.add(tempInfo);
                }
            }
        }

        info.setTemperatureList(infoList);
    }

    private static TemperatureInfo getTemperatureByPath(String cpu, String path) {
        // Returns null when the type file is missing, its first line is empty or doesn't contain
        // the filter, or the temp file is missing, empty or not a number. Readings above 1000 are
        // taken as millidegrees: 45000 becomes 45.0, while 38 stays 38.
        String temperaturePath = path + File.separator + "temp";
        String typePath = path + File.separator + "type";
        String s = "";

        try (BufferedReader br = new BufferedReader(new FileReader(typePath))) {
            String line = br.readLine();

            if (line != null && line.contains(cpu)) {
                s = line;
            }
        } catch (IOException e) {
            LOGGER.logException(e);
        }

        if (TextUtils.isEmpty(s)) {
            return null;
        }

        try (BufferedReader br = new BufferedReader(new FileReader(temperaturePath))) {
            String line = br.readLine();

            if (!StringUtils.isEmpty(line)) {
                float temp = Float.parseFloat(line);

                if (temp > 1000) {
                    temp = temp / 1000;
                }

                return new TemperatureInfo(s, temp);
            }
        } catch (Exception e) {
            LOGGER.logException(e);
        }

        return null;
    }

}
