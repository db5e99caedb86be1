/*
 * Copies bytes from an input stream into a file or into a byte array, reading 2048-byte chunks
 * until read returns -1, and closes streams through safeClose. Both copy methods close the input
 * stream they are given, so callers must not reuse it afterwards.
 */
package com.company.yijiayi.utils.shared;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
    //写入输入流到文件中
    public static void writeFileFromInputStream(InputStream inputStream, File file) {
        try {
            OutputStream outputStream = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[2048];
            // read may return fewer than 2048 bytes, so only len bytes are written each time; for
            // example, a 5000-byte stream is copied as 2048, 2048 and 904.
            while ((len = inputStream.read(buff, 0, 2048)) != -1) {
                outputStream.write(buff, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // 读取输入流中的字节并以字节数组返回
    public static byte[] readByteArrayFromInputStream(InputStream inputStream) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try {
            int len;
            byte[] buff = new byte[2048];
            while ((len = inputStream.read(buff, 0, 2048)) != -1) { // 能读的全读出来
                byteStream.write(buff, 0, len);
            }

            return byteStream.toByteArray();
        } catch (IOException e) {
            Log.getStackTraceString(e);
        } finally {
            safeClose(byteStream);
            safeClose(inputStream);
        }

        // Reached only when reading throws an IOException; by then the finally block has already
        // closed both streams.
        return null;
    }


    /**
     * A null argument is ignored and close failures are caught, so this can be called in finally
     * blocks on streams that may never have been opened.
     */
    public static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
