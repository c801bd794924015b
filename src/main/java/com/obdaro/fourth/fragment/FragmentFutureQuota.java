/*
 * Lets a signed-in user set or clear a price alert on one futures instrument. onCreateView
 * inflates the form and wires the toolbar, a drop-down popup of shortcut actions, and the save and
 * clear buttons. It then starts initDetail, which shows the instrument's name and buy/sell prices.
 * onStart restores a cached "max#min#hours" alert from the "sp_ifuture.sp" preferences, and
 * onResume reads the account from the same file, then either asks the user to sign in or calls
 * initData to load the server-side alert into the form. Save and clear run HTTPRequestHelper calls
 * on AsyncTasks and update the cached entry under "quota|" plus stockid when they finish.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityRegisterAccount;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsStartWeChat;
import com.obdaro.fourth.view.MyPopupView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 期货价格预警设置
 *
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentFutureQuota extends Fragment {
    // stockid keys both the server calls and the cached "quota|" entry. account is "" when nobody
    // is signed in, and the save and clear handlers check for that before sending anything.
    private String stockName, stockid, account;
    private ProgressBar mProgressBar;
    private TextView stocknametxt, buytxt, selltxt;
    RadioButton expired24, expired48, expired72;
    Button btnsave;
    private EditText minTxt, maxTxt;
    // Form values held as strings. expirehour becomes "24", "48" or "72" once a checked radio
    // button is read; it stays null until then unless onStart restores it.
    private String min, max, expirehour;
    // Each task field holds the request currently in flight, so a new request of the same kind can
    // cancel the previous one first.
    private AsyncTask receiveDetailTask;

    private AsyncTask setQuotaTask, receiveDataTask;
    private Context context;

    // sp is opened in onCreateView and read by onStart. sp1 opens the same preference file in
    // onResume and is what the save and clear callbacks write to, so those callbacks rely on
    // onResume having run.
    SharedPreferences sp = null;
    private SharedPreferences sp1;
    private LinearLayout bt_zhibo, zhiBo;
    // Built once per view creation from the popup_view layout; the live, group and expert
    // shortcuts are wired to its content view.
    private PopupWindow popupWindows;
    MyPopupView popupView = null;

    // The system recreates fragments through this no-arg constructor; stockid and stockName then
    // come back from the arguments.
    public FragmentFutureQuota() {
    }

    // Keeps the values in fields for immediate use and also puts them in the arguments Bundle
    // under "stockId" and "stockName", which is where onCreateView reads them back after a
    // recreation.
    public FragmentFutureQuota(String stockid, String stockName) {
        this.stockid = stockid;
        this.stockName = stockName;
        Bundle args = new Bundle();
        args.putString("stockId", stockid);
        args.putString("stockName", stockName);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ifuture_quota_fragment, null, false);
        context = getActivity();
        // Arguments are read only when the field is empty, which is the case after the system used
        // the no-arg constructor.
        if (stockid == null && getArguments() != null) {
            stockid = getArguments().getString("stockId");
            stockName = getArguments().getString("stockName");
        }

        sp = getActivity().getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);

        stocknametxt = (TextView) view.findViewById(R.id.stocknametxt);
        buytxt = (TextView) view.findViewById(R.id.buytxt);
        selltxt = (TextView) view.findViewById(R.id.selltxt);
        mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
        btnsave = (Button) view.findViewById(R.id.btnsave);
        expired24 = (RadioButton) view.findViewById(R.id.expired24);
        expired48 = (RadioButton) view.findViewById(R.id.expired48);
        expired72 = (RadioButton) view.findViewById(R.id.expired72);
        minTxt = (EditText) view.findViewById(R.id.minTxt);
        maxTxt = (EditText) view.findViewById(R.id.maxTxt);

        // onStart runs after onCreateView, so min, max and expirehour are still null when the view
        // is first created. Cached values reach the form here only when the view is rebuilt, and
        // initData may overwrite them from the server in onResume.
        minTxt.setText(min);
        maxTxt.setText(max);
        if ("24".equalsIgnoreCase(expirehour)) {
            expired24.setChecked(true);
        } else if ("48".equalsIgnoreCase(expirehour)) {
            expired48.setChecked(true);
        } else if ("72".equalsIgnoreCase(expirehour)) {
            expired72.setChecked(true);
        }

        View popView = inflater.inflate(R.layout.popup_view, null);
        popupWindows = new PopupWindow();
        popupWindows.setContentView(popView);
        popupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, a background drawable and focus together let a tap outside the popup
        // or the back key close it.
        popupWindows.setOutsideTouchable(true);
        //背景透明
        popupWindows.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindows.setFocusable(true);

        //悬浮栏直播
        bt_zhibo = (LinearLayout) view.findViewById(R.id.bt_zhibo);

        // The toolbar becomes the activity's action bar with an up arrow and no title; the casts
        // require the host to be an AppCompatActivity.
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.title_layout);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without this the fragment would not receive onOptionsItemSelected when the up arrow is
        // tapped.
        setHasOptionsMenu(true);

        // Both group entries open the same banner target, read from static fields on
        // CustomApplication.
        popView.findViewById(R.id.pop_quna).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(getActivity(), CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
        popView.findViewById(R.id.pop_qunb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(getActivity(), CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
        // Opens ActivityWebs with the live page address under "Url" and a fixed page title under
        // "Title".
        popView.findViewById(R.id.pop_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(getActivity(), ActivityWebs.class);
                Bundle bundle3 = new Bundle();
                // the user id is only appended to the default live url
                String liveUrl = "" + SharedPreferencesUtils.getParam(getActivity(), "LiveUrl",
                        SharedPreferencesUtils.getParam(getActivity(), "LiveUrl", "http://live.example/Mobile/Live/Index?appid=YOUR_APP_ID")
                        + "&uid=" + SharedPreferencesUtils.getParam(getActivity(), "UserID", ""));
                bundle3.putString("Url", liveUrl);
                bundle3.putString("Title", "加入直播");
                intent3.putExtras(bundle3);
                startActivity(intent3);
            }
        });
        // Closes the popup first so it does not stay over the dialog that UtilsStartWeChat opens.
        popView.findViewById(R.id.pop_zhuanjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
                UtilsStartWeChat.showAlterDialog(getActivity(), "");
            }
        });

        bt_zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the popup below the toolbar and posts its dismissal 5000 ms later. The
                // Handler is created inside a click callback, so the dismissal runs on the main
                // thread.
                popupWindows.showAsDropDown(toolbar, 0, 0);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindows.dismiss();
                    }
                }, 5000);
            }
        });

        /** 取消预警  **/
        view.findViewById(R.id.btnclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty account means nobody is signed in, so the login prompt is shown instead
                // of sending a request.
                if ("".equals(account)) {
                    setDialog();
                } else {
                    // The form is read into the fields even though deleteQuota only sends stockid
                    // and account.
                    min = minTxt.getText().toString();
                    max = maxTxt.getText().toString();
                    if (expired24.isChecked()) {
                        expirehour = "24";
                    } else if (expired48.isChecked()) {
                        expirehour = "48";
                    } else if (expired72.isChecked()) {
                        expirehour = "72";
                    }
                    // Save and clear share setQuotaTask, so either button cancels whichever
                    // request is still running; a cancelled task gets onCancelled instead of
                    // onPostExecute.
                    if (setQuotaTask != null && !setQuotaTask.isCancelled()) {
                        setQuotaTask.cancel(true);
                        setQuotaTask = null;
                    }

                    setQuotaTask = new AsyncTask<Void, Void, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected String doInBackground(Void... paramArrayOfParams) {
                            return HTTPRequestHelper.deleteQuota(stockid, account);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            mProgressBar.setVisibility(View.GONE);
                            try {
                                JSONObject jo = new JSONObject(result);
                                // Only status "0" counts as a successful delete. The cache entry
                                // is then blanked, which onStart treats as no alert, and the form
                                // resets to 24 hours with empty limits. A response that is not
                                // JSON ends in the catch and shows no toast.
                                if ("0".equals(jo.getString("status"))) {
                                    SharedPreferences.Editor edit = sp1.edit();
                                    edit.putString("quota|" + stockid, "");
                                    edit.commit();

                                    minTxt.setText("");
                                    maxTxt.setText("");
                                    expired24.setChecked(true);
                                    expired48.setChecked(false);
                                    expired72.setChecked(false);
                                    Toast.makeText(context, context.getResources().getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.clear_failed), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }.execute(null, null, null);
                }
            }
        });

        /** 设置预警  **/
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if ("".equals(account)) {
                    setDialog();
                } else {
                    min = minTxt.getText().toString();
                    max = maxTxt.getText().toString();
                    if (expired24.isChecked()) {
                        expirehour = "24";
                    } else if (expired48.isChecked()) {
                        expirehour = "48";
                    } else if (expired72.isChecked()) {
                        expirehour = "72";
                    }
                    // At least one limit must be non-blank. For example, min "" with max "3500"
                    // passes, while both blank shows the "enter at least one value" toast.
                    if ((min != null && !"".equals(min.trim()))
                            || (max != null && !"".equals(max.trim()))) {
                        // expirehour is still null when no radio button is checked and nothing was
                        // restored, and that case shows the "set the alert time" toast.
                        if (expirehour != null && !"".equals(expirehour.trim())) {
                            if (setQuotaTask != null && !setQuotaTask.isCancelled()) {
                                setQuotaTask.cancel(true);
                                setQuotaTask = null;
                            }

                            setQuotaTask = new AsyncTask<Void, Void, String>() {
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                protected String doInBackground(Void... paramArrayOfParams) {
                                    return HTTPRequestHelper.setQuota(stockid, max, min, expirehour, account);
                                }

                                @Override
                                protected void onPostExecute(String result) {
                                    super.onPostExecute(result);
                                    mProgressBar.setVisibility(View.GONE);

                                    try {
                                        JSONObject jo = new JSONObject(result);
                                        // Shows whatever message the server returns, whether it
                                        // reports success or failure.
                                        if (jo.has("message")) {
                                            String message = jo.getString("message");
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The cache is written after any response, outside the try, in
                                    // the order max, min, hours. For example, max 3500, min 3400
                                    // and 24 hours are stored as "3500#3400#24", the format
                                    // onStart splits.
                                    SharedPreferences.Editor edit = sp1.edit();
                                    edit.putString("quota|" + stockid, max + "#" + min + "#" + expirehour);
                                    edit.commit();

                                    // Once saving finishes, tells the chart activity through its
                                    // static ichart reference to switch to fragment index 1.
                                    ActivityChart.ichart.showFragment(1);
                                }

                            }.execute(null, null, null);
                        } else {
                            Toast.makeText(context, "请设置预警时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请至少输入一个预警值", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Prices load as soon as the view exists, whether or not anyone is signed in.
        initDetail();
        return view;
    }

    // Loads the stored alert for stockid and account and copies min, max and the hours into the
    // form. onResume calls it only when an account is present.
    private void initData() {

        if (receiveDataTask != null && !receiveDataTask.isCancelled()) {
            receiveDataTask.cancel(true);
            receiveDataTask = null;
        }

        receiveDataTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                return HTTPRequestHelper.getQuota(stockid, account);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Two response shapes are accepted with status "0": a "data" array whose
                        // first item carries the fields, or the fields directly on the root
                        // object.
                        if (jo.has("status")) {
                            String status = jo.getString("status");
                            if ("0".equals(status)) {
                                if (jo.has("data")) {
                                    JSONArray data = jo.getJSONArray("data");
                                    // Only index 0 is read. An empty array makes data.get(0)
                                    // throw, the catch below logs it, and the form stays
                                    // unchanged.
                                    for (int i = 0; i < 1; i++) {
                                        // This local shadows the field, so the server's hours
                                        // update only the radio buttons and not the expirehour
                                        // that save sends.
                                        String expirehour;
                                        JSONObject joItem = (JSONObject) data.get(i);
                                        if (joItem.has("min")) {
                                            minTxt.setText(joItem.getString("min"));
                                        }
                                        if (joItem.has("max")) {
                                            maxTxt.setText(joItem.getString("max"));
                                        }
                                        if (joItem.has("expirehour")) {
                                            expirehour = joItem.getString("expirehour");
                                            // An hours value other than "24", "48" or "72" leaves
                                            // the radio buttons as they were.
                                            if ("24".equals(expirehour)) {
                                                expired24.setChecked(true);
                                            } else if ("48".equals(expirehour)) {
                                                expired48.setChecked(true);
                                            } else if ("72".equals(expirehour)) {
                                                expired72.setChecked(true);
                                            }
                                        }
                                    }
                                } else {
                                    String expirehour;
                                    if (jo.has("min")) {
                                        minTxt.setText(jo.getString("min"));
                                    }
                                    if (jo.has("max")) {
                                        maxTxt.setText(jo.getString("max"));
                                    }
                                    if (jo.has("expirehour")) {
                                        expirehour = jo.getString("expirehour");
                                        if ("24".equals(expirehour)) {
                                            expired24.setChecked(true);
                                        } else if ("48".equals(expirehour)) {
                                            expired48.setChecked(true);
                                        } else if ("72".equals(expirehour)) {
                                            expired72.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }.execute(null, null, null);
    }

    // Shows stockName at once, then fetches the instrument detail and fills the sell price from
    // "s" and the buy price from "b" inside the response's "data" object. A response without a
    // "data" object throws and is only logged.
    private void initDetail() {
        stocknametxt.setText(stockName);

        if (receiveDetailTask != null && !receiveDetailTask.isCancelled()) {
            receiveDetailTask.cancel(true);
            receiveDetailTask = null;
        }

        receiveDetailTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                return HTTPRequestHelper.getFutureDetail(stockid);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        JSONObject data = jo.getJSONObject("data");

                        if (data.has("margin") && !(Float.parseFloat(data.getString("margin")) > 0f)) {

                        }
                        if (data.has("s")) {
                            selltxt.setText(data.getString("s"));
                        }
                        if (data.has("b")) {
                            buytxt.setText(data.getString("b"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }.execute(null, null, null);
    }

    // Reloads the account and restores the cached alert by splitting it at its first and last "#".
    @Override
    public void onStart() {
        super.onStart();

        account = sp.getString("ACCOUNT", "");
        String quota = sp.getString("quota|" + stockid, "");
        if (!"".equals(quota)) {
            int index = quota.indexOf("#");
            int index2 = quota.lastIndexOf("#");
            // index > 0 requires a non-empty max. For example, "3500#3400#24" gives index 4 and
            // index2 9, so max is "3500", min "3400" and expirehour "24", while "#3400#24" gives
            // index 0 and restores nothing.
            if (index > 0) {
                max = quota.substring(0, index);
                min = quota.substring(index + 1, index2);
                expirehour = quota.substring(index2 + 1);
            }
        }
    }

    // The page and session analytics calls here are paired with the ones in onPause.
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("预警页面");
        MobclickAgent.onResume(context);

        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }

        // The account is read again on every resume, so a user who signs in through the dialog's
        // activities is picked up on return.
        sp1 = getActivity().getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        account = sp1.getString("ACCOUNT", "");
        if ("".equals(account)) {
            setDialog();
        } else {
            initData();
        }
    }

    // Prompts the user to sign in, with register as the negative button and login as the positive
    // one. Each button starts its activity with an empty extra, "origin" or "login" respectively.
    private void setDialog() {
        AlertDialog alert = new AlertDialog.Builder(getActivity()).setIcon(R.mipmap.ic_launcher).setTitle("温馨提示 ：").setMessage("您需要登录之后才能设置预警哦")
                .setNegativeButton("注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), ActivityRegisterAccount.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("origin", "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), ActivityLoginAccount.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("login", "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).create();
        alert.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("预警页面");
        MobclickAgent.onPause(context);
    }

    // The up arrow finishes the host activity. The call still falls through to super, so the
    // return value is whatever the base Fragment gives.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
