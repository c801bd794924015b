/*
 * Lets the user edit a personal list of watched stocks: the stocks saved for the stored account
 * are loaded from a local database into a drag-and-drop grid three cells wide, and pickable stocks
 * are shown per exchange in a paged view with a navigation strip above it. initData reads the
 * exchange list on a background thread, fills bourseVOlist and tempBourseVOlist, and strips stocks
 * already in the grid from the pickable lists, then builds the pager adapters on the UI thread.
 * Tapping a grid cell removes that stock and puts it back into its exchange's pickable list, while
 * a pick arriving through mStockPickHandler adds a cell and removes the stock from the pickable
 * lists. Leaving through back or home calls save, which writes the grid to the database and, when
 * an account is set, uploads the joined stock ids.
 */
package com.obdaro.fourth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.IFutureHomeNavViewPagerAdapter;
import com.obdaro.fourth.adapter.IFuturePagedDragDropGridAdapter;
import com.obdaro.fourth.adapter.MyStockViewPagerAdapter;
import com.obdaro.fourth.chart.entity.BourseVO;
import com.obdaro.fourth.chart.entity.GridItem;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.fragment.FragmentOptional;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.view.pageddragdropgrid.PagedDragDropGrid;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ActivityMyStock extends AppCompatActivity {
    public static Typeface tScoreBoard;
    /**
     * Static, so every instance shares it; holds exchange names in the same order as bourseVOlist
     * and feeds the navigation adapter.
     */
    public static ArrayList<String> titleList = new ArrayList<>();
    public Context context;
    public PagedDragDropGrid gridview;
    /**
     * Replaced by a fresh adapter every time the grid contents change, rather than being notified
     * in place.
     */
    IFuturePagedDragDropGridAdapter adapter;
    /**
     * Grid order is also the order save writes and uploads; this list is also the lock shared with
     * the background task in initData.
     */
    List<GridItem> items = new ArrayList<>();
    /**
     * Grid height: 50 dp for each row of three cells.
     */
    int defaultHeight;
    /**
     * Cell width: screen width minus 40 dp, split three ways; with a 1080 px screen and 40 dp
     * converting to 120 px, each cell is 320 px.
     */
    int defaultWidth;
    SharedPreferences sp;
    private LinearLayout gridlayout;
    private ViewPager mViewPager;
    private MyStockViewPagerAdapter mAdapter;
    private IFutureHomeNavViewPagerAdapter mNavAdapter;
    private ViewPager mNavViewPager;
    private List<BourseVO> bourseVOlist = new ArrayList<>();
    /**
     * Holds the same BourseVO objects as bourseVOlist; its stock lists are trimmed to what the
     * user has not yet chosen.
     */
    private List<BourseVO> tempBourseVOlist = new ArrayList<>();
    /**
     * Kept so that a later initData call cancels a task that is still running.
     */
    private AsyncTask receiveDataTask;
    private CustomApplication application;
    /**
     * Starts at 1 and rises once per loaded stock, so three saved stocks leave it at 4; both ids
     * of every picked grid item take this value.
     */
    int index = 1;
    /**
     * Empty when no account is stored, in which case save keeps the list locally and skips the
     * upload.
     */
    String account = "";
    String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mystock);
        application = new CustomApplication();
        application.pushActivity(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_mystock);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The account from these preferences selects which saved stock list is read and written.
        sp = this.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        account = sp.getString("ACCOUNT", "");
        context = this;
        gridlayout = (LinearLayout) findViewById(R.id.gridlayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mNavViewPager = (ViewPager) findViewById(R.id.navviewpager);
        SQLiteDatabase db = DatabaseHelper.open(context);
        List<MyStockVO> mystocks = DatabaseHelper.getMyStockList(db, account);
        for (MyStockVO mystock : mystocks) {
            index++;
            // The stored sequence number serves as both ids of the grid item.
            items.add(new GridItem(mystock.getSeqNo(), mystock.getSeqNo(), mystock.getStockId(), mystock.getStockName(), R.drawable.ic_launcher, mystock.getBourseCode()));
        }
        // Rows are items.size() divided by three, rounded up: 7 items give 2 with a remainder, so
        // 3 rows; 6 items give exactly 2; no items give 0 rows and a zero height.
        int rows;
        if (items.size() % 3 == 0) {
            rows = items.size() / 3;
        } else {
            rows = items.size() / 3 + 1;
        }
        defaultWidth = (Constants.DEVICE_WIDTH - CommonUtils.dip2px(this, 40)) / 3;
        defaultHeight = CommonUtils.dip2px(this, 50) * rows;
        // The grid is given its height up front, before any adapter is attached.
        gridview = new PagedDragDropGrid(this, defaultHeight);
        gridlayout.addView(gridview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new IFuturePagedDragDropGridAdapter(this, gridview, items, defaultWidth);
        gridview.setAdapter(adapter);
        gridview.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one stock must stay: with one item or none, a toast is shown and
                // nothing is removed.
                if (items.size() <= 1) {
                    Toast.makeText(context, R.string.msg_error_last,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The tapped cell's tag carries the stock id to remove.
                    if (view.getTag() != null) {
                        String id = (String) view.getTag();
                        // Locked because the background task in initData reads items while
                        // filtering the pickable lists.
                        synchronized (items) {
                            for (GridItem item : items) {
                                if (item.getStockid() == id) {
                                    // The loop breaks right after this removal, so the for-each
                                    // iterator never advances over the changed list.
                                    items.remove(item);
                                    // return the removed stock to its exchange's selectable list
                                    for (int i = 0; i < tempBourseVOlist.size(); i++) {
                                        String bourseCode = tempBourseVOlist.get(i).getBourseCode();
                                        if (bourseCode.equals(item.getBoursecode())) {
                                            MyStockVO mystockvo = new MyStockVO();
                                            mystockvo.setStockId(item.getStockid());
                                            mystockvo.setStockName(item.getName());
                                            mystockvo.setBourseCode(item.getBoursecode());
                                            tempBourseVOlist.get(i).getStockList().add(mystockvo);
                                            // Only the first exchange with a matching code gets
                                            // the stock back; if tempBourseVOlist has not been
                                            // filled yet, no exchange matches and the stock is not
                                            // put back here.
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // mAdapter stays null until initData's onPostExecute has run, so a removal
                        // made earlier refreshes no pages.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        // Same round-up rule as in onCreate, applied to the shrunken list.
                        int i;
                        if (items.size() % 3 == 0) {
                            i = items.size() / 3;
                        } else {
                            i = items.size() / 3 + 1;
                        }
                        defaultHeight = CommonUtils.dip2px(ActivityMyStock.this, 50) * i;
                        // A new adapter over the same items list rebuilds every cell; the width
                        // stays the value computed in onCreate.
                        adapter = new IFuturePagedDragDropGridAdapter(ActivityMyStock.this, gridview, items, defaultWidth);
                        gridview.setAdapter(adapter);
                        gridview.setDefaultHeight(defaultHeight);
                        gridview.notifyDataSetChanged();
                    }
                }
            }
        });
        initData();
    }

    private void save() {
        SQLiteDatabase db = DatabaseHelper.open(context);
        List<MyStockVO> myStockVOs = new ArrayList<>();
        // Reset first so that repeated saves do not append; items A, B, C give "A,B,C", and an
        // empty list gives "".
        ids = "";
        for (GridItem item : items) {
            MyStockVO myStockVO = new MyStockVO();
            if (ids.length() > 0)
                ids = ids + "," + item.getStockid();
            else
                ids = item.getStockid();
            myStockVO.setAccount(account);
            myStockVO.setStockId(item.getStockid());
            myStockVO.setBourseCode(item.getBoursecode());
            myStockVO.setStockName(item.getName());
            myStockVOs.add(myStockVO);
        }
        // The full current list is passed together with the account it belongs to.
        DatabaseHelper.insertMyStockVO(db, myStockVOs, account);

        // The upload runs off the UI thread, and its result is not used.
        if (!"".equals(account)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(Void... params) {
                    return HTTPRequestHelper.setFocusFuture(account, ids);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                }

            }.execute(null, null, null);
        }
        // Set on every save, whether or not the list changed or the upload ran.
        FragmentOptional.isFromAdd = true;
    }

    private void initData() {
        // Cancels a task that is still running so that two tasks never refill the shared lists at
        // once.
        if ((receiveDataTask != null)
                && (!receiveDataTask.isCancelled())) {
            receiveDataTask.cancel(true);
            receiveDataTask = null;
        }
        receiveDataTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // The return value of this request is not used; the exchange list is taken from
                // the database read that follows.
                HTTPRequestHelper.getBourseList(context);
                SQLiteDatabase db = DatabaseHelper.open(ActivityMyStock.this);
                List<BourseVO> localbourseList = DatabaseHelper.getBourseList(db);
                synchronized (items) {
                    // Both lists are cleared and refilled under the items lock so that grid clicks
                    // never see them half built.
                    bourseVOlist.clear();
                    tempBourseVOlist.clear();
                    bourseVOlist.addAll(localbourseList);
                    tempBourseVOlist.addAll(localbourseList);
                    // Titles are rebuilt only for a non-empty result, so an empty read leaves the
                    // previous static titles in place.
                    if (bourseVOlist.size() > 0) {
                        titleList.clear();
                        for (int i = 0; i < bourseVOlist.size(); i++) {
                            titleList.add(bourseVOlist.get(i).getBourseName());
                        }
                    }
                    // drop stocks that are already in the user's list
                    if (tempBourseVOlist.size() > 0) {
                        for (int i = 0; i < tempBourseVOlist.size(); i++) {
                            List<MyStockVO> stockList = tempBourseVOlist.get(i).getStockList();
                            // j advances only when nothing was removed, because remove(j) shifts
                            // the next stock into slot j; for [A, B, C] with A and B chosen, A and
                            // then B are removed at j = 0, C is kept, and the loop ends at j = 1.
                            int j = 0;
                            while (j < stockList.size()) {
                                boolean isfixed = false;
                                for (GridItem item : items) {
                                    if (item.getStockid().equals(stockList.get(j).getStockId())) {
                                        stockList.remove(j);
                                        isfixed = true;
                                        break;
                                    }
                                }
                                if (!isfixed)
                                    j++;
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Adapters are built in onPostExecute, on the UI thread, after the lists are
                // filled. The page adapter reports picked stocks through mStockPickHandler, and the nav
                // adapter reports taps through mHandler.
                mAdapter = new MyStockViewPagerAdapter(context, tempBourseVOlist, mStockPickHandler);
                mNavAdapter = new IFutureHomeNavViewPagerAdapter(context, titleList, mHandler);
                mNavViewPager.setAdapter(mNavAdapter);
                mViewPager.setAdapter(mAdapter);
                // Each page change is forwarded to mHandler as message 2 with the page number, so
                // the navigation strip follows swipes.
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pos) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = pos;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }.execute(null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves before finishing, and the key event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            save();
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow saves and finishes the same way as the back key.
            case android.R.id.home:
                save();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Message 1 is a navigation tap that moves the pager to arg1, message 2 is a pager swipe that
     * moves the navigation strip, and message 0 returns the pager to its first page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int postion = msg.arg1;
            if (msg.what == 1) {
                mViewPager.setCurrentItem(postion);
            } else if (msg.what == 2) {
                // Navigation pages are counted four positions apiece: position 9 belongs to nav
                // page 2, which is shown if it is not already current, and position 9 is marked
                // selected either way.
                if (postion / 4 != mNavViewPager.getCurrentItem()) {
                    mNavViewPager.setCurrentItem(postion / 4);
                    mNavAdapter.setSelectedPosition(postion);
                } else {
                    mNavAdapter.setSelectedPosition(postion);
                }
            } else if (msg.what == 0) {
                mViewPager.setCurrentItem(0);
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts in both analytics SDKs here and ends in onPause, so each resume is
        // paired with a pause.
        JAnalyticsInterface.onPageStart(this, "自选页面");
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, "自选页面");
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * Receives a picked stock from the pager adapter as a Bundle with the keys stockId, name and
     * boursecode, all on the UI thread.
     */
    private Handler mStockPickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String stockId = (String) data.get("stockId");
            String name = data.getString("name");
            String boursecode = data.getString("boursecode");
            // A stock already in the grid only produces a toast naming it, so the grid never holds
            // the same id twice.
            boolean isAddedBofore = false;
            for (GridItem item : items) {
                if (item.getStockid().equals(stockId)) {
                    isAddedBofore = true;
                    break;
                }
            }
            if (isAddedBofore) {
                Toast.makeText(context, "您已经添加过" + name, Toast.LENGTH_SHORT).show();

            } else {
                // The new item goes to the end of the grid, and the grid is then rebuilt with the
                // row count rounded up as in onCreate.
                items.add(new GridItem(index, index, stockId, name, R.drawable.ic_launcher, boursecode));
                int rows;
                if (items.size() % 3 == 0) {
                    rows = items.size() / 3;
                } else {
                    rows = items.size() / 3 + 1;
                }
                defaultHeight = CommonUtils.dip2px(ActivityMyStock.this, 50) * rows;
                adapter = new IFuturePagedDragDropGridAdapter(ActivityMyStock.this, gridview, items, defaultWidth);
                gridview.setAdapter(adapter);
                gridview.setDefaultHeight(defaultHeight);
                gridview.notifyDataSetChanged();

                // The same in-place filter as in initData drops the newly added stock from every
                // exchange's pickable list.
                if (tempBourseVOlist.size() > 0) {
                    for (int i = 0; i < tempBourseVOlist.size(); i++) {
                        List<MyStockVO> stockList = tempBourseVOlist.get(i).getStockList();
                        int j = 0;
                        while (j < stockList.size()) {
                            boolean isfixed = false;
                            for (GridItem item : items) {
                                if (item.getStockid().equals(stockList.get(j).getStockId())) {
                                    stockList.remove(j);
                                    isfixed = true;
                                    break;
                                }
                            }
                            if (!isfixed)
                                j++;
                        }
                    }
                }
                // Null only if a pick arrives before initData has built the page adapter.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
