/*
 * Tests the pay SDK's logging under Robolectric. It covers the action and mark formatters, which
 * turn LogEvents or stored JSON entries into upload JSON; the filters that decide whether a log
 * file is uploaded; and the SDKLog lines sent to the Android log. Tests set the static CommonVars
 * integration mode and game id, and resetVars restores them after each test so that values do not
 * carry over into the next test.
 */
package cn.uc.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.impl.ActionLogFormatter;
import cn.uc.paysdk.log.impl.BooleanUploadFilter;
import cn.uc.paysdk.log.impl.ItemCountLimitFileUploadFilter;
import cn.uc.paysdk.log.impl.MarkLogFormatter;
import cn.uc.paysdk.log.impl.SizeLimitFileUploadFilter;
import cn.uc.paysdk.utils.SDKLog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaySdkLogTest {

    /**
     * One proxy over the test application is shared by every formatter call; the "pkg" value
     * asserted in the upload's base comes from it.
     */
    private final LogContext.SystemProxy _system = new LogContext.SystemProxy(RuntimeEnvironment.getApplication());

    @After
    public void resetVars() {
        CommonVars.INTEGRATION_MODE = 0;
        CommonVars.GAME_ID = "";
    }

    private static LogEvent event(long duration, String gameId) {
        // A fixed event with code 5001, the mark string "mark_uc", a class name and a time; only
        // the duration and the game id vary.
        return new LogEvent(5001, "0", "mark_uc", "detail", "PayActivity", "wifi", "2026-12-01 10:00:00", duration, gameId);
    }

    @Test
    public void actionEventsBecomeTheUploadJson() throws Exception {
        // In integration mode 1, the global game id fills in events that have none. The empty-id
        // event gets "g100", and its own field is changed too, while "g7" is kept.
        CommonVars.INTEGRATION_MODE = 1;
        CommonVars.GAME_ID = "g100";
        LogEvent noGame = event(0, "");
        JSONObject upload = new ActionLogFormatter().format(_system, Arrays.asList(noGame, event(0, "g7")));

        assertEquals(2, upload.getInt("type"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), upload.getJSONObject("base").getString("pkg"));
        JSONObject first = upload.getJSONArray("logs").getJSONObject(0);
        assertEquals(5001, first.getInt("code"));
        assertEquals("2026-12-01 10:00:00", first.getString("ct"));
        assertEquals("mark_uc", first.getString("acts"));
        assertEquals("PayActivity", first.getString("clz"));
        assertEquals("g100", first.getString("gameid"));
        assertEquals("g100", noGame.getGameId());
        assertEquals("g7", upload.getJSONArray("logs").getJSONObject(1).getString("gameid"));

        // Mode 0 leaves gameid out of the entry, even when the event has one.
        CommonVars.INTEGRATION_MODE = 0;
        assertFalse(new ActionLogFormatter().format(_system, Collections.singletonList(event(0, "g7")))
                .getJSONArray("logs").getJSONObject(0).has("gameid"));
    }

    @Test
    public void storedActionEntriesBecomeTheUploadJson() throws Exception {
        CommonVars.INTEGRATION_MODE = 1;
        CommonVars.GAME_ID = "g100";
        // Stored entries use the keys errtime, msg and class, which the formatter renames to ct,
        // acts and clz; runtime is kept as it is.
        JSONObject stored = new JSONObject().put("code", 7).put("errtime", "2026-12-01 09:00:00")
                .put("msg", "tap").put("class", "Login").put("runtime", 30);
        JSONObject kept = new JSONObject(stored.toString()).put("gameid", "g8");
        JSONObject upload = new ActionLogFormatter().formatJson(_system, Arrays.asList(stored, kept));

        JSONObject first = upload.getJSONArray("logs").getJSONObject(0);
        assertEquals("2026-12-01 09:00:00", first.getString("ct"));
        assertEquals("tap", first.getString("acts"));
        assertEquals("Login", first.getString("clz"));
        assertEquals(30, first.getInt("runtime"));
        assertEquals("g100", first.getString("gameid"));
        // For stored entries the game id is added only to the output; the input object is left
        // unchanged, unlike the LogEvent case above.
        assertFalse(stored.has("gameid"));
        assertEquals("g8", upload.getJSONArray("logs").getJSONObject(1).getString("gameid"));
    }

    @Test
    public void markEventsLeaveOutAZeroDuration() throws Exception {
        // Mark uploads are type 3, and the reason comes from the event's mark string. Durations
        // are written as strings, and a zero duration is left out: 450 gives "450", while 0 gives
        // no key. Mode 0 adds no gameid.
        JSONObject upload = new MarkLogFormatter().format(_system, Arrays.asList(event(450, null), event(0, null)));
        assertEquals(3, upload.getInt("type"));
        JSONObject timed = upload.getJSONArray("logs").getJSONObject(0);
        assertEquals("450", timed.getString("duration"));
        assertEquals("0", timed.getString("rs"));
        assertEquals("mark_uc", timed.getString("reason"));
        assertFalse(timed.has("gameid"));
        assertFalse(upload.getJSONArray("logs").getJSONObject(1).has("duration"));
        // An empty list of stored entries gives an upload with no logs array.
        assertFalse(new MarkLogFormatter().formatJson(_system, Collections.<JSONObject>emptyList()).has("logs"));
    }

    @Test
    public void uploadFiltersDecideByAnswerSizeAndCount() throws Exception {
        File log = File.createTempFile("paysdk", ".log");
        // Four lines, one of them blank: three JSON items in a file whose byte length the size
        // checks use.
        Files.write(log.toPath(), "{\"a\":1}\n{\"a\":2}\n\n{\"a\":3}\n".getBytes("UTF-8"));
        String path = log.getPath();

        assertTrue(new BooleanUploadFilter(true).filter(path));
        assertFalse(new BooleanUploadFilter(false).filter(path));
        // The size filter passes only when the file is larger than the limit: a limit of length
        // minus 1 passes, and a limit equal to the length does not.
        assertTrue(new SizeLimitFileUploadFilter(log.length() - 1).filter(path));
        assertFalse(new SizeLimitFileUploadFilter(log.length()).filter(path));
        // The three items pass a limit of 2 but not a limit of 3. This shows the blank line is not
        // counted and that an equal count does not pass.
        assertTrue(new ItemCountLimitFileUploadFilter(2).filter(path));
        assertFalse(new ItemCountLimitFileUploadFilter(3).filter(path));
    }

    @Test
    public void sdkLogWritesItsLines() {
        CommonVars.GAME_ID = "g100";
        // Each call goes to the Android log at its own level; ShadowLog keeps the lines per tag,
        // in order.
        SDKLog.d("PaySdk", 1, "started");
        SDKLog.w("PaySdk", "slow");
        SDKLog.e("PaySdk", 404, "order missing");

        assertEquals(Arrays.asList(Log.DEBUG, Log.WARN, Log.ERROR),
                Arrays.asList(ShadowLog.getLogsForTag("PaySdk").get(0).type, ShadowLog.getLogsForTag("PaySdk").get(1).type,
                        ShadowLog.getLogsForTag("PaySdk").get(2).type));
        // Every line gets a shell prefix. The error line also carries the game id and its code,
        // while the debug line with code 1 shows neither.
        assertEquals("[sdk_shell] started", ShadowLog.getLogsForTag("PaySdk").get(0).msg);
        assertEquals("[sdk_shell][game g100][404] order missing", ShadowLog.getLogsForTag("PaySdk").get(2).msg);
    }
}
