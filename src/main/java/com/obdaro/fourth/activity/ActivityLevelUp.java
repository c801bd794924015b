/*
 * Shows two tabbed article lists, each filled by its own asynchronous Retrofit request, and opens
 * a detail screen for a tapped row. onCreate binds the views, sets up the toolbar and the
 * banner-link clicks, selects the left tab, then starts getLeftListDatas and getRightListDatas.
 * The two requests run independently, and each one, on success, installs an adapter and a
 * row-click listener on its own ListView. Tab clicks only swap label colours, underline visibility
 * and list visibility, so both lists stay loaded whichever tab is shown. An unsuccessful or failed
 * request reveals the shared error text, which links to the same banner target as the header
 * icons.
 */
package com.obdaro.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.AdapterLevelUpListView;
import com.obdaro.fourth.retrofit.bean.BeanLevelUp;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityLevelUp extends AppCompatActivity {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, and the binding's
     * unbind sets them back to null.
     */
    @BindView(R.id.activity_LevelUp_title)
    TextView activityLevelUpTitle;
    @BindView(R.id.activity_LevelUp_qun)
    ImageView activityLevelUpQun;
    @BindView(R.id.activity_LevelUp_toolbar)
    Toolbar activityLevelUpToolbar;
    @BindView(R.id.activity_LevelUp_left_text)
    TextView activityLevelUpLeftText;
    @BindView(R.id.activity_LevelUp_left_view)
    View activityLevelUpLeftView;
    @BindView(R.id.activity_LevelUp_left_LinearLayout)
    LinearLayout activityLevelUpLeftLinearLayout;
    @BindView(R.id.activity_LevelUp_right_text)
    TextView activityLevelUpRightText;
    @BindView(R.id.activity_LevelUp_right_view)
    View activityLevelUpRightView;
    @BindView(R.id.activity_LevelUp_right_LinearLayout)
    LinearLayout activityLevelUpRightLinearLayout;
    @BindView(R.id.activity_LevelUp_left_listView)
    ListView activityLevelUpLeftListView;
    @BindView(R.id.activity_LevelUp_right_listView)
    ListView activityLevelUpRightListView;
    /**
     * Shared by both list requests: either one failing makes it visible, and no code here hides it
     * again.
     */
    @BindView(R.id.activity_LevelUp_error)
    TextView activityLevelUpError;
    @BindView(R.id.activity_LevelUp_frameLayout)
    FrameLayout activityLevelUpFrameLayout;
    @BindView(R.id.activity_LevelUp_pic)
    ImageView activityLevelUpPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_up);
        // Must come after setContentView, because the views are looked up in the inflated layout
        // and every field use below depends on them.
        ButterKnife.bind(this);

        // The toolbar has to be installed as the action bar first, so that the next two calls
        // configure it; the up arrow then arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(activityLevelUpToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        activityLevelUpQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner link and title are read from static fields of CustomApplication at
                // click time, so whatever values they hold then are used.
                UtilsRandomSelect.startString(ActivityLevelUp.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });

        activityLevelUpPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(ActivityLevelUp.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });

        //默认显示左侧
        activityLevelUpLeftText.setTextColor(ContextCompat.getColor(this, R.color.black));
        // This starting state matches the left tab's click handler exactly, so keep the two in
        // step when changing either.
        activityLevelUpRightText.setTextColor(ContextCompat.getColor(this, R.color.white7));
        activityLevelUpLeftView.setVisibility(View.VISIBLE);
        activityLevelUpRightView.setVisibility(View.GONE);
        activityLevelUpLeftListView.setVisibility(View.VISIBLE);
        activityLevelUpRightListView.setVisibility(View.GONE);

        // The left and right handlers mirror each other: each colours its own label black and the
        // other white7, and shows only its own underline view and ListView.
        activityLevelUpLeftLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示左侧
                activityLevelUpLeftText.setTextColor(ContextCompat.getColor(ActivityLevelUp.this, R.color.black));
                activityLevelUpRightText.setTextColor(ContextCompat.getColor(ActivityLevelUp.this, R.color.white7));
                activityLevelUpLeftView.setVisibility(View.VISIBLE);
                activityLevelUpRightView.setVisibility(View.GONE);
                activityLevelUpLeftListView.setVisibility(View.VISIBLE);
                activityLevelUpRightListView.setVisibility(View.GONE);
            }
        });

        activityLevelUpRightLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示右侧
                activityLevelUpLeftText.setTextColor(ContextCompat.getColor(ActivityLevelUp.this, R.color.white7));
                activityLevelUpRightText.setTextColor(ContextCompat.getColor(ActivityLevelUp.this, R.color.black));
                activityLevelUpLeftView.setVisibility(View.GONE);
                activityLevelUpRightView.setVisibility(View.VISIBLE);
                activityLevelUpLeftListView.setVisibility(View.GONE);
                activityLevelUpRightListView.setVisibility(View.VISIBLE);
            }
        });

        // Both requests are in flight at once and their replies may arrive in either order; each
        // reply touches only its own ListView and the shared error view.
        getLeftListDatas();
        getRightListDatas();

        activityLevelUpError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(ActivityLevelUp.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
    }

    /**
     * Builds a fresh Retrofit client with a Gson converter and asks for the left list with fixed
     * arguments passed as they stand. Retrofit on Android delivers callbacks on the main thread,
     * which lets them update views directly.
     */
    private void getLeftListDatas() {
        //构建一个Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //生成一个代理
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        //获取一个请求
        Call<BeanLevelUp> call = interfacesRetrofit.getLevelUpLeftCall("1522135610134", "0", "10");
        //发起请求（异步）
        call.enqueue(new Callback<BeanLevelUp>() {
            @Override
            public void onResponse(Call<BeanLevelUp> call, final Response<BeanLevelUp> response) {
                if (response.isSuccessful()) {
                    // The adapter gets the inner data list of the parsed body, and the click
                    // listener below indexes this same list.
                    AdapterLevelUpListView adapterLevelUpListView = new AdapterLevelUpListView(ActivityLevelUp.this, response.body().getData().getData());
                    activityLevelUpLeftListView.setAdapter(adapterLevelUpListView);
                    // The row listener is attached only after a successful reply, so before that,
                    // taps on the list open nothing.
                    activityLevelUpLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            //跳转文章详情
                            Intent intent = new Intent(ActivityLevelUp.this, ActivityLevelUpClick.class);
                            Bundle bundle = new Bundle();
                            // Row position i indexes the list given to the adapter. Concatenating
                            // with "" turns the id into a String, and ActivityLevelUpClick reads
                            // it back under the key "articleId".
                            bundle.putString("articleId", "" + response.body().getData().getData().get(i).getArticleId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Reached on a non-2xx HTTP status; the list keeps whatever adapter it had,
                    // which is none on first load.
                    activityLevelUpError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BeanLevelUp> call, Throwable t) {
                // Network errors and body conversion errors end here.
                activityLevelUpError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as getLeftListDatas, but it calls getLevelUpRightCall with a different fixed first
     * argument and fills the right ListView.
     */
    private void getRightListDatas() {
        //构建一个Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //生成一个代理
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        //获取一个请求
        Call<BeanLevelUp> call = interfacesRetrofit.getLevelUpRightCall("1522135642810", "0", "10");
        //发起请求（异步）
        call.enqueue(new Callback<BeanLevelUp>() {
            @Override
            public void onResponse(Call<BeanLevelUp> call, final Response<BeanLevelUp> response) {
                if (response.isSuccessful()) {
                    AdapterLevelUpListView adapterLevelUpListView = new AdapterLevelUpListView(ActivityLevelUp.this, response.body().getData().getData());
                    activityLevelUpRightListView.setAdapter(adapterLevelUpListView);
                    activityLevelUpRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            //跳转文章详情
                            Intent intent = new Intent(ActivityLevelUp.this, ActivityLevelUpClick.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("articleId", "" + response.body().getData().getData().get(i).getArticleId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    activityLevelUpError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BeanLevelUp> call, Throwable t) {
                activityLevelUpError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the default teardown.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen; super is still called and its result returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen explicitly, and the default key handling still runs
                // afterwards through super.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
