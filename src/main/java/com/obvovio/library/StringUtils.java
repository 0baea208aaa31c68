/*
 * Turns a download URL into an .apk file name taken from its last path segment.
 */
package com.obvovio.library;

public class StringUtils {
    public static String getFileName(String url) {
        String fileName;
        if (!url.endsWith(".apk") && !url.endsWith(".APK")) {
            String tmp = url.substring(url.lastIndexOf("/") + 1, url.length());
            // For example, a 23-character segment loses its first two characters, leaving 21
            // characters plus .apk.
            if (tmp.length() > 22)
                fileName = tmp.substring(2, tmp.length()).concat(".apk");
            else
                fileName = tmp.concat(".apk");
        } else
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        return fileName;
    }

}
