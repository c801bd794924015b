/*
 * Shows the second news list through BaseFragment's hooks, loading it twice: once in initData and
 * again on every onResume. initView resolves the context and finds the ListView, and both later
 * callbacks write into that field. The two requests share the Retrofit setup and take the value
 * stored under CURRENT_DATA in shared preferences. Only the initData success path also installs a
 * row click handler, which opens the target held in CustomApplication's banner fields. Any non-200
 * response shows a toast.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewTwo;
import com.obdaro.fourth.base.BaseFragment;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewTwo;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;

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
public class FragmentNewsPageTwoBack extends BaseFragment {
    // Set by the one-argument constructor; with the no-argument constructor initView takes the
    // activity. It is passed to the adapter, toast and preferences.
    private Context mContext = null;
    private ListView fragment_newspage_listviewTwo;


    public FragmentNewsPageTwoBack() {

    }

    public FragmentNewsPageTwoBack(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int getLayout() {
        // The layout must include fragment_newspage_two_listview, because initView casts that view
        // to ListView.
        return R.layout.fragment_newspage_listview_two;
    }

    @Override
    protected void initListener() {
        // A ListView keeps one item listener, so the one set after a successful initData request
        // replaces this empty handler.
        fragment_newspage_listviewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @Override
    public void initView(View view) {
        // Falls back to the activity when the no-argument constructor was used, before any request
        // or adapter needs a context.
        if (mContext == null) {
            mContext = getActivity();
        }
        fragment_newspage_listviewTwo = (ListView) view.findViewById(R.id.fragment_newspage_two_listview);

    }

    @Override
    public void initData() {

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
        // The stored value is stringified by concatenation; an absent CURRENT_DATA key yields the
        // default argument.
        Call<BeanFragmentNewsPageListViewTwo> newsPageListViewTwoCall =
                interfacesRetrofit.getNewsPageListViewTwoCall("" + SharedPreferencesUtils.getParam(mContext, "CURRENT_DATA", "2017-08-01"));
        newsPageListViewTwoCall.enqueue(new Callback<BeanFragmentNewsPageListViewTwo>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewTwo> call, Response<BeanFragmentNewsPageListViewTwo> response) {
                // Only an exact 200 builds the adapter; any other status, such as 404, reaches the
                // toast.
                if (response.code() == 200) {
                    AdapterFragmentNewsPageListViewTwo adapterFragmentNewsPageListViewTwo = new AdapterFragmentNewsPageListViewTwo(mContext, response.body().getData());
                    fragment_newspage_listviewTwo.setAdapter(adapterFragmentNewsPageListViewTwo);
                    // The click handler ignores position, so every row opens the same target read
                    // from CustomApplication when the row is tapped.
                    fragment_newspage_listviewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            UtilsRandomSelect.startString(mContext,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
                        }
                    });

                } else {
                    Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewTwo> call, Throwable t) {

            }
        });

    }

    // Each resume issues a fresh request and swaps in a new adapter, so the list reflects the
    // current CURRENT_DATA value. The item listener is attached to the ListView, not the adapter,
    // so it survives the swap.
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财经日历页面"); //统计页面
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
        Call<BeanFragmentNewsPageListViewTwo> newsPageListViewTwoCall =
                interfacesRetrofit.getNewsPageListViewTwoCall("" + SharedPreferencesUtils.getParam(mContext, "CURRENT_DATA", "2017-08-01"));
        newsPageListViewTwoCall.enqueue(new Callback<BeanFragmentNewsPageListViewTwo>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewTwo> call, Response<BeanFragmentNewsPageListViewTwo> response) {
                // Mirrors initData's status check but leaves the click listener unchanged.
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

    // Ends the analytics page started in onResume under the same name.
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财经日历页面");
    }

    @Override
    public void onClick(View view) {

    }
}
