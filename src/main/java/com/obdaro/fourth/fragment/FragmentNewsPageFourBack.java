/*
 * Shows the same remote list as FragmentNewsPageFour through BaseFragment's hooks, plus a login
 * prompt made of a text view and a button. initView shows the prompt only when the stored ACCOUNT
 * string is empty, and the button opens ActivityLoginAccount. While started, the fragment is
 * registered on the default EventBus, so a login event whose level is not "XXX" hides the prompt
 * without a reload. initData and onResume each enqueue the list request, but only initData's reply
 * also wires the row click handler. onResume and onPause bracket Umeng page tracking.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.EventBusLoginAccount;
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewFour;
import com.obdaro.fourth.base.BaseFragment;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFour;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.UtilsRandomSelect;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint({"NewApi","ValidFragment"})
public class FragmentNewsPageFourBack extends BaseFragment {
	private ListView fragment_newspage_four_listview;
	// Shown together with register_fragment_four; both are toggled by the stored account in
	// initView and hidden by the login event.
	private TextView image_fragment_four;
	private Button register_fragment_four;
	private Context mContext = null;
	public FragmentNewsPageFourBack(){}
	public FragmentNewsPageFourBack(Context mContext) {
		this.mContext = mContext;
	}
	protected int getLayout() {
		return R.layout.fragment_newspage_listview_four;
	}

	protected void initListener() {

	}
	@Override
	public void onStart() {
		// Registration is tied to onStart and onStop, so a login event posted while the fragment
		// is stopped is not delivered, and the prompt is then corrected only by the next initView.
		EventBus.getDefault().register(this);
		super.onStart();
	}
	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
	public void initView(View view) {
		if (mContext == null) {
			mContext = getActivity();
		}
		fragment_newspage_four_listview = (ListView) view.findViewById(R.id.fragment_newspage_four_listview);
		image_fragment_four = (TextView) view.findViewById(R.id.image_fragment_four);
		register_fragment_four = (Button) view.findViewById(R.id.register_fragment_four);
		register_fragment_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses mContext rather than getActivity, relying on initView having set it first;
				// the empty "login" extra matches the one the login button in
				// FragmentNewsPageSix's dialog sends.
				Intent jump_intent = new Intent(mContext, ActivityLoginAccount.class);
				Bundle bundle = new Bundle();
				bundle.putString("login", "");
				jump_intent.putExtras(bundle);
				mContext.startActivity(jump_intent);
			}
		});
		//通过初始化判定是否显示"立即登录"模块选择
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
		String account = sharedPreferences.getString("ACCOUNT", "");
		// For example, any non-empty stored ACCOUNT hides both views, while no entry or an empty
		// string shows them.
		if (account.equals("")){
			image_fragment_four.setVisibility(View.VISIBLE);
			register_fragment_four.setVisibility(View.VISIBLE);
		}else {
			image_fragment_four.setVisibility(View.GONE);
			register_fragment_four.setVisibility(View.GONE);
		}
	}

	public void initData() {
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
				// On success the list gets a new adapter and a listener that opens the
				// CustomApplication banner target for every row, whichever row was tapped.
				if (response.body() != null && response.body().isSuccess()){
					AdapterFragmentNewsPageListViewFour adapterFragmentNewsPageListViewFour = new AdapterFragmentNewsPageListViewFour(mContext, response.body().getData());
					fragment_newspage_four_listview.setAdapter(adapterFragmentNewsPageListViewFour);
					fragment_newspage_four_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
			public void onFailure(Call<BeanFragmentNewsPageListViewFour> call, Throwable t) {
				Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
			}
		});

	}
	public void onClick(View v) {
	}
	/**
	 * 收到登录事件后，若等级不是"XXX"则隐藏登录入口
	 * @param eventBusEntery
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBusLoginAccount eventBusEntery) {
		String levelEnd = eventBusEntery.getLevel();
		if (!levelEnd.equals("XXX")){
			image_fragment_four.setVisibility(View.GONE);
			register_fragment_four.setVisibility(View.GONE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("重磅数据页面");

		// Resuming refetches the list. This copy sets only the adapter, so rows respond to taps
		// only through the listener that initData's reply installed.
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
				if (response.body() != null && response.body().isSuccess()){
					AdapterFragmentNewsPageListViewFour adapterFragmentNewsPageListViewFour = new AdapterFragmentNewsPageListViewFour(mContext, response.body().getData());
					fragment_newspage_four_listview.setAdapter(adapterFragmentNewsPageListViewFour);
				}else{
					Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BeanFragmentNewsPageListViewFour> call, Throwable t) {
				// A failure keeps the previous adapter, so a refresh that fails on resume still
				// shows the earlier list.
				Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("重磅数据页面");
	}
}
