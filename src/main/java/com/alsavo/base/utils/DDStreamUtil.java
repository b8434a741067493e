/*
 * Reads a whole stream into memory in 4096-byte chunks and decodes it as UTF-8 only at the end, so
 * multibyte characters split across chunks still decode whole. An IOException is logged and gives
 * null.
 */
package com.alsavo.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DDStreamUtil {
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
