/*
 * Checks the news pages against the Backend each test starts: the review tab, the calendar,
 * holdings, analyst posts, the data page and the learn button. show adds one fragment to a bare
 * FragmentActivity and waits until the named list gets an adapter. Values written through
 * SharedPreferencesUtils before or during a test decide which date, login state or account the
 * pages see.
 */
package com.obdaro.fourth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityBottomTabView;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityNeiCanData;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commitNow attaches the fragment at once, so findViewById finds the list on the next line.
     */
    private ListView show(Fragment page, int listId) throws Exception {
        Backend.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final ListView list = (ListView) host.findViewById(listId);
        assertTrue(Backend.settleUntil(() -> list.getAdapter() != null));
        return list;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabPagesShowTheirRows() throws Exception {
        Backend.start();
        ActivityBottomTabView main = Robolectric.buildActivity(ActivityBottomTabView.class,
                new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "")).setup().get();
        // The news tab builds its indicator after setup, so the test waits for it before searching
        // it.
        assertTrue(Backend.settleUntil(() -> main.findViewById(R.id.indicator_fragment_news) != null));
        // The review tab title is found by its visible text, searching the indicator's views.
        TextView reviewTitle = find(main.findViewById(R.id.indicator_fragment_news), "战绩回顾");
        reviewTitle.performClick();
        final ListView reviews = (ListView) main.findViewById(R.id.fragment_newspage_five_listview);
        // The list is looked up once, right after the click, so the wait requires that lookup to
        // have found it.
        assertTrue(Backend.settleUntil(() -> reviews != null && reviews.getAdapter() != null));
        View row = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("现货黄金", text(row, R.id.DealProduct_listView_five));
        assertEquals("盈利", text(row, R.id.EarnPointTitle_listView_five));
        // Row 0 is a winning deal titled "盈利", while row 1 gets an empty title.
        assertEquals("", text(reviews.getAdapter().getView(1, null, reviews), R.id.EarnPointTitle_listView_five));
        // Selecting a tab turns its title white.
        assertEquals(reviewTitle.getCurrentTextColor(), android.graphics.Color.WHITE);
        // The news pages are nested in the news tab, not in the screen's own fragment manager.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Each of the screen's own fragments must not be a PreStrainFragment.
            assertFalse(fragment instanceof PreStrainFragment);
        }
    }

    /**
     * Depth-first search through children in index order. It returns the first TextView whose text
     * equals text exactly, or null if none does.
     */
    private TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void calendarShowsTheReleasesOfTheStoredDate() throws Exception {
        // The calendar page takes its date from CURRENT_DATA. For this stored date the Backend
        // lists two releases, one in each effect wording below.
        SharedPreferencesUtils.setParam(app, "CURRENT_DATA", "2026-12-17");
        ListView list = show(new FragmentNewsPageTwo(app), R.id.fragment_newspage_two_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("利空金银", text(list.getAdapter().getView(0, null, list), R.id.item_listView_two_fragment_newspage_Effect));
        assertEquals("影响较小", text(list.getAdapter().getView(1, null, list), R.id.item_listView_two_fragment_newspage_Effect));
    }

    @Test
    public void holdingsAreMaskedUntilLogin() throws Exception {
        ListView list = show(new FragmentNewsPageSix(app), R.id.fragment_newspage_six_listview);
        // With no UserID stored, the page shows a dialog and masks product names as "****".
        // Storing UserID changes what the same adapter shows on its next getView, without
        // reloading the page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("****", text(list.getAdapter().getView(0, null, list), R.id.DealProduct_listView_six));
        SharedPreferencesUtils.setParam(app, "UserID", "100001");
        assertEquals("现货白银", text(list.getAdapter().getView(0, null, list), R.id.DealProduct_listView_six));
    }

    @Test
    public void analystPostOpensItsTeacherAndItsDocument() throws Exception {
        ListView list = show(new FragmentBigStar(app), R.id.fragment_bigstar_listView);
        View row = list.getAdapter().getView(0, null, list);
        // Clicking the analyst's name starts ActivityTeamTeacher. Building that activity from the
        // same intent must load the teacher's description text.
        row.findViewById(R.id.item_name).performClick();
        Intent teacher = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityTeamTeacher.class.getName(), teacher.getComponent().getClassName());
        ActivityTeamTeacher page = Robolectric.buildActivity(ActivityTeamTeacher.class, teacher).setup().get();
        assertTrue(Backend.settleUntil(() -> "十年贵金属交易经验，擅长趋势跟踪与仓位管理。".equals(
                ((TextView) page.findViewById(R.id.activity_team_teacher_content)).getText().toString())));

        // Clicking the post's content starts the document activity, whose date field must fill
        // from the Backend.
        row.findViewById(R.id.item_content).performClick();
        Intent document = shadowOf(app).getNextStartedActivity();
        ActivityNeiCanData doc = Robolectric.buildActivity(ActivityNeiCanData.class, document).setup().get();
        assertTrue(Backend.settleUntil(() -> "2026-12-18 09:30".equals(((TextView) doc.findViewById(R.id.activity_neican_date)).getText().toString())));
    }

    @Test
    public void dataPageOffersLoginUntilThereIsAnAccount() throws Exception {
        // With an empty ACCOUNT, the login view beside the list stays visible, and clicking it
        // starts ActivityLoginAccount.
        SharedPreferencesUtils.setParam(app, "ACCOUNT", "");
        ListView list = show(new FragmentNewsPageFourBack(app), R.id.fragment_newspage_four_listview);
        View login = ((View) list.getParent()).findViewById(R.id.register_fragment_four);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(ActivityLoginAccount.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learnButtonOpensABannerWithItsOwnTitle() throws Exception {
        ListView list = show(new FragmentBigStar(app), R.id.fragment_bigstar_listView);
        // One banner, so the random pick is that banner; the notice lists keep their own titles.
        CustomApplication.bannerActionUrlNatives.clear();
        CustomApplication.bannerActionUrlNatives.add("http://web.app.example/banner");
        CustomApplication.bannerTitles.clear();
        CustomApplication.bannerTitles.add("banner title");
        // askAQuestion on the first row opens ActivityWebs, titled with the one remaining banner
        // title.
        list.getAdapter().getView(0, null, list).findViewById(R.id.askAQuestion).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWebs.class.getName(), web.getComponent().getClassName());
        assertEquals("banner title", web.getStringExtra("Title"));
    }
}
