/*
 * Logs in with mobile number and password. login checks that both fields are non-empty, signs the
 * request with sign() and sends it through the Retrofit interface from request(). On success the
 * returned user fields go into shared preferences, an EventBusLoginAccount event carries avatar,
 * level and nickname, and the screen closes. Otherwise a toast shows the server message or a
 * network hint. request() and sign() are package-visible statics that the register screen also
 * calls.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanLoginAccount;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsToast;

import org.greenrobot.eventbus.EventBus;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 登录：手机号和密码。成功后保存各页面读取的用户信息。
 */
public class ActivityLoginAccount extends AppCompatActivity {
    private EditText loginMobile;
    private EditText loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        loginMobile = (EditText) findViewById(R.id.login_mobile);
        loginPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String mobile = loginMobile.getText().toString().trim();
        String password = loginPassword.getText().toString().trim();
        // Both checks run on trimmed text, so input made only of spaces counts as empty and stops
        // before any network call.
        if (mobile.equals("")) {
            UtilsToast.startToast(this, "请输入您的手机号码", 0, 0);
            return;
        }
        if (password.equals("")) {
            UtilsToast.startToast(this, "请输入您的密码", 0, 0);
            return;
        }
        String[] sign = sign();
        // The signature parts go in the order sign() returns them (signature, timestamp, nonce),
        // followed by the same fixed app identifier string that sign() hashed.
        Call<BeanLoginAccount> call = request().getLoginCall(mobile, password, sign[0], sign[1], sign[2], "CalendarMT4");
        call.enqueue(new Callback<BeanLoginAccount>() {
            @Override
            public void onResponse(Call<BeanLoginAccount> call, Response<BeanLoginAccount> response) {
                // Retrofit gives a null body for a non-2xx status. That case falls to the else
                // branch and shows the generic failure text, because there is no server message to
                // read.
                if (response.body() != null && response.body().isSuccess()) {
                    BeanLoginAccount.DataBean data = response.body().getData();
                    // Other screens read these values back by these exact key names, so renaming a
                    // key here breaks those readers.
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "ACCOUNT", mobile);
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "UserID", data.getUserID());
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "Token", data.getToken());
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "RefrenshToken", data.getRefreshToken());
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "Avatar", data.getAvatar());
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "Mobile", mobile);
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "Level", data.getLevel());
                    SharedPreferencesUtils.setParam(ActivityLoginAccount.this, "NickName", data.getNickName());
                    // Subscribers get avatar, level and nickname directly in the event and need
                    // not read them from preferences.
                    EventBus.getDefault().post(new EventBusLoginAccount(data.getAvatar(), data.getLevel(), data.getNickName()));
                    UtilsToast.startToast(ActivityLoginAccount.this, "登录成功", 0, 0);
                    finish();
                } else {
                    UtilsToast.startToast(ActivityLoginAccount.this, response.body() == null ? "登录失败" : response.body().getMessage(), 0, 0);
                }
            }

            @Override
            public void onFailure(Call<BeanLoginAccount> call, Throwable t) {
                // Reached for transport errors, or when Gson cannot parse the reply. A login the
                // server rejects arrives in onResponse instead.
                UtilsToast.startToast(ActivityLoginAccount.this, "请检查您的网络连接", 0, 0);
            }
        });
    }

    /**
     * Builds a new Retrofit client on every call, with Gson conversion and an RxJava call adapter.
     * Both the login and register screens use it.
     */
    static InterfacesRetrofit request() {
        return new Retrofit.Builder()
                .baseUrl("http://api.company.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(InterfacesRetrofit.class);
    }

    /** signature, timestamp, nonce */
    static String[] sign() {
        // The timestamp is in whole seconds. nextInt(900000) gives 0 to 899999, so adding 100000
        // makes the nonce always six digits, from 100000 to 999999. For a timestamp T and nonce
        // 123456, the hashed text is T, then 123456, then the app identifier.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = String.valueOf(new Random().nextInt(900000) + 100000);
        try {
            return new String[]{CommonUtils.getSHA1Token(timestamp + nonce + "CalendarMT4"), timestamp, nonce};
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers building a request need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
