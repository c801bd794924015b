/*
 * Abstract base for support-library fragments. onCreateView inflates the layout whose id comes
 * from getLayout, then calls initView, initData and initListener in that order, so a subclass can
 * find its views before it fills or wires them. Each fragment is also its own click listener and
 * an ObserveAcceptData observer; its update hook does nothing unless a subclass overrides it.
 */
package com.obdaro.fourth.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,ObserveAcceptData{
    public View view;
    public  Activity activity;
    public Serializable serializable;
    public  BaseFragment(){
    }

    /**
     * Stores the given activity in the public field. The no-argument constructor leaves it null,
     * and that is the constructor the framework uses when it recreates a fragment.
     */
    public BaseFragment(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view=inflater.inflate(getLayout(),container,false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    /**监听*/
    protected abstract void initListener();

    /**
     * layout resource id
     */
    protected abstract int getLayout();
    public abstract void initView(View view);

    /**
     * initData
     */
    public abstract void initData() ;

    /**
     * click method
     * @param v
     */
    @Override
    public abstract void onClick(View v);

    /**
     * 接口通信监听到有数据需要更新时的操作
     * @param data
     */
    @Override
    public void notifyFragmentUpdateData(Serializable data) {

    }
}
