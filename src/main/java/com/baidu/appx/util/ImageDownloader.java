/*
 * Downloads images into a cache directory and reports the local file path to a callback. loadImage
 * answers at once for an empty URL or an already cached file. Otherwise it queues a message to a
 * HandlerThread worker that fetches the image with HttpURLConnection and writes the file, then
 * posts a result message to a handler on the thread that created the singleton. One
 * Handler.Callback serves both handlers and dispatches on the message code. The request map
 * carries the URL, callback, path and error between the two threads.
 */
package com.baidu.appx.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import com.baidu.appx.crypto.Md5Utils;

public class ImageDownloader implements Handler.Callback {

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, so the thread making that call owns uiHandler's
         * Looper and must have one.
         */
        private static ImageDownloader INSTANCE = new ImageDownloader();
    }
    
    public interface ImageCallback {
        void onResult(Error error, String url, String filepath);
    }

    public static ImageDownloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private HandlerThread workerThread;
    private Handler workerHandler;
    private Handler uiHandler;
    
    /**
     * Built once, at class initialisation, from the cache directory of AppInfo's context; it ends
     * with '/' so file names can be appended directly.
     */
    private static final String cacheDir = new StringBuilder().append(
            FileUtils.getCacheDirPath(AppInfo.getContext()))
            .append("/").append("com.baidu.appx.images")
            .append(".downloads").append("/").toString();
    
    private void startThreads() {
        workerThread = new HandlerThread("AppxLoadImg");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), this);
        // new Handler(this) binds to the current thread's Looper, where result callbacks are
        // delivered.
        uiHandler = new Handler(this);
    }
    
    private void ensureCacheDir() {
        File dir = new File(cacheDir);
        if(!dir.exists())
            dir.mkdir();
    }

    private ImageDownloader() {
        startThreads();
        ensureCacheDir();
    }

    public void loadImage(String url, ImageCallback callback) {
        // An empty subdir places the file directly in cacheDir.
        loadImage(url, "", callback);
    }
    
    private void notifyCallback(ImageCallback callback, Error error, String url, String filepath) {
        if(callback != null)
            callback.onResult(error, url, StringUtil.nullToEmpty(filepath));
    }
    
    public void loadImage(String url, String subdir, ImageCallback callback) {
        if (StringUtil.isEmpty(url)) {
            notifyCallback(callback, new Error(
                    "DownloadImageMng: url cannot be empty!"), url, "");
        } else {
            String filepath = buildCachePath(url, subdir);
            // A cached file is reported at once without a network request. A failed write deletes
            // its partial file.
            if(new File(filepath).exists()) {
                // For a cache hit the callback runs synchronously on the calling thread, not
                // through uiHandler.
                notifyCallback(callback, null, url, filepath);
                return;
            }
            
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("KEY_URL", url);
            params.put("KEY_CALLBACK", callback);
            params.put("KEY_FILE_PATH", filepath);
            
            // The download runs on the worker thread; the callback is then
            // posted to the handler of the creating thread.
            Message msg = new Message();
            msg.obj = params;
            // handleMessage routes this code to handleDownload on the worker thread.
            msg.what = 15194;
            workerHandler.sendMessage(msg);
        }
    }
    
    private String buildCachePath(String url, String subdir) {
        // subdir goes between cacheDir and the file name with no separator added, so a non-empty
        // subdir needs a trailing '/' and an existing directory.
        String location = StringUtil.nullToEmpty(subdir);
        // The file name is the MD5 hex of the URL bytes, so the same URL always maps to the same
        // file.
        String name = Md5Utils.md5Hex(url.getBytes());
        String ext = StringUtil.getFileExtension(url, true);
        // For example, cacheDir + "icons/" + the 32-character MD5 hex of the URL + the extension
        // taken from the URL.
        StringBuilder sb = new StringBuilder(cacheDir).append(location)
                .append(name).append(ext);
        return sb.toString();
    }
    
    private InputStream openStream(String url) {
        HttpURLConnection httpConn = null;

        try {
            URL requestURL = new URL(url);
            httpConn = (HttpURLConnection) requestURL.openConnection();
            httpConn.setRequestMethod("GET");
            // Waits up to 10 s to connect and up to 20 s on any read.
            httpConn.setConnectTimeout(10*1000);
            httpConn.setReadTimeout(20*1000);
            
            int responseCode = httpConn.getResponseCode();
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = httpConn.getInputStream();
                if (in != null) {
                    // On HTTP 200 the connection is left open; the stream is closed later by
                    // writeStreamToFile.
                    return new SkipSafeInputStream(in);
                }
            }
            // Any other status, such as 404, disconnects and yields null.
            httpConn.disconnect();
        } catch (Exception e) {
            // Release the connection and return a null stream
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        
        return null;
    }

    private void handleDownload(Message msg, HashMap<String, Object> params) {
        String url = (String)params.get("KEY_URL");
        String filepath = (String)params.get("KEY_FILE_PATH");
        
        InputStream in = openStream(url);
        // With a null stream, writeStreamToFile returns without writing, so the "cannot open"
        // error is kept and no file is created.
        Error error = in == null ? new Error("DownloadImageMng: cannot open " + url) : null;
        
        try {
            FileUtils.writeStreamToFile(filepath, in);
        } catch (Exception e) {
            error = new Error(e);
            new File(filepath).delete();
        }
        
        if (error != null) {
            // Remove path, so that error won't be mislead in callback
            params.remove("KEY_FILE_PATH");
            params.put("KEY_ERROR", error);
        }
        
        Message callbackMsg = new Message();
        // handleMessage routes this code to handleCallback on uiHandler's thread.
        callbackMsg.what = 14939;
        callbackMsg.obj = params;

        uiHandler.sendMessage(callbackMsg);
    }

    private void handleCallback(Message msg, HashMap<String, Object> params) {
    	String url = (String)params.get("KEY_URL");
        String filepath = (String)params.get("KEY_FILE_PATH");
        ImageCallback callback = (ImageCallback)params.get("KEY_CALLBACK");
        
        // On failure the error is set and the file path is empty.
        notifyCallback(callback, (Error)params.get("KEY_ERROR"), url, filepath);
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // Both handlers share this callback, and any message whose obj is not a map is left
        // unhandled by returning false.
        if (!(msg.obj instanceof HashMap<?, ?>)) {
            return false;
        }

        @SuppressWarnings("unchecked")
        HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
        boolean handled;

        // Dispatch depends on the code alone, not on which handler delivered the message.
        switch (msg.what) {
        case 15194:
            handleDownload(msg, params);
            handled = true;
            break;
        case 14939:
            handleCallback(msg, params);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }

        return handled;
    }
}
