/*
 * Runs the game-facing login, lastLogin and logout calls end to end and checks both the JSON each
 * sends to Unity and what DataManager keeps afterwards. Every test first calls launch(), then asks
 * unityMessage for a message by method name and, when given, its index, so "login", 1 is the
 * second login message. The session under test lives in the DataManager singleton, and tests
 * change it directly to set up server-side cases.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syverel.manysdk.api.UnityGameAPI;
import com.syverel.manysdk.channel.ChannelAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends AppTestSupport {

    /**
     * Unwraps the "data" object from a Unity message shaped {"method":...,"data":...};
     * getJSONObject throws when data is not an object, such as the empty string a normal logout
     * sends.
     */
    private JSONObject data(String message) throws Exception {
        return new JSONObject(message).getJSONObject("data");
    }

    @Test
    public void loginGivesUnityTheGuestAndStoresIt() throws Exception {
        launch();
        UnityGameAPI.login();

        JSONObject user = data(unityMessage("login"));
        UserInfo current = DataManager.getInstance().userInfo;
        assertEquals(current.openID, user.getString("openID"));
        assertEquals(current.openToken, user.getString("openToken"));
        assertTrue(current.isGuest());
        assertFalse(current.isExpire());
        // The guest is also persisted, so looking it up by openID in DataManager's store returns
        // the same account.
        assertEquals(current.openID, DataManager.getInstance().queryWithOpenID(current.openID).openID);

        UnityGameAPI.login();
        assertEquals(current.openID, data(unityMessage("login", 1)).getString("openID"));
        // A second login reuses the same guest rather than making another, so the store still
        // holds exactly one user.
        assertEquals(1, DataManager.getInstance().queryCount());
    }

    @Test
    public void logoutTellsServerAndUnityAndDropsTheSession() throws Exception {
        launch();
        UnityGameAPI.login();
        String token = data(unityMessage("login")).getString("openToken");
        assertTrue(ChannelAPI.getInstance().isLogin());

        UnityGameAPI.logout();
        assertFalse(ChannelAPI.getInstance().isLogin());
        assertEquals("{\"method\":\"logout\",\"data\":\"\"}", unityMessage("logout"));

        // The server ended the token: a request with it is refused.
        DataManager.getInstance().userInfo = new UserInfo();
        // Only the old token is put on an empty UserInfo, so the second logout sends the ended
        // token and the server answers with a 401 error.
        DataManager.getInstance().userInfo.openToken = token;
        UnityGameAPI.logout();
        assertEquals("401", data(unityMessage("logout", 1)).getString("err"));
    }

    @Test
    public void lastLoginLogsInAgainFromStoredUser() throws Exception {
        launch();
        UnityGameAPI.login();
        String openId = data(unityMessage("login")).getString("openID");

        // clean() drops the in-memory session, so lastLogin has to rebuild the user from what was
        // stored; calling it again without cleaning gives the same openID as the third login
        // message.
        DataManager.getInstance().clean();
        UnityGameAPI.lastLogin();
        assertEquals(openId, data(unityMessage("login", 1)).getString("openID"));
        assertNotNull(DataManager.getInstance().userInfo);

        UnityGameAPI.lastLogin();
        assertEquals(openId, data(unityMessage("login", 2)).getString("openID"));
    }

    @Test
    public void serverErrorReachesUnityAsErrorJson() throws Exception {
        launch();
        // Logging out with no login sends no valid token; the server's 401 code and message reach
        // Unity unchanged under data.err and data.msg.
        UnityGameAPI.logout();

        JSONObject error = data(unityMessage("logout"));
        assertEquals("401", error.getString("err"));
        assertEquals("登录已失效，请重新登录", error.getString("msg"));
    }
}
