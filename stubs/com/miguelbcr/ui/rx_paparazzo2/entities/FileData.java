// Stand-in for RxPaparazzo (not served): the picked file with its name and MIME type.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;
    private final String filename;
    private final String mimeType;

    public FileData(File file, String filename, String mimeType) {
        this.file = file;
        this.filename = filename;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getMimeType() {
        return mimeType;
    }
}
