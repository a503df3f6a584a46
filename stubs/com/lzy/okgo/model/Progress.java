// Stand-in for OkGo (com.lzy.okgo), which no registry serves here; it hands the work on to OkHttp 3.
package com.lzy.okgo.model;

/**
 * Bytes written of the total, for uploadProgress.
 */
public class Progress {

    /**
     * OkGo's Progress also carries fraction, speed and status.
     */
    public final long currentSize;
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return currentSize + "/" + totalSize;
    }
}
