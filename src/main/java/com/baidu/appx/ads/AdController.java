/*
 * Loads a list of ads for one placement and ad type through an AdRetryController and hands the
 * result to an AdListener. The path is loadAd, requestAd, then the retry controller's response
 * handling, which calls parseResponse, wrapAd and prepareAd. For ad types 3, 6 and 7 each ad loads
 * a template that answers in onInfoReady, and a complete batch goes through
 * retryController.onResult to deliverAd. Clicks go through an AdClickHandler whose actions come
 * back as reportAdEvent calls, which send the action to the server and queue tracker lists.
 * release detaches all three helpers.
 */
package com.baidu.appx.ads;

import android.app.Activity;

import com.baidu.appx.info.AdInfo;
import com.baidu.appx.model.AdItem;
import com.baidu.appx.protocol.ApiClient;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdController implements AdClickHandler.ClickCallback, 
									AdRetryController.RetryListener,
									AdInfo.AdLoadListener
{
	
	public String	placement;
	public int		adType;
	public Activity activity;
	public AdListener listener;

	// Public methods
	public void 	loadAd()		{ retryController.load(); 				}

	public boolean 	hasAds() 		{ return ads!=null&&ads.size()>0;  		}
	
	/**
	 * Takes seconds, so 45 becomes 45000 ms; the retry controller then replaces values outside
	 * 20000 to 120000 ms with 30000. Zero or negative intervals schedule nothing.
	 */
	public void scheduleRefresh(long freshInterval) {
		
		if (freshInterval>0&& retryController != null) {
			freshInterval*=1000;
			retryController.scheduleRefresh(freshInterval);
		}
	}
	
	public void handleAdClick(AdItem item, boolean needReport) {
		clickHandler.handleClick(item, needReport);
	}
	

	// AdClickHandler.ClickCallback

	@Override
	public Activity getActivity(AdClickHandler handler) {
		return activity;
	}
	
	@Override
	public void onAdAction(AdItem ad, int event)
	{
		reportAdEvent((AdInfo)ad, event);
	}
	
	/**
	 * Called once per template load; count reaches the batch size only after every ad has
	 * answered, and only then is the batch validated with extended fields and delivered.
	 */
	@Override
	public void onInfoReady(int operation, AdInfo info, Object user)
	{
		
		AdBatch batchInfo=(AdBatch)user;
		batchInfo.count++;
		if (batchInfo.count >= batchInfo.infos.size()&&listener!=null && retryController != null) {
			
			ArrayList<AdInfo> ads=batchInfo.infos;
			
			int successCount=0;
			for (int i = 0; i < ads.size(); i++) {
				AdInfo ad = ads.get(i);
				ad.state=listener.isValidAdInfo(ad, true)?1:0;
				successCount+=ad.state;
			}

			// Example: states 1, 0, 1 give successCount 2 and leave two ads; i advances only when
			// nothing was removed, since removal shifts the next ad into index i. If every ad
			// fails, the list is kept and delivered as a failure.
			if (successCount>0&&successCount<ads.size()) {	// 部分成功时移除无效的广告
				for (int i=0;i<ads.size();) {
					if (ads.get(i).state<=0) {
						ads.remove(i);
					}
					else {
						i++;
					}
				}
			}
			
			retryController.onResult(ads, successCount>0);
		}
	}
	
	
	
	// AdRetryController.RetryListener

	public void requestAd() {
		ApiClient.reportAttribute(placement, adType, retryController);
	}
	
	// 解析返回数据
	public Object parseResponse(JSONObject json) {
		
		if (null!=json) {
			JSONArray adList=json.optJSONArray("adlist");
			if (null!=adList&&adList.length() > 0) {
				
				// adlist is removed first so it is not copied into every ad; top-level values
				// overwrite same-named keys in each ad.
				if (7 == adType) {	// 闪屏：把全局字段复制到每条广告
					json.remove("adlist");
					for (int i=0;i<adList.length();i++) {
						copyFields(json, adList.optJSONObject(i));
					}
				}
				
				JSONArray validList = new JSONArray();	// 只保存符合要求的 json 对象
				for (int i = 0; i < adList.length(); i++) {
					JSONObject ad=adList.optJSONObject(i);
					// parsedAd is a reused scratch object that only runs the basic validation on
					// each raw ad.
					parsedAd.json = ad;
					if (listener.isValidAdInfo(parsedAd, false)) {
						validList.put(ad);
					}
				}
				return validList.length() > 0 ? validList : null;
			}
		}
		
		return null;
	}
	
	@Override
	public Object wrapAd(Object data) {
		JSONArray jsonList=(JSONArray)data;
		ArrayList<AdInfo> infoList=new ArrayList<AdInfo>();
		for (int i = 0; i < jsonList.length(); i++) {
			infoList.add(new AdInfo(jsonList.optJSONObject(i)));
		}
		
		return infoList;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void prepareAd(Object user) {
		
		int templateType;
		String type;
		
		// Ad types other than 3, 6 and 7 skip template loading and are reported as successful
		// right away.
		switch (adType) {
		case 3:	templateType=1;	type="Intersti";	break;
		case 6:	templateType=3;	type="Appwall";		break;
		case 7:	templateType=1;	type="Splash";		break;
		default:
			retryController.onResult(user, true);
			return;
		}
		

		ArrayList<AdInfo> ads=(ArrayList<AdInfo>)user;
		AdBatch batchInfo=new AdBatch(ads);
		
		for (AdInfo info : ads)
		{
			info.state = 0;
			info.loadTemplate(
				templateType,
				type,
				this,
				batchInfo
			);
		}
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public void deliverAd(Object data, boolean successed) {
		// On failure the previous ads list is kept and passed to the listener unchanged.
		if (successed) {
			ads=(ArrayList<AdInfo>)data;
		}

		listener.multipleAdDidLoad(ads, successed);
	}

	@Override
	public long getRetryDelay(int count) {
		// Types 0 and 6 wait 30 s before retrying; every other type gets 0, which makes the retry
		// controller request again immediately.
		long delay=0;
		switch (adType) {
		case 0:
		case 6:	delay=30*1000;	break;
		}
		return delay;
	}
	

	// AdController own public methods
	
	public void reportAdEvent(AdInfo ad, int event) {
		reportStatistics(ad,event);
		reportEvent(ad.getSlotId(), ad.getAdId(), event);
	}
	
	// 同一广告位的广告 id 以逗号合并后一起上报
	public void reportAdList(ArrayList<AdInfo> ads, int event) {
		String slotId="";
		StringBuilder adIds=new StringBuilder(32);
		for (AdInfo ad : ads) {
			reportStatistics(ad,event);
			if (slotId.length()<=0) {
				slotId=ad.getSlotId();
				adIds.append(ad.getAdId());
			}
			else if (slotId.compareTo(ad.getSlotId())==0) {
				adIds.append(",").append(ad.getAdId());
			}
			else {
				reportEvent(slotId, adIds.toString(), event);
				slotId=ad.getSlotId();
				adIds.replace(0, adIds.length(), ad.getAdId());
			}
		}
		
		if (slotId.length()>0) {
			reportEvent(slotId, adIds.toString(), event);
		}
	}

	
	public void reportEvent(String slotId, String adIds, int event) {
		ApiClient.reportAdAction(slotId, adIds, event, null);
		listener.didUploadAdEventId(slotId, event);
	}

	/**
	 * Only events 2, 3 and 5 queue tracker lists; other events are only sent to the server.
	 */
	private void reportStatistics(AdInfo ad, int event) {
		switch (event) {
		case 2:
			reporter.enqueue(ad.getImpressionTrackers());
			break;
		case 3:
			reporter.enqueue(ad.getClickTrackers());
			break;
		case 5:
			reporter.enqueue(ad.getDownloadTrackers());
		}
	}
	

	public void release() {
		if (retryController!=null) retryController.release();
		if (clickHandler!=null) clickHandler.release();
		if (reporter!=null) reporter.stop();

		activity		= null;
		listener		= null;
		retryController = null;
		clickHandler  	= null;
		reporter 		= null;
	}
	
	
	// Private methods
	
	private void copyFields(JSONObject from,JSONObject to) {
		try {
			Iterator<String> itKeys=from.keys();
			while (itKeys.hasNext()) {
				String key=itKeys.next();
				to.put(key, from.get(key));
			}
		}
		catch (Exception e) { }
	}

	
	public ArrayList<AdInfo> ads = null;
	
	
	private AdRetryController retryController=new AdRetryController(this);
	private AdClickHandler clickHandler=new AdClickHandler(this);

	
	private AdInfo parsedAd = new AdInfo(null);
	private EventReporter reporter=new EventReporter();

	private static class AdBatch {
		public AdBatch(ArrayList<AdInfo> infoList) { infos=infoList;}
		public ArrayList<AdInfo> infos=null;
		public int count=0;
	}
	
	public interface AdListener {
		boolean 		isValidAdInfo(AdInfo ad,boolean containsExtendedFields);
		void   			multipleAdDidLoad(ArrayList<AdInfo> ads, boolean successed);
		void 			didUploadAdEventId(String slotId, int event);
	}
}
