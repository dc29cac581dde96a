/*
 * Reports a download's state, progress and file path; each setter returns this, so values can be
 * chained onto a new instance.
 */
package com.garnedor.unions.module.event;

public class DownloadEvent {
    private int state = -1;//－1：未下载
    /**
     * Starts at 0 until it is set, and no range is enforced.
     */
    private int progress = 0;
    private String downloadPath;


    public int getState() {
        return state;
    }

    public DownloadEvent setState(int state) {
        this.state = state;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public DownloadEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public DownloadEvent setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }
}
