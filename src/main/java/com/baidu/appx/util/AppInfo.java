/*
 * Holds the application Context set by init and answers package, version, label and permission
 * queries from it. Package name and version code come from AppConfig.config first and fall back on
 * the PackageManager. getAppName and getPackageInfo log failures and return "" or null, and the
 * PackageInfo wrappers turn null input into "" or 0. init must run before any method that needs
 * the context.
 */
package com.baidu.appx.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
	private static Context appContext = null;
	
	public static void init(Context context) {
		// The stored value is the process-wide application context, not the caller's own context.
		AppInfo.appContext = context.getApplicationContext();
	}
	
	public static Context getContext() {
		return appContext;
	}
	
	/**
	 * 获取包名
	 */
	public static String getPackageName() {
		String packageName = AppConfig.config.getPackageName();
		// An empty configured name falls back on the package name of the running context.
		if (packageName.length() <= 0) {
			packageName = getContext().getPackageName();
			packageName = packageName == null ? "" : packageName;
		}
		return packageName;
	}

	/**
	 * 获取app的版本号
	 */
	public static int getVersionCode() {
		int versionCode = AppConfig.config.getVersionCode();
		// Zero or a negative configured code means none is set; the installed package's
		// versionCode is read instead, and 0 is returned if that lookup fails.
		if (versionCode <= 0) {
			PackageInfo pi = getPackageInfo(getPackageName());
			if (pi != null) {
				versionCode = pi.versionCode;
			} else {
				versionCode = 0;
			}
		}
		return versionCode;
	}

	/**
	 * 获取app的名字
	 */
	public static String getAppName() {
		String appName = "";

		try {
			Context context = getContext();
			PackageManager packageManager = context.getPackageManager();
			// NameNotFoundException, or a null context from a missing init, lands in the catch and
			// leaves the name as "".
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
			appName = packageManager.getApplicationLabel(applicationInfo).toString();
			appName = appName == null ? "" : appName;
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		return appName;

	}

	/**
	 * 根据包名获取包信息
	 */
	public static PackageInfo getPackageInfo(String packageName) {
		PackageInfo pi = null;
		try {
			Context context = getContext();
			PackageManager packageManager = context.getPackageManager();
			pi = packageManager.getPackageInfo(packageName, 0);
		} catch(Exception ex) {
			Logger.logException(ex);
		}
		
		return pi;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	// Wrapped PackageInfo calls

	public static int getVersionCode(PackageInfo pi) {
		return pi != null ? pi.versionCode : 0;
	}
	
	public static String getVersionName(PackageInfo pi) {
		if (pi != null) {
			String versionName = pi.versionName;
			if (versionName != null && versionName.length() != 0) {
				return versionName;
			}
		}
		return "";
	}
	
	public static String getAppLabel(PackageManager pm, ApplicationInfo ai) {
		String label = null;
		if (pm != null && ai != null) {
			CharSequence text = pm.getApplicationLabel(ai);
			if (text != null) {
				label = text.toString();
			}
		}
		return label == null ? "" : label;
	}
	
	public static String getPackageName(PackageInfo pi) {
		String name = null;
		if (pi != null) {
			name = pi.packageName;
		}
		return name == null ? "" : name;
	}

	///////////////////////////////////////////////////////////////////////////////
	// Checking permissions
	public static boolean hasPermission(String permission)
	{
		PackageManager pm = getContext().getPackageManager();
		// The permission is checked for getPackageName(), so a configured package name is checked
		// rather than the running one.
		return pm.checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}
}
