package com.company.yijiayi.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.mine.bean.UpdateType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads a picked image to the object store with the temporary credentials from
 * getUploadToken, then posts the stored file's URL as UpdateType 0 (avatar), 3 (feedback image)
 * or 4 (certificate; 3 and 4 carry the batch count in num and the local path in text). The store
 * is RetrofitClient.baseUrl + "oss/<key>": a PUT of the raw file, signed OSS-style (Authorization
 * "OSS keyId:signature", x-oss-security-token). Runs on the caller's worker thread; a failed
 * upload posts nothing.
 */
public class UploadHelper {

    public void uploadPic(Context context, String accessKeyId, String accessKeySecret, String securityToken, String localPath, String fileName) {
        // The avatar keeps the server's file name, so a new upload replaces the old object.
        String url = upload(accessKeyId, accessKeySecret, securityToken, localPath, "avatar/" + name(localPath, fileName));
        if (url != null) {
            EventBus.getDefault().post(new UpdateType(url, null, 0));
        }
    }

    public void uploadAdvisePic(Context context, String accessKeyId, String accessKeySecret, String securityToken, String localPath, String fileName, int num) {
        String url = upload(accessKeyId, accessKeySecret, securityToken, localPath, "advise/" + System.currentTimeMillis() + "_" + name(localPath, fileName));
        if (url != null) {
            EventBus.getDefault().post(new UpdateType(url, localPath, num, 3));
        }
    }

    public void uploadCertificate(Context context, String accessKeyId, String accessKeySecret, String securityToken, String localPath, String fileName, int num) {
        String url = upload(accessKeyId, accessKeySecret, securityToken, localPath, "certificate/" + System.currentTimeMillis() + "_" + name(localPath, fileName));
        if (url != null) {
            EventBus.getDefault().post(new UpdateType(url, localPath, num, 4));
        }
    }

    private static String name(String localPath, String fileName) {
        return Uri.encode(TextUtils.isEmpty(fileName) ? new File(localPath).getName() : fileName);
    }

    /**
     * Returns the stored file's URL, or null when the upload fails.
     */
    private static String upload(String keyId, String secret, String token, String localPath, String key) {
        String url = RetrofitClient.baseUrl + "oss/" + key;
        try {
            String type = URLConnection.guessContentTypeFromName(key);
            type = type == null ? "application/octet-stream" : type;
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            String toSign = "PUT\n\n" + type + "\n" + date + "\nx-oss-security-token:" + token + "\n/" + key;
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);

            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", type);
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("x-oss-security-token", token);
            conn.setRequestProperty("Authorization", "OSS " + keyId + ":" + signature);
            try (InputStream in = new FileInputStream(localPath); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == HttpURLConnection.HTTP_OK ? url : null;
        } catch (Exception e) {
            Log.e("UploadHelper", "upload " + key + " failed", e);
            return null;
        }
    }
}
