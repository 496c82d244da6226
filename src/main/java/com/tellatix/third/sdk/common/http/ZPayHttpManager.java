package com.tellatix.third.sdk.common.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 网络请求控制管理类
 *
 */

public class ZPayHttpManager {
    private Handler mHandler;
    private static ZPayHttpManager instance;
    private static int connectTimeout = 5000;
    private Logger logger = LoggerFactory.getInstance(ZPayHttpManager.class.getSimpleName());

    /**
     * The Handler is bound to the looper of the thread that first calls getInstance. If that
     * thread has no looper, mHandler stays null and results are delivered on the calling thread.
     */
    private ZPayHttpManager() {
        if (Looper.myLooper() != null) {
            mHandler = new Handler(Looper.myLooper());
        }
    }

    public static void downloadAsync(String paramString1, String paramString2,
                                     ZPayHttpListener paramHttpListener) {

        ZPayHttpManager localChatPlayHttpManager = getInstance();
        HttpURLConnection localHttpURLConnection = null;
        InputStream localInputStream = null;
        FileOutputStream localObject2 = null;
        try {
            URL localObject = new URL(paramString1);
            localHttpURLConnection = (HttpURLConnection) ((URL) localObject)
                    .openConnection();
            // Any status other than 200 goes to onError.
            if (200 == localHttpURLConnection.getResponseCode()) {
                localInputStream = localHttpURLConnection
                        .getInputStream();
                // The body is copied in chunks of up to 2048 bytes per read.
                byte[] arrayOfByte = new byte[2048];
                int j = paramString1.lastIndexOf("/");
                if (j >= 0) {
                    j += 1;
                    int k = paramString1.length();
                    paramString1 = paramString1.substring(j, k);
                }
                File localFile = new File(paramString2, paramString1);
                localObject2 = new FileOutputStream(
                        localFile);
                while (true) {
                    int i = localInputStream.read(arrayOfByte);
                    if (i == -1) {
                        ((FileOutputStream) localObject2).flush();
                        // Success goes through mHandler when there is one, but onError is always
                        // called on the calling thread.
                        if (localChatPlayHttpManager.mHandler != null) {
                            localChatPlayHttpManager.mHandler
                                    .post(new ResponseRunnable(
                                            localChatPlayHttpManager,
                                            paramHttpListener, localFile));
                        } else {
                            paramHttpListener.onResponse(localFile);
                        }
                        break;
                    }
                    ((FileOutputStream) localObject2).write(arrayOfByte, 0, i);
                    continue;
                }
            } else {
                paramHttpListener.onError(new IOException("HTTP " + localHttpURLConnection.getResponseCode()));
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            paramHttpListener.onError(localException);
        } finally {
            close(localHttpURLConnection, localObject2, localInputStream);
        }
    }

    public static void getAsync(String paramString,
                                ZPayHttpListener paramHttpListener) {
        getAsync(paramString, null, paramHttpListener);
    }

    /**
     * Runs on the calling thread, and both callbacks are called there directly, with no use of
     * mHandler.
     */
    public static void getAsync(String param, Map<String, String> map,
                                final ZPayHttpListener paramHttpListener) {


        getInstance();
        try {
            URL localURL = new URL(param);
            HttpURLConnection conn = (HttpURLConnection) localURL
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-javascript; charset=UTF-8");

            if (map != null) {
                for (String key : map.keySet()) {
                    String value = map.get(key);
                    // Headers with a null or empty value are skipped.
                    if (!TextUtils.isEmpty(value)) {
                        conn.setRequestProperty(key, value);
                    }
                }
            }
            // 设置连接超时为5秒
            conn.setConnectTimeout(connectTimeout);
            // 若返回值正常，从 输入流读取返回内容
            if (200 == conn.getResponseCode()) {
                // 获得输入流
                InputStream in = conn.getInputStream();
                BufferedReader buf = new BufferedReader(
                        new InputStreamReader(in));
                String result = "";
                StringBuilder sb = new StringBuilder();
                String tmp = "";

                // readLine drops the line breaks, so a multi-line body arrives as one joined
                // string.
                while ((tmp = buf.readLine()) != null) {
                    sb.append(tmp);
                }
                result = sb.toString();
                close(conn, buf);
                paramHttpListener.onResponse(result);
            } else {
                // As in downloadAsync, a non-200 status goes to onError.
                paramHttpListener.onError(new IOException("HTTP " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            paramHttpListener.onError(e);
        }
    }

    /**
     * Lazily creates a single shared instance; the lock keeps concurrent first calls from creating
     * two.
     */
    public static ZPayHttpManager getInstance() {
        synchronized (ZPayHttpManager.class) {
            if (instance == null) {
                instance = new ZPayHttpManager();
            }

        }
        return instance;
    }

    /**
     * Sends paramString2 as the request body and paramMap entries as headers, then reports the
     * body of a 200 response to the listener on the calling thread.
     */
    public static void postAsync(String paramString1, String paramString2,
                                 Map<String, String> paramMap, ZPayHttpListener ZPayHttpListener) {
        String postUrl = paramString1;
        String json = paramString2;
        String result = "";
        getInstance();
        String param = json;
        PrintWriter out = null;
        try {

            URL realUrl = new URL(postUrl);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-javascript; charset=UTF-8");
            // Unlike getAsync, every entry is set as a header, even one with an empty value.
            if (paramMap != null) {
                for (String key : paramMap.keySet()) {
                    String value = paramMap.get(key);
                    conn.setRequestProperty(key, value);
                }
            }

            // 设置连接超时为5秒
            conn.setConnectTimeout(connectTimeout);
            // No body is written when the text is null or empty.
            if (!TextUtils.isEmpty(param)) {
                out = new PrintWriter(conn.getOutputStream());
                // 发送请求参数
                out.print(param);

                // flush输出流的缓冲
                out.flush();
            }

            // 若返回值正常，从 输入流读取返回内容
            if (200 == conn.getResponseCode()) {

                // 获得输入流
                InputStream in = conn.getInputStream();
                BufferedReader buf = new BufferedReader(
                        new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String tmp = "";

                while ((tmp = buf.readLine()) != null) {
                    sb.append(tmp);
                }
                result = sb.toString();
                close(conn, buf);
                ZPayHttpListener.onResponse(result);
            } else {
                ZPayHttpListener.onError(new IOException("HTTP " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZPayHttpListener.onError(e);
        }
        // 使用finally块来关闭输出流
        finally {
            try {
                if (out != null) {
                    out.close();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Closes the streams and disconnects the connection; any of them may be null.
     */
    private static void close(HttpURLConnection conn, Closeable... streams) {
        for (Closeable stream : streams) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }
}
