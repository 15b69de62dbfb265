/*
 * Combines lifecycle, payment, ads and share with identity, login, logout, exit and game-session
 * calls, forming the full contract that both the facade and every channel implement.
 */
package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;

import java.util.Map;

/**
 * 平台接口
 */
interface IChannel extends IActivity, IPay, IAds, IShare {

    int getChannelID();

    String getChannelKey();

    int getPayChannelID();

    int getPayChannelType();

    boolean isLogin();

    void guest(LoginListener listener);

    void login(LoginListener listener);

    void silentLogin(LoginListener listener);

    void logout(LogoutListener listener);

    void exit(ExitListener listener);

    void onEnterGame(Map<String, Object> params);

    void onExitGame(Map<String, Object> params);
}
