/*
 * Holds an error as three strings: code, message and reason. Static factories build the common
 * cases from the codes and messages in ConstantsError, and callers hand the result to listener
 * failure callbacks. toJsonString and Json2Object convert between an object and JSON text keyed
 * err, msg and reason. Only err and msg are read back from JSON.
 */
package com.syverel.manysdk.model;

import com.syverel.manysdk.common.ConstantsError;
import com.syverel.manysdk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Map;

public class ErrorInfo {

	// 错误代码
	private static final String KEY_ERROR = "err";
    private static final String KEY_MESSAGE = "msg";
	private static final String KEY_REASON = "reason";

	private String _err = null;

	private String _msg = null;

	private String _reason = null;

	/**
	 * Sets reason to an empty string rather than null, so toString prints "reason:" with nothing
	 * after it.
	 */
	public ErrorInfo(String err, String msg) {

		this._err = err;
		this._msg = msg;
		this._reason = "";
	}

	/**
	 * Keeps reason exactly as given, including null.
	 */
	public ErrorInfo(String err, String msg, String reason)
	{
		this._err = err;
		this._msg = msg;
		this._reason = reason;
	}
	
	public String getError() {
		return this._err;
	}

	public String getMessage() {
		return this._msg;
	}

	public String getReason() {
		return this._reason;
	}

	/**
	 * A null field prints as the word null, e.g. "err:E1,msg:null,reason:".
	 */
	public String toString() {
		return "err:" + this._err + ",msg:" + this._msg + ",reason:" + this._reason;
	}

	/**
	 * Each field is quoted and escaped as a JSON string, and a null field comes out as the quoted
	 * text "null".
	 */
	public String toJsonString() {
		// Keys always appear in the order err, msg, reason. For example, err "E1", msg "bad" and
		// reason "" give {"err":"E1","msg":"bad","reason":""}.
		return "{" + "\"" + KEY_ERROR + "\":" + JSONObject.quote(String.valueOf(_err)) + "," + "\"" + KEY_MESSAGE + "\":" + JSONObject.quote(String.valueOf(_msg)) + "," + "\"" + KEY_REASON +"\":" + JSONObject.quote(String.valueOf(_reason)) + "}";
	}

	public static String Object2Json(ErrorInfo errorInfo) {
		return errorInfo.toJsonString();
	}

	/**
	 * Always uses the two-argument constructor, so any reason in the JSON is dropped and the
	 * result's reason is "". A field that toJsonString wrote from null comes back as the
	 * four-letter text null, not as null. The casts require string values.
	 */
	public static ErrorInfo Json2Object(String jsonString) {
		Map<String, Object> map = JsonUtils.jsonStringToMap(jsonString);
		return new ErrorInfo((String)map.get(KEY_ERROR), (String)map.get(KEY_MESSAGE));
	}
	
	/**
	 * Same as the two-argument constructor: reason is "".
	 */
	public static ErrorInfo getCustomError(String error, String message) {
		return new ErrorInfo(error, message);
	}

	// 网络错误
	public static ErrorInfo getNetworkError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_NET, ConstantsError.ERROR_MESSAGE_NET);
	}

	// 解析错误
	public static ErrorInfo getParsError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_PARSE, ConstantsError.ERROR_MESSAGE_PARSE);
	}

	//登录失败
	public static ErrorInfo getLoginFailedError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_LOGIN_FAIL, ConstantsError.ERROR_MESSAGE_LOGIN_FAIL);
	}

	//登录取消
	public static ErrorInfo getLoginCancelError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_LOGIN_CANCEL, ConstantsError.ERROR_MESSAGE_LOGIN_CANCEL);
	}

	//授权取消
	public static ErrorInfo getAuthCancelError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_AUTHOR_CANCEL, ConstantsError.ERROR_MESSAGE_AUTHOR_CANCEL);
	}

	//授权失败
	public static ErrorInfo getAuthFailedError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_AUTHOR_FAIL, ConstantsError.ERROR_MESSAGE_AUTHOR_FAIL);
	}

	//支付取消
	public static ErrorInfo getPayCancelError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_PAY_CANCEL, ConstantsError.ERROR_MESSAGE_PAY_CANCEL);
	}

	//支付失败
	public static ErrorInfo getPayFailedError(String reason)
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_PAY_FAIL, ConstantsError.ERROR_MESSAGE_PAY_FAIL, reason);
	}
	/**
	 * Passes null, so reason is null instead of the "" the two-argument factories give.
	 * toJsonString then writes "reason":"null".
	 */
	public static ErrorInfo getPayFailedError()
	{
		return getPayFailedError(null);
	}

	//广告播放取消
	public static ErrorInfo getAdsCancelError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_ADS_CANCEL, ConstantsError.ERROR_MESSAGE_ADS_CANCEL);
	}

	//广告播放失败
	public static ErrorInfo getAdsFailedError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_ADS_FAILED, ConstantsError.ERROR_MESSAGE_ADS_FAILED);
	}
	/**
	 * Same code and message as the no-argument version, with the given reason kept.
	 */
	public static ErrorInfo getAdsFailedError(String reason)
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_ADS_FAILED, ConstantsError.ERROR_MESSAGE_ADS_FAILED, reason);
	}

	//分享取消
	public static ErrorInfo getShareCancelError()
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_SHARE_CANCEL, ConstantsError.ERROR_MESSAGE_SHARE_CANCEL);
	}

	//分享失败
	public static ErrorInfo getShareFailedError()
	{
		// Passes null, so reason is null and serializes as the text null, unlike
		// getShareCancelError, whose reason is "".
		return getShareFailedError(null);
	}
	public static ErrorInfo getShareFailedError(String reason)
	{
		return new ErrorInfo(ConstantsError.ERROR_CODE_SHARE_FAIL, ConstantsError.ERROR_MESSAGE_SHARE_FAIL, reason);
	}
}
