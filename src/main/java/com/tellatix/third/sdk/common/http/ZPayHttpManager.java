/*
 * Runs blocking HttpURLConnection requests (a file download, a text GET and a request with a body)
 * and reports each outcome to a ZPayHttpListener. Every static entry point first calls
 * getInstance, which lazily creates one shared instance. That instance holds a Handler bound to
 * the Looper of the thread that made the first call, if that thread had one. Only downloadAsync
 * uses the Handler, posting the downloaded File through ResponseRunnable. Text results and all
 * errors are delivered directly on the calling thread. A status other than 200 reaches onError as
 * an IOException carrying that status.
 */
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
    /**
     * Stays null when the first getInstance call came from a thread without a Looper, and
     * downloadAsync then calls the listener directly.
     */
    private Handler mHandler;
    private static ZPayHttpManager instance;
    /**
     * Timeout in milliseconds, applied by getAsync and postAsync; downloadAsync keeps the
     * connection's default.
     */
    private static int connectTimeout = 5000;
    private Logger logger = LoggerFactory.getInstance(ZPayHttpManager.class.getSimpleName());

    /**
     * Runs once, so every later call, from any thread, posts to the first caller's Looper.
     */
    private ZPayHttpManager() {
        if (Looper.myLooper() != null) {
            mHandler = new Handler(Looper.myLooper());
        }
    }

    /**
     * Streams the response into dir in 2048-byte chunks until read returns -1, then flushes and
     * hands the File to the listener.
     */
    public static void downloadAsync(String url, String dir,
                                     ZPayHttpListener listener) {

        ZPayHttpManager manager = getInstance();
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 goes to onError.
            if (200 == conn.getResponseCode()) {
                in = conn.getInputStream();
                byte[] buffer = new byte[2048];
                int j = url.lastIndexOf("/");
                if (j >= 0) {
                    url = url.substring(j + 1);
                }
                File file = new File(dir, url);
                out = new FileOutputStream(file);
                while (true) {
                    int count = in.read(buffer);
                    if (count == -1) {
                        out.flush();
                        // When posted, the listener runs after the finally block has closed the
                        // file. When called directly, the file is still open.
                        if (manager.mHandler != null) {
                            manager.mHandler.post(new ResponseRunnable(manager, listener, file));
                        } else {
                            listener.onResponse(file);
                        }
                        break;
                    }
                    out.write(buffer, 0, count);
                }
            } else {
                listener.onError(new IOException("HTTP " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to a write error, goes to onError, so listener
            // must not be null.
            e.printStackTrace();
            listener.onError(e);
        } finally {
            // Closes the file before the input stream, then disconnects.
            close(conn, out, in);
        }
    }

    /**
     * Same request with no extra headers.
     */
    public static void getAsync(String url,
                                ZPayHttpListener listener) {
        getAsync(url, null, listener);
    }

    public static void getAsync(String url, Map<String, String> headers,
                                final ZPayHttpListener listener) {


        // Ensures the singleton exists; this method still delivers its result on the calling
        // thread.
        getInstance();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-javascript; charset=UTF-8");

            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    // Headers whose value is null or empty are not sent.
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
                StringBuilder sb = new StringBuilder();
                String line;

                // readLine strips line terminators, so a body "a\nb" reaches the listener as "ab".
                while ((line = buf.readLine()) != null) {
                    sb.append(line);
                }
                // The reader and connection are closed before the callback, so the listener gets
                // only the joined string.
                close(conn, buf);
                listener.onResponse(sb.toString());
            } else {
                // As in downloadAsync, a non-200 status goes to onError.
                listener.onError(new IOException("HTTP " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        }
    }

    public static ZPayHttpManager getInstance() {
        // Class lock keeps two first callers from each creating an instance.
        synchronized (ZPayHttpManager.class) {
            if (instance == null) {
                instance = new ZPayHttpManager();
            }

        }
        return instance;
    }

    /**
     * Sends body as the request body and the headers map's entries as headers, then reports the
     * body of a 200 response to the listener on the calling thread.
     */
    public static void postAsync(String url, String body,
                                 Map<String, String> headers, ZPayHttpListener listener) {
        getInstance();
        PrintWriter out = null;
        try {

            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-javascript; charset=UTF-8");
            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    // Unlike getAsync, every entry is set, including null or empty values.
                    conn.setRequestProperty(key, value);
                }
            }

            // 设置连接超时为5秒
            conn.setConnectTimeout(connectTimeout);
            // A null or empty body opens no output stream, so out stays null.
            if (!TextUtils.isEmpty(body)) {
                out = new PrintWriter(conn.getOutputStream());
                // 发送请求参数
                out.print(body);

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
                String line;

                while ((line = buf.readLine()) != null) {
                    sb.append(line);
                }
                close(conn, buf);
                listener.onResponse(sb.toString());
            } else {
                listener.onError(new IOException("HTTP " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        }
        // 使用finally块来关闭输出流
        finally {
            // Closing the PrintWriter also closes the connection's output stream it wraps.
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
        // Each IOException is printed and swallowed so the remaining streams still close, and
        // disconnect runs last.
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
