/*
 * Signs requests for ApiClient. buildUrl joins the command code, app id, a timestamp from
 * currentTime, the payload and the app key with '#'. It hashes that string with md5, which returns
 * the digest as lowercase hex through toHex. The hash is placed in a path next to the same code,
 * id, timestamp and the URL-encoded payload.
 */
package com.torvira.app.api;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UrlSigner {
    public static String currentTime() {
        Date curTime = new Date();// 获取当前时间
        // Produces fourteen digits, from year down to second, in the device's default time zone;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return formatter.format(curTime);
    }

    public static String buildUrl(String strCmdCode, String strAppID, String strAppKey, String strPayload, String strFormat) throws UnsupportedEncodingException {
        String strTimePart = currentTime();
        Log.i("Time", "Time------" + strTimePart);
        String strToSign = strCmdCode + "#" + strAppID + "#" + strTimePart + "#" + strPayload + "#" + strAppKey;
        // The hash covers the payload before URL encoding; only the copy in the path is encoded.
        String strMD5Part = md5(strToSign.getBytes("utf-8"));
        Log.i("MD5", "MD5------" + strMD5Part);
        return "http://api.example:8808/appclient/" + strCmdCode + "/" + strAppID + "/" + strMD5Part + "/50/" + strFormat + "/" + strTimePart + "/" + URLEncoder.encode(strPayload, "UTF-8");
    }

    public static String md5(byte[] bArray) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bArray);
        } catch (NoSuchAlgorithmException e1) {
            throw new RuntimeException(e1);
        }
        return toHex(md.digest(), "");
    }

    public static String toHex(byte[] bys, String strSplit) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bys) {
            // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes ff, and
            // byte 10 gives a, padded to 0a. MD5's 16 bytes therefore yield 32 characters.
            String str = Integer.toHexString(b & 0xFF);
            if (str.length() == 1) {
                str = "0" + str;
            }
            sb.append(str).append(strSplit);
        }
        return sb.toString();
    }
}
