package com.ralrobex.tvstationproject.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App folder on external storage for captured, cropped and saved pictures.
 */
public class FileUtils {

    /**
     * Ends with a separator, so file names can be appended directly.
     */
    public static final String BASEFILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xdbj/";

    /**
     * Writes the bytes to a new .jpg in BASEFILEPATH, named by the current time, and returns its path.
     */
    public static String saveImage(byte[] bytes) throws IOException {
        File dir = new File(BASEFILEPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Deletes the file at path; an empty path deletes nothing.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).delete();
    }
}
