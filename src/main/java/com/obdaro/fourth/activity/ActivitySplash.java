/*
 * Starts three independent requests at launch, for app settings, page addresses and an ad picture,
 * and stores what each returns in shared preferences. Every request ends in a Done callback, which
 * saves a non-null body and then counts down pending. Once all three have finished, whether they
 * succeeded or failed, the main tab activity opens, carrying the ADDialog extra.
 */
package com.obdaro.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdaro.fourth.retrofit.bean.BeanAppADPic;
import com.obdaro.fourth.retrofit.bean.BeanAppSettings;
import com.obdaro.fourth.retrofit.bean.BeanSplash;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 启动页：取应用设置、页面地址和广告图存进偏好，然后打开主页面（带欢迎对话框）。
 */
public class ActivitySplash extends AppCompatActivity {
    /**
     * Starts at the number of requests made in onCreate, and each completion takes one off. Adding
     * another request means raising this number too, or the main page opens before that request
     * ends.
     */
    private int pending = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterfacesRetrofit request = new Retrofit.Builder()
                .baseUrl("http://api.app.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(InterfacesRetrofit.class);
        request.getAppSettings("CalendarMT4").enqueue(new Done<BeanAppSettings>() {
            @Override
            void save(BeanAppSettings body) {
                // Booleans are stored as the text true or false, so readers get strings, not
                // boolean values.
                if (body.isSuccess() && body.getData() != null) {
                    BeanAppSettings.DataBean data = body.getData();
                    put("ShowAcctAndroid", String.valueOf(data.isShowAcctAndroid()));
                    put("ShowOnlineChat", String.valueOf(data.isShowOnlineChat()));
                    put("OnlineChatUrl", data.getOnlineChatUrl());
                    put("AccountUrl", data.getAccountUrl());
                    put("DisclaimerUrl", data.getDisclaimerUrl());
                    put("DefaultHomeUrl", data.getDefaultHomeUrl());
                }
            }
        });
        request.getSplashCall("CalendarMT4").enqueue(new Done<BeanSplash>() {
            @Override
            void save(BeanSplash body) {
                // Unlike the other two responses, this one is saved without checking a success
                // flag; it only needs data to be present.
                if (body.getData() != null) {
                    put("Account", body.getData().getAccount());
                    put("Lesson", body.getData().getLesson());
                    put("LiveUrl", body.getData().getLive());
                    put("Ranking", body.getData().getRanking());
                }
            }
        });
        request.getAppADPicCall("CalendarMT4").enqueue(new Done<BeanAppADPic>() {
            @Override
            void save(BeanAppADPic body) {
                if (body.isSuccess() && body.getData() != null) {
                    put("ADPicCover", body.getData().getCover());
                    put("ADActionUrl", body.getData().getActionUrl());
                }
            }
        });
    }

    private void put(String key, String value) {
        // Null values are skipped, so a missing field leaves any earlier stored value in place.
        if (value != null) {
            SharedPreferencesUtils.setParam(this, key, value);
        }
    }

    /** 三个请求都结束（成功或失败）后进入主页面。 */
    private void next() {
        // Retrofit delivers Android callbacks on the main thread, so the counter is not updated
        // from two threads at once. The isFinishing check stops the main page opening once the
        // splash is already closing.
        if (--pending > 0 || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, ActivityBottomTabView.class);
        intent.putExtra("ADDialog", "HELLO");
        startActivity(intent);
        finish();
    }

    private abstract class Done<T> implements Callback<T> {
        abstract void save(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // next() runs for every response, including error statuses and empty bodies, so one
            // bad reply cannot leave the splash stuck.
            if (response.body() != null) {
                save(response.body());
            }
            next();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            next();
        }
    }
}
