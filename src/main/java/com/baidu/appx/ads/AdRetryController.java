/*
 * Drives one request cycle for a RetryListener and is itself the JSON callback that the listener
 * passes to the API client. A load asks the listener to send the request; the response is parsed,
 * wrapped and prepared, or, when the parse is empty, reported as a failure and retried. Template
 * results come back through onResult. Retries and one-shot refreshes are posted on a Handler
 * created on first use.
 */
package com.baidu.appx.ads;

import android.os.Handler;

import com.baidu.appx.response.AdResponse;
import com.baidu.appx.protocol.JsonCallback;
import com.baidu.appx.request.HttpConnection;

import org.json.JSONObject;

public class AdRetryController extends JsonCallback
{
	public interface RetryListener
	{
		// 请求接口
		public void	  requestAd();
		
		// 解析返回数据
		public Object parseResponse(JSONObject json);
		
		// 封装为 AdInfo
		public Object wrapAd(Object data);
		
		// 加载广告模板
		public void   prepareAd(Object data);
		
		// 广告准备就绪
		public void   deliverAd(Object data,boolean successed);
		
		// 重试间隔
		public long   getRetryDelay(int count);
	}
	
	public RetryListener listener=null;
	
	public AdRetryController(RetryListener peer) {
		listener=peer;
	}

	/**
	 * Ignored while a request is outstanding; otherwise any pending retry is dropped and the retry
	 * count restarts at 0.
	 */
	public void load() {
		if (!loading) {
			cancelRetry();
			performLoad(false);
		}
	}

	@Override
	public void onJsonResponse(HttpConnection conn, AdResponse res, JSONObject json) {
		
		loading=false;
		
		if (listener!=null) {
			Object data=listener.parseResponse(json);
			if (data!=null) {
				data=listener.wrapAd(data);
				listener.prepareAd(data);	// 加载广告模板
			}
			else if (retryCount<3) {
				listener.deliverAd(null,false);
				scheduleRetry(listener.getRetryDelay(retryCount+1));
			}
			else {
				listener.deliverAd(null,false);
			}
		}
	}
	
	// 模板加载后的回调，或是下载图片失败的回调
	public void onResult(Object data,boolean successed) {
		if (listener!=null) {
			listener.deliverAd(data,successed);
			// Template failures share retryCount with request retries and prepare the same data
			// again while it is below 3.
			if (!successed&&retryCount<3) {
				retryCount++;
				listener.prepareAd(data);
			}
		}
	}

	private void performLoad(boolean isRetry) {
		retryCount = isRetry?(retryCount + 1):0; 
		loading 	= true;
		listener.requestAd();
	}

	private void ensureHandler()
	{
		if (handler == null)
		{
			handler = new Handler();
		}
	}

	private void ensureRetryTask()
	{
		ensureHandler();

		if (retryTask == null)
		{
			retryTask = new Runnable()
			{
				public void run() {
					retryPending = false;
					performLoad(true);
				}
			};
		}
	}
	
	private void scheduleRetry(long delay) {
		if (delay<=0)
			performLoad(true);
		else {
			ensureRetryTask();
			retryPending=true;
			handler.postDelayed(retryTask, delay);
		}
	}
	
	private void cancelRetry() {
		if (retryPending) {
			retryPending=false;
			handler.removeCallbacks(retryTask);
		}
	}

	public void ensureRefreshTask()
	{
		ensureHandler();

		if (refreshTask == null)
		{
			refreshTask = new Runnable()
			{
				@Override
				public void run()
				{
					// The refresh task does not post itself again; the caller must schedule the
					// next refresh, and load skips it while a request is still running.
					refreshPending = false;
					load();
				}
			};
		}
	}

	public void scheduleRefresh(long freshInterval) {
		if (!refreshPending) {
			
			ensureRefreshTask();
			
			if (freshInterval < 20*1000|| freshInterval > 120*1000) {
				freshInterval = 30*1000;	// 超出20秒到120秒的范围，则使用默认间隔30秒刷新广告
			}
			refreshPending=true;
			handler.postDelayed(refreshTask, freshInterval);
		}
	}
	
	public void cancelRefresh() {
		if (refreshPending) {
			refreshPending=false;
			handler.removeCallbacks(refreshTask);
		}
	}
	
	public void release() {
		cancelRetry();
		cancelRefresh();
		
		listener	= null;
		handler 	= null;
		retryTask 	= null;
		refreshTask = null;
	}
	
	protected boolean loading=false;
	protected boolean retryPending=false;
	protected boolean refreshPending=false;
	protected int retryCount=0;
	protected Handler handler = null;
	protected Runnable retryTask = null;
	protected Runnable refreshTask = null;
}
