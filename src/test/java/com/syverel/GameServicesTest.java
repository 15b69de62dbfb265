/*
 * Tests, over a launched game under Robolectric, the services Unity reaches through UnityGameAPI
 * and GameAPI: ad playback and its result messages, statistics sent to the test account server,
 * device info read from shadowed telephony, and exit for the UC channel and the default channel.
 * Results are read from what Unity and the server print, through the waiting helpers of
 * AppTestSupport, which run the main looper until a value appears.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.api.UnityGameActivity;
import com.syverel.manysdk.api.UnityGameAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class GameServicesTest extends AppTestSupport {

    @Test
    public void adsFromUnityReachTheAdComponent() {
        UnityGameActivity game = launch();
        UnityGameAPI.playAds("yumi|video", "video");
        // A platform the ad component knows gives an ads message with empty data.
        assertEquals("{\"method\":\"ads\",\"data\":\"\"}", unityMessage("ads"));
        // The platform is the part before "|": one the ad component does not know fails.
        UnityGameAPI.playAds("other|video", "video");
        assertTrue(unityMessage("ads", 1).startsWith("{\"method\":\"ads\",\"data\":{\"err\":\"31\""));
        // The back key goes to the ad component before the activity closes.
        game.onBackPressed();
        // The activity still closes after the ad component has received the back key.
        assertTrue(game.isFinishing());
    }

    @Test
    public void backPressWithoutAnAdComponentIsHarmless() {
        // A newly made ComponentManager has no ad component; the call must return without
        // throwing.
        new ComponentManager().onBackPressed();
    }

    @Test
    public void statisticsReachTheServerOneAtATimeInOrder() {
        launch();
        UnityGameAPI.statistic(2001, "first", 1, "{\"stage\":1}");
        UnityGameAPI.statistic(2002, "second", 2, "{}");
        UnityGameAPI.statistic(2003, "third", 3, "{}");
        // The statistic calls return at once, so printed waits until the server has printed each
        // event; event_info reaches the server as a JSON object, not a string.
        assertTrue(printed("event #\\d+ recorded: (.*\"event_label\":\"third\".*)", 0).contains("\"event_id\":2003"));
        assertTrue(printed("event #\\d+ recorded: (.*\"event_label\":\"first\".*)", 0).contains("\"event_info\":{\"stage\":1}"));
        String first = printed("(event #\\d+) recorded: .*\"first\"", 0);
        String second = printed("(event #\\d+) recorded: .*\"second\"", 0);
        // "event #" is 7 characters, so substring(7) is the number. For example, "event #12"
        // followed by "event #13" shows that second was recorded right after first.
        assertEquals(Integer.parseInt(first.substring(7)) + 1, Integer.parseInt(second.substring(7)));
        // Exactly three trackEvent requests, one for each statistic call.
        assertEquals(3, countPrinted("/v1/gameapps/trackEvent .*\"event_label\":\"(first|second|third)\""));
    }

    @Test
    public void deviceInfoComesFromTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow values and READ_PHONE_STATE are set before onCreate; without the permission,
        // getPhoneNumber would return null.
        shadowOf(telephony).setLine1Number("13800138000");
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        DataManager.getInstance().onCreate(RuntimeEnvironment.getApplication());

        assertEquals("13800138000", GameAPI.getInstance().getPhoneNumber());
        assertEquals("46000", GameAPI.getInstance().getCarrierType());
        // The address depends on the host, so it is checked only as a non-loopback address of some
        // interface on this machine.
        InetAddress address = InetAddress.getByName(GameAPI.getInstance().getIPAddress());
        assertFalse(address.isLoopbackAddress());
        assertNotNull(NetworkInterface.getByInetAddress(address));

        String deviceId = GameAPI.getInstance().getDeviceID();
        assertFalse(deviceId.isEmpty());
        // The UUID equals the device id, and a second onCreate gives the same id, which
        // DeviceUtils keeps stable through ANDROID_ID or the stored UUID.
        assertEquals(deviceId, GameAPI.getInstance().getUUID());
        DataManager.getInstance().onCreate(RuntimeEnvironment.getApplication());
        assertEquals(deviceId, UnityGameAPI.getDeviceID());
    }

    @Test
    public void ucExitFinishesTheGameOnceThePlayerConfirms() {
        UnityGameActivity game = launch();
        UnityGameAPI.exit();
        // waitFor treats Boolean.FALSE as not ready, so this passes only once isFinishing returns
        // true.
        waitFor(game::isFinishing);
    }

    @Test
    public void defaultChannelExitAsksFirst() {
        // initChannel(null) selects the default channel, whose exit asks through an AlertDialog.
        GameAPI.getInstance().initChannel(null);
        UnityGameActivity game = launch();
        GameAPI.getInstance().exit(null);
        AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // The negative button closes the dialog, and the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(game.isFinishing());

        GameAPI.getInstance().exit(null);
        // Waits for a dialog other than the first, so the positive click reaches the new one and
        // the game then finishes.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog ? ShadowAlertDialog.getLatestAlertDialog() : null)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(game::isFinishing);
    }
}
