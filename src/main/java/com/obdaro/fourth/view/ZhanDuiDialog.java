/*
 * Shows a dialog of teachers fetched twice from the same list endpoint with the key "CalendarMT4".
 * One response fills the static parallel lists and adds a row of avatar images; tapping an image
 * opens the teacher screen for that index. The other response feeds a paging adapter, and a
 * background thread advances the pager one page every 2888 ms until onStop interrupts it. The two
 * requests are independent, so their callbacks may arrive in either order. Closing with the button
 * or the back key empties only teacherAvatarS, so the other static lists stay readable after the
 * dialog is gone.
 */
package com.obdaro.fourth.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityTeamTeacher;
import com.obdaro.fourth.retrofit.bean.BeanTeacherList;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsToast;
import com.obdaro.fourth.view.zhandui.HomeViewPagerTeamAdapter;
import com.obdaro.fourth.view.zhandui.HomeViewPagerTeamListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZhanDuiDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    /**
     * Used to post pager updates from the auto-scroll thread onto the UI thread.
     */
    private Activity mActivity;
    private ImageView imageview_close;
    private LinearLayout layout_dialogViewGroup;
    private ProgressBar progress_zhanDui;
    /**
     * Held so onStop can interrupt the auto-scroll loop started in setTeamDatas.
     */
    private Thread mThread;

    public ZhanDuiDialog(Context context, Activity mActivity) {
        super(context);
        mContext = context;
        this.mActivity = mActivity;
    }

    /**
     * Static, so entries outlive a single dialog. Each response replaces them with one entry per
     * teacher in every list, in response order.
     */
    public static List<String> teacherInstructorID = new ArrayList<>(); //老師的id編號
    /**
     * The lists are parallel: index i in every list describes the same teacher, because one loop
     * fills them together.
     */
    private static List<String> teacherNickName = new ArrayList<>();
    private static List<String> teacherSummary = new ArrayList<>();
    private static List<String> teacherAvatarS = new ArrayList<>();
    private static List<String> teacherAvatar = new ArrayList<>();
    private static List<String> teacherWeChat = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_zhandui);

        layout_dialogViewGroup = (LinearLayout) findViewById(R.id.layout_dialogViewGroup);
        imageview_close = (ImageView) findViewById(R.id.imageview_close);
        progress_zhanDui = (ProgressBar) findViewById(R.id.progress_zhanDui);

        // The close image is routed to this dialog's onClick, which dispatches on the view id.
        imageview_close.setOnClickListener(this);

        //拿教师列表
        getTeacherList();

        //设置滚动创建datas
        setTeamDatas();

    }

    /**
     * desr 创建ViewPager和适配器
     */
    private void setTeamDatas() {
        ViewPager home_ViewPager = (ViewPager) findViewById(R.id.home_ViewPager);
        final LinearLayout home_ViewPager_Indicator = (LinearLayout) findViewById(R.id.home_ViewPager_Indicator);

        /*启动轮播图*/
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.teacher-service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        InterfacesRetrofit mInterfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        // Retrofit on Android delivers these callbacks on the main thread, so the pager can be
        // changed directly inside them.
        mInterfacesRetrofit.getTeacherListCall("CalendarMT4").enqueue(new Callback<BeanTeacherList>() {
            @Override
            public void onResponse(@NonNull Call<BeanTeacherList> call, @NonNull Response<BeanTeacherList> response) {
                // A null body or a body with isSuccess() false leaves the pager without an
                // adapter, and no message is shown.
                if (response.body() != null && response.body().isSuccess()) {

                    //老師列表的適配器和方法
                    HomeViewPagerTeamAdapter adapter = new HomeViewPagerTeamAdapter(mContext, response.body().getData());
                    adapter.notifyDataSetChanged();
                    home_ViewPager.setAdapter(adapter);
                    // Starts at 1073741823 (Integer.MAX_VALUE / 2), the middle of the int range,
                    // so auto-scroll and swipes have room in both directions.
                    home_ViewPager.setCurrentItem(Integer.MAX_VALUE / 2);
                    // Gets the teacher count, e.g. 5 for five entries, together with the indicator
                    // layout.
                    home_ViewPager.addOnPageChangeListener(new HomeViewPagerTeamListener(mContext, home_ViewPager_Indicator, response.body().getData().size()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BeanTeacherList> call, @NonNull Throwable t) {
                UtilsToast.startToast(mContext, "请检查您的手机网络链接", 0, 0);
            }
        });

        //---------自动轮播的方法-----------------------------------------------------------------------------
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Each pass sleeps, then posts a one-page advance, giving one step every 2888 ms.
                while (true) {

                    try {
                        // onStop interrupts the sleep, which ends the loop.
                        Thread.sleep(2888);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // ViewPager may only be changed on the UI thread, so the advance is posted
                    // through the activity.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            home_ViewPager.setCurrentItem(home_ViewPager.getCurrentItem() + 1);
                        }
                    });
                }
            }
        });
        mThread.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the interrupt arrives while the thread is not sleeping, the interrupt flag stays set
        // and the next sleep throws at once, so the loop still ends.
        mThread.interrupt();
    }

    /**
     * desr 获取老师列表的方法
     */
    private void getTeacherList() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.teacher-service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        final InterfacesRetrofit mInterfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        mInterfacesRetrofit.getTeacherListCall("CalendarMT4").enqueue(new Callback<BeanTeacherList>() {
            @Override
            public void onResponse(Call<BeanTeacherList> call, Response<BeanTeacherList> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The static lists are emptied first, so they hold only this response.
                    teacherInstructorID.clear();
                    teacherNickName.clear();
                    teacherSummary.clear();
                    teacherAvatarS.clear();
                    teacherAvatar.clear();
                    teacherWeChat.clear();

                    // Entries are appended in response order, which keeps the indices aligned with
                    // the position used in setDialogImageResoure.
                    for (BeanTeacherList.DataBean datas : response.body().getData()) {
                        teacherInstructorID.add(datas.getInstructorID());
                        teacherNickName.add(datas.getNickName());
                        // Concatenation turns a null summary into the text "null" instead of
                        // storing null.
                        teacherSummary.add(datas.getSummary() + "");
                        teacherAvatarS.add(datas.getAvatarS());
                        teacherAvatar.add(datas.getAvatar());
                        teacherWeChat.add(datas.getWeChat());
                    }
                    // Only the teacherAvatarS URLs are shown; the row positions match the list
                    // indices.
                    setDialogImageResoure(teacherAvatarS);
                } else {
                    // On this path the static lists are not cleared, so they keep the previous
                    // response's entries.
                    Toast.makeText(mContext, "获取讲师列表信息失败,请重新打开", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BeanTeacherList> call, Throwable t) {
                Toast.makeText(mContext, "请检查您的手机网络链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds one weight-1 ImageView per URL to the row, loads the image with Glide using full disk
     * caching, and binds each view's click to its list index.
     */
    private void setDialogImageResoure(List<String> teacherAvatar) {
        for (int postion = 0; postion < teacherAvatar.size(); postion++) {
            final ImageView mImageView = new ImageView(mContext);
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Glide
                    .with(mContext)
                    .load(teacherAvatar.get(postion))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImageView);
            // An anonymous class can only capture a final local, so the loop index is copied for
            // the click handler.
            final int finalPostion = postion;
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityTeacher(mImageView, finalPostion);
                }
            });
            layout_dialogViewGroup.addView(mImageView);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_close:
                dismiss();
                // Only the avatar list is emptied; teacherInstructorID and the other lists keep
                // their entries.
                teacherAvatarS.clear();
                break;
        }

    }


    /**
     * 启动老师的界面
     *
     * @param i 对应老师列表中老师的位置
     */
    private void startActivityTeacher(View mView, int i) {
        // The dialog is closed first, then the teacher screen is started with the instructor id at
        // index i under the key "insID".
        dismiss();
        Intent intent = new Intent(mContext, ActivityTeamTeacher.class);
        Bundle bundle = new Bundle();
        bundle.putString("insID", teacherInstructorID.get(i));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Empties the avatar list on back, then leaves the key to Dialog's default handling.
            teacherAvatarS.clear();
        }
        return super.onKeyDown(keyCode, event);
    }
}
