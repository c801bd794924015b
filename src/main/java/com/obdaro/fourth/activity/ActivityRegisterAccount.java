/*
 * Registers an account in two steps using the login screen's shared Retrofit client and signing.
 * getCode asks the server to send a verification code to the entered mobile number. register posts
 * mobile, password, code and the app identifier as a JSON body. Each step checks its input before
 * sending and reports every outcome with a toast. A successful registration closes the screen so
 * the user can log in.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanActivityRegisterCode;
import com.obdaro.fourth.retrofit.bean.BeanRegitAccount;
import com.obdaro.fourth.utils.UtilsToast;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册：手机号、短信验证码和密码。
 */
public class ActivityRegisterAccount extends AppCompatActivity {
    private EditText registerMobile;
    private EditText registerCode;
    private EditText registerPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        registerMobile = (EditText) findViewById(R.id.register_mobile);
        registerCode = (EditText) findViewById(R.id.register_code);
        registerPassword = (EditText) findViewById(R.id.register_password);
        findViewById(R.id.register_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        findViewById(R.id.register_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void getCode() {
        String mobile = registerMobile.getText().toString().trim();
        // Only the length is checked, so any 11 characters left after trimming pass. Shorter or
        // longer input stops here.
        if (mobile.length() != 11) {
            UtilsToast.startToast(this, "请正确输入您的手机号码", 0, 0);
            return;
        }
        String[] sign = ActivityLoginAccount.sign();
        // A new timestamp and nonce are made for this request, passed in the order sign() returns
        // them, with the app identifier last.
        ActivityLoginAccount.request().getRegisterActivityCodeCall(mobile, sign[0], sign[1], sign[2], "CalendarMT4")
                .enqueue(new Callback<BeanActivityRegisterCode>() {
                    @Override
                    public void onResponse(Call<BeanActivityRegisterCode> call, Response<BeanActivityRegisterCode> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            UtilsToast.startToast(ActivityRegisterAccount.this, "验证码已发送", 0, 0);
                        } else {
                            UtilsToast.startToast(ActivityRegisterAccount.this, response.body() == null ? "验证码发送失败" : response.body().getMessage(), 0, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BeanActivityRegisterCode> call, Throwable t) {
                        UtilsToast.startToast(ActivityRegisterAccount.this, "请检查您的网络连接", 0, 0);
                    }
                });
    }

    private void register() {
        String mobile = registerMobile.getText().toString().trim();
        String code = registerCode.getText().toString().trim();
        String password = registerPassword.getText().toString().trim();
        // The checks run in order and only the first failing one shows its toast: mobile length,
        // then empty code, then empty password.
        if (mobile.length() != 11) {
            UtilsToast.startToast(this, "请正确输入您的手机号码", 0, 0);
        } else if (code.equals("")) {
            UtilsToast.startToast(this, "请输入验证码", 0, 0);
        } else if (password.equals("")) {
            UtilsToast.startToast(this, "请设置您的密码", 0, 0);
        } else {
            // LinkedHashMap keeps insertion order, so Gson writes the JSON keys as mobile,
            // password, smsCode, then appid.
            Map<String, String> registReq = new LinkedHashMap<>();
            registReq.put("mobile", mobile);
            registReq.put("password", password);
            registReq.put("smsCode", code);
            registReq.put("appid", "CalendarMT4");
            String json = new Gson().toJson(registReq);
            // Unlike the code request, which passes separate parameters, this one sends a raw JSON
            // body marked as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            ActivityLoginAccount.request().postRegisterCall(body).enqueue(new Callback<BeanRegitAccount>() {
                @Override
                public void onResponse(Call<BeanRegitAccount> call, Response<BeanRegitAccount> response) {
                    // Retrofit gives a null body for an error status. That case shows the generic
                    // failure text, because there is no server message to read.
                    if (response.body() != null && response.body().isSuccess()) {
                        UtilsToast.startToast(ActivityRegisterAccount.this, "注册成功，请登录", 0, 0);
                        finish();
                    } else {
                        UtilsToast.startToast(ActivityRegisterAccount.this, response.body() == null ? "注册失败" : response.body().getMessage(), 0, 0);
                    }
                }

                @Override
                public void onFailure(Call<BeanRegitAccount> call, Throwable t) {
                    // Reached only for transport or parse failures. A rejected registration
                    // arrives in onResponse.
                    UtilsToast.startToast(ActivityRegisterAccount.this, "请检查您的网络连接", 0, 0);
                }
            });
        }
    }
}
