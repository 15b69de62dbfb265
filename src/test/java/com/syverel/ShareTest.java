/*
 * Covers sharing and third-party accounts: sharing from Unity, on the default channel and to one
 * platform through ThirdAPI, the WeChat callback screen, the platform list, QQ login and WeChat
 * binding. The ShareSDK classes used here answer at once in code, so several checks need no
 * waiting. Login and bind answers land in _result[0], through _loginListener and _bindListener.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syverel.allstar.mango.wxapi.WXEntryActivity;
import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.api.UnityGameAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.BindListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.third.ThirdAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ShareTest extends AppTestSupport {

    /**
     * Stores a UserInfo on success and an ErrorInfo on failure, so a waitFor can tell them apart
     * by type.
     */
    private final BindListener _bindListener = new BindListener() {
        @Override
        public void onBindSuccess(UserInfo userInfo) {
            _result[0] = userInfo;
        }

        @Override
        public void onBindFailure(ErrorInfo errorInfo) {
            _result[0] = errorInfo;
        }
    };

    @Test
    public void shareFromUnityGivesEmptyData() {
        launch();
        UnityGameAPI.share("{\"title\":\"全明星\",\"text\":\"一起来玩\",\"url\":\"https://www.example.com/allstar\"}");
        // A share from Unity answers with an empty string as data, not an object.
        assertEquals("{\"method\":\"share\",\"data\":\"\"}", unityMessage("share"));
    }

    @Test
    public void defaultChannelShareAnswersOnce() {
        GameAPI.getInstance().initChannel(null);
        launch();
        final int[] answers = new int[1];
        GameAPI.getInstance().share(new ShareInfo(), new ShareListener() {
            @Override
            public void onShareSuccess() {
                answers[0]++;
            }

            @Override
            public void onShareFailure(ErrorInfo errorInfo) {
                answers[0]++;
            }
        });
        // The default channel answers through the main looper, so running its pending tasks
        // delivers the answer; exactly one callback must come.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers[0]);
    }

    @Test
    public void shareToOnePlatformAnswersTheListener() {
        launch();
        ShareInfo info = new ShareInfo();
        info.title = "全明星";
        // Answered before share returns, so _result can be checked with no waiting.
        ThirdAPI.getInstance().share("SinaWeibo", info, new ShareListener() {
            @Override
            public void onShareSuccess() {
                _result[0] = "shared";
            }

            @Override
            public void onShareFailure(ErrorInfo errorInfo) {
                _result[0] = errorInfo;
            }
        });
        assertEquals("shared", _result[0]);
    }

    @Test
    public void wechatCallbackActivityTakesTheIntentAndCloses() {
        // With the command-type extra set, the activity has finished by the end of onCreate.
        Intent callback = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_command_type", 2);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).create().get().isFinishing());
    }

    @Test
    public void platformsAreTheThreeTheGameUses() {
        launch();
        // The order is the order ShareSDK registers the platforms in, kept by its LinkedHashMap.
        assertEquals(Arrays.asList("QQ", "Wechat", "SinaWeibo"), ThirdAPI.getInstance().getPlatforms());
    }

    @Test
    public void loginQQTwiceAnswersBothTimesWithTheSameUser() {
        launch();
        ThirdAPI.getInstance().loginQQ(_loginListener);
        // QQ login sends login_channel 1, makes this user the current one, marks it third-party
        // and stores it under its openID.
        UserInfo user = loggedIn();
        printed("/v1/users/thirdLogin (.*\"login_channel\":1.*)", 0);
        assertSame(user, DataManager.getInstance().userInfo);
        assertTrue(user.isThird());
        assertEquals(user.openID, DataManager.getInstance().queryWithOpenID(user.openID).openID);

        _result[0] = null;
        // The QQ platform keeps one user id, so a second login gives the same openID and a second
        // thirdLogin print.
        ThirdAPI.getInstance().loginQQ(_loginListener);
        assertEquals(user.openID, loggedIn().openID);
        printed("/v1/users/thirdLogin (.*\"login_channel\":1.*)", 1);
    }

    @Test
    public void bindWXOnALoggedInGuestSucceedsAndWithoutLoginFails() {
        launch();
        // With no login, binding fails with 401.
        ThirdAPI.getInstance().bindWX(_bindListener);
        assertEquals("401", ((ErrorInfo) waitFor(() -> _result[0])).getError());

        UnityGameAPI.login();
        unityMessage("login");
        String guest = DataManager.getInstance().userInfo.openID;
        _result[0] = null;
        ThirdAPI.getInstance().bindWX(_bindListener);
        // Only a UserInfo ends the wait; the bind keeps the guest's openID, and its request is the
        // second bindThirdAccount print, the first being the failed attempt without login.
        UserInfo bound = (UserInfo) waitFor(() -> _result[0] instanceof UserInfo ? _result[0] : null);
        assertEquals(guest, bound.openID);
        printed("/v1/users/bindThirdAccount (.*\"login_channel\":2.*)", 1);
    }
}
