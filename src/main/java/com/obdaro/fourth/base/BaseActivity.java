package com.obdaro.fourth.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as BaseFragment: views first, then data and listeners that use them.
        setContentView(initLayout());
        initView();
        initData();
        initListener();
    }

    /**
     * layout resource id
     */
    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**监听*/
    protected abstract void initListener();

    @Override
    public void onClick(View v) {
    }
}
