/*
 * Covers start-up and the main screen. The splash screen stores server settings and opens the main
 * screen, even when the server fails. The main screen shows or hides its welcome dialog and
 * buttons from those settings and handles back-key and recreation. An opened notification reopens
 * the main screen, and UtilsWhereAreWeGoing.tryToDo routes its argument. Tests that need settings
 * write them to preferences before building the activity. start passes ADDialog "HELLO" and
 * startWithoutDialog passes an empty one.
 */
package com.obdaro.fourth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.R;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;
import com.obdaro.fourth.view.AdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStoresTheServerSettingsAndOpensTheMainScreen() throws Exception {
        Backend.start();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // A one-element array lets the lambda hand the started intent out, since captured locals
        // must be effectively final.
        final Intent[] next = new Intent[1];
        assertTrue(Backend.settleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ActivityBottomTabView.class.getName(), next[0].getComponent().getClassName());
        assertEquals("HELLO", next[0].getStringExtra("ADDialog"));
        // These values come from the server reply and are stored by the splash screen before it
        // moves on.
        assertEquals("true", SharedPreferencesUtils.getParam(app, "ShowAcctAndroid", "false"));
        assertEquals("http://web.app.example/Mobile/app/ApplyAccount?v=CalendarMT4", SharedPreferencesUtils.getParam(app, "Account", ""));
        assertEquals("http://img.app.example/popup/welcome.png", SharedPreferencesUtils.getParam(app, "ADPicCover", ""));
    }

    @Test
    public void launcherStillOpensTheMainScreenWhenTheServerFails() throws Exception {
        // With the HTTP proxy at port 9 the settings request fails; finally restores the backend
        // port for later tests.
        System.setProperty("http.proxyPort", "9");
        try {
            Robolectric.buildActivity(ActivitySplash.class).setup();
            assertTrue(Backend.settleUntil(() -> shadowOf(app).getNextStartedActivity() != null));
            assertEquals("false", SharedPreferencesUtils.getParam(app, "ShowAcctAndroid", "false"));
        } finally {
            System.setProperty("http.proxyPort", System.getProperty("backend.port"));
        }
    }

    @Test
    public void welcomeDialogAndButtonsFollowTheSettings() {
        SharedPreferencesUtils.setParam(app, "ShowAcctAndroid", "true");
        SharedPreferencesUtils.setParam(app, "ShowOnlineChat", "false");
        ActivityBottomTabView main = start();
        // The dialog appears here because ADDialog is "HELLO" and ShowAcctAndroid is "true".
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertEquals(View.VISIBLE, main.findViewById(R.id.action_d).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.action_c).getVisibility());

        // The mmm view inside the dialog dismisses it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mmm).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.action_d).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebs.class.getName(), web.getComponent().getClassName());
        assertEquals("我要开户", web.getStringExtra("Title"));
    }

    @Test
    public void noWelcomeDialogWhenAccountsAreHidden() {
        SharedPreferencesUtils.setParam(app, "ShowAcctAndroid", "false");
        SharedPreferencesUtils.setParam(app, "ShowOnlineChat", "true");
        // A phone's screen is in touch mode, so no view holds the key focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ActivityBottomTabView main = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.action_d).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.action_c).getVisibility());

        // One back press only shows the toast; the activity must not finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出MT4", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void mainScreenIsRecreatedWithItsTabs() throws Exception {
        Backend.start();
        ActivityController<ActivityBottomTabView> controller = Robolectric.buildActivity(ActivityBottomTabView.class,
                new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "")).setup();
        controller.recreate();
        final ActivityBottomTabView main = controller.get();
        assertTrue(Backend.settleUntil(() -> ((TextView) main.findViewById(R.id.price4)).length() > 0
                && main.findViewById(R.id.indicator_fragment_news) != null));
    }

    @Test
    public void anOpenedNotificationReopensTheMainScreen() {
        // Setting the package limits the broadcast to this app's receivers; the idle delivers it
        // before the started activity is read.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityBottomTabView.class.getName(), next.getComponent().getClassName());
        assertEquals("HELLO", next.getStringExtra("ADDialog"));
    }

    @Test
    public void tryToDoPicksWebPageQqGroupOrWeChat() {
        ActivityBottomTabView main = startWithoutDialog();
        // An http URL opens a web screen with the URL passed under "Url".
        UtilsWhereAreWeGoing.tryToDo(main, "http://web.app.example/a", "A");
        assertEquals("http://web.app.example/a", shadowOf(main).getNextStartedActivity().getStringExtra("Url"));

        // For this argument, tryToDo starts an intent whose data URI uses the scheme checked
        // below.
        UtilsWhereAreWeGoing.tryToDo(main, "tSTxWtq2rSPnzQK5wHHpQhVRVJL5wKmE", "");
        assertTrue(shadowOf(main).getNextStartedActivity().getData().toString().startsWith("mqqopensdkapi://"));

        // Other plain text shows a dialog and copies the text to the clipboard.
        UtilsWhereAreWeGoing.tryToDo(main, "mt4kefu", "");
        assertNotNull(ShadowDialog.getLatestDialog());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mt4kefu", clipboard.getText().toString());

        SharedPreferencesUtils.setParam(main, "AccountUrl", "http://web.app.example/open");
        // The literal string "null" makes tryToDo fall back to the stored AccountUrl.
        UtilsWhereAreWeGoing.tryToDo(main, "null", "");
        assertEquals("http://web.app.example/open", shadowOf(main).getNextStartedActivity().getStringExtra("Url"));
    }

    private ActivityBottomTabView start() {
        // The non-empty ADDialog extra is what makes the main screen show the welcome dialog.
        Intent intent = new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "HELLO");
        return Robolectric.buildActivity(ActivityBottomTabView.class, intent).setup().get();
    }

    private ActivityBottomTabView startWithoutDialog() {
        Intent intent = new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "");
        return Robolectric.buildActivity(ActivityBottomTabView.class, intent).setup().get();
    }
}
