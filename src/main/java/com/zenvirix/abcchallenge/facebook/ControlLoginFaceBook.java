/*
 * Builds form-encoded POST requests to the game server for device registration, Facebook login and
 * linking a Facebook account to an existing server session. The first two methods send their
 * request at once through Gdx.net and leave all response handling to the caller's listener.
 * linkFaceBookAcountHtttp only builds its request, with a 5000 ms timeout, and returns it for the
 * caller to send. Each method puts its fields into a HashMap and encodes that map as the body.
 */
package com.zenvirix.abcchallenge.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.zenvirix.abcchallenge.RestfulAPIString;

import java.util.HashMap;

public class ControlLoginFaceBook
{
	
	/**
	 * Posts only deviceid and devicename and returns immediately, since Gdx.net sends
	 * asynchronously and reports through httpResponseListener.
	 */
	public void RegistryHttpRequest(Net.HttpResponseListener httpResponseListener,String deviceid,String devicename)
	{
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpRequest.setUrl(RestfulAPIString.link_registry);
		HashMap<String, String> content = new HashMap<String, String>();
		content.put("deviceid", deviceid);
		content.put("devicename", devicename);
		// Produces key=value pairs joined by '&', so the Content-Type header set above matches the
		// body.
		String encodedData = HttpParametersUtils.convertHttpParameters(content);
		httpRequest.setContent(encodedData);
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}
	/**
	 * FaceBookApi.checkAcessTokenLoginFaceBook calls this; no timeout is set here, unlike the link
	 * request.
	 */
	public void LoginFaceBookPost(Net.HttpResponseListener httpResponseListener,String deviceid, String devicename, String facebookid,String fullname,String facebooktoken,String avatar)
	{
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpRequest.setUrl(RestfulAPIString.link_login_facebook);
		HashMap<String, String> content = new HashMap<String, String>();
		content.put("deviceid", deviceid);
		content.put("devicename", devicename);
		content.put("facebookid", facebookid);
		content.put("fullname", fullname);
		content.put("facebooktoken", facebooktoken);
		content.put("avatar", avatar);
		String encodedData = HttpParametersUtils.convertHttpParameters(content);
		httpRequest.setContent(encodedData);
		Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
	}
	
	/**
	 * Returns the request unsent; accessToken is the game server's own token, while facebooktoken
	 * carries the Facebook token.
	 */
	public Net.HttpRequest linkFaceBookAcountHtttp(String deviceid, String devicename, String facebookid,String fullname,String facebooktoken,String avatar,String accessToken)
	{
		Net.HttpRequest _request = new Net.HttpRequest(Net.HttpMethods.POST);
		_request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		_request.setUrl(RestfulAPIString.link_to_facebook);
		HashMap<String, String> content = new HashMap<String, String>();
		content.put("deviceid", deviceid);
		content.put("devicename", devicename);
		content.put("facebookid", facebookid);
		content.put("fullname", fullname);
		content.put("facebooktoken", facebooktoken);
		content.put("avatar", avatar);
		content.put("accessToken", accessToken);
		// Timeout is in milliseconds, so the request gives up after 5 seconds.
		_request.setTimeOut(5000);
		String encodedData = HttpParametersUtils.convertHttpParameters(content);
		_request.setContent(encodedData);
		
		return _request;
	}
	

	
}
