/*
 * Holds the content of one share request for IComponentShare. The two static converters cover only
 * title, titleURL, text, url, imagePath and imageURL. Every other field must be set directly.
 */
package com.syverel.manysdk.model;

import com.syverel.manysdk.utils.JsonUtils;

import java.util.Map;

public class ShareInfo {
    public String title;
    public String titleURL;
    public String text;
    public String imagePath;
    public String imageURL;
    public String url;
    public String filePath;
    public String executeURL;
    public String site;
    public String siteURL;
    public String musicURL;
    public String venueDescription;
    public String venueName;
    /**
     * Stored as float, so coordinates keep only float precision.
     */
    public float latitude;
    public float longitude;
    public boolean silent;
    public String comment;
    public String platform;
    public String installURL;
    /**
     * Builds plain comma-separated key:value text, not quoted JSON. For example, title "Hi" with
     * the rest unset gives
     * "title:Hi,titleURL:null,text:null,url:null,imagePath:null,imageURL:null".
     */
    public static String Object2Json(ShareInfo shareInfo){
    	return "title:" + shareInfo.title + ",titleURL:" + shareInfo.titleURL
    			+ ",text:" + shareInfo.text + ",url:" +shareInfo.url
    			+ ",imagePath:" + shareInfo.imagePath + ",imageURL:" +shareInfo.imageURL;
    }

    /**
     * Reads the six keys named in Object2Json from a parsed JSON object. A missing key leaves
     * null, and the remaining fields stay at their defaults.
     */
    public static ShareInfo Json2Object(String jsonString){
        ShareInfo shareInfo = new ShareInfo();
        Map<String, Object> map = JsonUtils.jsonStringToMap(jsonString);
        shareInfo.title = (String)map.get("title");
        shareInfo.titleURL = (String)map.get("titleURL");
        shareInfo.text = (String)map.get("text");
        shareInfo.url = (String)map.get("url");
        shareInfo.imagePath = (String)map.get("imagePath");
        shareInfo.imageURL = (String)map.get("imageURL");
        return shareInfo;
    }
}
