/*
 * Shows one document's detail screen. onCreate binds the views, sets up the toolbar and click
 * handlers, and attaches progress tracking to the web view. It then reads docID from the launching
 * intent and starts a Retrofit request for that document. When a successful response arrives, the
 * callback fills in the teacher name, release date, avatar, HTML body and an optional picture, and
 * only then makes the teacher panel clickable. The pending call is kept in a field so onDestroy
 * can cancel it. Progress tracking is installed before the fetch starts, so the content load
 * driven by the callback reports to the progress bar.
 */
package com.obdaro.fourth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanActivityNeiCanDocument;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityNeiCanData extends AppCompatActivity {

    /**
     * Each field below is filled by ButterKnife.bind in onCreate through the generated binding
     * class, and stays null until that call.
     */
    @BindView(R.id.activity_neican_title)
    TextView activityNeicanTitle;
    @BindView(R.id.activity_neican_qun)
    ImageView activityNeicanQun;
    @BindView(R.id.activity_team_teacher_toolbar)
    Toolbar activityTeamTeacherToolbar;
    @BindView(R.id.activity_neican_head)
    ImageView activityNeicanHead;
    @BindView(R.id.activity_neican_name)
    TextView activityNeicanName;
    @BindView(R.id.activity_neican_date)
    TextView activityNeicanDate;
    @BindView(R.id.activity_neican_kefu)
    TextView activityNeicanKefu;
    @BindView(R.id.activity_neican_dianzan)
    TextView activityNeicanDianZan;
    @BindView(R.id.activity_neican_webview)
    WebView activityNeicanWebView;
    @BindView(R.id.activity_neican_image)
    ImageView activityNeicanImage;
    @BindView(R.id.activity_neican_openAccount)
    TextView activityNeicanOpenAccount;
    @BindView(R.id.activity_neican_teacherData)
    LinearLayout activityNeicanTeacherData;
    @BindView(R.id.activity_neican_progressBar)
    ProgressBar activityNeicanProgressBar;

    /**
     * Kept so onDestroy can cancel the request if it is still pending; getNeiCanData assigns it.
     */
    private Call<BeanActivityNeiCanDocument> neiCanDocumentCall;
    private String docID;                                                                           //从上一个页面获取得DocID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nei_can_data);
        // Must follow setContentView because binding looks the ids up in the inflated layout, and
        // every later line in onCreate uses the bound fields.
        ButterKnife.bind(this);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(activityTeamTeacherToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activityNeicanOpenAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityNeiCanData.this,ActivityWebs.class);
                Bundle bundle = new Bundle();
                // The URL comes from shared preferences under "Account", with the literal as the
                // fallback; the "" + concatenation turns the Object result into a String.
                bundle.putString("Url",""+SharedPreferencesUtils.getParam(ActivityNeiCanData.this,
                        "Account","http://account.brokerage.example/Mobile/app/ApplyAccount?v=CalendarMT4"));
                bundle.putString("Title","开户申请");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activityNeicanKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityNeiCanData.this,ActivityAskAQuestion.class);
                Bundle bundle = new Bundle();
                bundle.putString("ask","A");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //开户入口
        String showAccount = String.valueOf(SharedPreferencesUtils.getParam(
                ActivityNeiCanData.this,"ShowAcctAndroid","false"));
        // The value goes through String.valueOf, so a stored Boolean true and a stored string
        // "true" both pass; any other value, including the "false" default, hides the button.
        if (showAccount.equals("true")){
            activityNeicanOpenAccount.setVisibility(View.VISIBLE);
        }else {
            activityNeicanOpenAccount.setVisibility(View.GONE);
        }
        activityNeicanDianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is judged only by a non-empty "ACCOUNT" entry in the sp_ifuture.sp
                // preferences. An empty or missing entry shows a toast and opens the login screen;
                // otherwise only a thank-you toast is shown and no request is made.
                String name = getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE).getString("ACCOUNT", "");
                if (name.equals("")){
                    UtilsToast.startToast(ActivityNeiCanData.this,
                            "您需要先登录才能给老师点赞哦~",0,0);
                    Intent loginIntent = new Intent(ActivityNeiCanData.this, ActivityLoginAccount.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("login","");
                    loginIntent.putExtras(bundle);
                    startActivity(loginIntent);
                }else {
                    UtilsToast.startToast(ActivityNeiCanData.this,"感谢您的支持~",0,0);
                }
            }
        });
        /**
         * 进入企鹅群
         */
        activityNeicanQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the shared static URL and title lists held in CustomApplication to
                // UtilsRandomSelect.
                UtilsRandomSelect.startString(ActivityNeiCanData.this,
                        CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
        setProgressBarPlan();
        // Assumes the activity was started with an extras bundle, because getExtras() is
        // dereferenced directly; a missing "docID" key yields null, which is passed on to the
        // request.
        docID = getIntent().getExtras().getString("docID");
        getNeiCanData(docID);
    }

    /**
     * Builds a new Retrofit instance on each call, creates the document request for docID with the
     * fixed second argument "false", and enqueues it. On Android, Retrofit delivers the enqueue
     * callbacks on the main thread, so they can touch views directly.
     */
    private void getNeiCanData(String docID){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.brokerage.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        neiCanDocumentCall = retrofit.create(InterfacesRetrofit.class)
        .getActivityNeiCanDocumentCall(docID, "false");
        neiCanDocumentCall.enqueue(new Callback<BeanActivityNeiCanDocument>() {
            @Override
            public void onResponse(Call<BeanActivityNeiCanDocument> call, final Response<BeanActivityNeiCanDocument> response) {
                // Only a non-null body with its success flag set changes the screen; an error
                // status or an empty body leaves the layout as inflated.
                if (response.body() != null && response.body().isSuccess()) {
                    activityNeicanName.setText("" + response.body().getData().getTeacherName());
                    activityNeicanDate.setText("" + response.body().getData().getReleaseDate());
                    //此处是图片展示
                    Glide.with(ActivityNeiCanData.this)
                            .load(response.body().getData().getAvatar())
                            .placeholder(R.drawable.fenxishi)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(activityNeicanHead);
                    // The base and history URLs are null, so the content is rendered as inline
                    // UTF-8 HTML. The load fires the page-start and progress callbacks installed
                    // by setProgressBarPlan.
                    activityNeicanWebView.loadDataWithBaseURL(null, "" + response.body().getData().getContent(), "text/html", "UTF-8", null);
                    if (response.body().getData().getImage().startsWith("http")) {
                        activityNeicanImage.setVisibility(View.VISIBLE);
                        Glide.with(ActivityNeiCanData.this).load(response.body().getData().getImage()).into(activityNeicanImage);
                    } else {
                        activityNeicanImage.setVisibility(View.GONE);
                    }
                    // The listener is attached only after a successful response, so tapping the
                    // teacher panel earlier does nothing. It captures the final response and reads
                    // the teacher ID when the panel is clicked, passing it as a string under
                    // "insID".
                    activityNeicanTeacherData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ActivityNeiCanData.this, ActivityTeamTeacher.class);
                            intent.putExtra("insID", "" + response.body().getData().getTeacherID());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<BeanActivityNeiCanDocument> call, Throwable t) {
            }
        });
    }
    /**
     * Couples the progress bar to the web view. Each page start makes the bar visible, each
     * progress update copies the value into it, and reaching 100 hides it again.
     */
    private void setProgressBarPlan() {
        activityNeicanWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                activityNeicanProgressBar.setProgress(newProgress);
                // Only an exact 100 hides the bar; a load that stops at 90, for example, leaves it
                // visible at 90.
                if (newProgress == 100) {
                    activityNeicanProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        activityNeicanWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                activityNeicanProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the callback from filling views after the activity is gone. Retrofit
        // reports a cancelled call to onFailure, which does nothing here.
        if (neiCanDocumentCall != null) {
            neiCanDocumentCall.cancel();
        }
        docID = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; every item, including home, is still passed on to the
        // superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                docID = "";
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen here, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            docID = "";
        }
        return super.onKeyDown(keyCode, event);
    }
}
