/*
 * Loads one remote list into a ListView from PreStrainFragment's lazyLoad hook, with
 * setContentView supplying the layout. lazyLoad resolves mContext, finds the list through the
 * inherited findViewById, builds a Retrofit client and enqueues the request. A successful body
 * gets a new adapter whose rows all open the CustomApplication banner target; anything else shows
 * a toast. Unlike the Back variants, nothing refetches on resume, and onResume and onPause only
 * bracket Umeng page tracking.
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
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewFour;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFour;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ValidFragment is suppressed because of the Context-taking constructor. With the no-arg
 * constructor, lazyLoad takes the activity as mContext for the adapter and toasts.
 */
@SuppressLint({"NewApi","ValidFragment"})
public class FragmentNewsPageFour extends PreStrainFragment {
	private ListView fragment_newspage_four_listview;
	private Context mContext = null;
	public FragmentNewsPageFour(){}
	public FragmentNewsPageFour(Context mContext) {
		this.mContext = mContext;
	}
	protected int setContentView() {
		return R.layout.fragment_newspage_listview_four;
	}
	// The context is resolved here rather than at construction because getActivity returns the
	// host only once the fragment is attached.
	protected void lazyLoad() {
		if (mContext == null) {
			mContext = getActivity();
		}
		// Looked up through PreStrainFragment's findViewById, which takes no view argument, so the
		// layout from setContentView must already be inflated when lazyLoad runs.
		fragment_newspage_four_listview = (ListView) findViewById(R.id.fragment_newspage_four_listview);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://api.newsdata.example")
				.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
		InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
		Call<BeanFragmentNewsPageListViewFour> newsPageListViewFourCall = interfacesRetrofit.getNewsPageListViewFourCall("CalendarMT4");
		newsPageListViewFourCall.enqueue(new Callback<BeanFragmentNewsPageListViewFour>() {
			@Override
			public void onResponse(Call<BeanFragmentNewsPageListViewFour> call, Response<BeanFragmentNewsPageListViewFour> response) {
				// Only a non-null body with isSuccess true fills the list; an error status or a
				// false flag shows the error toast.
				if (response.body() != null && response.body().isSuccess()){
					AdapterFragmentNewsPageListViewFour adapterFragmentNewsPageListViewFour = new AdapterFragmentNewsPageListViewFour(mContext, response.body().getData());
					fragment_newspage_four_listview.setAdapter(adapterFragmentNewsPageListViewFour);
					fragment_newspage_four_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The tapped row's position is ignored; every row opens the same
							// shared title and native URL.
							UtilsRandomSelect.startString(mContext,CustomApplication.bannerContentActionUrlNative,CustomApplication.bannerContentTitle);
						}
					});
				}else{
					Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BeanFragmentNewsPageListViewFour> call, Throwable t) {
				// A transport or conversion failure on the first load leaves the list with no
				// adapter at all.
				Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
			}
		});

	}
	// Plain pass-throughs to the superclass.
	public void onStart() {
		super.onStart();
	}
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("重磅数据页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("重磅数据页面");
	}
}
