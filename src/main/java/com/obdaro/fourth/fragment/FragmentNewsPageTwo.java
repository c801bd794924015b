/*
 * Fills a ListView with the second news list, fetched from the server when the base class triggers
 * lazyLoad. lazyLoad resolves a context, finds the ListView, builds a Retrofit client with Gson
 * conversion and queues a request keyed by the value stored under CURRENT_DATA in shared
 * preferences. The asynchronous callback later fills that same ListView field with an adapter
 * built from the response data, or shows a toast when the status is not 200. onResume and onPause
 * bracket analytics page timing under one shared page name.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewTwo;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewTwo;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 新闻页面 - - - 第二页面对应fragment
 */

@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPageTwo extends PreStrainFragment {
    private Context mContext = null;
    private ListView fragment_newspage_listviewTwo;


    // This constructor leaves mContext null; lazyLoad then takes the activity, and every later use
    // passes it on.
    public FragmentNewsPageTwo() {

    }

    public FragmentNewsPageTwo(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int setContentView() {
        // Layout handed to the base class; it must contain fragment_newspage_two_listview, because
        // lazyLoad looks that id up and casts it to ListView.
        return R.layout.fragment_newspage_listview_two;
    }


    @Override
    protected void lazyLoad() {
        // Covers the no-argument constructor path, so the adapter, toast and preferences lookup
        // below get a non-null context.
        if (mContext == null) {
            mContext = getActivity();
        }

        //初始化布局ListView
        fragment_newspage_listviewTwo = (ListView) findViewById(R.id.fragment_newspage_two_listview);

        // 创建Retrofit实例
        //指定地址baseUrl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://appapi.kxt.com")
                //配置将JSON映射成对象的转化器
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //得到代理对象
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        // getParam returns an Object, so the empty-string concatenation turns it into the String
        // the request method takes; when CURRENT_DATA was never saved, the default is sent
        // instead.
        Call<BeanFragmentNewsPageListViewTwo> newsPageListViewTwoCall =
                interfacesRetrofit.getNewsPageListViewTwoCall("" + SharedPreferencesUtils.getParam(mContext, "CURRENT_DATA", "2017-08-01"));
        newsPageListViewTwoCall.enqueue(new Callback<BeanFragmentNewsPageListViewTwo>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewTwo> call, Response<BeanFragmentNewsPageListViewTwo> response) {
                // Only exactly 200 counts as success; a 204, for example, takes the toast branch.
                if (response.code() == 200) {
                    AdapterFragmentNewsPageListViewTwo adapterFragmentNewsPageListViewTwo = new AdapterFragmentNewsPageListViewTwo(mContext, response.body().getData());
                    fragment_newspage_listviewTwo.setAdapter(adapterFragmentNewsPageListViewTwo);
                } else {
                    Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewTwo> call, Throwable t) {

            }
        });

    }

    public void onResume() {
        super.onResume();
        // The start and end calls pair by the page-name string, so both must use the same text.
        MobclickAgent.onPageStart("财经日历页面"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财经日历页面");
    }

}
