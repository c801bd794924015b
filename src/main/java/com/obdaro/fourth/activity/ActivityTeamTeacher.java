/*
 * Shows one teacher's profile and links out to other screens. onCreate binds the views, reads the
 * teacher ID from the launching intent, wires click listeners that open ActivityWebs or
 * ActivityAskAQuestion, and shows or hides two entries based on stored preference flags. It then
 * starts an asynchronous Retrofit request whose callback fills the avatar, name, kind, description
 * and toolbar title. The pending call is kept in a field so onDestroy can cancel it, and onFailure
 * stays silent for a canceled call. The back key and the toolbar home button both finish the
 * screen.
 */
package com.obdaro.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.retrofit.bean.BeanTeamTeacher;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityTeamTeacher extends AppCompatActivity {

    @BindView(R.id.activity_team_teacher_toolbar)
    Toolbar activityTeamTeacherToolbar;
    @BindView(R.id.activity_team_teacher_qun)
    ImageView activityTeamTeacherQun;
    @BindView(R.id.activity_team_teacher_imageView)
    ImageView activityTeamTeacherImageView;
    @BindView(R.id.activity_team_teacher_name)
    TextView activityTeamTeacherName;
    @BindView(R.id.activity_team_teacher_kind)
    TextView activityTeamTeacherKind;
    @BindView(R.id.activity_team_teacher_content)
    TextView activityTeamTeacherContent;
    @BindView(R.id.activity_team_teacher_openAccount)
    TextView activityTeamTeacherOpenAccount;
    @BindView(R.id.activity_team_teacher_title)
    TextView activityTeamTeacherTitle;
    @BindView(R.id.activity_team_kefu)
    LinearLayout activityTeamKefu;
    @BindView(R.id.activity_team_tiwen)
    LinearLayout activityTeamTiwen;

    /**
     * Teacher ID taken from the "insID" intent extra and sent as the request's only argument.
     */
    private String insID;
    /**
     * Kept only so onDestroy can cancel the request if the screen closes before a reply arrives.
     */
    private Call<BeanTeamTeacher> teamTeacherDatatCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_teacher);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and fails on any ID it cannot find.
        ButterKnife.bind(this);
        setSupportActionBar(activityTeamTeacherToolbar);
        // getSupportActionBar() returns the toolbar installed on the line above, so it is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Precondition: the launching intent must carry extras, since getExtras() returns null
        // otherwise and the next line would throw.
        Bundle bundle = getIntent().getExtras();
        insID = bundle.getString("insID");
        activityTeamKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTeamTeacher.this, ActivityWebs.class);
                Bundle bundle = new Bundle();
                // A stored "OnlineChatUrl" value overrides the built-in default, and the "" +
                // prefix turns whatever object getParam returns into a String.
                bundle.putString("Url", ""+SharedPreferencesUtils.getParam(ActivityTeamTeacher.this,"OnlineChatUrl","http://chat.support.example/Mobile/app/OnlineChat?appid=YOUR_APP_ID"));
                bundle.putString("Title", "联系客服");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activityTeamTiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTeamTeacher.this, ActivityAskAQuestion.class);
                Bundle bundle = new Bundle();
                bundle.putString("ask", "A");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only a value whose text is exactly "true" shows the entry; the "false" default and any
        // other stored value hide it.
        if(String.valueOf(SharedPreferencesUtils.getParam(ActivityTeamTeacher.this,"ShowAcctAndroid","false")).equals("true")){
            activityTeamTeacherOpenAccount.setVisibility(View.VISIBLE);
        }else {
            activityTeamTeacherOpenAccount.setVisibility(View.GONE);
        }

        if(String.valueOf(SharedPreferencesUtils.getParam(ActivityTeamTeacher.this,"ShowOnlineChat","false")).equals("true")){
            activityTeamKefu.setVisibility(View.VISIBLE);
        }else {
            activityTeamKefu.setVisibility(View.GONE);
        }

        activityTeamTeacherOpenAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTeamTeacher.this, ActivityWebs.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", "" + SharedPreferencesUtils.getParam(ActivityTeamTeacher.this, "Account", "http://account.backend.example/Mobile/app/ApplyAccount?v=CalendarMT4"));
                bundle.putString("Title", "开户申请");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activityTeamTeacherQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the application-wide static banner action URL and title, so the target
                // depends on what CustomApplication holds at click time.
                UtilsRandomSelect.startString(ActivityTeamTeacher.this, CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
            }
        });
        // Runs last, after every view is bound, because the response callback writes straight into
        // those fields.
        getTeacherData(insID);
    }

    private void getTeacherData(String insID) {
        // A new Retrofit instance is built on each call; the Gson converter parses the JSON reply
        // into BeanTeamTeacher.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.backend.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        teamTeacherDatatCall = interfacesRetrofit.getTeamTeacherDatatCall(insID);
        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread,
        // so they may update views directly.
        teamTeacherDatatCall.enqueue(new Callback<BeanTeamTeacher>() {
            @Override
            public void onResponse(Call<BeanTeamTeacher> call, Response<BeanTeamTeacher> response) {
                // body() is null for non-2xx or unparsable replies; that case, isSuccess() false
                // and a failed request all show the network toast.
                if (response.body() != null && response.body().isSuccess()) {
                    // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on
                    // disk, so reopening the same teacher can skip the network.
                    Glide.with(ActivityTeamTeacher.this).load(""+response.body().getData().getAvatarS()).diskCacheStrategy(DiskCacheStrategy.ALL).into(activityTeamTeacherImageView);
                    activityTeamTeacherName.setText(""+response.body().getData().getNickName());
                    // Kind counts as missing when it is null, empty or the literal text "null";
                    // for example, "" falls through to the fixed fallback label.
                    if(response.body().getData().getKind()!=null&&!String.valueOf(response.body().getData().getKind()).equals("")&&!String.valueOf(response.body().getData().getKind()).equals("null")){
                        activityTeamTeacherKind.setText(""+response.body().getData().getKind());
                    }else {
                        activityTeamTeacherKind.setText("黄金");
                    }
                    activityTeamTeacherContent.setText("" + response.body().getData().getDescription());
                    // The toolbar title repeats the nickname because the built-in title was hidden
                    // in onCreate.
                    activityTeamTeacherTitle.setText(""+response.body().getData().getNickName());
                } else {
                    Toast.makeText(ActivityTeamTeacher.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanTeamTeacher> call, Throwable t) {
                // cancel() in onDestroy also ends up here, and the isCanceled check stops a toast
                // from appearing after the screen is gone.
                if (!call.isCanceled()) {
                    Toast.makeText(ActivityTeamTeacher.this, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request makes its callback arrive as a canceled failure, so the
        // view-filling code in onResponse does not run.
        if (teamTeacherDatatCall != null) {
            teamTeacherDatatCall.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity is finished here, and the key event is still passed on to super, whose
        // result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            insID = "";
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled in onCreate.
            case android.R.id.home:
                this.finish();
                insID = "";
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
