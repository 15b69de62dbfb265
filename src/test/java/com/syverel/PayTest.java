/*
 * Checks paying three ways: through UnityGameAPI on the launched channel, whose SDKCore reports
 * paid or unpaid; through GameAPI with two orders at once; and through the SDK's own PayActivity
 * on the default channel, whose PayComponent does the paying. SDKCore and PayComponent each keep a
 * static paid flag that tests turn on and the @After method turns off. _result[0] holds the last
 * listener answer, and printed and countPrinted read the account server's printed requests.
 */
package com.syverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import cn.uc.paysdk.SDKCore;

import com.syverel.manysdk.api.GameAPI;
import com.syverel.manysdk.api.UnityGameAPI;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.pay.PayComponent;
import com.syverel.manysdk.ui.PayActivity;
import com.syverel.manysdk.utils.ResUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestSupport {
    /**
     * The one product every test buys, as the JSON that UnityGameAPI.pay and PayInfo.Json2Object
     * both parse.
     */
    private static final String PRODUCT = "{\"productID\":\"gem_60\",\"productName\":\"60钻石\",\"productPrice\":\"6.00\",\"serverID\":\"s1\"}";

    /**
     * Success stores the result's JSON and failure stores only the error code, so tests compare
     * plain strings such as "21" or {"code":"20",...}.
     */
    private final PayListener _payListener = new PayListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            _result[0] = payResult.toJsonString();
        }

        @Override
        public void onPayFailure(ErrorInfo errorInfo) {
            _result[0] = errorInfo.getError();
        }
    };

    @After
    public void unpaid() {
        // The paid flags are static and survive from one test to the next in the same run, so each
        // test ends with both reset to unpaid.
        SDKCore.setPaid(false);
        PayComponent.setPaid(false);
    }

    @Test
    public void ucPayCreatesTheOrderAndReportsUnpaidThenPaid() {
        launch();
        UnityGameAPI.login();
        unityMessage("login");

        UnityGameAPI.pay(PRODUCT);
        // An unpaid order still reaches the server: the first createPayOrder print must carry
        // product_id gem_60, while Unity gets error 21.
        assertEquals("{\"method\":\"pay\",\"data\":{\"err\":\"21\",\"msg\":\"支付失败\",\"reason\":\"null\"}}", unityMessage("pay"));
        printed("/v1/pays/createPayOrder (.*\"product_id\":\"gem_60\".*)", 0);
        // The toast is shown after the pay answer, so waitFor polls until one exists before
        // checking its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败了!未支付"));

        // With the UC side paid, the same product now succeeds with code 20, as the second pay
        // message to Unity.
        SDKCore.setPaid(true);
        UnityGameAPI.pay(PRODUCT);
        assertEquals("{\"method\":\"pay\",\"data\":{\"code\":\"20\",\"message\":\"支付成功\"}}", unityMessage("pay", 1));
        waitFor(() -> "支付成功啦!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void overlappingUcPaysAnswerEachTheirOwnListener() {
        launch();
        GameAPI.getInstance().guest(_loginListener);
        loggedIn();
        // One counter per listener; each must be answered exactly once, which fails if both
        // results go to one listener or one is answered twice.
        final int[] answers = new int[2];
        for (int i = 0; i < 2; i++) {
            final int payer = i;
            GameAPI.getInstance().pay(PayInfo.Json2Object(PRODUCT), new PayListener() {
                @Override
                public void onPaySuccess(PayResult payResult) {
                    answers[payer]++;
                }

                @Override
                public void onPayFailure(ErrorInfo errorInfo) {
                    answers[payer]++;
                }
            });
        }
        waitFor(() -> answers[0] + answers[1] == 2);
        assertEquals(1, answers[0]);
        assertEquals(1, answers[1]);
    }

    @Test
    public void payWithoutLoginFailsAtOnce() {
        launch();
        UnityGameAPI.pay(PRODUCT);
        assertEquals("{\"method\":\"pay\",\"data\":{\"err\":\"21\",\"msg\":\"支付失败\",\"reason\":\"null\"}}", unityMessage("pay"));
        // Without a logged-in user pay fails before any order request, so createPayOrder is never
        // printed.
        assertEquals(0, countPrinted("createPayOrder"));
    }

    /**
     * Chooses the default channel before launch, logs a guest in, then pays; the default channel's
     * pay starts PayActivity, whose intent is caught from the game and used to build the screen so
     * it receives the order.
     */
    private PayActivity openPayScreen() {
        GameAPI.getInstance().initChannel(null);
        Activity game = launch();
        GameAPI.getInstance().guest(_loginListener);
        loggedIn();
        // Clears the login answer left in _result so the later checks only see what the pay
        // listener stores.
        _result[0] = null;
        GameAPI.getInstance().pay(PayInfo.Json2Object(PRODUCT), _payListener);
        Intent intent = waitFor(() -> shadowOf(game).getNextStartedActivity());
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private void click(Activity activity, String id) {
        activity.findViewById(ResUtils.getId(activity, id)).performClick();
    }

    @Test
    public void payScreenPaysThroughThePayComponent() {
        // Installs a package under Alipay's name so the screen's default Alipay choice can go
        // ahead; the next test, without it, sees isAliPayAvilible return false.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);

        PayActivity screen = openPayScreen();
        assertEquals("60钻石", ((TextView) screen.findViewById(ResUtils.getId(screen, "tv_pay_main_itemname"))).getText().toString());
        assertEquals("6.00", ((TextView) screen.findViewById(ResUtils.getId(screen, "tv_pay_main_needmoney"))).getText().toString());
        click(screen, "btn_pay_main_pay");
        // Unpaid PayComponent gives failure code 21 and the screen closes itself.
        assertEquals("21", _result[0]);
        assertTrue(screen.isFinishing());

        // Set after the first screen closed, so the second order pays and the listener gets the
        // success JSON.
        PayComponent.setPaid(true);
        screen = openPayScreen();
        click(screen, "btn_pay_main_pay");
        assertEquals("{\"code\":\"20\",\"message\":\"支付成功\"}", _result[0]);
    }

    @Test
    public void payScreenBackCancelsAndAMissingPayAppClosesIt() {
        PayActivity screen = openPayScreen();
        click(screen, "btn_pay_main_back");
        // Back on the pay screen answers the listener with cancel code 22 and closes the screen.
        assertEquals("22", _result[0]);
        assertTrue(screen.isFinishing());

        _result[0] = null;
        screen = openPayScreen();
        // WeChat is chosen with no WeChat package installed: the screen shows a toast and closes
        // without answering the listener, so _result stays null.
        click(screen, "rb_pay_main_weixin");
        click(screen, "btn_pay_main_pay");
        assertEquals("手机没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(null, _result[0]);
        assertFalse(PayActivity.isAliPayAvilible(screen));
    }
}
