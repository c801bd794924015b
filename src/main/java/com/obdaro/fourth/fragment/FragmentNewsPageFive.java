/*
 * Shows the news list on its page. Its content is loaded only when lazyLoad runs, not when the
 * fragment is created. lazyLoad finds the ListView, builds a Retrofit client and makes one
 * asynchronous request. When the response is successful, it fills the list through
 * AdapterFragmentNewsPageListViewFive. Otherwise it shows a toast, one for an error result and one
 * for a network failure. onResume and onPause report page time to Umeng.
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
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewFive;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFive;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @意图：戰績回顧
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentNewsPageFive extends PreStrainFragment {
    // With the no-arg constructor, lazyLoad sets it to the activity. It is passed to the adapter,
    // the click handler and both toasts.
    private Context mContext = null;
    private ListView fragment_newspage_five_listview;

    public FragmentNewsPageFive(){}

    // Used by FragmentNewsPage, which passes its own context to every page it creates.
    public FragmentNewsPageFive(Context mContext) {
        this.mContext = mContext;
    }

    // Gives the layout that holds the list view found in lazyLoad.
    @Override
    protected int setContentView() {
        return R.layout.fragment_newspage_listview_five;
    }

    @Override
    protected void lazyLoad() {
        if (mContext == null) {
            mContext = getActivity();
        }
        fragment_newspage_five_listview = (ListView) findViewById(R.id.fragment_newspage_five_listview);

        // The Gson converter turns the response body into BeanFragmentNewsPageListViewFive.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.news.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        Call<BeanFragmentNewsPageListViewFive> newsPageListViewFiveCall = interfacesRetrofit.getNewsPageListViewFiveCall("CalendarMT4");
        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, so they can safely touch the list view and show toasts.
        newsPageListViewFiveCall.enqueue(new Callback<BeanFragmentNewsPageListViewFive>() {
            @Override
            public void onResponse(Call<BeanFragmentNewsPageListViewFive> call, Response<BeanFragmentNewsPageListViewFive> response) {
                // body() is null for a non-2xx HTTP status, so both that case and a body whose
                // isSuccess is false end in the error toast.
                if (response.body() != null && response.body().isSuccess()) {
                    // The adapter shows the list from getData. The click listener is set only on
                    // this success path.
                    AdapterFragmentNewsPageListViewFive adapterFragmentNewsPageListViewFive = new AdapterFragmentNewsPageListViewFive(mContext, response.body().getData());
                    fragment_newspage_five_listview.setAdapter(adapterFragmentNewsPageListViewFive);
                    fragment_newspage_five_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //點擊任意條目都跳轉同一界面，無位置的區分
                            UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
                        }
                    });
                } else {
                    Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BeanFragmentNewsPageListViewFive> call, Throwable t) {
                // Retrofit calls this when the request fails, such as on a network error or a body
                // Gson can't parse. In that case the list keeps its previous adapter, or none.
                Toast.makeText(mContext, "请检查您的网络链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // These names must match exactly, because Umeng pairs onPageStart and onPageEnd by page
        // name to measure time on this page.
        MobclickAgent.onPageStart("战绩回顾页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("战绩回顾页面");
    }
}
