/*
 * Form screen for sending a question or a message: the "ask" extra picks the title and button
 * text, and the submit button checks the fields in order and posts them as JSON. The other two
 * clickable views each hand a list pair filled by CustomApplication to UtilsRandomSelect.
 */
package com.obdaro.fourth.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanAskAQuestion;
import com.obdaro.fourth.retrofit.bean.BeanAskAQuestionCallBack;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityAskAQuestion extends AppCompatActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and set back to null by the
     * generated binding's unbind.
     */
    @BindView(R.id.activity_ask_question_toolbar)
    Toolbar activityAskQuestionToolbar;
    @BindView(R.id.activity_ask_question_qun)
    ImageView activityAskQuestionQun;
    @BindView(R.id.activity_ask_question_name)
    EditText activityAskQuestionName;
    @BindView(R.id.activity_ask_question_phone)
    EditText activityAskQuestionPhone;
    @BindView(R.id.activity_ask_question_qq)
    EditText activityAskQuestionQq;
    @BindView(R.id.activity_ask_question_question)
    EditText activityAskQuestionQuestion;
    @BindView(R.id.activity_ask_question_submit)
    TextView activityAskQuestionSubmit;
    @BindView(R.id.activity_ask_question_call)
    TextView activityAskQuestionCall;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        ButterKnife.bind(this);
        // The launching intent must carry an "ask" string extra, since a missing bundle or key
        // throws NullPointerException; any value other than "A" or "B" keeps the layout's default
        // texts.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("ask").equals("A")) {
            title.setText("提问板");
            activityAskQuestionSubmit.setText("提交问题");
        }else if (extras.getString("ask").equals("B")) {
            title.setText("留言板");
            activityAskQuestionSubmit.setText("提交留言");
        }
        // The toolbar becomes the action bar so the up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(activityAskQuestionToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        activityAskQuestionCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the banner native URLs with their titles, in the index order
                // CustomApplication filled them.
                UtilsRandomSelect.startString(ActivityAskAQuestion.this, CustomApplication.bannerActionUrlNatives, CustomApplication.bannerTitles);
            }
        });
        activityAskQuestionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApplyAccountData();
            }
        });
        // Uses the notice list pair rather than the banner lists.
        activityAskQuestionQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsRandomSelect.startString(ActivityAskAQuestion.this, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
    }
    /**
     * 提交提问或留言
     */
    private void submitApplyAccountData() {
        // The first failing check shows its toast and stops; the phone must be exactly 11
        // characters, so "1380013800" (10 characters) gets the third toast. The checks read the
        // raw text while the sent values are trimmed, and the question field is not checked.
        if (activityAskQuestionName.getText().toString().equals("")) {
            UtilsToast.startToast(this, "请填写您的姓名", 0, 0);
        } else if (activityAskQuestionPhone.getText().toString().equals("")) {
            UtilsToast.startToast(this, "请填写您的手机号码", 0, 0);
        } else if (activityAskQuestionPhone.getText().toString().length() != 11) {
            UtilsToast.startToast(this, "请正确输入您的手机号码", 0, 0);
        } else if (activityAskQuestionQq.getText().toString().equals("")) {
            UtilsToast.startToast(this, "请填写您的QQ号码", 0, 0);
        } else {
            // The bean is filled from the trimmed inputs plus two fixed values, then Gson turns it
            // into the JSON string sent below.
            BeanAskAQuestion askAQuestion = new BeanAskAQuestion();
            askAQuestion.setN(activityAskQuestionName.getText().toString().trim());
            askAQuestion.setM(activityAskQuestionPhone.getText().toString().trim());
            askAQuestion.setQ(activityAskQuestionQq.getText().toString().trim());
            askAQuestion.setP(activityAskQuestionQuestion.getText().toString().trim());
            askAQuestion.setPf("android");
            askAQuestion.setV("CalendarMT4");
            String json = new Gson().toJson(askAQuestion);
            //创建一个Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Sends the JSON as the raw request body with a UTF-8 JSON content type, not as form
            // fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            //创建网络请求接口对象
            InterfacesRetrofit request = retrofit.create(InterfacesRetrofit.class);
            Call<BeanAskAQuestionCallBack> beanAskAQuestionCallBackCall = request.postAskAQuestionCall(body);
            beanAskAQuestionCallBackCall.enqueue(new retrofit2.Callback<BeanAskAQuestionCallBack>() {
                @Override
                public void onResponse(Call<BeanAskAQuestionCallBack> call, Response<BeanAskAQuestionCallBack> response) {
                    // A missing body or an unsuccessful flag gives the failure toast, while a
                    // network error reaches onFailure and shows nothing.
                    if (response.body() != null && response.body().isSuccess()){
                        UtilsToast.startToast(ActivityAskAQuestion.this,"您得留言提交成功",0,0);
                    }else {
                        UtilsToast.startToast(ActivityAskAQuestion.this,"您得留言提交失败",0,0);
                    }
                }

                @Override
                public void onFailure(Call<BeanAskAQuestionCallBack> call, Throwable t) {

                }
            });


        }
    }
    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; super is still called for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //按下返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen here before the event is also passed to super.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
