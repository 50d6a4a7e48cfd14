/*
 * A plain holder. Each field has a getter and a setter that store or return it with no checks, so
 * any field is null until it is set, and nothing keeps the fields consistent with each other.
 */
package com.vv51.mvbox.util.jacoco;

/** One coverage file waiting for upload: its path, description, user and the build it came from. */
public class CoverageRecord {
    /**
     * The path is kept only as a string; the record never opens or checks the file.
     */
    private String filePath;
    private String desc;
    private String userId;
    /**
     * buildType, branch, buildNumber, lastCommitId and appName are free strings, and this class
     * gives them no format.
     */
    private String buildType;
    private String branch;
    private String buildNumber;
    private String lastCommitId;
    private String appName;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getLastCommitId() {
        return lastCommitId;
    }

    public void setLastCommitId(String lastCommitId) {
        this.lastCommitId = lastCommitId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
