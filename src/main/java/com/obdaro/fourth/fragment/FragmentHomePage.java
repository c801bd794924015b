/*
 * Builds a trading app's home screen and keeps its quote cards and watch list fresh. onCreateView
 * binds the views, fills the banner and headline flipper from the app-wide lists in
 * CustomApplication, and then starts the network work: a quote request that fills four cards, an
 * ad list request, and a local-then-remote reload of the account's watch list. The Retrofit
 * callbacks check getView() first, because the bound fields are only valid between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView. homeFutureVOs is shared by
 * initLocalHomeData and the background task; each refresh copies its old sell prices into the new
 * items as previous prices. onResume fetches the four quotes again and reloads the watch list when
 * the static isFromAdd flag is set.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityBrowser;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.adapter.AdapterBigStarListView;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.interfaces.OnBannerListener;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.retrofit.HTTPResponseParser;
import com.obdaro.fourth.retrofit.bean.BeanBigStar;
import com.obdaro.fourth.retrofit.bean.BeanHomePageFourIron;
import com.obdaro.fourth.retrofit.interfaces.InterfacesRetrofit;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.TimeUtil;
import com.obdaro.fourth.utils.UtilsWhereAreWeGoing;
import com.obdaro.fourth.view.ListViewForScrollView;
import com.obdaro.fourth.view.MineViewFlipper;
import com.obdaro.fourth.view.ZhanDuiDialog;
import com.obdaro.fourth.view.banner.Banner;
import com.obdaro.fourth.view.banner.GlideImageLoader;
import com.obdaro.fourth.view.banner.transformer.CubeOutTransformer;
import com.obdaro.fourth.view.banner.transformer.DepthPageTransformer;
import com.obdaro.fourth.view.banner.transformer.FlipHorizontalTransformer;
import com.obdaro.fourth.view.banner.transformer.FlipVerticalTransformer;
import com.obdaro.fourth.view.banner.transformer.ScaleInOutTransformer;
import com.obdaro.fourth.view.banner.transformer.StackTransformer;
import com.obdaro.fourth.view.banner.transformer.TabletTransformer;
import com.obdaro.fourth.view.banner.transformer.ZoomInTransformer;
import com.obdaro.fourth.view.banner.transformer.ZoomOutSlideTransformer;
import com.obdaro.fourth.view.banner.transformer.ZoomOutTranformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ValidFragment is suppressed because of the constructor that takes a Context; the system can only
 * recreate the fragment through the no-arg one.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentHomePage extends Fragment implements AdapterView.OnItemClickListener, OnBannerListener {

    private static final String TAG = "FragmentHomePage";
    // Set by ButterKnife.bind in onCreateView and released in onDestroyView; every @BindView field
    // is only usable between those two calls.
    Unbinder unbinder;

    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.huangjin_state)
    LinearLayout huangjinState;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.mp1)
    TextView mp1;
    @BindView(R.id.margin1)
    TextView margin1;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.iron1)
    LinearLayout iron1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.margin2)
    TextView margin2;
    @BindView(R.id.mp2)
    TextView mp2;
    @BindView(R.id.iron2)
    LinearLayout iron2;
    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.margin3)
    TextView margin3;
    @BindView(R.id.mp3)
    TextView mp3;
    @BindView(R.id.iron3)
    LinearLayout iron3;
    @BindView(R.id.price4)
    TextView price4;
    @BindView(R.id.margin4)
    TextView margin4;
    @BindView(R.id.mp4)
    TextView mp4;
    @BindView(R.id.iron4)
    LinearLayout iron4;
    @BindView(R.id.fragmentHome_mineViewFlipper)
    MineViewFlipper fragmentHomeMineViewFlipper;
    @BindView(R.id.banner)
    Banner banner;
    // One inflated item per headline entry; initCustomViewFlipper clears it before each rebuild,
    // so recreating the view does not duplicate items.
    List<View> mineViewFlipperViews = new ArrayList<>();

    private Context mContext = null;
    private String stockId = null;
    private String stockName = null;

    Handler mHandler = new Handler();
    // Static, so it is shared by every instance and can be set from outside to ask for a reload on
    // the next resume. It starts true, so on first display the watch list is loaded in
    // onCreateView and again in onResume, which then clears the flag.
    public static boolean isFromAdd = true;
    Animation mAnimation = null;
    // Filled by BannerTransformers.setTransformer. setBannerData reads index i for hour slot i, so
    // at least 24 entries are needed; onItemClick reads it by list position.
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();

    @BindView(R.id.fragment_home_listView)
    ListViewForScrollView fragmentHomeListView;

    SharedPreferences sp = null;
    String account = "";
    // Last known watch-list quotes. A refresh matches new items to these by stock id and copies
    // the old sell price into the new item's previous sell price, then replaces the contents.
    private List<StockVO> homeFutureVOs = new ArrayList<>();
    // The one refresh task in flight; initHomeData cancels it before starting another.
    private AsyncTask receiveHomeDataTask;
    private Object fourDatas;
    @BindView(R.id.theCard1)
    CardView theCard1;
    @BindView(R.id.theCard2)
    CardView theCard2;
    @BindView(R.id.theCard3)
    CardView theCard3;
    @BindView(R.id.theCard4)
    CardView theCard4;


    // Needed for system recreation; mContext stays null until onCreateView falls back to the
    // activity.
    public FragmentHomePage() {
    }

    // The no-arg constructor, which the system uses when it recreates the fragment, leaves mContext
    // null; onCreateView then takes the activity.
    public FragmentHomePage(Context mContext) {
        this.mContext = mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_homepage, null);
        // Must run before anything below, since every bound view is null until it returns.
        unbinder = ButterKnife.bind(this, view);
        if (mContext == null) {
            mContext = getActivity();
        }

        // With the list empty, the matching loop in initLocalHomeData does nothing on this pass,
        // so the stored rows are taken without previous prices.
        homeFutureVOs.clear();
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.qa_disappear);

        sp = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE);
        // Picks which stored watch list the refresh task loads; an empty string when no account is
        // saved.
        account = sp.getString("ACCOUNT", "");
        /**
         * 设置控件的数据
         */
        setControlDatas();
        /**
         * 四个商品的数据
         */
        getDatas();
        /**
         * 自选商品的数据
         */
        initLocalHomeData();


        /**
         * 进阶必备
         * */
        theCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*跳转进阶必备*/
                Intent intenta = new Intent(mContext, ActivityWebs.class);
                Bundle bundlea = new Bundle();
                // The URL comes from the "Lesson" preference, falling back to API_URL plus the
                // lesson path; the leading "" turns whatever getParam returns into a String.
                bundlea.putString("Url", "" + SharedPreferencesUtils.getParam(mContext,"Lesson", Constants.API_URL + "/Mobile/app/LessonList"));
                bundlea.putString("Title", "进阶必备");
                intenta.putExtras(bundlea);
                startActivity(intenta);
            }
        });

        theCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ActivityBrowser.class));
            }
        });

        /**
         * 战队弹窗
         * */
        theCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhanDuiDialog zhanDuiDialog = new ZhanDuiDialog(getActivity(), getActivity());
                zhanDuiDialog.setCanceledOnTouchOutside(false);
                zhanDuiDialog.show();
                /**
                 * 获取Dialog的布局参数
                 * */
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                // The size is applied after show(). Example: on a 1920 px high display, 1920 *
                // 0.38 = 729.6 is cast to 729 px; the width is the full display width.
                android.view.WindowManager.LayoutParams p = zhanDuiDialog.getWindow().getAttributes(); //获取对话框当前的参数值
                p.height = (int) (d.getHeight() * 0.38);//高度设置为屏幕的0.38
                p.width = (int) (d.getWidth() * 1.0); //宽度设置为屏幕
                zhanDuiDialog.getWindow().setAttributes(p); //设置生效
            }
        });

        /**
         * 立即开户
         * */
        if (String.valueOf(SharedPreferencesUtils.getParam(mContext,"ShowAcctAndroid", "false")).equals("true")) {
            theCard4.setVisibility(View.VISIBLE);
        } else {
            theCard4.setVisibility(View.GONE);

        }
        theCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*跳转申请开户*/
                Intent intent4 = new Intent(mContext, ActivityWebs.class);
                Bundle bundle4 = new Bundle();
                // Same pattern as the first card, with the "Account" preference and a fixed
                // fallback address.
                bundle4.putString("Url", "" + SharedPreferencesUtils.getParam(mContext,"Account", "http://yjy.market.example/Mobile/app/ApplyAccount?v=CalendarMT4"));
                bundle4.putString("Title", "开户申请");
                intent4.putExtras(bundle4);
                startActivity(intent4);
            }
        });

        // The ad list and the headline flipper come last; the flipper only reads CustomApplication
        // lists and needs no request.
        getHomeListDates();
        initCustomViewFlipper();
        return view;
    }


    // Builds one flipper item per entry in bannerContentActionUrlNative and reads the title at the
    // same index from bannerContentTitle, so that list must be at least as long. Each click
    // handler keeps its own final index, and the "" + concatenation passes a null entry on as the
    // text "null".
    private void initCustomViewFlipper() {
        mineViewFlipperViews.clear();
        for (int i = 0; i < CustomApplication.bannerContentActionUrlNative.size(); i++) {
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.viewflipper_item, null);
            TextView view_flipper_item_text = (TextView) moreView.findViewById(R.id.view_flipper_item_text);
            moreView.findViewById(R.id.view_flipper_item_text)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsWhereAreWeGoing.tryToDo(mContext, "" + CustomApplication.bannerContentActionUrlNative.get(position), "" + CustomApplication.bannerContentTitle.get(position));
                        }
                    });
            view_flipper_item_text.setText(String.valueOf(CustomApplication.bannerContentTitle.get(i)));
            mineViewFlipperViews.add(moreView);
        }
        fragmentHomeMineViewFlipper.setViews(mineViewFlipperViews);
    }

    // Makes its own Retrofit instance and sends one ad list request. On failure the list is left
    // as it was.
    private void getHomeListDates() {
        //创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.market.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        //创建访问路劲的请求
        InterfacesRetrofit interfacesRetrofit = retrofit.create(InterfacesRetrofit.class);
        Call<BeanBigStar> advertPositionListCall = interfacesRetrofit.getAdvertPositionListDatesCall("CalendarMT4");
        //发送请求
        advertPositionListCall.enqueue(new Callback<BeanBigStar>() {
            @Override
            public void onResponse(Call<BeanBigStar> call, Response<BeanBigStar> response) {
                // The reply can arrive after onDestroyView has unbound the fields; with no view
                // there is nothing to fill.
                if (getView() == null) {
                    return;
                }
                // The adapter is only set when a body is present and reports success; otherwise
                // the list keeps whatever adapter it had.
                if (response.body() != null && response.body().isSuccess()) {
                    response.body().getData();
                    AdapterBigStarListView adapterBigStarListView = new AdapterBigStarListView(mContext, response.body().getData());
                    fragmentHomeListView.setAdapter(adapterBigStarListView);
                }
            }

            @Override
            public void onFailure(Call<BeanBigStar> call, Throwable t) {

            }
        });
    }

    /**
     * 设置控件的数据
     */
    private void setControlDatas() {
        /**
         * 设置banner的数据
         */
        setBannerData();
    }

    // Each call appends another 24 entries to transformers. The hourly lookup only reads indexes 0
    // to 23, so it still sees the first set.
    private void setBannerData() {
        //添加banner动画效果
        new BannerTransformers().setTransformer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For each i from 0 to 23 this calls TimeUtil.getCurrentTime(i, 0, i + 1, 0) and,
                // on true, applies the transformer at index i.
                for (int i = 0; i < 24; i++) {
                    boolean currentTime = TimeUtil.getCurrentTime(i, 0, i + 1, 0);
                    if (currentTime) {
                        //如果在时间内设置banner的动画效果
                        banner.setBannerAnimation(transformers.get(i));
                    }
                }
            }
        }).start();

        //设置图片、图片加载器、标题、样式
        banner.setImages(CustomApplication.bannerImages)
                .setImageLoader(new GlideImageLoader())
                .setBannerTitles(CustomApplication.bannerTitles)
                .setBannerStyle(Banner.NUM_INDICATOR_TITLE)
                .setOnBannerListener(this)
                .setDelayTime(5000)
                .start();

    }

    /**
     * 四个有交易商品的数据
     */
    public void getDatas() {
        // Called from onCreateView and from each onResume, so the four cards refresh every time
        // the page comes back.
        getFourIronDatas();
    }

    /**
     * 设置四个有交易商品的数据
     */
    public void getFourIronDatas() {
        //创建retrofit对象
        Retrofit retrofitIron = new Retrofit.Builder().baseUrl("http://i.market.example:9300")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        //创建访问路劲的请求
        Call<BeanHomePageFourIron> fourIronCall = retrofitIron.create(InterfacesRetrofit.class).getHomePageFourIronCall();
        //发送请求
        fourIronCall.enqueue(new Callback<BeanHomePageFourIron>() {
            @Override
            public void onResponse(Call<BeanHomePageFourIron> call, Response<BeanHomePageFourIron> response) {
                if (getView() == null) {
                    return;
                }
                // Only status 200 is processed; any other code shows the network toast. The loop
                // looks at no more than the first four entries and routes each one to a card by
                // exact id. Unknown ids are skipped, and when two entries share an id the later
                // one wins. Example: data [XHAG, XHAU, X] fills card two, then card one, and
                // ignores X; cards with no matching entry keep their old text.
                if (response.code() == 200) {
                    for (int i = 0; i < 4 && i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).getId().equals("XHAU")) {
                            //设置第一个商品的数据
                            setIron1Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("XHAG")) {
                            //设置第二个商品的数据
                            setIron2Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("ZSUSD")) {
                            //设置第3个商品的数据
                            setIron3Datas(response.body().getData().get(i));
                        } else if (response.body().getData().get(i).getId().equals("ZSYYJG")) {
                            //设置第四个商品的数据
                            setIron4Datas(response.body().getData().get(i));
                        }
                    }
                } else {
                    Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BeanHomePageFourIron> call, Throwable t) {
                // A transport failure shows the same toast as a non-200 reply.
                Toast.makeText(mContext, "请检查您得网络链接", Toast.LENGTH_SHORT).show();
            }

            /**
             * 设置第一个商品的数据
             */
            private void setIron1Datas(BeanHomePageFourIron.DataBean ironData) {
                //判断是涨了还是跌了
                int color;
                price1.setText(("" + ironData.getS()).isEmpty() ? "0" : "" + ironData.getS());
                margin1.setText("" + ironData.getMargin());
                mp1.setText(ironData.getMp() + "%");
                if (ironData.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                price1.setTextColor(color);
                margin1.setTextColor(color);
                mp1.setTextColor(color);
                iron1.setOnClickListener(new MyClickListener(ironData.getId(), ironData.getN()));
            }

            ;

            /**
             * 设置第二个商品的数据
             */
            private void setIron2Datas(BeanHomePageFourIron.DataBean ironData) {
                //判断是涨了还是跌了
                int color;
                price2.setText("" + ironData.getS());
                margin2.setText("" + ironData.getMargin());
                mp2.setText(ironData.getMp() + "%");
                if (ironData.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                price2.setTextColor(color);
                margin2.setTextColor(color);
                mp2.setTextColor(color);
                iron2.setOnClickListener(new MyClickListener(ironData.getId(), ironData.getN()));
            }

            ;

            /**
             * 设置第3个商品的数据
             */
            private void setIron3Datas(BeanHomePageFourIron.DataBean ironData) {
                //判断是涨了还是跌了
                int color;
                price3.setText("" + ironData.getS());
                margin3.setText("" + ironData.getMargin());
                mp3.setText(ironData.getMp() + "%");
                if (ironData.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                price3.setTextColor(color);
                margin3.setTextColor(color);
                mp3.setTextColor(color);
                iron3.setOnClickListener(new MyClickListener(ironData.getId(), ironData.getN()));
            }

            /**
             * 设置第四个商品的数据
             */
            private void setIron4Datas(BeanHomePageFourIron.DataBean ironData) {
                //判断是涨了还是跌了
                int color;
                price4.setText("" + ironData.getS());
                margin4.setText("" + ironData.getMargin());
                mp4.setText(ironData.getMp() + "%");
                if (ironData.isRise()) {
                    color = mContext.getResources().getColor(R.color.red);
                } else {
                    color = mContext.getResources().getColor(R.color.green);
                }
                price4.setTextColor(color);
                margin4.setTextColor(color);
                mp4.setTextColor(color);
                iron4.setOnClickListener(new MyClickListener(ironData.getId(), ironData.getN()));
            }
        });
    }

    /**
     * 自选商品的数据
     */
    private void initLocalHomeData() {
        List<StockVO> tempHomeFutureVOs = DatabaseHelper.getHomeItemByBourseCode(DatabaseHelper.open(mContext), "0");
        for (int i = 0; i < homeFutureVOs.size(); i++) {
            StockVO pre = homeFutureVOs.get(i);
            for (int j = 0; j < tempHomeFutureVOs.size(); j++) {
                StockVO item = tempHomeFutureVOs.get(j);
                item.setBourseCode("0");
                if (pre.getStockId().equals(item.getStockId())) {
                    item.setPreviousSellPrice(pre.getSellPrice());
                    break;
                }
            }

        }
        homeFutureVOs.clear();
        homeFutureVOs.addAll(tempHomeFutureVOs);
        initHomeData();

    }

    // Cancels any running refresh that is not already cancelled before starting a new one, so at
    // most one task writes homeFutureVOs at a time.
    private void initHomeData() {
        if (receiveHomeDataTask != null && !receiveHomeDataTask.isCancelled()) {
            receiveHomeDataTask.cancel(true);
            receiveHomeDataTask = null;
        }
        //异步请求数据
        receiveHomeDataTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                /**
                 * 数据库操作*/
                SQLiteDatabase db = DatabaseHelper.open(mContext);
                // Joins the account's stock ids with commas, so ids A and B give "A,B", and an
                // empty watch list sends "".
                List<MyStockVO> myStockVOs = DatabaseHelper.getMyStockList(db, account);
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < myStockVOs.size(); i++) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(myStockVOs.get(i).getStockId());
                }
                String result = HTTPRequestHelper.getBatchFutures(ids.toString(), "");
                List<StockVO> tempHomeFutureVOs = HTTPResponseParser.parseGetBatchFutures(result, 4);
                // An empty parse result leaves both the database and homeFutureVOs untouched.
                // Otherwise previous prices are carried over as in initLocalHomeData, the rows are
                // saved under code "0", and the shared list is replaced. The results go only to
                // the database and homeFutureVOs; the task updates no view and returns null.
                if (tempHomeFutureVOs.size() > 0) {
                    for (int i = 0; i < homeFutureVOs.size(); i++) {
                        StockVO pre = homeFutureVOs.get(i);
                        for (int j = 0; j < tempHomeFutureVOs.size(); j++) {
                            StockVO item = tempHomeFutureVOs.get(j);
                            item.setBourseCode("0");
                            if (pre.getStockId().equals(item.getStockId())) {
                                item.setPreviousSellPrice(pre.getSellPrice());
                                break;
                            }
                        }
                    }
                    DatabaseHelper.insertHome(db, tempHomeFutureVOs, "0");
                    homeFutureVOs.clear();
                    homeFutureVOs.addAll(tempHomeFutureVOs);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }.execute(null, null, null);
    }

    // The position picks the transformer at that index, so it must be below the list size.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //在banner点击时添加动画效果
        banner.setBannerAnimation(transformers.get(position));
    }

    // The position indexes bannerActionUrlNatives and bannerTitles, which must line up with the
    // banner images.
    @Override
    public void OnBannerClick(int position) {
        //banner的点击事件
        UtilsWhereAreWeGoing.tryToDo(mContext, CustomApplication.bannerActionUrlNatives.get(position), CustomApplication.bannerTitles.get(position));
    }

    // Page tracking starts here and ends in onPause. The reload of local data happens only while
    // isFromAdd is true, and the flag is cleared after it.
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页页面");
        getDatas();
        if (isFromAdd) {
            initLocalHomeData();
            isFromAdd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页页面");
    }

    /**
     * Banner的动画效果
     */
    private class BannerTransformers {
        /**
         * Appends exactly 24 classes, one per hour slot used by setBannerData; entries repeat, so
         * several hours share an effect.
         */
        public void setTransformer() {
            transformers.add(CubeOutTransformer.class);
            transformers.add(ZoomInTransformer.class);
            transformers.add(ZoomInTransformer.class);
            transformers.add(ZoomOutTranformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(FlipHorizontalTransformer.class);
            transformers.add(FlipVerticalTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(ScaleInOutTransformer.class);
            transformers.add(StackTransformer.class);
            transformers.add(TabletTransformer.class);
            transformers.add(ZoomInTransformer.class);
            transformers.add(ZoomOutTranformer.class);
            transformers.add(ZoomOutSlideTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(ZoomInTransformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(DepthPageTransformer.class);
            transformers.add(ZoomOutTranformer.class);
            transformers.add(CubeOutTransformer.class);
            transformers.add(CubeOutTransformer.class);
        }
    }


    /**
     * 四个商品的点击事件
     */
    private class MyClickListener implements View.OnClickListener {
        private String stockId;
        private String stockName;

        public MyClickListener(String stockId, String stockName) {
            this.stockId = stockId;
            this.stockName = stockName;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("stockId", stockId);
            intent.putExtra("stockName", stockName);
            intent.setClass(mContext, ActivityChart.class);
            // The mContext passed to the constructor, or otherwise the activity set in
            // onCreateView, starts the chart.
            mContext.startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are cleared, which is why both reply handlers check
        // getView() before touching them.
        unbinder.unbind();
    }

}
