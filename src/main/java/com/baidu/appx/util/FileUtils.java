/*
 * Static file and storage helpers: they check external storage state, resolve a content or file
 * Uri to a path, copy an InputStream to a file, locate the external storage root and cache
 * directories, and close streams quietly. getCacheDirPath(ctx) tries the external cache first and
 * then the internal one, and it uses AppInfo's context when none is passed.
 */
package com.baidu.appx.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件管理类提供一些处理文件的基本方法
 * 
 *
 */
public class FileUtils {

    /**
     * 判断外部存储是否可用(是指是否可读)
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY and all other states return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 通过Uri获取filePath
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Schemes other than content and file, such as http, leave the path null.
        if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            ContentResolver contentResolver = context.getContentResolver();
            // Takes the first row only; no row or no DATA column leaves the path null.
            Cursor cursor = contentResolver.query(uri, filePathColumn, null,
                    null, null);
            try {
                boolean hasRow = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (hasRow && columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

        } else if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            filePath = file.getAbsolutePath();
        }
        System.out.println("filePath=" + filePath);
        return filePath;
    }

    /**
     * 写一个输入流到目标文件中
     * 
     * @param filePath 目标文件路径
     * @param is 输入流
     * @throws IOException
     */
    public static void writeStreamToFile(String filePath, InputStream is)
            throws IOException {

        // A null or empty path or a null stream returns without creating a file or raising an
        // exception, so callers must detect that case themselves.
        if (filePath == null || filePath.length() == 0 || is == null) {
            return;
        }

        byte[] buffer = new byte[1024];
        int count = 0;
        // Data is copied in 1 KB chunks until read returns -1.
        BufferedInputStream bufin = new BufferedInputStream(is);
        // Overwrites an existing file.
        FileOutputStream fileout = new FileOutputStream(filePath);

        try {
            /* 开始读取 */
            while ((count = bufin.read(buffer)) != -1) {
                /* 将Buffer中的数据写到outputStream对象中 */
                fileout.write(buffer, 0, count);
            }
        } finally {
            // Closing the buffered wrapper also closes the caller's stream, so ownership of is
            // passes to this method.
            closeStream(bufin);
            fileout.close();
        }
    }

    /**
     * 获取安全的存储卡路径
     */
    public static String getExternalStorageDir() {
        boolean mediaMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        boolean isRemovable = Environment.isExternalStorageRemovable();
        // Non-removable built-in storage is accepted even when it is not mounted; removable
        // storage must be MEDIA_MOUNTED, and otherwise the result is null.
        boolean hasExtStorage = (mediaMounted || !isRemovable);
        
        if (hasExtStorage) {
            String extStorageRoot = Environment.getExternalStorageDirectory().toString();
            return extStorageRoot;
        }
        
        return null;
    }
    
    public static String getCacheDirPath(Context ctx) {
        // Prefers external Cache dir
        String path = getCacheDirPath(ctx, true);
        if(path == null) {
            // Then falls back on internal Cache dir
            path = getCacheDirPath(ctx, false);
        }
        return path;
    }
    
    public static String getCacheDirPath(Context ctx, boolean prefersExternal) {
        if(ctx == null) {
            // With no context passed, AppInfo's stored context is used, and the result is null if
            // AppInfo.init has not run.
            ctx = AppInfo.getContext();
            if(ctx == null)
                return null;
        }
        
        File cacheDir = null;
        
        if (prefersExternal) {
            // getExternalCacheDir returns null when external storage is unavailable, which makes
            // getCacheDirPath(ctx) fall back on the internal cache.
            cacheDir = ctx.getExternalCacheDir();
        }
        else {
            cacheDir = ctx.getCacheDir();
        }
        
        String path;
        if(cacheDir != null)
            path = cacheDir.getAbsolutePath();
        else
            path = null;
        
        return path;
    }
    
    /**
     * Returns true only when close completed; a null argument or a failing close returns false,
     * and the exception is dropped.
     */
    public static boolean closeStream(Closeable is) {
        boolean ret = false;

        if(is != null) {
            try {
                is.close();
                ret = true;
            } catch (Exception e) {
                // Just return ret as false
            }
        }

        return ret;
    }
}
