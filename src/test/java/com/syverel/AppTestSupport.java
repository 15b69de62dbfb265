package com.syverel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.accountservice.AccountServer;
import com.syverel.manysdk.api.UnityGameActivity;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs each test in the app as it starts (GameApp from the manifest) with the account server
 * stand-in up, and reads what reaches Unity and the stand-in from what they print.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Unity messages are read back from stdout lines that begin with this prefix and are followed
     * by a JSON object.
     */
    private static final String UNITY_PREFIX = "UnitySendMessage Platform.OnManySDKCallback ";
    /**
     * StringBuffer is synchronized, so appends from background threads and reads from the test
     * thread do not race.
     */
    private final StringBuffer _printed = new StringBuffer();

    /** What the last callback of a test's listener gave. */
    protected final Object[] _result = new Object[1];

    /**
     * JUnit makes a new instance for each test, so _result starts empty in every test.
     */
    protected final LoginListener _loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            _result[0] = userInfo;
        }

        @Override
        public void onLoginFailure(ErrorInfo errorInfo) {
            _result[0] = errorInfo;
        }
    };
    private PrintStream _stdout;

    @Before
    public void startAccountServerAndCaptureOutput() throws Exception {
        // Started here, not in @BeforeClass: its TLS needs Conscrypt, which Robolectric installs
        // for each test.
        AccountServer.start();
        // The session is static and outlives the previous test's app.
        DataManager.getInstance().clean();
        // Output is copied through to the real stdout as well as captured, so the console still
        // shows it.
        _stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Single bytes go through the array overload so that they too are both printed and
                // captured.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                _stdout.write(b, off, len);
                _printed.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        }, true, StandardCharsets.UTF_8));
    }

    @After
    public void restoreOutput() {
        // Restoring stops later tests' output from being captured into this instance.
        System.setOut(_stdout);
    }

    protected UnityGameActivity launch() {
        // setup drives the activity through create, start and resume, as on a real launch.
        return Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    protected UserInfo loggedIn() {
        // Only a UserInfo ends the wait; a failure result keeps waiting until the timeout fails
        // the test.
        return (UserInfo) waitFor(() -> _result[0] instanceof UserInfo ? _result[0] : null);
    }

    /** Runs the main looper until the value is non-null, for at most 15 s. */
    protected <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, such as those from runOnMainLooper,
            // which never run otherwise in a test.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Boolean.FALSE counts as not yet, so a boolean supplier such as game::isFinishing can
            // be waited on.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // fail throws, so the return below is never reached; the captured output is attached to
        // help find why.
        fail("timed out; printed:\n" + _printed);
        return null;
    }

    /** The next message that Unity receives for that method, after the given count of them. */
    protected String unityMessage(final String method, final int index) {
        // The method name goes into the regex unquoted. The greedy .* stops at the end of the
        // line, and index 1 means the second message for that method.
        return waitFor(() -> nth(Pattern.compile(Pattern.quote(UNITY_PREFIX) + "(\\{\"method\":\"" + method + "\".*)"), index));
    }

    protected String unityMessage(String method) {
        return unityMessage(method, 0);
    }

    /** The first group of the index-th printed line that matches the pattern, once printed. */
    protected String printed(String regex, int index) {
        return waitFor(() -> nth(Pattern.compile(regex), index));
    }

    protected int countPrinted(String regex) {
        // Counts everything printed so far without waiting, so call it only after a waitFor has
        // seen the last expected line.
        Matcher matcher = Pattern.compile(regex).matcher(_printed);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private String nth(Pattern pattern, int index) {
        Matcher matcher = pattern.matcher(_printed);
        // The pattern must have a capturing group 1.
        for (int i = 0; matcher.find(); i++) {
            if (i == index) {
                return matcher.group(1);
            }
        }
        return null;
    }
}
