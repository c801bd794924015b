/*
 * Fragment base that inflates its layout at once but runs lazyLoad only when the view exists, the
 * fragment is added and it is visible to the user. tryLoad is called from both onViewCreated and
 * setUserVisibleHint because either may come last. The loaded flag allows one lazyLoad per view.
 */
package com.obdaro.fourth.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 预加载页面：布局在创建时就加载，数据（lazyLoad）等到页面第一次显示时才加载。
 */
public abstract class PreStrainFragment extends Fragment {
    private View rootView;
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing loaded lets lazyLoad run again for the next view, whose widgets are new.
        loaded = false;
    }

    private void tryLoad() {
        // setUserVisibleHint may arrive before onCreateView, while rootView is still null, so that
        // check keeps an early hint from loading.
        if (!loaded && rootView != null && isAdded() && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected View findViewById(int id) {
        // Works only between onCreateView and onDestroyView; outside that rootView is null.
        return rootView.findViewById(id);
    }
}
