/*
 * Reads device identifiers, screen size and orientation, SIM operator, model, OS release and a
 * root check through static methods that take a Context where Android services are needed. Most
 * return "" instead of null. getAndroidId passes on the Settings value unconverted. getDeviceId
 * and getSimOperatorCode let failures of the telephony service propagate.
 */
package com.baidu.appx.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;

public class DeviceInfo {
	
	/**
	 * -1 until isRooted has run, then 0 when neither su path exists and 1 when either exists.
	 */
	static int rootState = -1;
	
	/**
	 * 通过context得到SubscriberId——IMSI
	 * @return SIM卡的SubscriberId；不存在时返回空字符串(非null);
	 */
	public static String getSubscriberId(Context context) {
		String subscriberId = "";
		try {
			TelephonyManager telephonyManager;
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure, including a missing service or a denied permission, is swallowed and
			// yields "".
			subscriberId = telephonyManager.getSubscriberId();
			subscriberId = subscriberId == null ? "" : subscriberId;
		} catch (Exception e) {
			// nothing to log
		}

		return subscriberId;
	}

	/**
	 * 通过context获取deviceId——即IMEI
	 */
	public static String getDeviceId(Context context) {

		// Unlike getSubscriberId, this throws if the service is missing or the permission is
		// denied.
		TelephonyManager tm = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String DeviceId = tm.getDeviceId();
		return DeviceId == null ? "" : DeviceId;
	}

	/**
	 * 获取AndroidId
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * 通过Context获取MacAddress(mac地址)
	 */
	public static String getMacAddress(Context context){
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String macAdd = "";
		if (null != wifiManager)
		{
			WifiInfo wirelessInfo = wifiManager.getConnectionInfo();
			if (null != wirelessInfo)
			{
				macAdd = wirelessInfo.getMacAddress();
				macAdd = macAdd == null ? "" : macAdd;
			}
		}
		return macAdd;
	}
	
	public static int getScreenOrientation(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// A square screen counts as landscape: 1080x1080 returns 1.
		if (metrics.widthPixels < metrics.heightPixels) {
			return 0;
		}
		return 1;
	}
	
	public static boolean isPortrait(Context context) {
		// Orientation code 0 is the width < height case.
		return getScreenOrientation(context) == 0;
	}
	
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}
	
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}
	
	/**
	 * 获取运行商类型
	 */
	public static String getSimOperatorCode(Context context) {
		TelephonyManager tm = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simCode = tm.getSimOperator();
		if( !TextUtils.isEmpty(simCode)) {
			try {
				// getSimOperator gives MCC followed by MNC; dropping the three MCC digits and
				// parsing strips leading zeros, so "46000" gives "0" and "310260" gives "260". A
				// code of three characters or fewer, or one that is not numeric, falls into the
				// catch and gives "".
				int simID = Integer.parseInt(simCode.substring(3));
				String simStr = String.valueOf(simID);
				// A parsed MNC longer than three digits is rejected as "".
				return simStr.length() > 3 ? "" : simStr;
			} catch (Exception ex) {
			}
		}
		return "";
	}
	
	/**
	 * 获取设备的model的名字
	 */
	public static String getModel() {
		String model = Build.MODEL;
		return model == null ? "" : model;
	}
	
	/**
	 * 获取操作系统的版本号，比如2.2.3
	 */
	public static String getOsVersion() {
		String version = Build.VERSION.RELEASE;
		return version == null ? "" : version;
	}
	
	/**
	 * 判断是否已经Root
	 * @return true已经root，false没有root
	 */
	public static boolean isRooted() {
		try {
			// Only the presence of an su binary at these two paths is checked.
			if (!new File("/system/bin/su").exists()
					&& !new File("/system/xbin/su").exists()) {
				rootState = 0;
			} else {
				rootState = 1;
			}
		} catch (Exception ex) {
		}

		// If the check throws, rootState keeps its previous value, -1 on a first call, which reads
		// as not rooted.
		return rootState != 1 ? false : true;

	}
}
