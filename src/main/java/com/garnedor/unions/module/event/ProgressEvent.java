/*
 * Pairs an int progress with a tag and a file name string; every setter returns this, so an event
 * can be built as new ProgressEvent().setTag(t).setFileName(f).setProgress(p).
 */
package com.garnedor.unions.module.event;

public class ProgressEvent {
    private int progress;
    private String tag;
    private String fileName;

    public String getTag() {
        return tag;
    }

    public ProgressEvent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public ProgressEvent setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public ProgressEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }
}
