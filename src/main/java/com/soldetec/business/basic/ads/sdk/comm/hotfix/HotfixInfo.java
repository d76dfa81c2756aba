package com.soldetec.business.basic.ads.sdk.comm.hotfix;

import org.json.JSONException;
import org.json.JSONObject;

public class HotfixInfo {
    private String downloadUrl = "";
    private int sdkVersionCode = -1;
    private int taskVersionCode = -1;
    private String taskJarUrl = "";
    private int updateNow;
    private int updateInterval;
    private int soVersion;//新的so的版本号
    private String soDownloadUrl;//新的so下载地址
    private String downLoadType="0";
    private long fileLength;//平台服务器获取的文件大小
    private int rollBackCode=0;

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setTaskVersionCode(int taskVersionCode) {
        this.taskVersionCode = taskVersionCode;
    }

    public void setTaskJarUrl(String taskJarUrl) {
        this.taskJarUrl = taskJarUrl;
    }

    public static HotfixInfo fromJson(JSONObject json) throws JSONException {
        HotfixInfo info = new HotfixInfo();
        if (json.has("hotfix_jar_url")) {
            info.setDownloadUrl(json.getString("hotfix_jar_url"));
        }

        if (json.has("sdk_version_code")) {
            info.setSdkVersionCode(json.getInt("sdk_version_code"));
        }

        if (json.has("task_jar_url")) {
            info.setTaskJarUrl(json.getString("task_jar_url"));
        }
        if(json.has("task_version_code")){
            info.setTaskVersionCode(json.getInt("task_version_code"));
        }
        if(json.has("update_now")){
            info.setUpdateNow(json.getInt("update_now"));
        }
        if(json.has("update_interval")){
            info.setUpdateInterval(json.getInt("update_interval"));
        }
        if(json.has("so_version")){
            info.setSoVersion(json.getInt("so_version"));
        }

        if(json.has("so_downloadUrl")){
            info.setSoDownloadUrl(json.getString("so_downloadUrl"));
        }
        if(json.has("down_loadType")){
            info.setDownLoadType(json.getString("down_loadType"));
        }
        if(json.has("file_length")){
            info.setFileLength(json.getLong("file_length"));
        }
        if(json.has("roll_back_code")){
            info.setRollBackCode(json.getInt("roll_back_code"));
        }


        return info;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateNow() {
        return updateNow;
    }

    public void setUpdateNow(int updateNow) {
        this.updateNow = updateNow;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    public int getSoVersion() {
        return soVersion;
    }

    public void setSoVersion(int soVersion) {
        this.soVersion = soVersion;
    }

    public String getSoDownloadUrl() {
        return soDownloadUrl;
    }

    public void setSoDownloadUrl(String soDownloadUrl) {
        this.soDownloadUrl = soDownloadUrl;
    }

    public String getDownLoadType() {
        return downLoadType;
    }

    public void setDownLoadType(String downLoadType) {
        this.downLoadType = downLoadType;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setRollBackCode(int rollBackCode) {
        this.rollBackCode = rollBackCode;
    }

    @Override
    public String toString() {
        return "HotfixInfo{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", sdkVersionCode=" + sdkVersionCode +
                ", taskVersionCode=" + taskVersionCode +
                ", taskJarUrl='" + taskJarUrl + '\'' +
                ", updateNow='" + updateNow + '\'' +
                ", updateInterval='" + updateInterval + '\'' +
                ", soVersion='" + soVersion + '\'' +
                ", soDownloadUrl='" + soDownloadUrl + '\'' +
                ", downLoadType='" + downLoadType + '\'' +
                ", fileLength='" + fileLength + '\'' +
                ", rollBackCode='" + rollBackCode +
                '}';
    }
}
