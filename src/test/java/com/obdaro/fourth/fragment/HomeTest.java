/*
 * Opens the bottom-tab home screen after starting Backend, then waits through Backend.settleUntil
 * for the server-fed views to fill. It checks the banner, the price cards, the analyst list, the
 * started intents and the team dialog. Started activities are read from Robolectric's shadow
 * application rather than being launched. The static lists on CustomApplication and ZhanDuiDialog
 * are shared with the screens under test.
 */
package com.obdaro.fourth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityBottomTabView;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.view.ZhanDuiDialog;
import com.obdaro.fourth.view.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits twice. The first wait is for CustomApplication.bannerImages to fill. The second is for
     * price4 to show text and the home list to get an adapter, so every test starts from a bound
     * page.
     */
    private ActivityBottomTabView home() throws Exception {
        Backend.start();
        // The banner lists are filled by the application's own requests before the home page is built.
        Backend.settleUntil(() -> !CustomApplication.bannerImages.isEmpty());
        // Each time the screen is opened here, the "ADDialog" extra is passed as an empty string.
        final ActivityBottomTabView main = Robolectric.buildActivity(ActivityBottomTabView.class,
                new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "")).setup().get();
        assertTrue(Backend.settleUntil(() -> ((TextView) main.findViewById(R.id.price4)).length() > 0
                && ((ListView) main.findViewById(R.id.fragment_home_listView)).getAdapter() != null));
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ViewPager pagerOf(Banner banner) {
        // The banner's child 0 is taken as its ViewPager. The title check below reads child 1 as a
        // group whose first child is the title text.
        return (ViewPager) banner.getChildAt(0);
    }

    @Test
    public void homeShowsBannerCardsAndAnalystsFromTheServer() throws Exception {
        ActivityBottomTabView main = home();
        Banner banner = (Banner) main.findViewById(R.id.banner);
        assertEquals(3, pagerOf(banner).getAdapter().getCount());
        assertEquals("新手学堂：看懂K线", ((TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0)).getText().toString());
        // A price card must show digits with exactly two decimals, for example 2661.00, and the mp
        // field must end with a percent sign.
        assertTrue(text(main.getWindow().getDecorView(), R.id.price1).matches("\\d+\\.\\d{2}"));
        assertTrue(text(main.getWindow().getDecorView(), R.id.mp1).endsWith("%"));
        ListView analysts = (ListView) main.findViewById(R.id.fragment_home_listView);
        assertEquals("李明", text(analysts.getAdapter().getView(0, null, analysts), R.id.item_name));

        // Clicking the iron3 card must start ActivityChart with the stock id ZSUSD and its display
        // name.
        main.findViewById(R.id.iron3).performClick();
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityChart.class.getName(), chart.getComponent().getClassName());
        assertEquals("ZSUSD", chart.getStringExtra("stockId"));
        assertEquals("美元指数", chart.getStringExtra("stockName"));
    }

    @Test
    public void bannerTapOpensThatBannersLinkAndTheHourPicksTheAnimation() throws Exception {
        ActivityBottomTabView main = home();
        Banner banner = (Banner) main.findViewById(R.id.banner);
        ViewPager pager = pagerOf(banner);
        pager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The page in view is the child whose left edge equals the pager's scroll offset. Clicking
        // it must open the second banner's title and link.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("本周财经日历解读", web.getStringExtra("Title"));
        assertEquals("http://web.app.example/Mobile/app/Calendar", web.getStringExtra("Url"));

        // The pager's transformer is read through its private mPageTransformer field by
        // reflection.
        java.lang.reflect.Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        // There is one entry per hour from 0 to 23. At hour 11, for example, the transformer's
        // simple name must start with "Stack".
        String[] byHour = {"CubeOut", "ZoomIn", "ZoomIn", "ZoomOutTranformer", "CubeOut", "CubeOut", "FlipHorizontal",
                "FlipVertical", "CubeOut", "CubeOut", "ScaleInOut", "Stack", "Tablet", "ZoomIn", "ZoomOutTranformer",
                "ZoomOutSlide", "CubeOut", "CubeOut", "ZoomIn", "CubeOut", "DepthPage", "ZoomOutTranformer", "CubeOut", "CubeOut"};
        String name = transformer.get(pager).getClass().getSimpleName();
        // The actual name is the failure message, so a mismatch shows which transformer was
        // chosen.
        assertTrue(name, name.startsWith(byHour[Calendar.getInstance().get(Calendar.HOUR_OF_DAY)]));
    }

    @Test
    public void teamDialogListsTheTeachers() throws Exception {
        ActivityBottomTabView main = home();
        // theCard3 opens a ZhanDuiDialog. Its avatar group fills with three teachers, and clicking
        // the third must start ActivityTeamTeacher with insID "303".
        main.findViewById(R.id.theCard3).performClick();
        final ZhanDuiDialog dialog = (ZhanDuiDialog) ShadowDialog.getLatestDialog();
        final ViewGroup avatars = (ViewGroup) dialog.findViewById(R.id.layout_dialogViewGroup);
        assertTrue(Backend.settleUntil(() -> avatars.getChildCount() == 3));
        avatars.getChildAt(2).performClick();
        Intent teacher = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityTeamTeacher.class.getName(), teacher.getComponent().getClassName());
        assertEquals("303", teacher.getStringExtra("insID"));
        // The carousel starts in the middle of its pages, so it can be swiped both ways.
        final ViewPager carousel = (ViewPager) dialog.findViewById(R.id.home_ViewPager);
        assertTrue(Backend.settleUntil(() -> carousel.getAdapter() != null));
        // 1073741823 is half of Integer.MAX_VALUE, so the carousel has pages on both sides of its
        // starting item.
        assertTrue(carousel.getCurrentItem() >= 1073741823);

        dialog.dismiss();
        // Reopening the dialog must again show three avatars and leave the static
        // teacherInstructorID list at three entries, not six.
        main.findViewById(R.id.theCard3).performClick();
        final ViewGroup again = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialogViewGroup);
        assertTrue(Backend.settleUntil(() -> again.getChildCount() == 3));
        assertEquals(3, ZhanDuiDialog.teacherInstructorID.size());

        // Closing the dialog ends its carousel's scroll thread.
        ShadowDialog.getLatestDialog().dismiss();
        // Scans every live thread's stack for the dialog's class name. Once the dialog is
        // dismissed, settleUntil must reach a state where no thread matches.
        assertTrue(Backend.settleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> Arrays.toString(thread.getStackTrace()).contains(ZhanDuiDialog.class.getName()))));
    }
}
