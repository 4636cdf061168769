/*
 * Turns a click on an ad item into an app download (action type 0) or a landing page (type 1), and
 * reports each step to a ClickCallback as a numbered action: 3 on a reported click, 5 before a
 * download, 9 before the landing page, and 6, 7 or 8 when the download starts, completes or fails.
 * The handler is itself the download listener and tags each download it starts with its own
 * request id.
 */
package com.baidu.appx.ads;

import android.app.Activity;

import com.baidu.appx.app_download.CompleteReceiver;
import com.baidu.appx.app_download.DownloadManager;
import com.baidu.appx.model.AdItem;
import com.baidu.appx.uikit.BDActivity;
import com.baidu.appx.uikit.LandingPage;

public class AdClickHandler implements CompleteReceiver.DownloadListener, LandingPage.Listener
{
	public interface ClickCallback
	{
		void onAdAction(AdItem item,int action);
		Activity getActivity(AdClickHandler handler);
	}
	
	public AdClickHandler(ClickCallback callback) {
		this.callback=callback;
	}

	/**
	 * Returns silently for a null item, an empty URL or a released handler; action types other
	 * than 0 and 1 only send the optional report.
	 */
	public void handleClick(AdItem item, boolean needReport) {
		if (item==null||item.getUrl().isEmpty() || null==callback) {
			return;
		}
		
		if (needReport&&null!=callback) {
			callback.onAdAction(item, 3);
		}

		switch (item.getActionType()) {
		
		case 0:	// 应用下载
			startDownload(item);
			break;
			
		case 1:	// 打开落地页
			openAdPage(item);
			break;

		default:
			break;
		}
	}
	
	protected static class PendingAd
	{
		public AdItem ad;
		public int    requestId;
		
		public PendingAd(AdItem item,int id) {
			ad=item;
			requestId=id;
		}
	}
	
	private void openAdPage(AdItem item) {
		callback.onAdAction(item, 9);
		LandingPage page=new LandingPage(item.getUrl(),this);
		BDActivity.open(callback.getActivity(this), page);
	}
	
	private void startDownload(AdItem item) {
		callback.onAdAction(item, 5);
		DownloadManager.getInstance().download(callback.getActivity(this), item.getUrl(),item.getFileName(),this,new PendingAd(item,requestId));
	}

	// 只转发本实例发起的下载事件
	private void dispatch(Object user,int action) {
		if (callback!=null&&user instanceof PendingAd) {
			PendingAd pending=(PendingAd)user;
			if (pending.requestId==requestId) callback.onAdAction(pending.ad, action);
		}
	}
	
	@Override
	public void onLandingOpen() {}
	
	@Override
	public void onLandingClose() {}

	@Override
	public void onDownloadStart(Object user) {
		dispatch(user, 6);
	}

	@Override
	public void onDownloadComplete(Object user) {
		dispatch(user, 7);
	}

	@Override
	public void onDownloadFailed(Object user) {
		dispatch(user, 8);
	}
	
	protected static int nextId=1;					// nextId always increase
	protected static int nextRequestId() {
		return nextId++;
	}

	public void release() {
		callback=null;
	}
	
	private ClickCallback	callback;
	/**
	 * Each instance takes the next value of the static counter when it is constructed.
	 */
	private int				requestId=nextRequestId();
}
