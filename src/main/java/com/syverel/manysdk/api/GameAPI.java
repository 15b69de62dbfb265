/*
 * Acts as the single entry point the game calls. Account, payment, sharing and event requests go
 * to the ChannelAPI or Statistics singletons, ads go to whatever ads component ComponentManager
 * supplies, and device details come from DataManager. Android lifecycle callbacks are passed on
 * first to ChannelAPI and then to ComponentManager, so the channel sees each event before the
 * components. Only the Application and Activity onCreate overloads also prepare DataManager, and
 * both do so before the channel and components. The class keeps no state beyond its one instance.
 */
package com.syverel.manysdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syverel.manysdk.channel.ChannelAPI;
import com.syverel.manysdk.channel.ChannelBase;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentAds;
import com.syverel.manysdk.listener.AdsListener;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.EventInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.statistics.Statistics;
import com.syverel.manysdk.utils.LogUtils;

import java.util.Map;

/**
 * 游戏侧调用API类
 *
 */
public class GameAPI {

    /**
     * Created by getInstance on its first call and returned on every later call; the private
     * constructor keeps other code from making a second instance.
     */
    private static GameAPI _instance;

    public static GameAPI getInstance() {
        if (_instance == null) {
            _instance = new GameAPI();
        }
        return _instance;
    }

    private GameAPI() {
    }

    /**
     * 开发侧初始化渠道以及对应的SDK参数
     * 
     * @param thirdChannel  渠道对象
     */
    public void initChannel(ChannelBase thirdChannel) {
        // Hands the channel to ChannelAPI, the singleton that the login, guest, logout, exit, pay,
        // share and role methods below all delegate to.
        ChannelAPI.getInstance().registerChannel(thirdChannel);
    }

    /**
     * 获取UUID
     */
    public String getUUID() {
        // Reads the same DataManager value as getDeviceID, so the two methods return the same
        // string.
        return DataManager.getInstance().getDeviceID();
    }

    /**
     * 获取设备ID
     */
    public String getDeviceID() {
        return DataManager.getInstance().getDeviceID();
    }

    /**
     * 获取IP地址
     */
    public String getIPAddress() {
        return DataManager.getInstance().getIpAddress();
    }

    /**
     * 获取手机号码
     */
    public String getPhoneNumber() {
        return DataManager.getInstance().getPhoneNumber();
    }

    /**
     * 获取运营商标识
     */
    public String getCarrierType() {
        return DataManager.getInstance().getCarrierType();
    }

    /**
     * 判断支付是否可用
     * 
     * @return
     * <ul>
     * <li>false: 不可用（当前渠道并不支持支付）</li>
     * <li>true: 可用</li>
     * </ul>
     */
    public static boolean isSupportPay() {
        // Static, unlike most members here, so it can be asked without fetching the instance; the
        // answer is whatever ChannelAPI reports for its current channel.
        return ChannelAPI.getInstance().isSupportPay();
    }

    /**
     * 判断分享是否可用
     * 
     * @return
     * <ul>
     * <li>false: 不可用（当前渠道并不支持分享）</li>
     * <li>true: 可用</li>
     * </ul>
     */
    public static boolean isSupportShare() {
        // Static like isSupportPay; the answer comes straight from ChannelAPI.
        return ChannelAPI.getInstance().isSupportShare();
    }

    /**
     * 登录
     * 
     * @param loginListener  登录回调
     */
    public void login(LoginListener loginListener) {
        ChannelAPI.getInstance().login(loginListener);
    }

    /**
     * 游客登陆
     *
     * @param loginListener  登录回调
     */
    public void guest(LoginListener loginListener) {
        ChannelAPI.getInstance().guest(loginListener);
    }

    /**
     * 注销
     * 
     * @param logoutListener  注销回调
     */
    public void logout(LogoutListener logoutListener) {
        ChannelAPI.getInstance().logout(logoutListener);
    }

    /**
     * 退出
     * 
     * @param exitListener  退出回调
     */
    public void exit(ExitListener exitListener) {
        ChannelAPI.getInstance().exit(exitListener);
    }

    /**
     * 支付
     * 
     * @param payInfo        支付信息
     * @param payListener  支付回调
     */
    public void pay(PayInfo payInfo, PayListener payListener) {
        ChannelAPI.getInstance().pay(payInfo, payListener);
    }

    /**
     * 分享
     * 
     * @param shareInfo        分享所需信息
     * @param shareListener  分享回调
     */
    public void share(ShareInfo shareInfo, ShareListener shareListener) {
        ChannelAPI.getInstance().share(shareInfo, shareListener);
    }

    /**
     * 静默登录(自动登录最后一次登录账号)
     * 
     * @param loginListener  登录回调
     */
    public void silentLogin(LoginListener loginListener) {
        // Goes to a separate ChannelAPI entry from login, but takes the same listener type, so
        // results arrive through the same callbacks.
        ChannelAPI.getInstance().silentLogin(loginListener);
    }

    /**
     * 统计事件
     * 
     * @param eventInfo  统计事件信息
     */
    public void statistic(EventInfo eventInfo) {
        // Events skip the channel layer and go straight to the Statistics singleton.
        Statistics.getInstance().customEvent(eventInfo);
    }

    /**
     * 展示通用广告方法
     * @param platform         广告平台名
     * @param showType         广告展示类型
     * @param adsListener      广告回调类
     */
    public void playAds(String platform, String showType, AdsListener adsListener) {
        // The ads component may be absent. In that case only an error is logged and adsListener is
        // never invoked, so the caller gets no ads callback at all.
        IComponentAds adsComponent = ComponentManager.getInstance().getAdsComponent();
        if (adsComponent != null) {
            adsComponent.playAds(platform, showType, adsListener);
        } else {
            LogUtils.e("no ads component!");
        }
    }

    /**
     * 游戏角色进入游戏
     * @param roleInfo 角色信息
     */
    public void onEnterGame(Map<String, Object> roleInfo) {
        ChannelAPI.getInstance().onEnterGame(roleInfo);
    }

    /**
     * 游戏角色退出游戏
     * @param roleInfo 角色信息
     */
    public void onExitGame(Map<String, Object> roleInfo){
        ChannelAPI.getInstance().onExitGame(roleInfo);
    }

    /**
     * 加载Application时调用
     * @param application 应用程序
     */
    public void onCreate(Application application) {
        // DataManager is prepared before ChannelAPI and ComponentManager, the same order as in the
        // Activity overload below.
        DataManager.getInstance().onCreate(application);
        ChannelAPI.getInstance().onCreate(application);
        ComponentManager.getInstance().onCreate(application);
    }

    // 游戏侧对应重写的生命周期
    // ------------------------------------------BEGIN------------------------------------------
    /**
     * 加载MainActivity时调用
     * @param activity 程序主Activity
     */
    public void onCreate(Activity activity) {
        // This is the only Activity callback that also reaches DataManager; the later lifecycle
        // methods reach only ChannelAPI and ComponentManager.
        DataManager.getInstance().onCreate(activity);
        ChannelAPI.getInstance().onCreate(activity);
        ComponentManager.getInstance().onCreate(activity);
    }

    /**
     * 销毁MainActivity时调用
     */
    public void onDestroy() {
        // Each lifecycle method from here on calls ChannelAPI before ComponentManager.
        // GameActivity and UnityGameActivity call them from the matching Android callbacks.
        ChannelAPI.getInstance().onDestroy();
        ComponentManager.getInstance().onDestroy();
    }

    /**
     * 暂停应用时调用
     */
    public void onPause() {
        ChannelAPI.getInstance().onPause();
        ComponentManager.getInstance().onPause();
    }

    /**
     * 从后台回到应用时调用
     */
    public void onResume() {
        ChannelAPI.getInstance().onResume();
        ComponentManager.getInstance().onResume();
    }

    /**
     * 应用重启时调用
     */
    public void onRestart() {
        ChannelAPI.getInstance().onRestart();
        ComponentManager.getInstance().onRestart();
    }

    /**
     * 应用启动时调用
     */
    public void onStart() {
        ChannelAPI.getInstance().onStart();
        ComponentManager.getInstance().onStart();
    }

    /**
     * 应用停用时调用
     */
    public void onStop() {
        ChannelAPI.getInstance().onStop();
        ComponentManager.getInstance().onStop();
    }

    /**
     * 窗口焦点改变时调用
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        ChannelAPI.getInstance().onWindowFocusChanged(hasFocus);
        ComponentManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 启动Activity返回时调用
     * @param requestCode       请求码
     * @param resultCode        结果码
     * @param data              返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not filtered by requestCode, so both managers receive every result and each
        // must recognise its own codes.
        ChannelAPI.getInstance().onActivityResult(requestCode, resultCode, data);
        ComponentManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 再次启动MainActivity时调用
     * @param intent           系统Intent
     */
    public void onNewIntent(Intent intent) {
        ChannelAPI.getInstance().onNewIntent(intent);
        ComponentManager.getInstance().onNewIntent(intent);
    }

    /**
     * 点击系统返回键时调用
     */
    public void onBackPressed() {
        // The back key goes to the components only; ChannelAPI is not told about it.
        ComponentManager.getInstance().onBackPressed();
    }

    // ------------------------------------------END------------------------------------------

    /**
     * 屏幕方向：未定义
     */
    public static final int ORIENTATION_UNDEFINED = 0;
    /**
     * 屏幕方向：竖屏
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    /**
     * 屏幕方向：横屏
     */
    public static final int ORIENTATION_LANDSCAPE = 2;
}
