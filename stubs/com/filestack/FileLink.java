// Stand-in for Filestack's FileLink (filestack-java is not served): the handle of a file stored at
// Filestack, as the upload broadcast ("com.filestack.android.BROADCAST_UPLOAD") carries it.
// No Filestack service is called here.
package com.filestack;

import java.io.Serializable;

public class FileLink implements Serializable {
    private final String handle;

    public FileLink(String handle) {
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }
}
