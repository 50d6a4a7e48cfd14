/*
 * Holds one snapshot of device hardware readings and splits its fields by annotation: fields
 * marked @ChangeField form the change set, unmarked fields the permanent set, and transient fields
 * belong to neither. generateHardWareInfo copies one set into a new object, and generateJSONObject
 * serializes one set of this object; both walk the declared fields through reflection. Per-core
 * entries added with addCpuPart feed readCpuPartAndImplementer and readExtraCpuInfo, which sort
 * the list and fold runs of equal part and maximum frequency into summary strings.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import logging.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 封装硬件信息，属性分两类：
 * <ul>
 * <li>永久上传的数据 </li>
 * <li>变化上传的数据（ChangeField 标注）</li>
 * </ul>
 * 同时支持json序列化
 */

public class HardWareInfo {
    /**
     * Marked transient so the reflective copy and the JSON skip it, since getDeclaredFields also
     * returns this static field.
     */
    private static final transient Logger sLog = Logger.get(HardWareInfo.class);


    @ChangeField
    private String mTotalMemory; //RAM 大小
    @ChangeField
    private String mTotalFreq;

    private String mCpuPart;
    private String mCpuRevision;


    @ChangeField
    private float mBatteryTemperature; //电池温度 ℃


    @ChangeField
    private String mReadFileTime; //记录时间戳（本地时间）
    @ChangeField
    private float mUsedMemory; //使用率（%）
    @ChangeField
    private float mCpuUseRate; //CPU 使用率(%)
    @ChangeField
    private float mCpuTemperature; //CPU 温度℃

    /**
     * Transient, so it is never copied or serialized; its content reaches output only through the
     * summary strings built from it.
     */
    private transient List<CpuFreqBean> mCpuFreqBeanList; //每个cpu频率 核数
    @ChangeField
    private List<TemperatureInfo> mTemperatureList; //cpu 温度


    @ChangeField
    private List<CpuFreqInfo> mCpuFreqList;

    private String mGLVendor; //GL VENDER
    private String mGLVersion; //GL VERSION


    private String mSoundCardInfo; //声卡信息
    private String mCameraInfo; //摄像头信息
    private String mCpuName; //(CPU name)


    private String mCpuArchitecture; //cpu 架构
    private String mCpuFeature; //cpu 特性
    private String mCpuImplementer; //cpu 实施者
    private String mCpuVariant; //cpu Variant
    /**
     * Holds the grouped text written by readExtraCpuInfo, e.g. "B-1-2400,A-2-1800".
     */
    private String mExtraCpuPart; //拓展cpu

    private String mGLRender; //GL RENDER

    /**
     * Appends one group as part-count-maxFreq, adding a comma unless it is the last group.
     */
    private void appendExtraCpuInfo(StringBuilder builder, String cpuPart, int totalCount, int maxFreq, boolean isLast) {
        builder.append(cpuPart);
        builder.append('-');
        builder.append(totalCount);
        builder.append('-');
        builder.append(maxFreq);
        if (!isLast) {
            builder.append(',');
        }
    }

    public static HardWareInfo generateHardWareInfo(boolean isGenerateJson, HardWareInfo hardWareInfo) {
        HardWareInfo newInfo = new HardWareInfo();
        Field[] fields = HardWareInfo.class.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field item : fields) {
                if (item == null) {
                    continue;
                }
                item.setAccessible(true);
                // Skips transient fields, which include the static logger and the CPU entry list.
                if (Modifier.isTransient(item.getModifiers())) {
                    continue;
                }
                try {
                    Annotation changeField = item.getAnnotation(ChangeField.class);
                    if (isGenerateJson) {
                        /**
                         * 查找永久字段
                         */
                        if (changeField == null) {
                            item.set(newInfo, item.get(hardWareInfo));
                        }
                    } else {
                        if (changeField != null) {
                            item.set(newInfo, item.get(hardWareInfo));
                        }
                    }
                } catch (IllegalAccessException e) {
                    sLog.logThrowable(e);
                }

            }
        }
        return newInfo;
    }


    /**
     * Builds a JSON object keyed by the Java field names, such as "mTotalMemory", choosing fields
     * the same way as generateHardWareInfo. Null values become empty strings and other values go
     * through JSON.toJSON; an exception on one field is logged and that field is left out.
     */
    private JSONObject generateJSONObject(boolean isGenerateJson) {
        JSONObject jsonObject = new JSONObject();
        Field[] fields = HardWareInfo.class.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field item : fields) {
                if (item == null) {
                    continue;
                }

                String key = item.getName();
                item.setAccessible(true);
                if (Modifier.isTransient(item.getModifiers())) {
                    continue;
                }
                try {
                    Annotation changeField = item.getAnnotation(ChangeField.class);
                    if (isGenerateJson) {
                        /**
                         * 查找永久字段
                         */
                        if (changeField == null) {
                            Object obj = item.get(HardWareInfo.this);
                            jsonObject.put(key, obj == null ? "" : JSON.toJSON(obj));
                        }
                    } else {
                        if (changeField != null) {
                            Object obj = item.get(HardWareInfo.this);
                            jsonObject.put(key, obj == null ? "" : JSON.toJSON(obj));
                        }
                    }
                } catch (Exception e) {
                    sLog.logThrowable(e);
                }

            }
        }
        sLog.log("object = " + jsonObject.toJSONString());
        return jsonObject;
    }


    public static Logger getsLog() {
        return sLog;
    }

    /**
     * 添加CpuPart
     *
     * @param cpuPart cpuPart
     * @param maxFreq 最大频率
     */
    public void addCpuPart(String cpuPart, String cpuImplementer, int maxFreq) {
        // Creates the list on the first added core, so getCpuCount reports 0 until then.
        if (mCpuFreqBeanList == null) {
            mCpuFreqBeanList = new ArrayList<>();
        }
        mCpuFreqBeanList.add(new CpuFreqBean(cpuPart, cpuImplementer, maxFreq));
    }

    /**
     * Empties the list but keeps the same instance, so a caller holding it from getCpuFreqBeanList
     * sees it empty.
     */
    public void clearCpuPartMap() {
        if (mCpuFreqBeanList != null) {
            mCpuFreqBeanList.clear();
        }
    }

    public JSONObject generateChangeJSONObject() {
        return generateJSONObject(false);
    }

    public JSONObject generatePermanentJSONObject() {
        return generateJSONObject(true);
    }


    public float getBatteryTemperature() {
        return mBatteryTemperature;
    }

    public String getCameraInfo() {
        return mCameraInfo;
    }

    public String getCpuArchitecture() {
        return mCpuArchitecture;
    }

    public int getCpuCount() {
        // Null and empty lists both give 0, which the summary methods use as their guard.
        return mCpuFreqBeanList == null ? 0 : mCpuFreqBeanList.size();
    }

    public String getCpuFeature() {
        return mCpuFeature;
    }

    /**
     * Returns the live list, which the summary methods sort in place.
     */
    public List<CpuFreqBean> getCpuFreqBeanList() {
        return mCpuFreqBeanList;
    }

    public List<CpuFreqInfo> getCpuFreqList() {
        return mCpuFreqList;
    }

    public String getCpuImplementer() {
        return mCpuImplementer;
    }

    public String getCpuName() {
        return mCpuName;
    }

    public String getCpuPart() {
        return mCpuPart;
    }

    public String getCpuRevision() {
        return mCpuRevision;
    }


    public float getCpuTemperature() {
        return mCpuTemperature;
    }

    public float getCpuUseRate() {
        return mCpuUseRate;
    }

    public String getCpuVariant() {
        return mCpuVariant;
    }

    public String getExtraCpuPart() {
        return mExtraCpuPart;
    }

    public String getGLRender() {
        return mGLRender;
    }

    public String getGLVendor() {
        return mGLVendor;
    }

    public String getGLVersion() {
        return mGLVersion;
    }

    public String getReadFileTime() {
        return mReadFileTime;
    }

    public String getSoundCardInfo() {
        return mSoundCardInfo;
    }

    public List<TemperatureInfo> getTemperatureList() {
        return mTemperatureList;
    }

    public String getTotalFreq() {
        return mTotalFreq;
    }

    public String getTotalMemory() {
        return mTotalMemory;
    }

    public float getUsedMemory() {
        return mUsedMemory;
    }

    /**
     * Returns "" when there are no entries. Otherwise it sorts by CpuFreqBean's own ordering and
     * walks from the end, emitting a part each time the part or maximum frequency changes. A
     * sorted list A/1800, A/1800, B/2400 gives "cpupart=B&cpupart=A&cpuImplementer=" followed by
     * the implementer, or by nothing when that is empty.
     */
    public String readCpuPartAndImplementer() {
        if (getCpuCount() <= 0) {
            return "";
        }
        Collections.sort(mCpuFreqBeanList);
        List<String> cpuPartList = new ArrayList<>();
        int tempFreq = mCpuFreqBeanList.get(getCpuCount() - 1).getMaxFreq();
        String temppart = mCpuFreqBeanList.get(getCpuCount() - 1).getCpuPart();
        for (int i = getCpuCount() - 1; i >= 0; --i) {
            if (tempFreq != mCpuFreqBeanList.get(i).getMaxFreq() ||
                    !temppart.equals(mCpuFreqBeanList.get(i).getCpuPart())) {
                cpuPartList.add(temppart);

                tempFreq = mCpuFreqBeanList.get(i).getMaxFreq();
                temppart = mCpuFreqBeanList.get(i).getCpuPart();
            }
        }
        // Flushes the group still open when the loop ends; without it the first group in sorted
        // order would be lost.
        cpuPartList.add(temppart);

        Iterator<String> iterator = cpuPartList.iterator();

        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            sb.append("cpupart=").append(iterator.next()).append("&");
        }
        return sb.append("cpuImplementer=" + (TextUtils.isEmpty(getCpuImplementer()) ? "" : getCpuImplementer())).toString();
    }

    /**
     * Builds the same grouping with core counts and frequencies and stores it in the argument
     * through setExtraCpuPart. The guard checks the argument's count while the walk reads this
     * object's list, so this object must hold at least one entry. A sorted list A/1800, A/1800,
     * B/2400 gives "B-1-2400,A-2-1800".
     */
    public void readExtraCpuInfo(HardWareInfo info) {
        if (info.getCpuCount() <= 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        Collections.sort(mCpuFreqBeanList);
        int tempFreq = mCpuFreqBeanList.get(mCpuFreqBeanList.size() - 1).getMaxFreq();
        String temppart = mCpuFreqBeanList.get(mCpuFreqBeanList.size() - 1).getCpuPart();
        int freqCount = 0;
        for (int i = mCpuFreqBeanList.size() - 1; i >= 0; --i) {
            if (tempFreq != mCpuFreqBeanList.get(i).getMaxFreq() ||
                    !temppart.equals(mCpuFreqBeanList.get(i).getCpuPart())) {
                appendExtraCpuInfo(sb, temppart, freqCount, tempFreq, false);
                tempFreq = mCpuFreqBeanList.get(i).getMaxFreq();
                temppart = mCpuFreqBeanList.get(i).getCpuPart();
                // Reset before the increment below, so the entry that opens the new group counts
                // as 1.
                freqCount = 0;
            }
            freqCount++;
        }
        // The final group is the first in sorted order and closes the string without a trailing
        // comma.
        appendExtraCpuInfo(sb, temppart, freqCount, tempFreq, true);

        info.setExtraCpuPart(sb.toString());
    }

    public void setBatteryTemperature(float batteryTemperature) {
        mBatteryTemperature = batteryTemperature;
    }

    public void setCameraInfo(String cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    public void setCpuArchitecture(String cpuArchitecture) {
        mCpuArchitecture = cpuArchitecture;
    }

    public void setCpuFeature(String cpuFeature) {
        mCpuFeature = cpuFeature;
    }

    /**
     * Replaces the list that getCpuCount and the summary methods read.
     */
    public void setCpuFreqBeanList(List<CpuFreqBean> cpuFreqBeanList) {
        mCpuFreqBeanList = cpuFreqBeanList;
    }

    public void setCpuFreqList(List<CpuFreqInfo> cpuFreqList) {
        mCpuFreqList = cpuFreqList;
    }

    public void setCpuImplementer(String cpuImplementer) {
        mCpuImplementer = cpuImplementer;
    }

    public void setCpuName(String cpuName) {
        mCpuName = cpuName;
    }

    public void setCpuPart(String cpuPart) {
        mCpuPart = cpuPart;
    }

    public void setCpuRevision(String cpuRevision) {
        mCpuRevision = cpuRevision;
    }

    public void setCpuTemperature(float cpuTemperature) {
        mCpuTemperature = cpuTemperature;
    }

    public void setCpuUseRate(float cpuUseRate) {
        mCpuUseRate = cpuUseRate;
    }

    public void setCpuVariant(String cpuVariant) {
        mCpuVariant = cpuVariant;
    }

    /**
     * Also written by readExtraCpuInfo.
     */
    public void setExtraCpuPart(String extraCpuPart) {
        mExtraCpuPart = extraCpuPart;
    }

    public void setGLRender(String GLRender) {
        mGLRender = GLRender;
    }

    public void setGLVendor(String GLVendor) {
        mGLVendor = GLVendor;
    }

    public void setGLVersion(String GLVersion) {
        mGLVersion = GLVersion;
    }

    public void setReadFileTime(String readFileTime) {
        mReadFileTime = readFileTime;
    }

    public void setSoundCardInfo(String soundCardInfo) {
        mSoundCardInfo = soundCardInfo;
    }

    public void setTemperatureList(List<TemperatureInfo> temperatureList) {
        mTemperatureList = temperatureList;
    }

    public void setTotalFreq(String totalFreq) {
        mTotalFreq = totalFreq;
    }

    public void setTotalMemory(String totalMemory) {
        mTotalMemory = totalMemory;
    }

    public void setUsedMemory(float usedMemory) {
        mUsedMemory = usedMemory;
    }
}
