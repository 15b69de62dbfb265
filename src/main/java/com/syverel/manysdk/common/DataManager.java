/*
 * Process-wide holder for app setup and account storage, reached through a lazily created single
 * instance. onCreate(Application) must run first: it opens the user database helper, records
 * device ID, IP address, phone number and carrier type, and reads the app ID and key from the
 * application's manifest meta-data. onCreate(Activity) separately records the main activity. Until
 * the first onCreate has run, the getters return null and the account methods fall back to false,
 * null or 0, or do nothing, instead of reaching the database.
 */
package com.syverel.manysdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.DeviceUtils;
import com.syverel.manysdk.utils.ResUtils;

/**
 * ManySDK管理类
 */
public class DataManager
{
    private Application _application = null;

    private Activity _mainActivity = null;

    /**
     * Public and written nowhere in this class; callers set and read it directly.
     */
    public int orientation;

    private UserDBHelper _userDBHelper = null;

    private String _appID = null;

    private String _appKey = null;

    private String _channel = null;

    /**
     * Static, so it is shared by every user of the class, and clean() resets it to null.
     */
    public static UserInfo userInfo = null;
    
    private String _deviceID = null;

    private String _ipAddress = null;

    private String _phoneNumber = null;

    private String _carrierType = null;

    private static DataManager _instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataManager getInstance()
    {
        if (null == _instance)
        {
            _instance = new DataManager();
        }
        return _instance;
    }

    private DataManager()
    {
    }

    public Application getApplication()
    {
        return _application;
    }

    public Activity getMainActivity()
    {
        return _mainActivity;
    }

    public String getAppID()
    {
        return _appID;
    }

    public String getAppKey()
    {
        return _appKey;
    }

    public String getChannel()
    {
        return _channel;
    }

    public String getDeviceID()
    {
        return _deviceID;
    }

    public String getIpAddress()
    {
        return _ipAddress;
    }

    public String getPhoneNumber()
    {
        return _phoneNumber;
    }

    public String getCarrierType()
    {
        return _carrierType;
    }

    public void clean()
    {
        userInfo = null;
    }

    /**
     * The database helper is built before anything else, so the account methods work as soon as
     * this returns. Device values are read once here and cached; the getters never refresh them.
     */
    public void onCreate(Application application)
    {
        _application = application;
        _userDBHelper = new UserDBHelper(_application);
        _deviceID = DeviceUtils.getDeviceId(_application);
        _ipAddress = DeviceUtils.getIpAddress();
        _phoneNumber = DeviceUtils.getPhoneNumber(_application);
        _carrierType = DeviceUtils.getCarrierType(_application);

        // The app ID and key come from the meta-data keys SYVEREL_APP_ID and SYVEREL_APP_KEY; if
        // either key is missing, Bundle.getString leaves that value null.
        Bundle metaData = ResUtils.getApplicationMetaData(application);
        _appID = metaData.getString("SYVEREL_APP_ID");
        _appKey = metaData.getString("SYVEREL_APP_KEY");

    }

    public void onCreate(Activity activity)
    {
        _mainActivity = activity;
    }

    /**
     * Like the other account methods below, this forwards to the database helper and returns false
     * while onCreate(Application) has not yet run.
     */
    public boolean exist(UserInfo info)
    {
        if (null != _userDBHelper)
        {
            return _userDBHelper.exist(info);
        }
        return false;
    }

    public void delete(UserInfo info)
    {
        if (null != _userDBHelper)
        {
            _userDBHelper.delete(info);
        }
    }

    public void update(UserInfo info)
    {
        if (null != _userDBHelper)
        {
            _userDBHelper.update(info);
        }
    }

    /**
     * Before setup this returns null rather than an empty array, so callers must check for both.
     */
    public UserInfo[] query()
    {
        if (null != _userDBHelper)
        {
            return _userDBHelper.query();
        }
        return null;
    }

    public int queryCount()
    {
        if (null != _userDBHelper)
        {
            return _userDBHelper.count();
        }
        return 0;
    }

    public UserInfo queryWithOpenID(String opid)
    {
        if (null != _userDBHelper)
        {
            return _userDBHelper.queryWithOpenID(opid);
        }
        return null;
    }

    public UserInfo queryWithUserName(String name)
    {
        if (null != _userDBHelper)
        {
            return _userDBHelper.queryWithUserName(name);
        }
        return null;
    }
}
