/*
 * Loads a single banner ad through an AdRetryController and hands it to a BannerListener.
 * parseResponse accepts a response only when its template has content, wrapAd turns it into a new
 * AdInfo, and prepareAd loads three banner templates whose callbacks are counted in onInfoReady
 * before the result is delivered. Clicks go through an AdClickHandler and come back as
 * reportAdEvent calls.
 */
package com.baidu.appx.ads;

import android.app.Activity;

import com.baidu.appx.info.AdInfo;
import com.baidu.appx.model.AdItem;
import com.baidu.appx.model.AdTemplate;
import com.baidu.appx.protocol.ApiClient;

import org.json.JSONObject;

public class BannerAdController implements AdClickHandler.ClickCallback, 
										   AdRetryController.RetryListener, 
										   AdInfo.AdLoadListener
{
	public static interface BannerListener
	{
		void bannerAdDidLoad(AdTemplate banner, boolean successed);
		void didUploadAdEventId(AdTemplate banner, int event);
	}
	
	// 设置广告位尺寸
	public void setSize(int width,int height) {
		this.width	= width;
		this.height = height;
	}
	
	// 加载广告
	public void loadAd() {
		retryController.load();
	}
	
	// 自动刷新
	public void scheduleRefresh() {
		// Requires a delivered ad; the interval goes unchanged to AdRetryController, which
		// replaces values outside 20000 to 120000 with 30000.
		long refreshInterval=currentAd.getRefreshInterval();
		retryController.scheduleRefresh(refreshInterval);
	}
	
	public void handleAdClick(AdItem item, boolean needReport) {
		clickHandler.handleClick(item, needReport);
	}
	
	public boolean hasAd() {
		return currentAd!=null;
	}

	@Override
	public void requestAd() {
		ApiClient.requestAd(placement, width, height, loadMode, 2, retryController);
	}

	@Override
	public Object parseResponse(JSONObject json) {
		
		JSONObject jsonAd = null;
		if (null!=json) {
			parsedAd.json = json;
			
			boolean 	bNoItems=true;
			AdTemplate	template=parsedAd;
			
			// Only form type 2 with template type 1 to 4 can pass; anything else keeps bNoItems
			// true and the response counts as empty. Example: a type 3 list with no images but
			// some texts passes, while a type 2 detail needs titles plus images or texts.
			if (template.getFormType()==2) {
				int type=template.getTemplateType();
				switch (type) {
				case 1:	{
					bNoItems=template.getSingleSection().getImages().isEmpty();
					break;
				}
				case 2: {
					AdTemplate.AdSectionDetail detail=template.getDetailSection();
					bNoItems=detail.getTitles().isEmpty()||(detail.getImages().isEmpty()&&detail.getTexts().isEmpty());
					break;
				}
				case 3:	{
					AdTemplate.AdSectionList list=template.getListSection();
					bNoItems=list.getImages().isEmpty()&&list.getTexts().isEmpty();
					break;
				}
				case 4:	{
					bNoItems=template.getSectionGroup().getItems().isEmpty();
					break;
				}
				}
			}
			
			if (!bNoItems&&template.isRenderable()) {		// deliverAd() 发出去后，template 就可能被后面的广告改写，造成被 release
				jsonAd=json;
			}
		}
		
		return jsonAd;
	}
	
	private boolean hasContent(AdTemplate current) {
		// Template types 1 and 2 need at least one button; other types always pass.
		boolean render=true;
		switch (current.getTemplateType()) {
		case 1: {
			render=!current.getSingleSection().getButtons().isEmpty();
			break;
		}
		case 2: {
			render=!current.getDetailSection().getButtons().isEmpty();
			break;
		}
		}
		return render;
	}

	@Override
	public Object wrapAd(Object data) {
		return new AdInfo((JSONObject)data);
	}

	@Override
	public void prepareAd(Object data) {
		AdInfo info=(AdInfo)data;
		// Resetting the counter lets onInfoReady count the three callbacks of this round,
		// including a repeat after a failed round.
		info.state = 0;
		info.loadTemplate(1, "Banner", this, null);
		info.loadTemplate(2, "Banner", this, null);
		info.loadTemplate(3, "Banner", this, null);
	}

	@Override
	public void deliverAd(Object data, boolean successed) {
//		 尚未调用loadAd()，或者 上次请求未完成，就又调用 loadAd ，
//		 有可能导致 currentAd回调错乱覆写(因为loadAd请求是异步)
		currentAd=(AdInfo)data;
		// A failed parse delivers null, so hasAd turns false; a failed template round delivers the
		// ad itself.
		listener.bannerAdDidLoad((AdInfo)data, successed);
	}
	
	@Override
	public long getRetryDelay(int count) {
		// Zero makes every request retry run immediately.
		return 0;
	}
	
	// 三个模板都回调后才交付结果
	@Override
	public void onInfoReady(int operation,AdInfo info, Object user) {
		info.state++;
		if (retryController!=null && info.state >= 3) {
			retryController.onResult(info,hasContent(info));
		}
	}

	
	@Override
	public void onAdAction(AdItem item, int action) {
		if (null!=item&&item instanceof AdTemplate) {
			reportAdEvent((AdTemplate)item,action);
		}
	}

	
	@Override
	public Activity getActivity(AdClickHandler handler) {
		return activity;
	}
	private void reportStatistics(AdTemplate ad,int event) {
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
	
	public void reportAdEvent(AdTemplate ad, int event) {
		// Only the slot id and event are sent here, not the ad id.
		ApiClient.reportStatus(ad.getSlotId(),event,null);
		reportStatistics(ad,event);
		listener.didUploadAdEventId(ad, event);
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

	public String		placement;
	public int width;
	public int height;
	public Activity		activity;
	public AdTemplate	currentAd;
	public BannerListener		listener;

	/**
	 * Sent with every request and never changed in this class.
	 */
	private int 		loadMode=0;
	
	private AdInfo		parsedAd = new AdInfo(null);
	private AdRetryController retryController=new AdRetryController(this);
	private AdClickHandler clickHandler=new AdClickHandler(this);
	private EventReporter reporter=new EventReporter();
}
