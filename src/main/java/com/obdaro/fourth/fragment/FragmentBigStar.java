/*
 * Shows a list fetched from a remote service in a ListView. The layout id comes from
 * setContentView, and lazyLoad does the work: it settles on a context, finds the list view, builds
 * a Retrofit client with Gson and RxJava factories, and enqueues a request. When that request
 * succeeds, its body data is wrapped in an AdapterBigStarListView and set on the list.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ListView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.adapter.AdapterBigStarListView;
import com.obdaro.fourth.retrofit.bean.BeanBigStar;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("ValidFragment")
public class FragmentBigStar extends PreStrainFragment {

    private ListView fragmentBigstarListView;
    private Context mContext;


    public FragmentBigStar() {
    }

    public FragmentBigStar(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_bigstar;
    }

    @Override
    protected void lazyLoad() {
        // With the no-arg constructor no context was passed in, so the host activity is used for
        // the adapter instead.
        if (mContext == null) {
            mContext = getActivity();
        }
        fragmentBigstarListView = (ListView) findViewById(R.id.fragment_bigstar_listView);
        // A fresh Retrofit client is built on each call. Enqueue runs the request off the main
        // thread, and Retrofit on Android delivers its callbacks on the main thread, which lets
        // onResponse set the adapter directly.
        new Retrofit.Builder().baseUrl("http://api.example")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(InterfacesRetrofit.class)
                .getAdvertPositionListDatesCall("CalendarMT4")
                .enqueue(new Callback<BeanBigStar>() {
                    @Override
                    public void onResponse(Call<BeanBigStar> call, Response<BeanBigStar> response) {
                        // The adapter is replaced only when a body exists and reports success; any
                        // other response leaves the list as it was.
                        if (response.body() != null && response.body().isSuccess()) {
                            response.body().getData();
                            AdapterBigStarListView adapterBigStarListView = new AdapterBigStarListView(mContext, response.body().getData());
                            fragmentBigstarListView.setAdapter(adapterBigStarListView);
                        }
                    }


                    @Override
                    public void onFailure(Call<BeanBigStar> call, Throwable t) {

                    }
                });
    }


}
