/*
 * Builds the HTTP requests for Google sign-in: a form POST that logs into the game server, a GET
 * for a user's image from the Google people endpoint, and a form POST that links a Google account
 * to a server session. None of these methods sends anything; GooglePlusApi sends the requests or
 * hands them to CommonMethod. Both POSTs use a 5000 ms timeout.
 */
package com.zenvirix.abcchallenge.googleplus;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.RestfulAPIString;

import java.util.HashMap;

public class ControlLoginGooglePlus {
	public Net.HttpRequest configRequestLoginGoogleServer(String deviceid,
			String devicename, String email, String fullname,
			String googletoken, String avatar) {
		Net.HttpRequest _request = new Net.HttpRequest(Net.HttpMethods.POST);
		_request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		_request.setUrl(RestfulAPIString.link_login_google);
		HashMap<String, String> content = new HashMap<String, String>();
		content.put("deviceid", deviceid);
		content.put("devicename", devicename);
		content.put("email", email);
		content.put("fullname", fullname);
		content.put("googletoken", googletoken);
		content.put("avatar", avatar);
		_request.setTimeOut(5000);
		String encodedData = HttpParametersUtils.convertHttpParameters(content);
		_request.setContent(encodedData);
		return _request;
	}
	
	/**
	 * GooglePlusApi passes its avatar argument here as iduser, and it is concatenated into the URL
	 * without encoding.
	 */
	public Net.HttpRequest configRequestgetJsonAvatar(String iduser){
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		// A GET needs no body, so the content is explicitly null.
		httpRequest.setContent(null);
		httpRequest.setUrl(Constans.link_google_people+iduser+"?fields=image&key="+Constans.Api_key);
		return httpRequest;
				
		
	}
	
	/**
	 * accessToken is the game server token read from preferences, not the Google token.
	 */
	public Net.HttpRequest linkGoogleAcountHtttp(String deviceid, String devicename, String email,String fullname,String googletoken,String avatar,String accessToken)
	{
		Net.HttpRequest _request = new Net.HttpRequest(Net.HttpMethods.POST);
		_request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		_request.setUrl(RestfulAPIString.link_to_google);
		HashMap<String, String> content = new HashMap<String, String>();
		content.put("deviceid", deviceid);
		content.put("devicename", devicename);
		content.put("email", email);
		content.put("fullname", fullname);
		content.put("googletoken", googletoken);
		content.put("avatar", avatar);
		content.put("accessToken", accessToken);
		_request.setTimeOut(5000);
		String encodedData = HttpParametersUtils.convertHttpParameters(content);
		_request.setContent(encodedData);
		
		return _request;
	}
	

}
