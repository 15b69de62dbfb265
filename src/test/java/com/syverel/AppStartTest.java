/*
 * Checks that starting the app as the manifest sets it up, then launching the Unity game activity,
 * leaves the SDK set up for the UC channel. It checks the channel key and id, a user store that
 * answers queries, the app id and key, the share component, and the launched activity recorded as
 * the main activity.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syverel.libuc.GameApp;
import com.syverel.manysdk.api.UnityGameActivity;
import com.syverel.manysdk.channel.ChannelAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.share.ShareComponent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestSupport {

    @Test
    public void startsWithUcChannelUserDatabaseAppIdAndShareComponent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        UnityGameActivity activity = launch();

        assertEquals("uc", ChannelAPI.getInstance().getChannelKey());
        assertEquals(11, ChannelAPI.getInstance().getChannelID());
        // A non-null query result is taken as proof that the user store opened during startup.
        assertNotNull(DataManager.getInstance().query());
        assertEquals("syverel_allstar", DataManager.getInstance().getAppID());
        assertEquals("allstar_uc_app_key", DataManager.getInstance().getAppKey());
        assertTrue(ComponentManager.getInstance().getShareComponent() instanceof ShareComponent);
        assertSame(activity, DataManager.getInstance().getMainActivity());
    }
}
