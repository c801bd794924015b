/*
 * Loads a remote list into a ListView from PreStrainFragment's lazyLoad hook. It first checks a
 * stored UserID and, when that is empty, shows a dialog offering registration or login. The dialog
 * does not stop the load: the request is enqueued either way, and a successful body gets a new
 * adapter with no row click handling. Each dialog button starts its activity from the fragment
 * with an empty extra. onResume and onPause bracket Umeng page tracking.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityRegisterAccount;
import com.obdaro.fourth.adapter.AdapterFragmentNewsPageListViewSix;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint({"NewApi","ValidFragment"})
public class FragmentNewsPageSix extends PreStrainFragment {
	private ListView fragment_newspage_six_listview;
	private Context mContext = null;
	public FragmentNewsPageSix(){}
	public FragmentNewsPageSix(Context mContext) {
		this.mContext = mContext;
	}
	protected int setContentView() {
		return R.layout.fragment_newspage_listview_six;
	}
	protected void lazyLoad() {
		if (mContext == null) {
			mContext = getActivity();
		}
		// Uses getActivity directly and compares against "", so an absent UserID (the default) and
		// an empty one both count as logged out and open the dialog.
		if ("".equals(SharedPreferencesUtils.getParam(getActivity(),"UserID",""))){
			setDialog();
		}
		// The lookup and request run after setDialog returns, so the list still loads behind the
		// dialog.
		fragment_newspage_six_listview = (ListView) findViewById(R.id.fragment_newspage_six_listview);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://api.newsdata.example")
				.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
		InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
		Call<BeanFragmentNewsPageListViewSix> newsPageListViewSixCall = interfacesRetrofit.getNewsPageListViewSixCall("CalendarMT4");
		newsPageListViewSixCall.enqueue(new Callback<BeanFragmentNewsPageListViewSix>() {
			@Override
			public void onResponse(Call<BeanFragmentNewsPageListViewSix> call, Response<BeanFragmentNewsPageListViewSix> response) {
				// A null body, which includes any error status, or isSuccess false both end in the
				// error toast.
				if (response.body() != null && response.body().isSuccess()){
					AdapterFragmentNewsPageListViewSix adapterFragmentNewsPageListViewSix = new AdapterFragmentNewsPageListViewSix(mContext, response.body().getData());
					fragment_newspage_six_listview.setAdapter(adapterFragmentNewsPageListViewSix);
				}else{
					Toast.makeText(mContext, "异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BeanFragmentNewsPageListViewSix> call, Throwable t) {
				Toast.makeText(mContext, "请检查您的网络连接", Toast.LENGTH_SHORT).show();
			}
		});
	}
	// Builds a two-button dialog with the launcher icon. Neither listener dismisses it explicitly;
	// both rely on an AlertDialog button click dismissing the dialog by default.
	private void setDialog() {
		AlertDialog alert = null;
		alert = new AlertDialog.Builder(getActivity())
				.setIcon(R.mipmap.ic_launcher)
				.setTitle("温馨提示 ：")
				.setMessage("您需要登录之后才能查看当前持单哦")
				.setNegativeButton("注册",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent jump_intent = new Intent(getActivity(),ActivityRegisterAccount.class);
								Bundle bundle = new Bundle();
								// Register passes an empty "origin" extra, while login below
								// passes an empty "login" extra, as FragmentNewsPageFourBack's
								// button does.
								bundle.putString("origin", "");
								jump_intent.putExtras(bundle);
								startActivity(jump_intent);
							}
						}
				)
				.setPositiveButton("登录",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent jump_intent = new Intent(getActivity(),ActivityLoginAccount.class);
								Bundle bundle = new Bundle();
								bundle.putString("login", "");
								jump_intent.putExtras(bundle);
								startActivity(jump_intent);
							}
						}
				).create();
		// The dialog is built with getActivity as its context, so lazyLoad must run while the
		// fragment is attached.
		alert.show();
	}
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
		MobclickAgent.onPageStart("当前持单页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("当前持单页面");
	}
}
