/*
 * Works the SDK's account screens the way a player would: each control is found by its resource
 * name, filled in and clicked, and each screen another one starts is caught from that screen's
 * next started intent and built from it. Every test starts from a launched game on the default
 * channel, whose login opens LoginActivity. Verification codes are not typed by hand: requestCode
 * reads them from the account server's printed output. Results come back through _loginListener
 * into _result[0], read by loggedIn, and through toasts read by toast(); server answers arrive
 * later, so several checks use waitFor.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.ui.AgreementActivity;
import com.syverel.manysdk.ui.BindActivity;
import com.syverel.manysdk.ui.ChangeActivity;
import com.syverel.manysdk.ui.LoginActivity;
import com.syverel.manysdk.ui.RegisterActivity;
import com.syverel.manysdk.utils.ResUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's own account screens, with the default channel, as a player uses them.
 */
public class ScreensTest extends AppTestSupport {

    /**
     * The launched game activity, which GameAPI.login uses to start LoginActivity.
     */
    private Activity _game;

    @Before
    public void defaultChannel() {
        // Done before launch, choosing the default channel, whose login opens the SDK's own
        // screens.
        GameAPI.getInstance().initChannel(null);
        _game = launch();
    }

    /**
     * Waits until from starts an activity, checks it targets screen, then builds that screen from
     * the same intent and runs it to resumed with setup(), so whatever the intent carries reaches
     * it.
     */
    private <T extends Activity> T startedFrom(Activity from, Class<T> screen) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private LoginActivity openLogin() {
        GameAPI.getInstance().login(_loginListener);
        return startedFrom(_game, LoginActivity.class);
    }

    private static void click(Activity screen, String id) {
        // ResUtils.getId looks the view id up by name at run time; performClick runs the view's
        // click listener right away on the test thread.
        screen.findViewById(ResUtils.getId(screen, id)).performClick();
    }

    /**
     * Sets text directly without key events, since the forms read their fields when a button is
     * clicked.
     */
    private static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(ResUtils.getId(screen, id))).setText(text);
    }

    private static void tick(Activity screen, String id) {
        ((CheckBox) screen.findViewById(ResUtils.getId(screen, id))).setChecked(true);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads an app string by resource name so tips are checked against the app's own text, not
     * copied wording.
     */
    private String string(String name) {
        return RuntimeEnvironment.getApplication().getString(ResUtils.getString(RuntimeEnvironment.getApplication(), name));
    }

    /** Asks for a code on a phone form and gives back the one the account server printed. */
    private String requestCode(Activity screen, String phoneField, String codeButton, String phone) {
        // Counts this phone's earlier codes first, so the regex reads the new one: registering
        // then resetting 13800000002 gives sent 1 at the reset, so the second printed code is
        // returned.
        int sent = countPrinted("verification code for " + phone);
        type(screen, phoneField, phone);
        click(screen, codeButton);
        // The code is the six digits the server printed after the phone number.
        return printed("verification code for " + phone + ": (\\d{6})", sent);
    }

    private RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        // Switches the login screen to its account form, where the register and password-reset
        // buttons are.
        click(login, "btn_main_login");
        click(login, "btn_login_register");
        return startedFrom(login, RegisterActivity.class);
    }

    /** Registers the phone on the register screen, with the code the account server sent. */
    private RegisterActivity registerPhone(String phone, String password) {
        RegisterActivity register = openRegister();
        String code = requestCode(register, "edt_reg_phone_username", "btn_reg_phone_verification", phone);
        type(register, "edt_reg_phone_verifcode", code);
        type(register, "edt_reg_phone_password", password);
        // Without this tick registration stops at the agreement tip and never asks the server.
        tick(register, "cb_reg_phone_agreement");
        click(register, "btn_reg_phone_register");
        // Registering also logs in, so the login listener gets a user whose phone is the
        // registered number.
        assertEquals(phone, loggedIn().phone);
        return register;
    }

    /** Sends the register screen's e-mail form, agreement ticked. */
    private static void registerEmail(RegisterActivity register, String email, String password) {
        click(register, "tv_reg_email");
        type(register, "edt_reg_email_username", email);
        type(register, "edt_reg_email_password", password);
        tick(register, "cb_reg_email_agreement");
        click(register, "btn_reg_email_register");
    }

    @Test
    public void registerByPhoneWithTheCodeLogsIn() {
        RegisterActivity register = registerPhone("13800000001", "secret01");
        assertEquals(string("register_success_tips"), toast());
        assertTrue(register.isFinishing());
        // The new account is kept locally under the phone as its user name.
        assertNotNull(DataManager.getInstance().queryWithUserName("13800000001"));
    }

    @Test
    public void registerByEmailThenAccountLogin() {
        RegisterActivity register = openRegister();
        registerEmail(register, "player@example.com", "secret02");
        assertEquals("player@example.com", loggedIn().email);

        // Cleared so the next loggedIn waits for the new login instead of returning the
        // registration's user.
        _result[0] = null;
        LoginActivity login = openLogin();
        click(login, "btn_main_login");
        type(login, "edt_login_username", "player@example.com");
        type(login, "edt_login_password", "wrong-password");
        click(login, "btn_login_login");
        // The server's refusal arrives as a toast some time later, so waitFor polls until that
        // exact text shows; a failed login leaves the screen open.
        assertEquals("用户名或密码错误", waitFor(() -> "用户名或密码错误".equals(toast()) ? toast() : null));
        assertFalse(login.isFinishing());

        type(login, "edt_login_password", "secret02");
        click(login, "btn_login_login");
        assertEquals("player@example.com", loggedIn().email);
        assertEquals(string("login_success_tips"), toast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void failedRegistrationShowsTheServersMessage() {
        RegisterActivity register = openRegister();
        registerEmail(register, "taken@example.com", "secret03");
        // Waits for the first registration to finish before the same form is sent again.
        loggedIn();

        _result[0] = null;
        // The form still holds the same e-mail, now taken, so the server's message shows as a
        // toast and the listener is not called.
        click(register, "btn_reg_email_register");
        waitFor(() -> "该账号已被注册".equals(toast()));
        assertNull(_result[0]);
    }

    @Test
    public void guestAndThirdPartyLoginFromTheLoginScreen() {
        LoginActivity login = openLogin();
        click(login, "btn_main_quick");
        assertTrue(loggedIn().isGuest());
        assertTrue(login.isFinishing());

        _result[0] = null;
        login = openLogin();
        click(login, "btn_main_weibo");
        // Weibo login reports channel 7 and sends it as login_channel in the thirdLogin request.
        assertEquals(7, loggedIn().channel);
        printed("/v1/users/thirdLogin (.*\"login_channel\":7.*)", 0);
    }

    @Test
    public void loginScreenBackReportsLoginCancel() {
        LoginActivity login = openLogin();
        click(login, "btn_main_login");
        click(login, "btn_login_back");
        // Back from the account form answers the login listener with cancel code 12 and closes the
        // screen.
        assertEquals("12", ((ErrorInfo) _result[0]).getError());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordResetWithTheCodeChangesThePassword() {
        registerPhone("13800000002", "oldpass1");

        _result[0] = null;
        LoginActivity login = openLogin();
        click(login, "btn_main_login");
        click(login, "btn_login_change_password");
        // The reset screen is started from the login screen, which stays open underneath and is
        // used again after the reset.
        ChangeActivity change = startedFrom(login, ChangeActivity.class);
        String code = requestCode(change, "edt_reset_phone", "btn_reset_validationnum", "13800000002");
        type(change, "edt_reset_verification", code);
        type(change, "edt_reset_password", "newpass1");
        click(change, "btn_reset_password");
        // The reset is answered by the server later, so the check waits for the success toast
        // before logging in.
        waitFor(() -> string("change_password_success_tips").equals(toast()));

        type(login, "edt_login_username", "13800000002");
        type(login, "edt_login_password", "newpass1");
        click(login, "btn_login_login");
        assertEquals("13800000002", loggedIn().phone);
    }

    @Test
    public void bindingAGuestToAPhoneMakesItRegistered() {
        GameAPI.getInstance().guest(_loginListener);
        String guest = loggedIn().openID;

        // Built without an intent; binding works on the guest session that guest() just made
        // current.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        click(bind, "btn_bind_main_reg_bind");
        String code = requestCode(bind, "edt_reg_phone_username", "btn_reg_phone_verification", "13800000003");
        type(bind, "edt_reg_phone_verifcode", code);
        type(bind, "edt_reg_phone_password", "bindpass");
        tick(bind, "cb_reg_phone_agreement");
        click(bind, "btn_reg_phone_register");

        waitFor(() -> string("bind_success_tips").equals(toast()));
        assertTrue(bind.isFinishing());
        UserInfo bound = DataManager.getInstance().userInfo;
        // Binding keeps the guest's openID, adds the phone and stops it being a guest.
        assertEquals(guest, bound.openID);
        assertEquals("13800000003", bound.phone);
        assertFalse(bound.isGuest());
    }

    @Test
    public void agreementOpensFromRegisterAndBackClosesIt() {
        RegisterActivity register = openRegister();
        click(register, "tv_reg_phone_useragreement");
        AgreementActivity agreement = startedFrom(register, AgreementActivity.class);
        click(agreement, "btn_agreement_back");
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void formsShowATipForEachHarmlessMistake() {
        RegisterActivity register = openRegister();
        // A five-digit number fails the phone check, so no code is asked for.
        type(register, "edt_reg_phone_username", "12345");
        click(register, "btn_reg_phone_verification");
        assertEquals(string("phone_format_wrong_tips"), toast());

        type(register, "edt_reg_phone_username", "13800000009");
        // The number is now valid but "short" fails the password check, which runs before the code
        // check.
        type(register, "edt_reg_phone_password", "short");
        click(register, "btn_reg_phone_register");
        assertEquals(string("password_format_wrong_tips"), toast());

        type(register, "edt_reg_phone_password", "longenough");
        // A two-digit code is refused; the six-digit code that follows passes.
        type(register, "edt_reg_phone_verifcode", "12");
        click(register, "btn_reg_phone_register");
        assertEquals(string("verifcode_format_wrong_tips"), toast());

        type(register, "edt_reg_phone_verifcode", "123456");
        click(register, "btn_reg_phone_register");
        // Every field is valid but the agreement is not ticked, so the last tip is the agreement
        // one.
        assertEquals(string("agreement_check_tips"), toast());

        // The e-mail form reads its own agreement box, not the phone form's.
        tick(register, "cb_reg_phone_agreement");
        click(register, "tv_reg_email");
        type(register, "edt_reg_email_username", "not-an-email");
        click(register, "btn_reg_email_register");
        assertEquals(string("email_format_wrong_tips"), toast());
        type(register, "edt_reg_email_username", "someone@example.com");
        type(register, "edt_reg_email_password", "longenough");
        click(register, "btn_reg_email_register");
        assertEquals(string("agreement_check_tips"), toast());

        // The bind screen's e-mail form likewise ignores a ticked phone agreement box.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        click(bind, "btn_bind_main_reg_bind");
        tick(bind, "cb_reg_phone_agreement");
        click(bind, "tv_reg_email");
        type(bind, "edt_reg_email_username", "someone@example.com");
        type(bind, "edt_reg_email_password", "longenough");
        click(bind, "btn_reg_email_register");
        assertEquals(string("agreement_check_tips"), toast());

        LoginActivity login = openLogin();
        click(login, "btn_main_login");
        // With the account form empty, the user name is checked first.
        click(login, "btn_login_login");
        assertEquals(string("username_null_tips"), toast());
        // None of these mistakes reached the server: no register, login or bindAccount request was
        // printed.
        assertEquals(0, countPrinted("/v1/users/(register|login|bindAccount) "));
    }
}
