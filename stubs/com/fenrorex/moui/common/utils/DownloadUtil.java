/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the folders of downloaded packages on external storage, each created when missing, and
 * reading a stored file.
 */
package com.fenrorex.moui.common.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadUtil {

    /** The downloaded audio, <md5 of its url>.mp3. */
    public static String getDownloadDir() {
        return dir("download");
    }

    /** One JSON file an item, <md5 of its audio url>.json. */
    public static String getCacheDir() {
        return dir("cache");
    }

    /** One JSON file a section, <tid>.json. */
    public static String getCacheTypeDir() {
        return dir("cacheType");
    }

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "fenrorex/" + name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + path, e);
        }
    }
}
