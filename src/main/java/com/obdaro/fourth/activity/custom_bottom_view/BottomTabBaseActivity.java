package com.obdaro.fourth.activity.custom_bottom_view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.chart.entity.VIPNewsVO;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.utils.MiUIUtils;
import com.obdaro.fourth.utils.NetWorkStateReceiver;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;
import com.obdaro.fourth.view.AdDialog;
import com.obdaro.fourth.view.DateProcess;
import com.obdaro.fourth.view.bottom.BottomTabView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * This is the base for screens with a ViewPager and a bottom tab bar. Subclasses supply the pages
 * and tab items, and may supply a center view.
 */
public abstract class BottomTabBaseActivity extends AppCompatActivity {
    BottomTabView bottomTabView;
    ViewPager viewPager;
    SharedPreferences sharedPrefs;
    /**
     * This field is static, so one DateProcess instance is shared by every instance of this
     * activity.
     */
    private static DateProcess dp = new DateProcess();
    FragmentPagerAdapter adapter;
    private Context mContext = this;
    private AsyncTask receiveNewsCount;
    private String count1 = "0";
    private String count2 = "0";
    private long exitTime = 0;
    private NetWorkStateReceiver wifiReceiver;
    private String agentcode;
    private String levelcode;
    private boolean isShowTeamFav;
    private CustomApplication customApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bottom_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomTabView = (BottomTabView) findViewById(R.id.bottomTabView);
        initSP();
        setFloatActionButton();

        // Callers must start this activity with a string extra "ADDialog". If there are no extras
        // or the key is missing, this line throws a NullPointerException before any tab is built.
        String str = getIntent().getExtras().getString("ADDialog");
        // String.valueOf lets the flag match whether the preference was stored as a Boolean or a
        // String. The welcome dialog appears only when both conditions hold.
        if (str.equals("HELLO") && (String.valueOf(SharedPreferencesUtils.getParam(this,"ShowAcctAndroid","false")).equals("true"))) { // 欢迎对话框
            AdDialog adDialog = new AdDialog(this);
            adDialog.setCanceledOnTouchOutside(false);
            adDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (adDialog != null) {
                if (adDialog.getWindow() != null) {
                    WindowManager.LayoutParams dialogParams = adDialog.getWindow().getAttributes();
                    // The dialog is sized after show() to 80% of the screen. For example,
                    // 1080x1920 gives 864x1536.
                    dialogParams.height = (int) (dm.heightPixels * 0.8);
                    dialogParams.width = (int) (dm.widthPixels * 0.8);
                    adDialog.getWindow().setAttributes(dialogParams);
                }
            }
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // getItem and getCount call getFragments() every time. Subclasses must return the
                // same list, in the same order as getTabViews(), or pages and tabs drift apart.
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        viewPager.setAdapter(adapter);
        // This keeps up to four pages on each side alive. With five or fewer tabs, no fragment is
        // ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        if (getCenterView() == null) {
            bottomTabView.setTabItemViews(getTabViews());
        } else {
            bottomTabView.setTabItemViews(getTabViews(), getCenterView());
        }
        // This must run after the adapter and tab views are set, since the tab bar is bound to the
        // pager as it is now.
        bottomTabView.setUpWithViewPager(viewPager);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. The branches zero-pad month and day:
        // month 3, day 7 is stored as "-03-07".
        int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DATE);
        if (month < 10) {
            if (day < 10) {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + "0" + month + "-" + "0" + c.get(Calendar.DATE));
            } else {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + "0" + month + "-" + c.get(Calendar.DATE));
            }
        } else {
            if (day < 10) {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + month + "-" + "0" + c.get(Calendar.DATE));
            } else {
                SharedPreferencesUtils.setParam(mContext, "CURRENT_DATA", c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DATE));
            }
        }


        new MiUIUtils(this).setStatusBarFontDark(true);
        initNetWorkStateReceiver();
    }

    /**
     * 设置右下角点击事件
     */
    private void setFloatActionButton() {
        FloatingActionButton actionA = (FloatingActionButton) findViewById(R.id.action_a);
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BottomTabBaseActivity.this,"buttona");
                UtilsRandomSelect.startString(BottomTabBaseActivity.this,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
            }
        });
        FloatingActionButton actionB = (FloatingActionButton) findViewById(R.id.action_b);
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BottomTabBaseActivity.this, "buttonb");
                UtilsRandomSelect.startString(BottomTabBaseActivity.this,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
            }
        });

        // 点击进入客服面对面
        FloatingActionButton actionC = (FloatingActionButton) findViewById(R.id.action_c);
        actionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BottomTabBaseActivity.this,"buttonc");//在线客服悬浮按钮
                // When "OnlineChatUrl" has not been saved, the stored default address is used.
                String str = String.valueOf(SharedPreferencesUtils.getParam(BottomTabBaseActivity.this,"OnlineChatUrl","http://chat.example/Mobile/app/OnlineChat?appid=YOUR_APP_ID"));
                UtilsWhereAreWeGoing.tryToDo(BottomTabBaseActivity.this, ""+str, "客服面对面");
            }
        });
        FloatingActionButton actionD = (FloatingActionButton) findViewById(R.id.action_d);
        actionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BottomTabBaseActivity.this,"buttond");
                UtilsWhereAreWeGoing.tryToDo(BottomTabBaseActivity.this, "", "");
            }
        });

        // Buttons C and D stay hidden unless their preference is exactly "true". The default is
        // "false".
        if (String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid","false")).equals("true")) {
            actionD.setVisibility(View.VISIBLE);
        } else {
            actionD.setVisibility(View.GONE);
        }
        if (String.valueOf(SharedPreferencesUtils.getParam(this, "ShowOnlineChat","false")).equals("true")) {
            actionC.setVisibility(View.VISIBLE);
        } else {
            actionC.setVisibility(View.GONE);
        }
    }
    /**
     * Returning null gives a tab bar without a center view. Subclasses override this to add one.
     */
    protected View getCenterView() {
        return null;
    }

    protected abstract List<BottomTabView.TabItemView> getTabViews();

    protected abstract List<Fragment> getFragments();

    /**
     * 初始化SharedPreference
     */
    private void initSP() {
        sharedPrefs = getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        Constants.ACCOUNT = sharedPrefs.getString("ACCOUNT", ""); // 用户号
        levelcode = sharedPrefs.getString("USER_LEVEL", "");
        agentcode = sharedPrefs.getString("USER_AGENT_CODE", "");
        // Screen size and refresh rate go into global Constants for other screens. The refresh
        // rate defaults to 2 when nothing was saved.
        Constants.REFRESH_DURATION = sharedPrefs.getInt("KEY_REFRESH_DURATION", 2); //报价刷新频率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.DEVICE_WIDTH = dm.widthPixels;
        Constants.DEVICE_HEIGHT = dm.heightPixels;

        Intent intent = getIntent();
        Boolean ohyeahflag = intent.getBooleanExtra("ohyeah", false);
        isShowTeamFav = intent.getBooleanExtra("isShowTeamFav", false);

        if (!"".equals(Constants.ACCOUNT) && !"".equals(Constants.ACCOUNT)) {
            StringBuffer sb_reg = new StringBuffer(Constants.TAG_REGISTER);
            if (!"".equals(levelcode)) {
                sb_reg.append("," + levelcode);
            }
            if (!"".equals(agentcode)) {
                sb_reg.append("," + agentcode);
            }
        }
    }

    /**
     * 初始化新闻未读条数
     */
    private void initNewsCount() {
        // Any earlier count request is cancelled first, so only one can update the counts.
        if (receiveNewsCount != null && !receiveNewsCount.isCancelled()) {//关闭
            receiveNewsCount.cancel(true);
            receiveNewsCount = null;
        }
        receiveNewsCount = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String from_time = dp.getDefaultTodayFromTime();
                String to_time = dp.getDefaultTodayToTime();
                String nt01datatime;
                SQLiteDatabase db = DatabaseHelper.open(BottomTabBaseActivity.this);
                List<VIPNewsVO> histList;
                histList = DatabaseHelper.getNewsVOList(db, Constants.NEWS_TYPE_NT01, from_time, to_time);
                if (histList.size() > 0) {
                    // The first entry is taken as the latest. When today has no stored NT01 news,
                    // counting starts from the beginning of today.
                    nt01datatime = histList.get(0).getTime();
                } else {
                    nt01datatime = from_time;
                }

                String nt02datatime;
                List<VIPNewsVO> vip_histList = DatabaseHelper.getVIPNewsVOList(db, Constants.NEWS_TYPE_NT02, "OT01", from_time, to_time);
                if (vip_histList.size() > 0) { // vip来的最新消息

                    nt02datatime = vip_histList.get(0).getTime();
                    String nt02datatime2 = sharedPrefs.getString(
                            "last_time_4_vipnews", from_time); // 获取收取vip消息的时间
                    // Comparing with compareTo only orders times correctly while both strings
                    // share one fixed-width format. The later of the newest stored VIP item and
                    // the saved "last_time_4_vipnews" is used, so the count never starts before
                    // what was already received.
                    if (nt02datatime.compareTo(nt02datatime2) < 0) {
                        nt02datatime = nt02datatime2;
                    }
                } else {
                    nt02datatime = from_time;
                }
                // The defaults "*" and "?" are sent when the agent code or level was never saved.
                String agentcode = sharedPrefs.getString("USER_AGENT_CODE", "*");
                String customerlevel = sharedPrefs.getString("USER_LEVEL", "?");
                return HTTPRequestHelper.getNewsCount(agentcode, customerlevel, nt01datatime, nt02datatime);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // The reply must look like {"data":{"N":..,"O":..}}. On any parse failure,
                    // including a null result, count1 and count2 keep their previous values, which
                    // start at "0".
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    count1 = data.getString("N");
                    count2 = data.getString("O");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        receiveNewsCount.execute(null, null, null);
    }


    /**
     * 网络状态监听初始化
     */
    private void initNetWorkStateReceiver() {
        wifiReceiver = new NetWorkStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.RSSI_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 注册
        registerReceiver(wifiReceiver, filter);
    }


    /**
     * 检测通知权限, 跳转设置
     */
    private void setPushDialog() {
        boolean isOpened;
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            AlertDialog alert = new AlertDialog.Builder(mContext)
                    .setTitle("温馨提示 ：")
                    .setMessage("未获得通知权限,可能会影响软件使用!")
                    .setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // This opens this app's own details screen in system settings, where
                            // notifications can be turned on.
                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }).create();
            alert.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // exitTime starts at 0, so the first back press always shows the toast. A second press
            // within 2000 ms ends the whole process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast toast = Toast.makeText(getApplicationContext(), "再按一次返回键退出MT4", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                exitTime = System.currentTimeMillis();
            } else {
                // Other tracked activities are closed before finish() and System.exit(0).
                CustomApplication.appExit();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in initNetWorkStateReceiver(). Both must stay in onCreate/onDestroy so the
        // receiver is registered exactly once per instance.
        unregisterReceiver(wifiReceiver);
    }


}
