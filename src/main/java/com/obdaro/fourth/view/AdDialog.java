/*
 * Shows a centred popup with an ad image, which Glide loads from the stored "ADPicCover" URL, and
 * a second image that closes it. Tapping the ad logs the MobclickAgent event "ad" and hands the
 * stored "ADActionUrl" to UtilsWhereAreWeGoing.tryToDo. Tapping the other image logs "adcancle"
 * and dismisses the dialog. Both views are looked up in onCreate before initLayoutParams, which
 * sizes the ad image from MeasureUtils screen metrics.
 */
package com.obdaro.fourth.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.utils.MeasureUtils;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;

public class AdDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * imageView is the ad image (id mm) and mmm is the image that dismisses the dialog. Both are
     * set in onCreate.
     */
    public ImageView imageView, mmm;

    public AdDialog(Context context) {
        super(context, R.style.ADDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_ad_dialog);


        imageView = (ImageView) findViewById(R.id.mm);
        mmm = (ImageView) findViewById(R.id.mmm);
        Glide.with(mContext).load(SharedPreferencesUtils.getParam(mContext, "ADPicCover", "http://img.broker.example/APP/POPUP/e4b24e78-ff05-47e2-a79e-52e56e00a6e6.png")).into(imageView);

        imageView.setOnClickListener(this);
        mmm.setOnClickListener(this);
        // This call comes after findViewById because it reads imageView's layout params.
        initLayoutParams();

    }

    private void initLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//显示在正中间
        params.alpha = 1.0f;//背景透明度(1.0是不透明，0.0是全透明)
        getWindow().setAttributes(params);

        ViewGroup.LayoutParams mParams = imageView.getLayoutParams();
        // Screen dimensions are multiplied by density to give pixels. Height is the full screen
        // height and width is four fifths of the screen width. For example, 360 wide at density
        // 2.0 gives 360 * 0.8 * 2 = 576 px.
        mParams.height = (int) (MeasureUtils.screenHightDip * MeasureUtils.density);
        mParams.width = (int) (MeasureUtils.screenWidthDip * 4.0f / 5.0f * MeasureUtils.density);
        imageView.setLayoutParams(mParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mm:
                MobclickAgent.onEvent(mContext, "ad");
                // The "" + concatenation turns a null preference into "null", which tryToDo treats
                // as missing and replaces with AccountUrl. Tapping the ad does not dismiss the
                // dialog.
                UtilsWhereAreWeGoing.tryToDo(mContext, "" + SharedPreferencesUtils.getParam(mContext, "ADActionUrl", "http://yjy.broker.example/Mobile/app/ApplyAccount?v={CalendarMT4}"), "活动");
                break;
            case R.id.mmm:
                MobclickAgent.onEvent(mContext, "adcancle");
                dismiss();
                break;
            default:
                break;
        }

    }
}
