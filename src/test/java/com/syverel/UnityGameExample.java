package com.syverel;

import com.syverel.manysdk.api.UnityGameActivity;
import com.syverel.manysdk.api.UnityGameAPI;

import org.junit.Test;

/**
 * The README's start: the app runs under Robolectric (GameApp, then the launcher activity created
 * and resumed) with the account server stand-in up, and this plays the Unity game's part, calling
 * UnityGameAPI as the game's scripts would. The Unity stand-in prints each message it receives.
 */
public class UnityGameExample extends AppTestSupport {

    @Test
    public void playTheUnityGamesPart() {
        UnityGameActivity activity = launch();

        // Names the Unity object and method that receive the SDK's answers.
        UnityGameAPI.initUnitySdk("Platform", "OnManySDKCallback");
        System.out.println("getDeviceID -> " + UnityGameAPI.getDeviceID());

        UnityGameAPI.login();
        unityMessage("login");

        UnityGameAPI.pay("{\"productID\":\"gem_60\",\"productName\":\"60钻石\",\"productPrice\":\"6.00\",\"serverID\":\"s1\"}");
        unityMessage("pay");

        UnityGameAPI.share("{\"title\":\"全明星\",\"text\":\"一起来玩\",\"url\":\"https://www.example.com/allstar\"}");
        unityMessage("share");

        UnityGameAPI.playAds("yumi|video", "video");
        unityMessage("ads");

        UnityGameAPI.statistic(1001, "level_up", 1, "{\"level\":2}");
        // Statistics send nothing to Unity; the recorded event is read from the printed output
        // instead.
        printed("event #\\d+ recorded: (.*level_up.*)", 0);

        UnityGameAPI.lastLogin();
        // lastLogin answers as a login, the second one here, hence index 1.
        unityMessage("login", 1);

        UnityGameAPI.logout();
        unityMessage("logout");

        UnityGameAPI.exit();
        // Exit finishes the activity only after the UC exit is confirmed, so the test waits for
        // it.
        waitFor(activity::isFinishing);
        System.out.println("exit -> the UC SDK's exit was confirmed and the game's activity finished");
    }
}
