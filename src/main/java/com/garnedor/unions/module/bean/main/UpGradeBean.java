/*
 * Carries the server's answer to checkServerVersion: version strings, the APK download link, the
 * update notes and a forced-update flag. It only has accessors; no comparison or parsing happens
 * here.
 */
package com.garnedor.unions.module.bean.main;

public class UpGradeBean {

    /**
     * latestVersion : 1.0.0
     * downloadLink : http://download.example/download/a.apk
     * codeVersion : 10
     * updateDetail : 1.新增杘作下限       2.提高软件稳定性
     * forcedUpdate : false
     */

    private String latestVersion;//最新版本号
    private String downloadLink;//下载地址
    /**
     * Kept as text, so comparing it with an installed build number needs parsing first; compared
     * as strings, "9" sorts after "10".
     */
    private String codeVersion;//代码版本号
    private String updateDetail;//更新内容
    /**
     * Stored as a String rather than a boolean, so callers must check its text themselves.
     */
    private String forcedUpdate;//是否强制更新

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getCodeVersion() {
        return codeVersion;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    public String getUpdateDetail() {
        return updateDetail;
    }

    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }
}
