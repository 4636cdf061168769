/*
 * Adapts a raw connection result for JSON users: onComplete resets the session state when the
 * error code is 2, casts the payload to a JSONObject, logs the error, and hands both to
 * onJsonResponse. A missing or non-JSONObject payload reaches the subclass as null.
 */
package com.baidu.appx.protocol;

import org.json.JSONObject;

import com.baidu.appx.model.AdResponse;
import com.baidu.appx.request.ConnectionCallback;
import com.baidu.appx.request.HttpConnection;
import com.baidu.appx.util.Logger;

public abstract class JsonCallback implements ConnectionCallback {
	@Override
	public void onComplete(HttpConnection conn, AdResponse error, Object dat)
	{
		// 会话有问题，重置 session
		if (error.code == 2)
		{
			SessionState.resetSession();
		}
		
		JSONObject jsonDat = null;
		if (dat != null)
		{
			try
			{
				// A payload of any other type makes this cast throw ClassCastException; it is
				// logged and the subclass sees null.
				jsonDat = (JSONObject)dat;
				Logger.log("ProtocolJsonCallback", "connection callback: error = " + error.toString());
			}
			catch (Exception e)
			{
				Logger.logException(e);
				jsonDat = null;
			}
		}
		else
		{
			Logger.log("ProtocolJsonCallback", "Connection callback: error = " + error.toString());
		}
		onJsonResponse(conn, error, jsonDat);
	}
	
	/**
	 * onJsonResponse - 在得到服务器响应时被调用
	 * 
	 * @param conn
	 * 			当前Http连接实例
	 * @param resp
	 *     		错误信息
	 * @param response
	 *     		服务端返回的JSON数据；没有或无法解析时为null
	 */
	public abstract void onJsonResponse(HttpConnection conn, AdResponse resp, JSONObject response);
}
