/*
 * Drives the account screens end to end against the backend started through Backend: sign-up,
 * login, logout, refused logins, token refresh, invalid-token logout and the level-up article
 * list. signUp registers through the register screen, reading the SMS code from the backend log,
 * then logs in, so every test that calls it starts logged in. Requests are asynchronous, so each
 * check polls with Backend.settleUntil until the screen or the stored preferences show the result.
 * Login state lives in the "sp_ifuture.sp" preferences file, written both directly and through
 * SharedPreferencesUtils. Tests that move traffic by changing proxy port properties restore them
 * in finally.
 */
package com.obdaro.fourth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.R;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Registers a new mobile and logs in with it through the app's own screens. */
    public static String signUp(Application app) throws Exception {
        Backend.start();
        // The offset runs from 10000000 to 99999998, always eight digits, so the mobile always has
        // 11 digits (for example 10000005 gives 13910000005), and a fresh one is used on each
        // call.
        final String mobile = "139" + (10000000 + new Random().nextInt(89999999));
        final ActivityRegisterAccount register = Robolectric.buildActivity(ActivityRegisterAccount.class,
                new Intent(app, ActivityRegisterAccount.class).putExtra("origin", "FragmentMine")).setup().get();
        type(register, R.id.register_mobile, mobile);
        register.findViewById(R.id.register_get_code).performClick();
        // The code request is asynchronous; the code can only be typed once the backend has logged
        // it.
        assertTrue(Backend.settleUntil(() -> Backend.code(mobile) != null));
        type(register, R.id.register_code, Backend.code(mobile));
        type(register, R.id.register_password, "secret1");
        register.findViewById(R.id.register_submit).performClick();
        // The register screen finishing is taken as a successful registration; login is a separate
        // step afterwards.
        assertTrue(Backend.settleUntil(register::isFinishing));

        final ActivityLoginAccount login = login(app, mobile, "secret1");
        assertTrue(Backend.settleUntil(login::isFinishing));
        return mobile;
    }

    private static ActivityLoginAccount login(Application app, String mobile, String password) {
        ActivityLoginAccount login = Robolectric.buildActivity(ActivityLoginAccount.class,
                new Intent(app, ActivityLoginAccount.class).putExtra("login", "")).setup().get();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    /**
     * Sets the text directly, with no key events, which the screens' submit handlers read.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private ActivityBottomTabView main() {
        return Robolectric.buildActivity(ActivityBottomTabView.class,
                new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "")).setup().get();
    }

    @Test
    public void registeredUserLogsInAndTheMineTabShowsThem() throws Exception {
        String mobile = signUp(app);
        // A successful login stores the mobile under ACCOUNT.
        assertEquals(mobile, app.getSharedPreferences("sp_ifuture.sp", 0).getString("ACCOUNT", ""));
        final ActivityBottomTabView main = main();
        assertTrue(Backend.settleUntil(() -> main.findViewById(R.id.login_view_yes).getVisibility() == View.VISIBLE));
        // The Mine tab shows the last four digits: substring(7) of 13912345678 is "5678", giving
        // "会员5678".
        assertEquals("会员" + mobile.substring(7), ((TextView) main.findViewById(R.id.userName_fragment_mine)).getText().toString());
        assertEquals("普通会员", ((TextView) main.findViewById(R.id.userLV_fragment_mine)).getText().toString());

        // Tapping the avatar when logged in opens a confirmation dialog. Its positive button logs
        // out, and the idle lets the logout's posted work run before the checks.
        main.findViewById(R.id.userPic_fragment_mine).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default "x" makes a missing key fail; logout must leave the value as an empty
        // string.
        assertEquals("", app.getSharedPreferences("sp_ifuture.sp", 0).getString("ACCOUNT", "x"));
        assertEquals("", SharedPreferencesUtils.getParam(app, "UserID", "x"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view_no).getVisibility());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        String mobile = signUp(app);
        // Clearing ACCOUNT first lets the later check show that the refused login did not write
        // it.
        SharedPreferencesUtils.setParam(app, "ACCOUNT", "");
        final ActivityLoginAccount wrong = login(app, mobile, "nope");
        assertTrue(Backend.settleUntil(() -> "手机号码或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(wrong.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam(app, "ACCOUNT", ""));

        // An empty mobile is refused on the screen itself with a toast, before any request, so no
        // settling is needed.
        ActivityLoginAccount empty = login(app, "", "secret1");
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUserStaysLoggedIn() throws Exception {
        // Starts a second backend one port above the main one, with its own directory and tokens
        // that live one second. Backend.code also reads that directory's log.
        String port = String.valueOf(Integer.parseInt(System.getProperty("backend.port")) + 1);
        Backend.start(port, System.getProperty("backend.dir") + "-short-tokens", "1");
        // Moving the HTTP proxy port sends the app's plain HTTP traffic to the second backend;
        // finally puts it back for later tests.
        System.setProperty("http.proxyPort", port);
        try {
            signUp(app);
            String token = (String) SharedPreferencesUtils.getParam(app, "Token", "");
            // Waits past the one-second token life, so the stored token has expired by the time
            // the main screen checks the login.
            Thread.sleep(1500);
            final ActivityBottomTabView main = main();
            assertTrue(Backend.settleUntil(() -> main.findViewById(R.id.login_view_yes).getVisibility() == View.VISIBLE));
            // A different stored token after the screen shows the user as logged in means the
            // expired one was refreshed.
            assertNotEquals(token, SharedPreferencesUtils.getParam(app, "Token", ""));
        } finally {
            System.setProperty("http.proxyPort", System.getProperty("backend.port"));
        }
    }

    @Test
    public void invalidTokenLogsOut() throws Exception {
        Backend.start();
        // An avatar is stored so that its being cleared shows the logout path ran.
        app.getSharedPreferences("sp_ifuture.sp", 0).edit().putString("Avatar", "http://img.app.example/a.png").commit();
        SharedPreferencesUtils.setParam(app, "UserID", "100001");
        SharedPreferencesUtils.setParam(app, "Token", "no-such-token");
        final ActivityBottomTabView main = main();
        // The default "x" means only an explicitly emptied Avatar passes.
        assertTrue(Backend.settleUntil(() -> "".equals(app.getSharedPreferences("sp_ifuture.sp", 0).getString("Avatar", "x"))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view_no).getVisibility());
    }

    @Test
    public void anArticleThatCannotBeFetchedSaysSo() throws Exception {
        // Pointing HTTPS traffic at port 9, where the test expects no server, makes the article
        // fetch fail; finally restores the backend port.
        System.setProperty("https.proxyPort", "9");
        try {
            Robolectric.buildActivity(ActivityLevelUpClick.class, new Intent(app, ActivityLevelUpClick.class).putExtra("articleId", "102")).setup();
            assertTrue(Backend.settleUntil(() -> "请检查您的网络设置".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("https.proxyPort", System.getProperty("backend.port"));
        }
    }

    @Test
    public void levelUpListOpensItsArticle() throws Exception {
        Backend.start();
        final ActivityLevelUp levelUp = Robolectric.buildActivity(ActivityLevelUp.class).setup().get();
        final ListView left = (ListView) levelUp.findViewById(R.id.activity_LevelUp_left_listView);
        assertTrue(Backend.settleUntil(() -> left.getAdapter() != null && left.getAdapter().getCount() == 3));
        // Clicking position 1 opens the second item, whose article ID the next assertion expects
        // to be "102".
        shadowOf(left).performItemClick(1);
        Intent article = shadowOf(levelUp).getNextStartedActivity();
        assertEquals("102", article.getStringExtra("articleId"));
        // Builds the article screen from the exact intent the list started, so the extras under
        // test are the real ones.
        final ActivityLevelUpClick page = Robolectric.buildActivity(ActivityLevelUpClick.class, article).setup().get();
        assertTrue(Backend.settleUntil(() -> "认识保证金交易".equals(((TextView) page.findViewById(R.id.activity_LevelUp_Click_title)).getText().toString())));
    }
}
