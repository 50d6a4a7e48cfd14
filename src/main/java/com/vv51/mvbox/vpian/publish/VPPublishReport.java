/*
 * Collects the outcome of one publish attempt and sends it as a JSON object through StatReporter4.
 * A report is obtained from create, filled through chained setters that each return the same
 * instance, then sent with send. Fields left unset go out as false or null.
 */
package com.vv51.mvbox.vpian.publish;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.StatReporter4;

/**
 * 发布流程结果的上报
 */
public class VPPublishReport {

    /**
     * 发布失败的类型
     */
    public enum Type {
        UPLOAD_PATH_ERROR("上传路径错误"),
        MUSIC_TRANSFORM_ERROR("音频转换失败"),
        VIDEO_TRANSFORM_ERROR("视频转换失败"),
        UPLOAD_FILE_ERROR("上传文件失败"),
        CREATE_COVER_ERROR("创建封面失败"),
        REQUEST_SEVER_ERROR("调用发布接口失败");

        private final String mDesc;

        Type(String desc) {
            this.mDesc = desc;
        }

        public String getDesc() {
            return mDesc;
        }
    }

    /**
     * 是否已开始发布
     */
    private final boolean startPublish;
    /**
     * Defaults to false, so a report sent without setSuccess reads as unsuccessful.
     */
    private boolean success;
    private Type type;
    private String desc;
    private String draft;

    /**
     * Private so that create is the only way to build a report.
     */
    private VPPublishReport(boolean startPublish) {
        this.startPublish = startPublish;
    }

    /**
     * 创建上报，在{@link VPPublishReport#send()}时将信息上报
     *
     * @param startPublish 是否已开始发布
     */
    public static VPPublishReport create(boolean startPublish) {
        return new VPPublishReport(startPublish);
    }

    /**
     * 上报发布过程的数据
     */
    public void send() {
        JSONObject body = new JSONObject();

        body.put("start_publish", startPublish);
        body.put("success", success);
        // A null type sends null for both type and type_desc instead of throwing; a set type sends
        // its constant name and its description.
        body.put("type", type == null ? null : type.name());
        body.put("type_desc", type == null ? null : type.getDesc());
        body.put("desc", desc);
        body.put("draft", draft);

        // Nothing here stops send from being called more than once, and each call posts the
        // current field values again.
        StatReporter4.reportVPPublish(body);
    }

    public VPPublishReport setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public VPPublishReport setDraft(String draft) {
        this.draft = draft;
        return this;
    }

    public VPPublishReport setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public VPPublishReport setType(Type type) {
        this.type = type;
        return this;
    }
}
