/*
 * Covers the quotes side of the bottom-tab screen: the 12-page optional ViewPager, the add cell
 * when logged out, and the ActivityMyStock editor. The editor's chosen and dragged order is stored
 * per account by DatabaseHelper and shown back on the home tab. main starts Backend, opens the
 * screen and waits for the full 12-page adapter. page returns the list of whichever page is in
 * view.
 */
package com.obdaro.fourth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityBottomTabView;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityMyStock;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.view.pageddragdropgrid.PagedDragDropGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityBottomTabView main() throws Exception {
        Backend.start();
        final ActivityBottomTabView main = Robolectric.buildActivity(ActivityBottomTabView.class,
                new Intent(app, ActivityBottomTabView.class).putExtra("ADDialog", "")).setup().get();
        // Both conditions are needed: the adapter must exist and already report all 12 pages.
        assertTrue(Backend.settleUntil(() -> ((ViewPager) main.findViewById(R.id.viewpager_optional)).getAdapter() != null
                && ((ViewPager) main.findViewById(R.id.viewpager_optional)).getAdapter().getCount() == 12));
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the page in view. */
    private static ListView page(ViewPager pager) {
        // The visible page is the child whose left edge equals scrollX. A page is either a
        // ListView itself or a layout holding home_listview.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (ListView) (child instanceof ListView ? child : child.findViewById(R.id.home_listview));
            }
        }
        return null;
    }

    @Test
    public void exchangeTabShowsItsProductsWithPrices() throws Exception {
        ActivityBottomTabView main = main();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_optional);
        // Page 4 is the exchange tab, which must end up listing three products.
        pager.setCurrentItem(4, false);
        assertTrue(Backend.settleUntil(() -> page(pager) != null && page(pager).getAdapter().getCount() == 3));
        ListView list = page(pager);
        View platinum = list.getAdapter().getView(2, null, list);
        assertEquals("现货铂金", text(platinum, R.id.name));
        // Moving around its listed 935.5, at its two digits.
        assertTrue(text(platinum, R.id.sell).matches("9[0-6]\\d\\.\\d\\d"));
        // The first row's layout opens the chart with stock id XHAU.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout).performClick();
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals("XHAU", chart.getStringExtra("stockId"));
    }

    @Test
    public void addingWhileLoggedOutOpensLogin() throws Exception {
        ActivityBottomTabView main = main();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_optional);
        ListView home = page(pager);
        // With no account stored, tapping the first row's add cell starts login. The adapter's
        // name is passed under "login".
        home.getAdapter().getView(0, null, home).findViewById(R.id.add_layout).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityLoginAccount.class.getName(), login.getComponent().getClassName());
        assertEquals("TabLayoutGridItemAdapter", login.getStringExtra("login"));
    }

    @Test
    public void editorSavesAChosenReorderedListThatTheTabShows() throws Exception {
        // Appends the last four digits of uptime, giving a fresh account, so the saved rows read
        // back below belong only to this run.
        final String account = "1380000" + (SystemClock.uptimeMillis() % 10000);
        // ACCOUNT is written straight into sp_ifuture.sp, and commit stores it before main opens
        // the screen.
        app.getSharedPreferences("sp_ifuture.sp", 0).edit().putString("ACCOUNT", account).commit();
        main();
        ActivityMyStock editor = Robolectric.buildActivity(ActivityMyStock.class).setup().get();
        final ViewPager products = (ViewPager) editor.findViewById(R.id.viewpager);
        assertTrue(Backend.settleUntil(() -> products.getAdapter() != null && products.getChildCount() > 0));
        // Page 3 of the editor holds the metals. item1 and item2 on its first row pick two
        // products, in that order.
        products.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView metals = page(products);
        View row = metals.getAdapter().getView(0, null, metals);
        row.findViewById(R.id.item1).performClick();
        row.findViewById(R.id.item2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PagedDragDropGrid grid = (PagedDragDropGrid) ((ViewGroup) editor.findViewById(R.id.gridlayout)).getChildAt(0);
        // The grid is given an explicit 600 by 300 px size so the touch points land on cells: the
        // first cell at x 50 and the second at x 250.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 300);
        assertEquals(2, grid.getChildCount());
        // Long press the first cell and drag it onto the second.
        grid.onLongClick(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 20, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 250, 20, 0));
        // Pressing back saves the list. Because the drag swapped the two picks, XHAG is stored
        // before XHAU.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        List<MyStockVO> saved = DatabaseHelper.getMyStockList(DatabaseHelper.open(app), account);
        assertEquals("XHAG", saved.get(0).getStockId());
        assertEquals("XHAU", saved.get(1).getStockId());

        ActivityBottomTabView main = main();
        final ListView home = page((ViewPager) main.findViewById(R.id.viewpager_optional));
        // Both picks fit in one home row, so the count is 1. name shows silver and name2 shows
        // gold, following the saved order.
        assertTrue(Backend.settleUntil(() -> home.getAdapter().getCount() == 1 && "现货白银".equals(text(home.getAdapter().getView(0, null, home), R.id.name))));
        assertEquals("现货黄金", text(home.getAdapter().getView(0, null, home), R.id.name2));
    }
}
