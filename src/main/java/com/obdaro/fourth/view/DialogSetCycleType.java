/*
 * Shows a panel of eight tappable TextView options inflated from a layout and centred inside this
 * LinearLayout. Each tap sends an empty message to the Handler passed to the constructor, with the
 * tapped view's resource id as its what value. The receiving Handler must therefore switch on
 * those R.id values to learn which option was chosen.
 */
package com.obdaro.fourth.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;

/**
 * 周期设置对话框
 */
public class DialogSetCycleType extends LinearLayout implements View.OnClickListener {

    private static final String TAG = DialogSetCycleType.class.getSimpleName();
    private Context context;
    private TextView oneMinsBtn, fiveMinsBtn, fifteenMinsBtn, thirtyMinsBtn, sixtyMinsBtn,
            dayBtn, weekBtn, monthBtn;
    private Handler mHandler;

    public DialogSetCycleType(Context context, Handler handler) {
        super(context);
        mHandler = handler;
        this.context = context;
        initView();
    }

    private void initView() {

        // Inflating with a null root drops the layout root's own layout params, so sizing and
        // centring come from the params built below.
        View view = View.inflate(context, R.layout.dialog_set_cycle_type, null);

        oneMinsBtn = (TextView) view.findViewById(R.id.oneMinsBtn);
        fiveMinsBtn = (TextView) view.findViewById(R.id.fiveMinsBtn);
        fifteenMinsBtn = (TextView) view.findViewById(R.id.fifteenMinsBtn);
        thirtyMinsBtn = (TextView) view.findViewById(R.id.thirtyMinsBtn);
        sixtyMinsBtn = (TextView) view.findViewById(R.id.sixtyMinsBtn);
        dayBtn = (TextView) view.findViewById(R.id.dayBtn);
        weekBtn = (TextView) view.findViewById(R.id.weekBtn);
        monthBtn = (TextView) view.findViewById(R.id.monthBtn);

        // All eight options share this listener, and onClick tells them apart only by view id.
        oneMinsBtn.setOnClickListener(this);
        fiveMinsBtn.setOnClickListener(this);
        fifteenMinsBtn.setOnClickListener(this);
        thirtyMinsBtn.setOnClickListener(this);
        sixtyMinsBtn.setOnClickListener(this);
        dayBtn.setOnClickListener(this);
        weekBtn.setOnClickListener(this);
        monthBtn.setOnClickListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }

    // 以被点击按钮的 id 作为消息发送给 Handler
    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick() called");
        // The Handler must not be null. The message carries no payload beyond the view id.
        mHandler.sendEmptyMessage(v.getId());
    }
}
