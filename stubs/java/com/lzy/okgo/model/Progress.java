// Stand-in for OkGo written for this app: a snapshot of a download's progress.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public String filePath;
    public long currentSize;
    /** -1 when the server sent no length. */
    public long totalSize;
    /** 0..1; 0 while the total size is unknown, 1 when done. */
    public float fraction;

    public Progress(String filePath, long currentSize, long totalSize) {
        this.filePath = filePath;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
