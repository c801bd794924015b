/*
 * Fetches one list from a remote endpoint through Retrofit and shows it in a ListView, through
 * BaseFragment's getLayout, initView and initData hooks. initView settles mContext and finds the
 * list. initData and onResume each build a client and enqueue the same call; a successful body
 * gets a new adapter whose every row opens the banner target held in CustomApplication. mContext
 * is shared by the adapter, the row click handler and both toasts. onResume and onPause bracket
 * the page with Umeng page-start and page-end events under one page name.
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
import com.obdaro.fourth.base.BaseFragment;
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
 * ValidFragment is suppressed because of the Context-taking constructor. The no-arg constructor
 * leaves mContext null until initView takes the activity; the adapter and every toast below use it.
 */
@SuppressLint({"NewApi","ValidFragment"})
public class FragmentNewsPageFiveBack extends BaseFragment {
	// Set in initView; the response callbacks dereference it, so it must be found before a reply
	// arrives.
	private ListView fragment_newspage_five_listview;
	private Context mContext = null;
	public FragmentNewsPageFiveBack(){}
	public FragmentNewsPageFiveBack(Context mContext) {
		this.mContext = mContext;
	}
	protected int getLayout() {
		return R.layout.fragment_newspage_listview_five;
	}

	protected void initListener() {

	}

	public void initView(View view) {
		// Keeps a context passed to the constructor and falls back to the host activity only when
		// none was given.
		if (mContext == null) {
			mContext = getActivity();
		}
		fragment_newspage_five_listview = (ListView) view.findViewById(R.id.fragment_newspage_five_listview);
	}

	// Builds a new Retrofit instance on every call, with Gson for the body and the RxJava adapter
	// registered, though the interface method used here returns a plain Call that is run by
	// enqueue.
	public void initData() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://api.newsdata.example")
				.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
		InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
		Call<BeanFragmentNewsPageListViewFive> newsPageListViewFiveCall = interfacesRetrofit.getNewsPageListViewFiveCall("CalendarMT4");
		newsPageListViewFiveCall.enqueue(new Callback<BeanFragmentNewsPageListViewFive>() {
			@Override
			public void onResponse(Call<BeanFragmentNewsPageListViewFive> call, Response<BeanFragmentNewsPageListViewFive> response) {
				// A null body, as Retrofit gives for a non-2xx status, and a body whose isSuccess
				// is false both fall to the error toast; only a successful body replaces the
				// adapter.
				if (response.body() != null && response.body().isSuccess()){
					// Each reply builds a fresh adapter over getData, so a repeated fetch replaces
					// the list rather than appending to it.
					AdapterFragmentNewsPageListViewFive adapterFragmentNewsPageListViewFive = new AdapterFragmentNewsPageListViewFive(mContext, response.body().getData());
					fragment_newspage_five_listview.setAdapter(adapterFragmentNewsPageListViewFive);
					fragment_newspage_five_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// position and id are ignored: every row launches the same title and
							// native action URL, read from CustomApplication at tap time.
							UtilsRandomSelect.startString(mContext,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
						}
					});
				}else{
					Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BeanFragmentNewsPageListViewFive> call, Throwable t) {
				// Reached on a network failure or a body that Gson could not convert; the list
				// keeps whatever adapter it had.
				Toast.makeText(mContext, "请检查您的网络链接", Toast.LENGTH_SHORT).show();
			}
		});

	}

	public void onClick(View v) {
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("战绩回顾页面");

		// Repeats initData's request each time the fragment resumes, so returning to the page
		// refetches and rebuilds the list with a new adapter and listener.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://api.newsdata.example")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
		Call<BeanFragmentNewsPageListViewFive> newsPageListViewFiveCall = interfacesRetrofit.getNewsPageListViewFiveCall("CalendarMT4");
		newsPageListViewFiveCall.enqueue(new Callback<BeanFragmentNewsPageListViewFive>() {
			@Override
			public void onResponse(Call<BeanFragmentNewsPageListViewFive> call, Response<BeanFragmentNewsPageListViewFive> response) {
				if (response.body() != null && response.body().isSuccess()){
					AdapterFragmentNewsPageListViewFive adapterFragmentNewsPageListViewFive = new AdapterFragmentNewsPageListViewFive(mContext, response.body().getData());
					fragment_newspage_five_listview.setAdapter(adapterFragmentNewsPageListViewFive);
					fragment_newspage_five_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							UtilsRandomSelect.startString(mContext,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
						}
					});
				}else{
					Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BeanFragmentNewsPageListViewFive> call, Throwable t) {
				Toast.makeText(mContext, "请检查您的网络链接", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onPause() {
		// Ends the Umeng page opened in onResume; the name must match the onPageStart string
		// exactly for the two to pair.
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("战绩回顾页面");
	}
}
