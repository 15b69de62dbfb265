/*
 * Builds and sends every account request: name, guest and third-party login, logout, registration,
 * both binds, password reset and profile change. Each public method fills a fresh parameter map,
 * replaces the shared parameters through generateData, rebuilds the headers and stores the
 * listener. It then queues a post on the main looper to the base address plus its path. Headers
 * get the app ID when one is set and a bearer token from DataManager's current user when there is
 * one, so a login made while a session exists still sends the old token.
 */
package com.syverel.manysdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.channel.ChannelAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

class RequestUser extends RequestBase {

	/**
	 * Base address that each path constant below is appended to.
	 */
	private static final String BASE_URL = "https://user.account-service.example/v1";

	final static String URL_REGISTER 		= "/users/register";
	private static final String URL_LOGIN_USER 			= "/users/login";
	private static final String URL_LOGIN_GUEST 		= "/users/implicitLogin";
	private static final String URL_LOGIN_THIRD 		= "/users/thirdLogin";
	private static final String URL_LOGOUT 				= "/users/logout";
    private static final String URL_BIND 				= "/users/bindAccount";
    private static final String URL_BIND_THIRD 			= "/users/bindThirdAccount";
	private static final String URL_CHANGE_PASSWORD 	= "/users/resetPassword";
	private static final String URL_CHANGE_USERINFO 	= "/users/modifyUserInfo";

	@Override
	protected void generateHeader(Map<String, String> headerMap) {
		_requestHeaders.clear();
		String appID = DataManager.getInstance().getAppID();
		if (appID!=null){
			_requestHeaders.put("appid", appID);
		}
        // Read when the headers are built, before the post is queued, so a user set in between is
        // not picked up by this request.
        UserInfo userInfo = DataManager.getInstance().userInfo;
		if (userInfo!=null) {
			_requestHeaders.put("Authorization", "Bearer "+ userInfo.openToken);
		}
	}

	public void loginUser(String userName, String password, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("username", userName);
		paramsMap.put("password", password);
		// The ChannelAPI channel ID goes with name, guest and third-party login and with
		// bindThird. Registration, bind, password reset and profile change do not send it.
		paramsMap.put("channel", ChannelAPI.getInstance().getChannelID());

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                post(BASE_URL + URL_LOGIN_USER);
            }
        });
	}

	public void loginGuest(String deviceID, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("device_id", deviceID);
		paramsMap.put("channel", ChannelAPI.getInstance().getChannelID());

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_LOGIN_GUEST);
            }
        });
	}

	public void loginThird(String uid, String token, int loginChannel, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("partner_uid", uid);
		paramsMap.put("partner_token", token);
		// login_channel is the caller's third-party channel, and channel is the app's own channel
		// from ChannelAPI.
		paramsMap.put("login_channel", loginChannel);
        paramsMap.put("channel", ChannelAPI.getInstance().getChannelID());

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {

				post(BASE_URL + URL_LOGIN_THIRD);
            }
        });
	}

	public void logout(final RequestListener requestListener){
		// A null map empties the parameters, so the post has no body and the user is identified
		// only by the Authorization header.
		generateData(null);
        generateHeader(null);
        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                post(BASE_URL + URL_LOGOUT);
            }
        });
	}

	/**
	 * Sends no channel field, unlike the login requests.
	 */
	public void registerUser(String userName, String password, String verifcode, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("username", userName);
		paramsMap.put("password", password);
		paramsMap.put("verification_code", verifcode);

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_REGISTER);
            }
        });
	}
	
	/**
	 * Sends the same fields as registration to the bind path; the Authorization header identifies
	 * the current account being bound.
	 */
	public void bind(String userName, String password, String verifcode, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("username", userName);
		paramsMap.put("password", password);
		paramsMap.put("verification_code", verifcode);

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_BIND);
            }
        });
	}
	
	public void bindThird(String uid, String token, int loginChannel, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("partner_uid", uid);
		paramsMap.put("partner_token", token);
		paramsMap.put("login_channel", loginChannel);
        paramsMap.put("channel", ChannelAPI.getInstance().getChannelID());

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_BIND_THIRD);
            }
        });
	}

	/**
	 * Sends only the name, the new password and the verification code; no old password is part of
	 * the request.
	 */
	public void changePassword(String userName, String newPassword, String verifcode, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("username", userName);
		paramsMap.put("new_password", newPassword);
		paramsMap.put("verification_code", verifcode);

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_CHANGE_PASSWORD);
            }
        });
	}
	
	/**
	 * Null or empty arguments are left out, so only the fields to change are sent, and the avatar
	 * goes under "header". Example: nickName "Tom", sex "" and avatar null send only nickname. If
	 * all three are empty, the post has no body.
	 */
	public void changeUserInfo(String nickName, String sex, String avatar, final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		if (!Utils.isNullOrEmpty(nickName)){
			paramsMap.put("nickname", nickName);
		}
		if (!Utils.isNullOrEmpty(sex)){
			paramsMap.put("sex", sex);
		}
		if (!Utils.isNullOrEmpty(avatar)){
			paramsMap.put("header", avatar);
		}

		generateData(paramsMap);
        generateHeader(null);

        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
				post(BASE_URL + URL_CHANGE_USERINFO);
            }
        });
	}
}
