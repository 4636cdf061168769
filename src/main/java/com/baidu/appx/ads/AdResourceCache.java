/*
 * Keeps three icon images (download, close and corner) in an ImageCache directory on external
 * storage, along with a file holding the version of that set. fetchVersion sends the local version
 * to the server; when the returned version is numerically higher, the directory is emptied, the
 * three icons are downloaded and copied in, and the new version is written only after the third
 * successful save. The getters return the path of a cached icon when one is found and a fixed
 * fallback name otherwise. A single instance, created on the first getInstance call, holds both
 * versions.
 */
package com.baidu.appx.ads;

import com.baidu.appx.protocol.ApiClient;
import com.baidu.appx.protocol.JsonCallback;
import com.baidu.appx.request.HttpConnection;
import com.baidu.appx.response.AdResponse;
import com.baidu.appx.util.FileUtils;
import com.baidu.appx.util.ImageDownloader;
import com.baidu.appx.util.JsonUtils;
import com.baidu.appx.util.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class AdResourceCache
{
	/**
	 * The version is read once here; after that localVersion only changes through
	 * clearLocalResources and writeLocalVersion.
	 */
	private AdResourceCache(){
		localVersion = readLocalVersion();
		Logger.log("local resouce version:"+localVersion);
	}
	
	private static class SingletonHolder {
		static final AdResourceCache instance=new AdResourceCache(); }
	
	public static AdResourceCache getInstance() {
		return SingletonHolder.instance;
	}
	
	public void fetchVersion() {
		
		ApiClient.fetchResourceVersion(localVersion, new JsonCallback(){
			@Override
			public void onJsonResponse(HttpConnection conn, AdResponse res,
					JSONObject json) {
				
				// A response with a nonzero error code is logged and dropped; a missing JSON key
				// or a non-numeric version throws and is caught below, so nothing is refreshed.
				if (null != res && res.errorCode != 0) {
					Logger.logObject(res);
					return;
				}

				try {
					HashMap<String,String> map=new HashMap<String,String>();
					map.put("Version", json.getString("resourceVersion"));
					map.put("downIconUrl", json.getString("downIcon"));
					map.put("closeIconUrl", json.getString("closeIcon"));
					map.put("cornerIconUrl", json.getString("cornerIcon"));
					updateIfNewer(map);
					// IsGI 为真时再请求一次
					if (JsonUtils.optBoolean(json, "IsGI")) {
						ApiClient.fetchAppList();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void clearLocalResources() {
		// The version file lives in this directory too, so clearing it resets localVersion to "0"
		// on the re-read below.
		File imageDir = new File(getImageCacheDir());
		if (imageDir != null && imageDir.exists() && imageDir.isDirectory()) {
			File[] files = imageDir.listFiles();
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		localVersion = readLocalVersion();
		Logger.log("clean local resource");
	}
	
	/**
	 * Like the two getters below, falls back to the fixed name when there is no cache directory or
	 * no file containing the icon name.
	 */
	public String getDownloadIconPath() {
		String cacheDir = getImageCacheDir();
		String imagePath = "appx_download";
		if (cacheDir != null) {
			String fileName = findIconFile(cacheDir, downloadIconName);
			if (fileName != null) {
				imagePath = cacheDir + File.separator + fileName;
			}
		}
		return imagePath;
	}
	
	public String getCloseIconPath() {
		String cacheDir = getImageCacheDir();
		String imagePath = "appx_close";
		if (cacheDir != null) {
			String fileName = findIconFile(cacheDir, closeIconName);
			if (fileName != null) {
				imagePath = cacheDir + File.separator + fileName;
			}
		}
		return imagePath;
	}
	
	public String getCornerIconPath() {
		String cacheDir = getImageCacheDir();
		String imagePath = "appx_logo";
		if (cacheDir != null) {
			String fileName = findIconFile(cacheDir, cornerIconName);
			if (fileName != null) {
				imagePath = cacheDir + File.separator + fileName;
			}
		}
		return imagePath;
	}
	
	/**
	 * Matches by substring, so the saved extension does not matter; with several matches the last
	 * one listed wins, and null means none was found.
	 */
	private String findIconFile(String dir, String name) {
		String fileName = null;
		File d = new File(dir);
		if (d != null && d.exists() && d.isDirectory()) {
			String[] files = d.list();
			for (int i = 0; i < files.length; i++) {
				if (files[i].contains(name)) {
					fileName = files[i];
				}
			}
		}
		return fileName;
	}
	
	private void updateIfNewer(HashMap<String,String> map) {
		remoteVersion = map.get("Version");
		// Example: with no version file the local version is "0", so any remote version above 0,
		// such as "2.1", triggers a refresh; an equal or lower version leaves the cache alone.
		if (Float.parseFloat(localVersion) < Float.parseFloat(remoteVersion)) {
			clearLocalResources();
	        downloadIcons(map);
		}
	}
	
	private void downloadIcons(HashMap<String,String> map) {
		// 下载downBtn
        String url = map.get("downIconUrl");
        downloadIcon(url, downloadIconName);
        // 下载closeBtn
        url = map.get("closeIconUrl");
        downloadIcon(url, closeIconName);
        // 下载cornerIcon
        url = map.get("cornerIconUrl");
        downloadIcon(url, cornerIconName);
	}
	
	private void downloadIcon(String url, final String name) {
		ImageDownloader.getInstance().loadImage(url, new ImageDownloader.ImageCallback() {
			
			@Override
			public void onResult(Error error, String url, String path) {
				FileInputStream fis = null;
				
				if (path != null) {
					try {
						fis = new FileInputStream(new File(path));
					} catch (FileNotFoundException e) {
						Logger.logException(e);
					}
				}
				
				// If the download gave no path or the file cannot be opened, nothing is saved and
				// the counter stays short of three, so the version is not advanced and the next
				// fetchVersion, comparing against "0", refreshes again.
				if (fis != null) {
					String suffix = getExtension(url);
					String fileName = getImageCacheDir() + File.separator + name + suffix;
					saveStream(fis, fileName);
				}
			}
		});
	}
	
	/**
	 * Only .gif, .jpg and .png are recognised; any other URL gives an empty suffix and the icon is
	 * saved under its bare name.
	 */
	private String getExtension(String url) {
		String suffix = "";
		if (url.endsWith(gifSuffix)) {
			suffix = gifSuffix;
		} else if (url.endsWith(jpgSuffix)) {
			suffix = jpgSuffix;
		} else if (url.endsWith(pngSuffix)) {
			suffix = pngSuffix;
		}
		return suffix;
	}
	
	private void saveStream(InputStream is, String path) {
		BufferedOutputStream outStream = null;
		try {
			File f = new File(path);
			if (!f.exists()) {
				File father = new File(f.getParent());
				father.mkdirs();
				f.createNewFile();
			}
			
			outStream = new BufferedOutputStream(
					 new FileOutputStream(f));
			byte buffer[] = new byte[1024];
			int c;
			while ((c = is.read(buffer)) != -1) {
				outStream.write(buffer, 0, c);
			}
			outStream.flush();
			outStream.close();
			is.close();
			// The counter is static and counts successful saves since the last version write; the
			// third one records remoteVersion as the local version.
			reloadCount++;
			if (reloadCount == 3) { // 下载成功3张图之后更新版本号
				writeLocalVersion(remoteVersion);
			}
		} catch (Exception e) {
			// A failed copy deletes the partial file so findIconFile cannot pick it up.
			new File(path).delete();
		} finally {
			// Closing again after a successful save does nothing.
			FileUtils.closeStream(is);
			FileUtils.closeStream(outStream);
		}
	}
	
	private String readLocalVersion() {
		String versionPath = getImageCacheDir() + File.separator + versionFileName;
		// Stays "0" when the file is missing or cannot be read.
		String version = "0";
		FileInputStream inStream = null;
		try {
			File f = new File(versionPath);
			if (f.exists()) {
				inStream = new FileInputStream(f);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte buffer[] = new byte[1024];
				int c;
				while ((c = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, c);
				}
				version = outStream.toString();
				outStream.close();
				inStream.close();
			}
		} catch (Exception e) {
		} finally {
			FileUtils.closeStream(inStream);
		}
		return version;
	}
	
	private void writeLocalVersion(String version) {
		// Reset first so the next refresh round counts its saves from zero.
		reloadCount = 0;
		String versionPath = getImageCacheDir() + File.separator + versionFileName;
		FileOutputStream outStream = null;
		try {
			File f = new File(versionPath);
			if (!f.exists()) {
				File father = new File(f.getParent());
				father.mkdirs();
				f.createNewFile();
			}
			outStream = new FileOutputStream(f);
			byte[] content = version.getBytes();
			outStream.write(content);
			outStream.close();
			// localVersion changes only after the write succeeded.
			localVersion = version;
			Logger.log("local resouce version update to:" + localVersion);
		} catch (Exception e) {
		} finally {
			FileUtils.closeStream(outStream);
		}
	}
	
	private String getImageCacheDir() {
		String dir = FileUtils.getExternalStorageDir();
		// Null when external storage is unavailable; the icon getters then return their fallback
		// names.
		if (dir == null) {
			return null;
		}
		return dir + File.separator + "ImageCache";
	}
	
	private final String versionFileName = "ResourceVersion";
	private final String downloadIconName = "DownloadIcon";
	private final String closeIconName = "CloseIcon";
	private final String cornerIconName = "CornerIcon";
	private final String gifSuffix = ".gif";
	private final String jpgSuffix = ".jpg";
	private final String pngSuffix = ".png";
	
	private String localVersion;
	private String remoteVersion;
	// 已保存的图标数量
	private static int reloadCount = 0;
}
