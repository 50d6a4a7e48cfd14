/*
 * Describes one file upload and the server's answer to it. Callers set the file's descriptive
 * strings, and toParams turns the non-null ones into a form-field map. setResultCode records the
 * server's code and derives the success flag from it. The index, file, result and net site travel
 * alongside but never enter the form fields.
 */
package com.vv51.mvbox.module;

import java.io.File;

public class UploadItem {
    private String resultCode;
    private boolean success;
    private int index;
    private String type;
    private File file;
    private String size;
    private String dataType;
    private String fileSize;
    private String accountId;
    private String result;
    private String extName;
    private String netSite;
    private String userId;
    private String fileName;

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public String getSize() {
        return size;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    /** The address the server gave the uploaded file. */
    public String getNetSite() {
        return netSite;
    }

    public void setNetSite(String netSite) {
        this.netSite = netSite;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
        // success is recomputed on every call, so it always follows the latest code: "1000" gives
        // true, and any other string or null gives false. Calling equals on the literal keeps a
        // null code from throwing.
        this.success = "1000".equals(resultCode);
    }

    /** The upload's form fields: each member that is set, under its own name. */
    public java.util.Map<String, String> toParams() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        // Each pair is a key and its value, in a fixed order; every key is distinct, so no put
        // overwrites another. file, index, resultCode, result and netSite are never sent.
        String[][] fields = {{"type", type}, {"dataType", dataType}, {"extName", extName}, {"fileName", fileName},
                {"size", size}, {"fileSize", fileSize}, {"userId", userId}, {"accountId", accountId}};
        for (String[] field : fields) {
            // Unset fields are left out rather than sent as nulls; with only type and userId set,
            // for example, the map has exactly two entries.
            if (field[1] != null) {
                params.put(field[0], field[1]);
            }
        }
        return params;
    }
}
