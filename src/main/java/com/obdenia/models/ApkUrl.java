/*
 * Carries six string values as public fields, each mirrored by a getter; with no setters or
 * argument constructor, values get in only by direct field assignment, and unset ones read as
 * null.
 */
package com.obdenia.models;

public class ApkUrl {
    public String apkUrl;
    public String createTime;
    public String gameImg;
    public String gameName;
    public String status;
    public String version;

    public String getApkUrl() {
        return this.apkUrl;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getGameImg() {
        return this.gameImg;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVersion() {
        return this.version;
    }
}
