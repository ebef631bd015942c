/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * listing and deleting stored files.
 */
package com.fenrorex.moui.common.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtil {

    /**
     * The paths of the files in the folder, in name order; empty when it has none.
     */
    public static List<String> traverseFolder(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    public static boolean delFile(String dir, String name) {
        return new File(dir, name).delete();
    }
}
