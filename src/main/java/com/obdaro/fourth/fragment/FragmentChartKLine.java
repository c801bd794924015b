/*
 * Shows a candlestick chart for one product and one time cycle, with a switchable MA or BOLL
 * overlay and one of three sub-charts (MACD, RSI, KDJ) below it. A cycle tab click, or a numeric
 * message to mHandler that clicks a tab, calls initView. initView fetches and parses candles on a
 * background task, then on the main thread keeps every row from startIndex on in sub_ohlc, builds
 * indicator lists that line up index for index with sub_ohlc, and sets all four charts to the same
 * 50-candle window. mHandler is the shared channel: negative what values switch product, show one
 * candle's values or rotate the sub-chart, and the handler is given to the cycle adapter and the
 * charts. onTouch copies each touch to the handlers of all four charts so every chart receives the
 * same gesture. stockId, currentPos, ohlc, sub_ohlc and the indicator fields are shared state, and
 * initPriceStatus can only run after a load has rebuilt all of them.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.CustomApplication;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.activity.ActivityLoginAccount;
import com.obdaro.fourth.activity.ActivityWebs;
import com.obdaro.fourth.adapter.BourseProductListViewItemAdapter;
import com.obdaro.fourth.adapter.IFutureCycleTypeViewPagerAdapter;
import com.obdaro.fourth.chart.entity.DateValueEntity;
import com.obdaro.fourth.chart.entity.LineEntity;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.OHLCEntity;
import com.obdaro.fourth.chart.entity.StickEntity;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.chart.event.ChartMotionEvent;
import com.obdaro.fourth.chart.view.MASlipCandleStickChart;
import com.obdaro.fourth.chart.view.MASlipMinusStickChart;
import com.obdaro.fourth.chart.view.SlipLineChart;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.retrofit.HTTPResponseParser;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsStartWeChat;
import com.obdaro.fourth.utils.UtilsToast;
import com.obdaro.fourth.view.quickaction.QuickAction;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own OnTouchListener: the four chart views registered in onCreateView all
 * report touches to onTouch, which fans each one out to every chart.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentChartKLine extends Fragment implements View.OnTouchListener {

    // Main price chart; initMASlipCandleStickChart computes displayFrom for it, and the three
    // sub-charts reuse that value so all four start on the same candle.
    MASlipCandleStickChart maslipcandlestickchart;
    // Holds the MACD sub-chart: DIF and DEA lines plus DIF-DEA sticks. Only one of this,
    // rsilinechart and kdjlinechart is visible at a time, as chosen by refreshSecondChart.
    MASlipMinusStickChart maslipminusstickchart;
    // RSI sub-chart; its lines come from initRSI over ohlc, starting at startIndex.
    SlipLineChart rsilinechart;
    // KDJ sub-chart; its three lines are the reused KDJ_*_Items entities.
    SlipLineChart kdjlinechart;
    ListView bourse_product_listview;
    private LinearLayout nav_layout;
    private LinearLayout nav_layout_landscape;
    private TextView btn_m_text;
    private TextView btn_w_text;
    private TextView btn_d_text;
    private TextView btn_1_text;
    private TextView btn_5_text;
    private TextView btn_15_text;
    private TextView btn_30_text;
    private TextView btn_240_text;
    private TextView btn_60_text;
    // These value labels are filled by initPriceStatus from the indicator lists at the same index
    // as the chosen candle in sub_ohlc.
    private TextView txt_ma5, txt_ma10, txt_ma25, txt_dif, txt_dea, txt_macd, txt_rsi6, txt_rsi12, txt_kdj, txt_d, txt_j; //K线图,MA5、MA10、MA25相关
    private TextView txt_mid, txt_upper, txt_lower;
    private View btn_240_selector;
    private View btn_m_selector;
    private View btn_w_selector;
    private View btn_d_selector;
    private View btn_1_selector;
    private View btn_5_selector;
    private View btn_15_selector;
    private View btn_30_selector;
    private View btn_60_selector;
    private TextView titleTxt;
    private View rootView;
    private View view;
    private ImageView icon_filter, candle_lead, kaihu;
    private ImageView icon_landscape;
    private LinearLayout linearLayout_open;
    private LinearLayout backBtn;
    private QuickAction mQuickAction;
    View mProgressBar;
    private ViewPager mViewPager;
    private IFutureCycleTypeViewPagerAdapter mAdapter;
    private Context mContext;
    private StockVO stockVO;
    URL url;
    // Passed to the cycle adapter in onCreateView; entry n is the label for the cycle whose ID is
    // cycleTypeIDs[n].
    private int[] cycleTypeNames = new int[]{R.string.yuexian, R.string.zhouxian, R.string.rixian, R.string.yifenzhong, R.string.wufenzhong,
            R.string.shiwufenzhong, R.string.sanshifenzhong, R.string.yixiaoshi, R.string.sixiaoshi}; //周期K线选项
    // The order must match cycleTypeNames and the positions 0..8 used by mHandler and
    // navClickListener. Position 2 is "D", and that is the tab selected when the view is created.
    private String[] cycleTypeIDs = new String[]{"M", "W", "D", "1", "5", "15", "30", "60", "240"}; //周期K线选项

    private final String TYPE_1_MINS = "1";                    // 一分钟
    private final String TYPE_15_MINS = "15";                // 十五分钟
    private final String TYPE_30_MINS = "30";                // 三十分钟
    private final String TYPE_DAY = "D";                    // 日线
    private final String TYPE_MONTH = "M";                    // 月线
    // Index into sub_ohlc of the first candle shown; all four charts get the same value so their
    // windows stay in step.
    int displayFrom = 0;
    // Full parsed candle list for the current product and cycle, replaced on every load. Rows
    // before startIndex are never drawn; they only feed the look-back windows of the indicators.
    List<OHLCEntity> ohlc;
    // ###################### 带有左右滑动
    List<OHLCEntity> sub_ohlc = new ArrayList<OHLCEntity>();
    // ###################### 带有左右滑动
    private AsyncTask<Void, Void, String> receiveDataTask;
    // Product-detail request; initDetail cancels any running one before starting a new one, so
    // only the latest request ends by reloading the chart.
    private AsyncTask<Void, Void, String> receiveDetailTask;
    View filterView = null;
    private ViewPager mNavViewPager;
    // Only used in the -1 branch of mHandler, and only when it is non-null, to mark the selected
    // product.
    BourseProductListViewItemAdapter filterAdapter;
    List<MyStockVO> currentBourseProductList = new ArrayList<MyStockVO>();
    // A position in cycleTypeIDs. A numeric message to mHandler and a direct tab click both update
    // it.
    private int currentPos = 0;                // 当前K线周期选择项卡
    // Read by every background request when the request runs, so a -1 message that changes stockId
    // affects the next load; initView also cancels the running load before starting another.
    public String stockId, stockName;
    // Formats percentages and indicator values. The -1 branch switches it to four decimals for
    // products whose digit number is 4, so 1.23456 shows as "1.2346" instead of "1.23".
    DecimalFormat df = new DecimalFormat("0.00");
    // Built by initMAData in the order MA5, MA10, MA20; initPriceStatus reads indexes 0, 1 and 2
    // of this list.
    List<LineEntity<Float>> ma_lines = null; //移动平均线
    // Built by initBollData in the order MID, UPPER, LOWER; each line has one value per row of
    // sub_ohlc.
    List<LineEntity<Float>> boll_lines = null; //Bolling线
    private TextView open, close, mp, high, low, mp_title, high_title, low_title; //5项价格指标
    Button btn_switch, btn_switch_landscape;
    LinearLayout macd_layout, kdj_layout, rsi_layout, boll_layout, ma_layout;
    public HashMap<String, String> m;

    public Dialog popupDialog;
    private LinearLayout bt_zhibo;
    // Built once in onCreateView and reused on every click of bt_zhibo.
    private PopupWindow popupWindows;

    // Fragments recreated by the system go through this no-argument constructor; stockId and
    // stockName then come back from the arguments.
    public FragmentChartKLine() {
        super();
    }

    // Stores the product both in fields, for immediate use, and in the arguments, so a
    // system-recreated instance gets it back in onCreateView.
    public FragmentChartKLine(String stockId, String stockName) {
        super();
        this.stockId = stockId;
        this.stockName = stockName;
        // setArguments must run before the fragment is added, which is why the Bundle is set in
        // the constructor.
        Bundle args = new Bundle();
        args.putString("stockId", stockId);
        args.putString("stockName", stockName);
        setArguments(args);
    }

    /**
     * 更新商品信息，重新绘图
     */
    public Handler mHandler = new Handler() {
        // Dispatches on msg.what: -1 to -4 are commands carrying data in the message Bundle, and
        // any other value is taken as a cycle position. The cycle adapter, the charts and the
        // quick-action popup all receive this handler.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Product switch: the new id and name come from the Bundle, the decimal format is
            // reset for the product, and the chart reloads on the current cycle.
            if (msg.what == -1) {                // 点击品种（重新绘图）
                /**
                 * 自选快捷界面滑动
                 */
                // ######################################### 重要，StockId一定要记录，不然就不能正常显示数据了
                stockId = msg.getData().getString("stockId");
                // Both values are read without a null check, so a -1 message must carry "stockId"
                // and "stockName".
                stockName = msg.getData().getString("stockName");

                // filterAdapter is only non-null once a product list has been built, so it is
                // skipped until then.
                if (filterAdapter != null) {
                    filterAdapter.setCurrentStockId(stockId);
                }
                // ######################################### 重要，StockId一定要记录，不然就不能正常显示数据了
                titleTxt.setText(stockName);
                // Looks the product up in the local database only to get its digit count; a digit
                // number of 4 selects four decimals and every other value selects two.
                SQLiteDatabase db = DatabaseHelper.open(mContext);
                MyStockVO item = DatabaseHelper.getProduct(db, stockId);
                if (item.getDigitnumber() == 4) {
                    df = new DecimalFormat("0.0000");
                    // Constants.decimal_format is a global, so this choice also affects any other
                    // code that reads it, not just this fragment's df.
                    Constants.decimal_format = 4;
                } else {
                    df = new DecimalFormat("0.00");
                    Constants.decimal_format = 2;
                }
                // Keeps the hosting chart activity on the same product as this fragment.
                ActivityChart.ichart.updateStockInfo(stockId, stockName);//将K线图页面更新

                // Reloads with cycleTypeIDs[currentPos], so switching product keeps the cycle the
                // user had chosen.
                initView(cycleTypeIDs[currentPos]);
            } else if (msg.what == -2) {//点击K线状态显示
                // The "t" value must equal an OHLCEntity date string exactly; initPriceStatus
                // matches it with equals.
                String t = msg.getData().getString("t");
                initPriceStatus(t);
            } else if (msg.what == -3) {
                icon_filter.setImageResource(R.mipmap.icon_down);
            } else if (msg.what == -4) {//点击副图，切换副图显示内容
                // Each -4 message moves the sub-chart one step through MACD, RSI and KDJ.
                refreshSecondChart();
            } else if (mAdapter != null) {
                currentPos = msg.what;
                if (currentPos == 0) { // 点击月线
                    // callOnClick runs navClickListener right away, which highlights the tab, sets
                    // currentPos again and starts initView for that cycle.
                    btn_m_text.callOnClick();
                } else if (currentPos == 1) { // 点击周线
                    btn_w_text.callOnClick();
                } else if (currentPos == 2) { // 点击日线
                    btn_d_text.callOnClick();
                } else if (currentPos == 3) { // 点击一分钟
                    btn_1_text.callOnClick();
                } else if (currentPos == 4) { // 点击五分钟
                    btn_5_text.callOnClick();
                } else if (currentPos == 5) { // 点击15分钟
                    btn_15_text.callOnClick();
                } else if (currentPos == 6) { // 点击30分钟
                    btn_30_text.callOnClick();
                } else if (currentPos == 7) { // 点击60分钟
                    btn_60_text.callOnClick();
                } else if (currentPos == 8) { // 点击240分钟
                    btn_240_text.callOnClick();
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

    }

    // Assigned in onCreateView, before initView can run, because initView's onPostExecute reads
    // it.
    SharedPreferences sp = null;
    private String account;

    // Quota values as text from the server. "" means never received and is skipped when drawing,
    // and "-1" is stored when the server's status is not "0" or a value is empty. They are not
    // cleared between loads, so a response missing a key leaves the old value.
    private String quota_min = "", quota_max = "", quota_buyingprice = "", quota_sallingprice = "", quota_line = "", quota_target = "";

    // MACD、RSI、KDJ指标数据
    LineEntity<Float> DIF = null;
    // DIF, DEA and data are rebuilt by initMASlipMinusStickChart and then read by initPriceStatus
    // at the chosen candle's index.
    LineEntity<Float> DEA = null;
    // One MACD stick per sub_ohlc row, holding DIF minus DEA in its high or low part.
    List<StickEntity> data = null;
    // Starts as an empty entity; initRSILineChart replaces RSI6 and RSI12 with new objects on each
    // load.
    LineEntity<DateValueEntity> RSI6 = new LineEntity<>();
    LineEntity<DateValueEntity> RSI12 = new LineEntity<>();

    // Created once and reused; initKDJ only swaps their data, and initKDJLineChart sets title and
    // colour again on every load.
    LineEntity<DateValueEntity> KDJ_K_Items = new LineEntity<>();
    LineEntity<DateValueEntity> KDJ_D_Items = new LineEntity<>();
    LineEntity<DateValueEntity> KDJ_J_Items = new LineEntity<>();

    // Number of leading candles kept for look-back only. The longest window read back from a row
    // is 26 (the DIF average), so with 35 every window starting at or after this index stays
    // inside ohlc.
    int startIndex = 35;
    // Sub-chart selector: 0 is MACD, 1 RSI, 2 KDJ. It starts at 0, so the first -4 message shows
    // RSI.
    int index = 0;
    // Quota request; initQuotaData cancels a running one before starting another.
    AsyncTask receiveQuotaData = null;
    // Read once in onCreateView with a default of "Y"; only "Y" enables the second quota request
    // and the four extra quota lines.
    private String is_opened_analysis_data;
    private LinearLayout login, register;

    // Arguments and preferences are read first, then views are bound, and then the initial
    // day-cycle load and the product-detail request are started.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // stockId is null here only when the no-argument constructor was used, for example after
        // the system recreates the fragment; the values then come from the arguments.
        if (stockId == null && getArguments() != null) {
            stockId = getArguments().getString("stockId");
            stockName = getArguments().getString("stockName");
        }

        // The account and the analysis flag are read only once, when the view is created. initView
        // and initQuotaData use these copies, while MyOnClickListener reads the account again on
        // every click.
        sp = getActivity().getSharedPreferences("sp_ifuture.sp", android.content.Context.MODE_PRIVATE);
        account = sp.getString("ACCOUNT", "");
        is_opened_analysis_data = sp.getString("KEY_OPEN_ANALYSIS_DATA", "Y");

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_chart_kline, container, false);

        nav_layout = (LinearLayout) rootView.findViewById(R.id.nav_layout);
        nav_layout_landscape = (LinearLayout) rootView.findViewById(R.id.nav_layout_landscape);
        btn_m_text = (TextView) rootView.findViewById(R.id.btn_m_text);
        btn_w_text = (TextView) rootView.findViewById(R.id.btn_w_text);
        btn_d_text = (TextView) rootView.findViewById(R.id.btn_d_text);
        btn_1_text = (TextView) rootView.findViewById(R.id.btn_1_text);
        btn_5_text = (TextView) rootView.findViewById(R.id.btn_5_text);
        btn_15_text = (TextView) rootView.findViewById(R.id.btn_15_text);
        btn_30_text = (TextView) rootView.findViewById(R.id.btn_30_text);
        btn_60_text = (TextView) rootView.findViewById(R.id.btn_60_text);
        btn_240_text = (TextView) rootView.findViewById(R.id.btn_240_text);
        btn_m_selector = rootView.findViewById(R.id.btn_m_selector);
        btn_w_selector = rootView.findViewById(R.id.btn_w_selector);
        btn_d_selector = rootView.findViewById(R.id.btn_d_selector);
        btn_1_selector = rootView.findViewById(R.id.btn_1_selector);
        btn_5_selector = rootView.findViewById(R.id.btn_5_selector);
        btn_15_selector = rootView.findViewById(R.id.btn_15_selector);
        btn_30_selector = rootView.findViewById(R.id.btn_30_selector);
        btn_60_selector = rootView.findViewById(R.id.btn_60_selector);
        btn_240_selector = rootView.findViewById(R.id.btn_240_selector);
        open = (TextView) rootView.findViewById(R.id.open);
        close = (TextView) rootView.findViewById(R.id.close);
        mp = (TextView) rootView.findViewById(R.id.mp);
        mp_title = (TextView) rootView.findViewById(R.id.mp_title);
        high = (TextView) rootView.findViewById(R.id.high);
        low = (TextView) rootView.findViewById(R.id.low);
        high_title = (TextView) rootView.findViewById(R.id.high_title);
        low_title = (TextView) rootView.findViewById(R.id.low_title);

        // Both buttons share one state: each one's click handler reads and relabels btn_switch,
        // and the landscape button keeps its own text.
        btn_switch = (Button) rootView.findViewById(R.id.btn_switch);
        btn_switch_landscape = (Button) rootView.findViewById(R.id.btn_switch_landscape);
        btn_switch.setOnClickListener(myClickListener);
        btn_switch_landscape.setOnClickListener(myClickListener);

        //点击事件
        btn_m_text.setOnClickListener(navClickListener);
        btn_w_text.setOnClickListener(navClickListener);
        btn_d_text.setOnClickListener(navClickListener);
        btn_1_text.setOnClickListener(navClickListener);
        btn_5_text.setOnClickListener(navClickListener);
        btn_15_text.setOnClickListener(navClickListener);
        btn_30_text.setOnClickListener(navClickListener);
        btn_60_text.setOnClickListener(navClickListener);
        btn_240_text.setOnClickListener(navClickListener);

        titleTxt = (TextView) rootView.findViewById(R.id.titleTxt);
        txt_ma5 = (TextView) rootView.findViewById(R.id.txt_ma5);
        txt_ma10 = (TextView) rootView.findViewById(R.id.txt_ma10);
        txt_ma25 = (TextView) rootView.findViewById(R.id.txt_ma25);

        txt_dif = (TextView) rootView.findViewById(R.id.txt_dif);
        txt_dea = (TextView) rootView.findViewById(R.id.txt_dea);
        txt_macd = (TextView) rootView.findViewById(R.id.txt_macd);

        txt_rsi6 = (TextView) rootView.findViewById(R.id.txt_rsi6);
        txt_rsi12 = (TextView) rootView.findViewById(R.id.txt_rsi12);
        txt_kdj = (TextView) rootView.findViewById(R.id.txt_kdj);
        txt_d = (TextView) rootView.findViewById(R.id.txt_d);
        txt_j = (TextView) rootView.findViewById(R.id.txt_j);
        txt_mid = (TextView) rootView.findViewById(R.id.txt_mid);
        txt_upper = (TextView) rootView.findViewById(R.id.txt_upper);
        txt_lower = (TextView) rootView.findViewById(R.id.txt_lower);

        // stockName comes from the constructor or the arguments; it can be null if neither
        // supplied it.
        titleTxt.setText(stockName);

        mProgressBar = rootView.findViewById(R.id.progress);
        // ###################### 带有左右滑动
        maslipcandlestickchart = (MASlipCandleStickChart) rootView.findViewById(R.id.maslipcandlestickchart);
        // Each chart sizes itself from the activity before any data is set.
        maslipcandlestickchart.updateSize(getActivity());
        // ###################### 带有左右滑动
        maslipminusstickchart = (MASlipMinusStickChart) rootView.findViewById(R.id.maslipminusstickchart);
        maslipminusstickchart.updateSize(getActivity());
        rsilinechart = (SlipLineChart) rootView.findViewById(R.id.rsilinechart);
        rsilinechart.updateSize(getActivity());
        kdjlinechart = (SlipLineChart) rootView.findViewById(R.id.kdjlinechart);
        kdjlinechart.updateSize(getActivity());

        macd_layout = (LinearLayout) rootView.findViewById(R.id.macd_layout);
        kdj_layout = (LinearLayout) rootView.findViewById(R.id.kdj_layout);
        rsi_layout = (LinearLayout) rootView.findViewById(R.id.rsi_layout);
        boll_layout = (LinearLayout) rootView.findViewById(R.id.boll_layout);
        ma_layout = (LinearLayout) rootView.findViewById(R.id.ma_layout);

        // All four charts share this fragment as touch listener, so a touch on any of them reaches
        // onTouch.
        maslipcandlestickchart.setOnTouchListener(this);
        maslipminusstickchart.setOnTouchListener(this);
        rsilinechart.setOnTouchListener(this);
        kdjlinechart.setOnTouchListener(this);

        // ##################### 周期切换
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The adapter gets mHandler, so selecting a cycle in the pager can post that cycle's
        // position as a message.
        mAdapter = new IFutureCycleTypeViewPagerAdapter(mContext, cycleTypeNames, mHandler);
        mViewPager.setAdapter(mAdapter);
        // The message is queued and handled after onCreateView returns, when the tab views exist;
        // position 2 clicks the day tab and starts the first load. The updatePosition call that
        // follows also ends in initView, so two loads can start, and the later one cancels the
        // earlier.
        mHandler.sendEmptyMessage(2);

        // 初始化标签位置
        updatePosition();

        /**
         * 这里对注册、登录按钮绑定点击事件
         */
        register = (LinearLayout) rootView.findViewById(R.id.register);
        login = (LinearLayout) rootView.findViewById(R.id.login);
        // Each button gets its own listener instance; the listener holds no state and reads the
        // account again on every click.
        register.setOnClickListener(new MyOnClickListener());
        login.setOnClickListener(new MyOnClickListener());
        //开户
        bt_zhibo = (LinearLayout) rootView.findViewById(R.id.bt_zhibo);
        linearLayout_open = (LinearLayout) rootView.findViewById(R.id.linearLayout_open);
        // getParam returns an Object, so it is turned into a String; only the exact text "true"
        // shows the account-opening block, and any other value hides it.
        String showAcctAndroid = String.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false"));
        if (showAcctAndroid.equals("true")) {
            linearLayout_open.setVisibility(View.VISIBLE);
        } else {
            linearLayout_open.setVisibility(View.GONE);
        }
        // Inflated without a parent because it becomes the content of a PopupWindow and not part
        // of this layout.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view, null);
        popupWindows = new PopupWindow();

        popupWindows.setContentView(popView);
        popupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindows.setFocusable(true);
        // The layout's toolbar becomes the activity's support action bar; its home button is
        // handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.title_layout);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without this call the fragment would not receive onOptionsItemSelected for the home
        // button.
        setHasOptionsMenu(true);

        /**
         * 以下部分是进入直播间的popupWindows中的按钮
         */
        popView.findViewById(R.id.pop_quna).setOnClickListener(new View.OnClickListener() {
            // The pop_quna and pop_qunb buttons do the same thing: both open the banner target
            // held in CustomApplication's static fields.
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
        popView.findViewById(R.id.pop_qunb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative, CustomApplication.bannerContentTitle);
            }
        });
        popView.findViewById(R.id.pop_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(mContext, ActivityWebs.class);
                Bundle bundle3 = new Bundle();
                // The outer lookup's default is the inner LiveUrl lookup plus "&uid=" and the
                // UserID. So the uid is appended only when the outer lookup finds no stored
                // LiveUrl and falls back to that default; a stored LiveUrl is used as it is.
                bundle3.putString("Url", "" + SharedPreferencesUtils.getParam(getActivity(), "LiveUrl", SharedPreferencesUtils.getParam(mContext, "LiveUrl", "http://app.example/Mobile/Live/Index?appid=YOUR_APP_ID") + "&uid=" + SharedPreferencesUtils.getParam(getActivity(), "UserID", "")));
                bundle3.putString("Title", "加入直播");
                intent3.putExtras(bundle3);
                startActivity(intent3);
            }
        });
        popView.findViewById(R.id.pop_zhuanjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the dialog opens, so the dialog is not shown under
                // it.
                popupWindows.dismiss();
                UtilsStartWeChat.showAlterDialog(getActivity(), "");

            }
        });

        bt_zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup under the toolbar and schedules a dismissal 5000 ms later. Each
                // click schedules its own timer, so a timer from an earlier click can close a
                // popup that was reopened in between.
                popupWindows.showAsDropDown(toolbar, 0, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindows.dismiss();
                    }
                }, 5000);
            }
        });

        return rootView;
    }


    /**
     * K线状态
     *
     * @param t K线点击处对应的时间
     */
    private void initPriceStatus(String t) {
        // Scans sub_ohlc for the candle whose date equals t. Only the first match is used, and
        // with no match every label keeps its previous text.
        for (int i = 0; i < sub_ohlc.size(); i++) {
            OHLCEntity item = sub_ohlc.get(i);
            if (t.equals(item.getDate())) {
                open.setText("" + item.getOpen());
                close.setText("" + item.getClose());
                high.setText("" + item.getHigh());
                low.setText("" + item.getLow());
                // Percent change and colours are updated only for a positive close; otherwise the
                // four prices are shown and the old percent and colours stay.
                if (item.getClose() > 0) {
                    // Percent change from open to close, for example open 100 and close 102 give
                    // 2.0, shown as "2.00%" with two decimals.
                    double margin_percent = (item.getClose() - item.getOpen()) / item.getOpen() * 100.00;
                    mp.setText(df.format(margin_percent) + "%");
                    // Red when close is above open, green when below, white2 when equal; mp and
                    // close always get the same colour.
                    if (item.getClose() - item.getOpen() > 0) {
                        mp.setTextColor(mContext.getResources().getColor(R.color.red));
                        close.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else if (item.getClose() - item.getOpen() < 0) {
                        mp.setTextColor(mContext.getResources().getColor(R.color.green));
                        close.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else {
                        mp.setTextColor(mContext.getResources().getColor(R.color.white2));
                        close.setTextColor(mContext.getResources().getColor(R.color.white2));
                    }
                    // Low and high are each coloured by comparing them with the open, not with the
                    // previous candle.
                    if (item.getLow() - item.getOpen() > 0) {
                        low.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else if (item.getLow() - item.getOpen() < 0) {
                        low.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else {
                        low.setTextColor(mContext.getResources().getColor(R.color.white2));
                    }
                    if (item.getHigh() - item.getOpen() > 0) {
                        high.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else if (item.getHigh() - item.getOpen() < 0) {
                        high.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else {
                        high.setTextColor(mContext.getResources().getColor(R.color.white2));
                    }
                }
                // Index i from sub_ohlc is valid here because initMA walks sub_ohlc itself, so
                // every MA line has exactly sub_ohlc.size() values.
                if (ma_lines.size() > 0) {
                    txt_ma5.setText(df.format(ma_lines.get(0).getLineData().get(i)));
                }
                if (ma_lines.size() > 1) {
                    txt_ma10.setText(df.format(ma_lines.get(1).getLineData().get(i)));
                }
                if (ma_lines.size() > 2) {
                    txt_ma25.setText(df.format(ma_lines.get(2).getLineData().get(i)));
                }
                // The BOLL lists run from startIndex to the end of ohlc, which is the same length
                // and order as sub_ohlc.
                if (boll_lines.size() > 0) {
                    txt_mid.setText(df.format(boll_lines.get(0).getLineData().get(i)));
                }
                if (boll_lines.size() > 1) {
                    txt_upper.setText(df.format(boll_lines.get(1).getLineData().get(i)));
                }
                if (boll_lines.size() > 2) {
                    txt_lower.setText(df.format(boll_lines.get(2).getLineData().get(i)));
                }
                // DIF and DEA share that alignment; this is why initPriceStatus must run after
                // initMASlipMinusStickChart in a load.
                txt_dif.setText(df.format(DIF.getLineData().get(i)));
                txt_dea.setText(df.format(DEA.getLineData().get(i)));
                // A MACD stick holds a positive value in high and anything else in low, so the one
                // that is non-zero is shown; for a value of 0 both are 0 and low is shown.
                if (data.get(i).getHigh() > 0) {
                    txt_macd.setText(df.format(data.get(i).getHigh()));
                } else {
                    txt_macd.setText(df.format(data.get(i).getLow()));
                }
                // RSI and KDJ entries are DateValueEntity objects, so the number is taken with
                // getValue and wrapped in parentheses.
                txt_rsi6.setText("(" + df.format(RSI6.getLineData().get(i).getValue()) + ")");
                txt_rsi12.setText("(" + df.format(RSI12.getLineData().get(i).getValue()) + ")");
                txt_kdj.setText("(" + df.format(KDJ_K_Items.getLineData().get(i).getValue()) + ")");
                txt_d.setText("(" + df.format(KDJ_D_Items.getLineData().get(i).getValue()) + ")");
                txt_j.setText("(" + df.format(KDJ_J_Items.getLineData().get(i).getValue()) + ")");
                // Stops after the first matching date so later rows with the same date are
                // ignored.
                break;
            }
        }
    }

    /**
     * 初始化K线图(构造K线图Chart)
     *
     * @param cycleType K线周期
     */
    private void initView(final String cycleType) {
        // Cancels the running load before starting a new one; a cancelled AsyncTask does not run
        // onPostExecute, so an older response cannot overwrite the newer chart.
        if (receiveDataTask != null && !receiveDataTask.isCancelled()) {
            receiveDataTask.cancel(true);
            receiveDataTask = null;
        }

        // Fetch and parse run on the background thread, and every field and chart is changed only
        // in onPostExecute on the main thread.
        receiveDataTask = new AsyncTask<Void, Void, String>() {
            // Parsed off the main thread; the lists the charts read are replaced in onPostExecute.
            List<OHLCEntity> parsed;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress view is shared with initDetail, so whichever task finishes first
                // can hide it while the other is still running.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                String response = HTTPRequestHelper.getCandleStickList(mContext, stockId, cycleType);
                // The parsed list is held in the task until onPostExecute, so ohlc is never
                // changed while the charts may be drawing it.
                parsed = HTTPResponseParser.parseGetCandleStickList(mContext, response, stockId, cycleType);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // sub_ohlc is cleared and refilled in place, so any object holding a reference to
                // it sees the new rows.
                ohlc = parsed;
                sub_ohlc.clear();
                // 从第startIndex个开始显示
                if (ohlc.size() > startIndex) {
                    // Example: 100 parsed rows give sub_ohlc rows 35 to 99, 65 candles. With 35
                    // rows or fewer, sub_ohlc stays empty and nothing is drawn.
                    sub_ohlc.addAll(ohlc.subList(startIndex, ohlc.size()));
                }
                // The setup steps below run in a fixed order: the candle chart goes first because
                // it sets displayFrom, which the MACD, RSI and KDJ setups then pass to their
                // charts.
                mProgressBar.setVisibility(View.GONE);
                // 初始化K线图
                initMASlipCandleStickChart(cycleType);
                // 初始化MACD
                initMASlipMinusStickChart();
                // RSI指标
                initRSILineChart();
                // KDJ指标
                initKDJLineChart();
                // 初始化配资
                if (account != null && account.length() > 0) {
                    // Quota lines are requested only when an account was stored when the view was
                    // created.
                    initQuotaData();
                }
                // 初始化记录点
                if (ohlc != null && ohlc.size() > 0) {
                    // Runs last because it reads the MA, BOLL, MACD, RSI and KDJ data built just
                    // above. It shows the newest candle, which is also the last row of sub_ohlc
                    // whenever that list is not empty.
                    initPriceStatus(ohlc.get(ohlc.size() - 1).getDate());
                }
                sp.getString("KEY_IS_FIRST_TIME_KLINE", "Y");
            }
        };
        receiveDataTask.execute(null, null, null);
    }

    // Bollinger bands over 20 closes. MID is the mean, and UPPER and LOWER are MID plus and minus
    // two population standard deviations. Example: ten closes of 9 and ten of 11 give MID 10,
    // deviation 1, UPPER 12 and LOWER 8.
    private void initBollData() {
        boll_lines = new ArrayList<LineEntity<Float>>();
        List<Float> mid = new ArrayList<Float>();
        List<Float> upper = new ArrayList<Float>();
        List<Float> lower = new ArrayList<Float>();

        // Starts at startIndex so the result has one value per row of sub_ohlc.
        for (int i = startIndex; i < ohlc.size(); i++) {
            if (i < startIndex) {
                mid.add(0f);
                upper.add(0f);
                lower.add(0f);
            } else {
                float val = 0;
                // Rows i down to i-19, twenty in all; since i is at least 35 the window never goes
                // below row 16.
                for (int j = i; j > i - 20; j--) {
                    val += ohlc.get(j).getClose();
                }
                val = val / 20;
                mid.add(val);

                double mdval = 0;
                float c;
                for (int j = i; j > i - 20; j--) {
                    c = (float) ohlc.get(j).getClose();
                    mdval += (c - val) * (c - val);
                }
                // Divides by 20, the full window, so this is the population standard deviation.
                mdval = Math.sqrt(mdval / 20);
                upper.add((float) (val + 2 * mdval));
                lower.add((float) (val - 2 * mdval));
            }
        }

        // The order MID, UPPER, LOWER matters because initPriceStatus maps indexes 0, 1 and 2 to
        // txt_mid, txt_upper and txt_lower.
        LineEntity<Float> mid_items = new LineEntity<Float>();
        mid_items.setTitle("MID");
        mid_items.setLineColor(Color.BLACK);
        mid_items.setLineData(mid);
        boll_lines.add(mid_items);

        LineEntity<Float> upper_items = new LineEntity<Float>();
        upper_items.setTitle("UPPER");
        upper_items.setLineColor(Color.RED);
        upper_items.setLineData(upper);
        boll_lines.add(upper_items);

        LineEntity<Float> lower_items = new LineEntity<Float>();
        lower_items.setTitle("LOWER");
        lower_items.setLineColor(Color.GREEN);
        lower_items.setLineData(lower);
        boll_lines.add(lower_items);
    }

    /**
     * 初始化移动平均线
     */
    private void initMAData() {

        // Rebuilt on each load. The third line is titled MA20 but is shown in txt_ma25 by
        // initPriceStatus.
        ma_lines = new ArrayList<LineEntity<Float>>();
        /**
         * 设置了MA5、MA10、MA20三条移动平均线
         */
        final int MA5_COLOR = mContext.getResources().getColor(R.color.AppColor);

        final int MA10_COLOR = Color.BLUE;

        final int MA20_COLOR = Color.argb(255, 255, 0, 204);

        LineEntity<Float> MA5 = new LineEntity<Float>();
        MA5.setTitle("MA5");
        MA5.setLineColor(MA5_COLOR);
        // initMA is given 5, 10 and 20, all at least 2, so none of these lines gets null data.
        MA5.setLineData(initMA(5));
        ma_lines.add(MA5);

        LineEntity<Float> MA10 = new LineEntity<Float>();
        MA10.setTitle("MA10");
        MA10.setLineColor(MA10_COLOR);
        MA10.setLineData(initMA(10));
        ma_lines.add(MA10);

        LineEntity<Float> MA20 = new LineEntity<Float>();
        MA20.setTitle("MA20");
        MA20.setLineColor(MA20_COLOR);
        MA20.setLineData(initMA(20));
        ma_lines.add(MA20);
    }

    /**
     * 初始化K线图
     *
     * @param cycleType (K线周期，在界面里的显示)
     */
    private void initMASlipCandleStickChart(String cycleType) {
        // 初始化ma数据
        initMAData();
        // Both overlay sets are recomputed before the chart reads either, so toggling MA and BOLL
        // later switches between lists built from the same data.
        initBollData();
        // #################### 非常重要
        if (sub_ohlc.size() <= 50) {
            // Shows the newest 50 candles: with 120 candles displayFrom is 70, and with 50 or
            // fewer it is 0.
            displayFrom = 0;
        } else {
            displayFrom = sub_ohlc.size() - 50;
        }
        maslipcandlestickchart.setAxisXColor(Color.GRAY);
        // #################### 非常重要
        maslipcandlestickchart.setAxisYColor(Color.GRAY);
        maslipcandlestickchart.setLatitudeColor(Color.GRAY);
        maslipcandlestickchart.setLongitudeColor(Color.GRAY);
        maslipcandlestickchart.setBorderColor(Color.GRAY);
        maslipcandlestickchart.setLongitudeFontColor(Color.GRAY);
        maslipcandlestickchart.setLatitudeFontColor(Color.GRAY);
        maslipcandlestickchart.setAxisMarginRight(1.0f);//这个决定最后一个蜡烛和右边框的距离
        maslipcandlestickchart.setCycleType(cycleType);
        // Gives the chart mHandler so it can post messages back to this fragment.
        maslipcandlestickchart.setKHandler(mHandler);
        // #################### 非常重要
        maslipcandlestickchart.setLatitudeNum(5);
        maslipcandlestickchart.setLongitudeNum(5);
        // #################### 非常重要
        maslipcandlestickchart.setDisplayFrom(displayFrom);
        // All four charts use 50 visible candles and a minimum of 5, matching the displayFrom
        // above.
        maslipcandlestickchart.setDisplayNumber(50);
        maslipcandlestickchart.setMinDisplayNumber(5);
        maslipcandlestickchart.setZoomBaseLine(0);
        maslipcandlestickchart.setDisplayAxisXTitle(false);
        maslipcandlestickchart.setDisplayAxisYTitle(true);
        maslipcandlestickchart.setDisplayLongitude(true);
        maslipcandlestickchart.setDisplayCrossXOnTouch(true);//点击时选中蜡烛是否有X标志线
        maslipcandlestickchart.setDisplayCrossYOnTouch(true);//点击时Y轴有标志线
        maslipcandlestickchart.setBackgroundColor(Color.WHITE);
        // The button names the overlay it switches to, so a label of "BOLL" means the MA lines are
        // showing; any other label draws BOLL.
        if (btn_switch.getText().equals("BOLL")) {
            maslipcandlestickchart.setLineData(ma_lines);
        } else {
            maslipcandlestickchart.setLineData(boll_lines);
        }
        // The chart gets sub_ohlc and never the warm-up rows before startIndex.
        maslipcandlestickchart.setOHLCData(sub_ohlc);
        /**
         * 以上为K线图的配置
         */
        maslipcandlestickchart.resetRadio();
        // The sub-charts are reset here as well so their zoom state follows the main chart's after
        // a reload.
        if (maslipminusstickchart != null) {
            maslipminusstickchart.resetRadio();
        }
        if (rsilinechart != null) {
            rsilinechart.resetRadio();
        }
        if (kdjlinechart != null) {
            kdjlinechart.resetRadio();
        }
        maslipcandlestickchart.invalidate();
    }

    private void initMASlipMinusStickChart() {
        // 先计算DIF线
        List<LineEntity<Float>> macdlines = new ArrayList<LineEntity<Float>>();
        // DIF is the 12-close mean minus the 26-close mean, one value per sub_ohlc row.
        DIF = new LineEntity<Float>();
        DIF.setTitle("DIF");
        DIF.setLineColor(mContext.getResources().getColor(R.color.AppColor));
        DIF.setLineData(initDIF());
        macdlines.add(DIF);

        // DIF计算DEA
        DEA = new LineEntity<Float>();
        DEA.setTitle("DEA");
        DEA.setLineColor(Color.RED);
        // DEA is computed from a second, freshly built DIF list with the same values, so DIF and
        // DEA stay index for index.
        DEA.setLineData(initDEA(initDIF()));
        macdlines.add(DEA);

        maslipminusstickchart.setLineData(macdlines);
        // 计算DIF-DEA
        data = new ArrayList<StickEntity>();
        // The sticks are DIF minus DEA at each index and are the values initPriceStatus reads as
        // MACD.
        data = initMACD(DIF.getLineData(), DEA.getLineData());
        maslipminusstickchart.setStickData(data);
        // Like the candle chart, this chart gets mHandler so it can post back.
        maslipminusstickchart.setmKHandler(mHandler);
        maslipminusstickchart.setAxisMarginRight(1.0f);
        maslipminusstickchart.setBorderColor(Color.GRAY);
        maslipminusstickchart.setAxisXColor(Color.GRAY);
        maslipminusstickchart.setAxisYColor(Color.GRAY);
        maslipminusstickchart.setLatitudeFontColor(Color.GRAY);
        maslipminusstickchart.setLatitudeColor(Color.GRAY);
        maslipminusstickchart.setLongitudeFontColor(Color.GRAY);
        maslipminusstickchart.setLongitudeColor(Color.BLACK);
        maslipminusstickchart.setLatitudeNum(5);
        maslipminusstickchart.setLongitudeNum(5);
        // Uses displayFrom from initMASlipCandleStickChart, which must have run first in the same
        // load.
        maslipminusstickchart.setDisplayFrom(displayFrom);
        maslipminusstickchart.setDisplayNumber(50);
        maslipminusstickchart.setMinDisplayNumber(5);
        maslipminusstickchart.setZoomBaseLine(0);
        maslipminusstickchart.setDisplayAxisXTitle(false);
        maslipminusstickchart.setDisplayAxisYTitle(true);
        maslipminusstickchart.setDisplayCrossXOnTouch(false);
        maslipminusstickchart.setDisplayCrossYOnTouch(false);
        maslipminusstickchart.setDisplayLatitude(true);
        maslipminusstickchart.setDisplayLongitude(false);
        maslipminusstickchart.setStickBorderColor(Color.GREEN);
        maslipminusstickchart.setStickFillColor(Color.GREEN);
        maslipminusstickchart.invalidate();
    }

    private void initRSILineChart() {
        List<LineEntity<DateValueEntity>> rsilines = new ArrayList<LineEntity<DateValueEntity>>();
        RSI6 = new LineEntity<DateValueEntity>();
        RSI6.setTitle("RSI6");
        // RSI6 uses a 7-candle window and RSI12 a 14-candle window.
        RSI6.setLineData(initRSI(7));
        RSI6.setLineColor(Color.BLACK);
        rsilines.add(RSI6);
        RSI12 = new LineEntity<DateValueEntity>();
        RSI12.setTitle("RSI12");
        RSI12.setLineData(initRSI(14));
        RSI12.setLineColor(mContext.getResources().getColor(R.color.AppColor));
        rsilines.add(RSI12);

        // max starts at Constants.MAX_VALUE and only goes up for a value above it; min starts at
        // Constants.MIN_VALUE and only goes down for a value below it.
        float min = (float) Constants.MIN_VALUE;
        float max = (float) Constants.MAX_VALUE;
        boolean isFixed = false;
        for (LineEntity<DateValueEntity> item : rsilines) {
            for (int i = 0; i < item.getLineData().size(); i++) {
                DateValueEntity dv = item.getLineData().get(i);
                if (dv.getValue() > max) {
                    max = dv.getValue();
                    isFixed = true;
                }
                if (dv.getValue() < min) {
                    min = dv.getValue();
                    isFixed = true;
                }
            }
        }
        // When no RSI value moved either bound, both bounds are set to 0.
        if (!isFixed) {
            max = 0;
            min = 0;
        }
        rsilinechart.setAxisXColor(Color.GRAY);
        // #################### 非常重要
        rsilinechart.setAxisYColor(Color.GRAY);
        rsilinechart.setLatitudeColor(Color.GRAY);
        rsilinechart.setLongitudeColor(Color.GRAY);
        rsilinechart.setBorderColor(Color.GRAY);
        rsilinechart.setLongitudeFontColor(Color.GRAY);
        rsilinechart.setLatitudeFontColor(Color.GRAY);
        rsilinechart.setAxisMarginRight(1.0f);
        // #################### 非常重要
        rsilinechart.setLatitudeNum(5);
        rsilinechart.setLongitudeNum(5);
        // The computed bounds set the chart's vertical range.
        rsilinechart.setMaxValue(max);
        rsilinechart.setMinValue(min);
        // #################### 非常重要
        rsilinechart.setDisplayFrom(displayFrom);
        rsilinechart.setDisplayNumber(50);
        rsilinechart.setMinDisplayNumber(5);
        rsilinechart.setZoomBaseLine(0);
        rsilinechart.setDisplayAxisXTitle(false);
        rsilinechart.setDisplayAxisYTitle(true);
        rsilinechart.setDisplayLatitude(true);
        rsilinechart.setDisplayLongitude(false);
        rsilinechart.setDisplayCrossXOnTouch(true);
        rsilinechart.setDisplayCrossYOnTouch(true);
        // Both RSI lines are handed over together so they share one scale.
        rsilinechart.setLinesData(rsilines);

        rsilinechart.invalidate();

    }

    private void initKDJLineChart() {
        List<LineEntity<DateValueEntity>> kdjlines = new ArrayList<LineEntity<DateValueEntity>>();
        // Refills the three reused KDJ entities before they are added to kdjlines.
        initKDJ();
        KDJ_K_Items.setTitle("KDJ");
        KDJ_K_Items.setLineColor(Color.WHITE);
        kdjlines.add(KDJ_K_Items);
        KDJ_D_Items.setTitle("D");
        KDJ_D_Items.setLineColor(mContext.getResources().getColor(R.color.AppColor));

        kdjlines.add(KDJ_D_Items);
        KDJ_J_Items.setTitle("J");
        KDJ_J_Items.setLineColor(Color.RED);
        kdjlines.add(KDJ_J_Items);

        // Unlike the RSI chart there is no reset step: if no value moves a bound, the bounds stay
        // at the two Constants values.
        float min = (float) Constants.MIN_VALUE;
        float max = (float) Constants.MAX_VALUE;
        for (LineEntity<DateValueEntity> item : kdjlines) {
            for (int i = 0; i < item.getLineData().size(); i++) {
                DateValueEntity dv = item.getLineData().get(i);
                if (dv.getValue() > max) {//寻找max是最大值
                    max = dv.getValue();
                }
                if (dv.getValue() < min) {//寻找min是最小值
                    min = dv.getValue();
                }
            }
        }

        kdjlinechart.setAxisXColor(Color.GRAY);
        // #################### 非常重要
        kdjlinechart.setAxisYColor(Color.GRAY);
        kdjlinechart.setLatitudeColor(Color.GRAY);
        kdjlinechart.setLongitudeColor(Color.GRAY);
        kdjlinechart.setBorderColor(Color.GRAY);
        kdjlinechart.setLongitudeFontColor(Color.GRAY);
        kdjlinechart.setLatitudeFontColor(Color.GRAY);

        kdjlinechart.setAxisMarginRight(1.0f);
        // #################### 非常重要
        kdjlinechart.setLatitudeNum(5);//分5层拉格
        kdjlinechart.setLongitudeNum(5);
        kdjlinechart.setMaxValue(max);
        kdjlinechart.setMinValue(min);
        // #################### 非常重要
        kdjlinechart.setDisplayFrom(displayFrom);
        kdjlinechart.setDisplayNumber(50);
        kdjlinechart.setMinDisplayNumber(5);
        kdjlinechart.setZoomBaseLine(0);
        kdjlinechart.setDisplayAxisXTitle(false);
        kdjlinechart.setDisplayAxisYTitle(true);
        kdjlinechart.setDisplayLatitude(true);
        kdjlinechart.setDisplayLongitude(false);
        kdjlinechart.setDisplayCrossXOnTouch(true);
        kdjlinechart.setDisplayCrossYOnTouch(true);
        kdjlinechart.setLinesData(kdjlines);
        kdjlinechart.invalidate();
    }

    /**
     * MA:Moving average (移动平均)
     *
     * @return
     */
    private List<Float> initMA(int days) {
        // Moving average of sub_ohlc closes. The first days-1 entries average only the closes seen
        // so far, and after that a running sum adds the new close and drops the one days back.
        // Example with days 5 and closes 10 to 15: 10, 10.5, 11, 11.5, 12, then 65/5 = 13.
        List<Float> maValues;
        //若天数小于2，直接返回null
        if (days < 2) {
            // Returns null for windows under 2; initMAData only passes 5, 10 and 20.
            maValues = null;
        } else {
            float ma;
            maValues = new ArrayList<Float>();
            float sum = 0;
            float close;
            for (int i = 0; i < sub_ohlc.size(); i++) {
                close = (float) sub_ohlc.get(i).getClose();
                // Warm-up: ma is the mean of the first i+1 closes, so the list has a value from
                // the very first candle.
                if (i < days) {
                    sum += close;
                    ma = sum / (i + 1);
                } else {
                    // Once full, the sum keeps exactly days closes: it adds close i and subtracts
                    // close i-days.
                    sum = (sum + close) - (float) sub_ohlc.get(i - days).getClose();
                    ma = sum / days;
                }
                maValues.add(ma);
            }
        }
        return maValues;
    }

    // ###################### RSI
    private List<DateValueEntity> initRSI(int day) {
        // RSI from candle bodies: over the day candles ending at i, positive or zero close-open
        // differences add to incVal and negative ones add to decVal, and RSI is 100 - 100/(1 +
        // inc/dec).
        List<DateValueEntity> rsiValues = new ArrayList<DateValueEntity>();

        for (int i = startIndex; i < ohlc.size(); i++) {
            if (i < startIndex) {
                DateValueEntity item = new DateValueEntity(0, ohlc.get(i).getDate());
                rsiValues.add(item);
            } else {
                float incVal = 0;
                float decVal = 0;
                float close, open, interval;
                // The window reads rows i down to i-day+1; with day at most 14 and i at least 35
                // it stays inside ohlc.
                for (int j = i; j > i - day; j--) {
                    close = (float) ohlc.get(j).getClose();
                    open = (float) ohlc.get(j).getOpen();
                    interval = close - open;
                    if (interval >= 0) {
                        incVal += interval;
                    } else {
                        decVal -= interval;
                    }
                }
                // With no falling candle in the window decVal is 0, so rs is Infinity in float
                // division and rsi comes out as 100.
                float rs = incVal / decVal;
                // Example: incVal 3 and decVal 1 give rs 3 and rsi 100 - 100/4 = 75.
                float rsi = 100 - 100 / (1 + rs);
                DateValueEntity item = new DateValueEntity(rsi, ohlc.get(i).getDate());
                rsiValues.add(item);
            }
        }

        return rsiValues;
    }

    // KDJ over a 10-candle high/low window: RSV puts the close inside that range as 0 to 100, K
    // and D smooth it with weights 2/3 old and 1/3 new starting from 50, and J = 3K - 2D.
    private void initKDJ() {
        List<DateValueEntity> kdj_k = new ArrayList<DateValueEntity>();
        List<DateValueEntity> kdj_d = new ArrayList<DateValueEntity>();
        List<DateValueEntity> kdj_j = new ArrayList<DateValueEntity>();
        // prev_k and prev_d carry the smoothing from one row to the next, so the values depend on
        // every row since startIndex.
        float prev_k = 50, prev_d = 50, rsv = 0;
        for (int i = startIndex; i < ohlc.size(); i++) {
            if (i < startIndex) {
                DateValueEntity item = new DateValueEntity(0, ohlc.get(i).getDate());
                kdj_k.add(item);
                kdj_d.add(item);
                kdj_j.add(item);
            } else {
                float h = (float) ohlc.get(i).getHigh();
                float l = (float) ohlc.get(i).getLow();
                float c = (float) ohlc.get(i).getClose();
                // The window is rows i down to i-9; it starts from row i's own high and low and
                // widens them.
                for (int j = i; j > i - 10; j--) {
                    if (ohlc.get(j).getHigh() > h) {
                        h = (float) ohlc.get(j).getHigh();
                    }
                    if (ohlc.get(j).getLow() < l) {
                        l = (float) ohlc.get(j).getLow();
                    }
                }

                // 最高价等于最低价时沿用上一次的RSV
                if (h != l) {
                    // Example: high 12, low 8, close 11 give rsv 75.
                    rsv = (c - l) / (h - l) * 100;
                }

                // First row after the example above: k = 100/3 + 25 = 58.33, d = 100/3 + 58.33/3 =
                // 52.78, j = 175 - 105.56 = 69.44.
                float k = (2 * prev_k) / 3 + (1 * rsv) / 3;
                float d = (2 * prev_d) / 3 + (1 * k) / 3;
                float j = 3 * k - 2 * d;
                prev_k = k;
                prev_d = d;

                DateValueEntity item_k = new DateValueEntity(k, ohlc.get(i).getDate());
                DateValueEntity item_d = new DateValueEntity(d, ohlc.get(i).getDate());
                DateValueEntity item_j = new DateValueEntity(j, ohlc.get(i).getDate());


                kdj_k.add(item_k);
                kdj_d.add(item_d);
                kdj_j.add(item_j);
            }
        }

        // Only the data is replaced; the entity objects stay the ones already held by
        // kdjlinechart.
        KDJ_K_Items.setLineData(kdj_k);
        KDJ_D_Items.setLineData(kdj_d);
        KDJ_J_Items.setLineData(kdj_j);

    }

    // DIF as the difference of two plain averages of closes, over 12 and 26 rows ending at i.
    // Example: a 12-close mean of 10.5 and a 26-close mean of 10.2 give 0.3.
    private List<Float> initDIF() {
        List<Float> difValues = new ArrayList<Float>();
        for (int i = startIndex; i < ohlc.size(); i++) {
            // With i starting at startIndex this condition is never true, so every row gets a
            // computed value.
            if (i < startIndex - 9) {
                difValues.add(0f);
            } else {
                float val12 = 0.0f, val26 = 0.0f, val = 0.0f;
                for (int j = i; j > i - 12; j--) {
                    val12 += ohlc.get(j).getClose();//12日均值
                }
                val12 = val12 / 12;
                for (int j = i; j > i - 26; j--) {
                    val26 += ohlc.get(j).getClose();//26日均值

                }
                val26 = val26 / 26;
                val = val12 - val26;//DIF(离差值)
                difValues.add(val);
            }
        }
        return difValues;
    }

    // DEA as a 9-value plain average of DIF. The first 9 entries are 0, and entry i averages DIF
    // entries i-8 to i, so entry 9 uses entries 1 to 9.
    private List<Float> initDEA(List<Float> difList) {
        List<Float> deaValues = new ArrayList<Float>();
        for (int i = 0; i < difList.size(); i++) {
            // These nine zeros make the first nine MACD sticks equal DIF itself.
            if (i < 9) {
                deaValues.add(0f);
            } else {
                float val9 = 0;
                for (int j = i; j > i - 9; j--) {
                    val9 += difList.get(j);//计算九日
                }
                val9 = val9 / 9;
                deaValues.add(val9);
            }
        }
        return deaValues;
    }

    // One stick per index with DIF minus DEA. Example: DIF 0.5 and DEA 0.2 give high 0.3 and low
    // 0, while DIF 0.1 and DEA 0.4 give high 0 and low -0.3.
    private List<StickEntity> initMACD(List<Float> difList, List<Float> deaList) {
        List<StickEntity> macdValues = new ArrayList<StickEntity>();
        float val;
        // Loops over the DEA length, which equals the DIF length because DEA is built from a DIF
        // list of the same size.
        for (int i = 0; i < deaList.size(); i++) {
            val = difList.get(i) - deaList.get(i);
            StickEntity item = new StickEntity();
            // Zero goes to the else branch, giving a stick with high 0 and low 0.
            if (val > 0) {
                item.setHigh(val);
                item.setLow(0);
            } else {
                item.setHigh(0);
                item.setLow(val);
            }
            macdValues.add(item);
        }
        return macdValues;
    }

    // Moves through MACD, RSI and KDJ in that order; each call shows one chart and its value row
    // and hides the other two.
    private void refreshSecondChart() {
        // The index wraps with % 3, so 2 moves back to 0.
        index++;
        index = index % 3;
        if (index == 0) {
            maslipminusstickchart.setVisibility(View.VISIBLE);
            rsilinechart.setVisibility(View.GONE);
            kdjlinechart.setVisibility(View.GONE);
            macd_layout.setVisibility(View.VISIBLE);
            kdj_layout.setVisibility(View.GONE);
            rsi_layout.setVisibility(View.GONE);
        } else if (index == 1) {
            rsilinechart.setVisibility(View.VISIBLE);
            maslipminusstickchart.setVisibility(View.GONE);
            kdjlinechart.setVisibility(View.GONE);
            rsi_layout.setVisibility(View.VISIBLE);
            kdj_layout.setVisibility(View.GONE);
            macd_layout.setVisibility(View.GONE);
        } else {
            rsilinechart.setVisibility(View.GONE);
            maslipminusstickchart.setVisibility(View.GONE);
            kdjlinechart.setVisibility(View.VISIBLE);
            kdj_layout.setVisibility(View.VISIBLE);
            rsi_layout.setVisibility(View.GONE);
            macd_layout.setVisibility(View.GONE);
        }
    }

    // Loads quota values for the current product and account on a background task and draws them
    // as horizontal levels on the candle chart.
    private void initQuotaData() {
        if (receiveQuotaData != null && !receiveQuotaData.isCancelled()) {
            receiveQuotaData.cancel(true);
            receiveQuotaData = null;
        }

        // Network and JSON work happen in doInBackground, and chart calls happen in onPostExecute
        // on the main thread.
        receiveQuotaData = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                // The first request supplies min and max.
                String response = HTTPRequestHelper.getQuota(stockId, account);
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.has("status")) {
                        String status = jo.getString("status");
                        if ("0".equals(status)) {
                            if (jo.has("data")) {
                                JSONArray data = jo.getJSONArray("data");
                                JSONObject joItem;
                                // Only the first element of data is read; it must be a JSONObject,
                                // or the cast throws and the catch below keeps the old values.
                                for (int i = 0; i < 1; i++) {
                                    joItem = (JSONObject) data.get(i);
                                    if (joItem.has("min")) {
                                        quota_min = joItem.getString("min");
                                    }
                                    if (joItem.has("max")) {
                                        quota_max = joItem.getString("max");
                                    }
                                }
                            }
                        } else {
                            // A status other than "0" marks both values as "-1" in place of
                            // leaving them empty.
                            quota_min = "-1";
                            quota_max = "-1";
                        }
                    }
                } catch (Exception e) {
                    // A JSON error leaves the quota fields as they were, which can include values
                    // from the previous product.
                    e.printStackTrace();
                }

                // The second request runs only when the analysis flag read in onCreateView was
                // "Y".
                if (is_opened_analysis_data.equals("Y")) {

                    String response_back = HTTPRequestHelper.getBackQuota(stockId, account);
                    try {
                        JSONObject jo = new JSONObject(response_back);
                        if (jo.has("status")) {
                            String status = jo.getString("status");
                            if ("0".equals(status)) {
                                if (jo.has("data")) {
                                    JSONArray data = jo.getJSONArray("data");
                                    JSONObject joItem;
                                    // Every element is read in turn, so when several carry the
                                    // same key the last one wins.
                                    for (int i = 0; i < data.length(); i++) {
                                        joItem = (JSONObject) data.get(i);
                                        if (joItem.has("buyingprice")) {
                                            quota_buyingprice = joItem.getString("buyingprice");
                                            // An empty value becomes "-1" so it still gets passed
                                            // to the chart, while a missing key leaves the field
                                            // untouched.
                                            if ("".equals(quota_buyingprice)) {
                                                quota_buyingprice = "-1";
                                            }
                                        }
                                        if (joItem.has("sallingprice")) {
                                            quota_sallingprice = joItem.getString("sallingprice");
                                            if ("".equals(quota_sallingprice)) {
                                                quota_sallingprice = "-1";
                                            }
                                        }
                                        if (joItem.has("line")) {
                                            quota_line = joItem.getString("line");
                                            if ("".equals(quota_line)) {
                                                quota_line = "-1";
                                            }
                                        }
                                        if (joItem.has("target")) {
                                            quota_target = joItem.getString("target");
                                            if ("".equals(quota_target)) {
                                                quota_target = "-1";
                                            }
                                        }
                                    }
                                }
                            } else {
                                quota_buyingprice = "-1";
                                quota_sallingprice = "-1";
                                quota_line = "-1";
                                quota_target = "-1";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The returned first response is not used later; onPostExecute reads only the
                // quota fields.
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Empty strings mean no value was received, so that setter is skipped.
                    if (!"".equals(quota_min)) {
                        maslipcandlestickchart.setMinQuota(Float.parseFloat(quota_min));
                    }
                    if (!"".equals(quota_max)) {
                        maslipcandlestickchart.setMaxQuota(Float.parseFloat(quota_max));
                    }

                    // The same flag as in doInBackground keeps the four analysis lines away when
                    // the second request was never made.
                    if (is_opened_analysis_data.equals("Y")) {
                        if (!"".equals(quota_buyingprice)) {
                            maslipcandlestickchart.setBuyingpriceQuota(Float.parseFloat(quota_buyingprice));
                        }
                        if (!"".equals(quota_sallingprice)) {
                            maslipcandlestickchart.setSallingpriceQuota(Float.parseFloat(quota_sallingprice));
                        }
                        if (!"".equals(quota_line)) {
                            maslipcandlestickchart.setLineQuota(Float.parseFloat(quota_line));
                        }
                        if (!"".equals(quota_target)) {
                            maslipcandlestickchart.setTargetQuota(Float.parseFloat(quota_target));
                        }
                    }
                    // Redraws once after all setters, so the new levels appear together.
                    maslipcandlestickchart.invalidate();
                } catch (Exception e) {
                    // A value that Float.parseFloat cannot read jumps here, skipping the setters
                    // after it and the redraw.
                    e.printStackTrace();
                }
            }
        };
        receiveQuotaData.execute(null, null, null);
    }

    // Only the chart-data task is cancelled here.
    @Override
    public void onDetach() {
        super.onDetach();
        if (receiveDataTask != null) {
            receiveDataTask.cancel(true);
            receiveDataTask = null;
        }
    }

    // Resets all nine tabs, highlights the clicked one, syncs the adapter to its position and
    // loads its cycle ID. currentPos follows the clicked tab.
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tab is reset to the normal colour and hidden marker before the clicked one is
            // highlighted, so exactly one tab shows as selected.
            btn_m_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_w_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_d_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_1_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_5_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_15_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_30_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_60_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
            btn_240_text.setTextColor(mContext.getResources().getColor(R.color.AppColor2));

            btn_m_selector.setVisibility(View.INVISIBLE);
            btn_w_selector.setVisibility(View.INVISIBLE);
            btn_d_selector.setVisibility(View.INVISIBLE);
            btn_1_selector.setVisibility(View.INVISIBLE);
            btn_5_selector.setVisibility(View.INVISIBLE);
            btn_15_selector.setVisibility(View.INVISIBLE);
            btn_30_selector.setVisibility(View.INVISIBLE);
            btn_60_selector.setVisibility(View.INVISIBLE);
            btn_240_selector.setVisibility(View.INVISIBLE);

            // Each case highlights its tab, syncs the adapter, sets currentPos to the same index
            // as cycleTypeIDs and loads that cycle; clicks from other views do nothing.
            switch (v.getId()) {
                case R.id.btn_m_text:
                    btn_m_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_m_selector.setVisibility(View.VISIBLE);
                    // The adapter and currentPos are set before initView, so a later product
                    // switch reloads this same cycle.
                    mAdapter.setSelectedPos(0);
                    currentPos = 0;
                    initView("M");
                    break;
                case R.id.btn_w_text:
                    btn_w_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_w_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(1);
                    currentPos = 1;
                    initView("W");
                    break;
                case R.id.btn_d_text:
                    btn_d_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_d_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(2);
                    currentPos = 2;
                    initView("D");
                    break;
                case R.id.btn_1_text:
                    btn_1_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_1_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(3);
                    currentPos = 3;
                    initView("1");
                    break;
                case R.id.btn_5_text:
                    btn_5_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_5_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(4);
                    currentPos = 4;
                    initView("5");
                    break;
                case R.id.btn_15_text:
                    btn_15_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_15_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(5);
                    currentPos = 5;
                    initView("15");
                    break;
                case R.id.btn_30_text:
                    btn_30_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_30_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(6);
                    currentPos = 6;
                    initView("30");
                    break;
                case R.id.btn_60_text:
                    btn_60_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_60_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(7);
                    currentPos = 7;
                    initView("60");
                    break;
                case R.id.btn_240_text:
                    btn_240_text.setTextColor(mContext.getResources().getColor(R.color.nav_color_hover));
                    btn_240_selector.setVisibility(View.VISIBLE);
                    mAdapter.setSelectedPos(8);
                    currentPos = 8;
                    initView("240");
                    break;
                default:
                    break;
            }
        }
    };

    // Turns each touch on any chart into four ChartMotionEvent copies and posts one to each
    // chart's handler, so all four charts receive the same gesture.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Until all four charts exist the touch is consumed and nothing is forwarded.
        if (maslipminusstickchart == null || maslipcandlestickchart == null || rsilinechart == null || kdjlinechart == null) {
            return true;
        } else {
            // The local mHandler hides the fragment's field; these are the charts' own handlers.
            Handler mHandler = maslipminusstickchart.getmHandler();
            Handler mHandler2 = maslipcandlestickchart.getmHandler();
            Handler mHandler3 = rsilinechart.getmHandler();
            Handler mHandler4 = kdjlinechart.getmHandler();
            // A separate event and Message is built for each chart because an Android Message
            // object can be queued only once at a time.
            ChartMotionEvent chartMotionEvent = new ChartMotionEvent();
            chartMotionEvent.setAction(event.getAction());
            Log.d("event.getAction()", "event.getAction()>>>" + event.getAction());
            chartMotionEvent.setPointerCount(event.getPointerCount());
            // With one pointer only X0/Y0 are set; with two or more, the first two pointers fill
            // X0/Y0 and X1/Y1, and any further pointers are dropped.
            if (event.getPointerCount() == 1) {
                chartMotionEvent.setX0(event.getX());
                chartMotionEvent.setY0(event.getY());
            } else {
                chartMotionEvent.setX0(event.getX(0));
                chartMotionEvent.setY0(event.getY(0));
                chartMotionEvent.setX1(event.getX(1));
                chartMotionEvent.setY1(event.getY(1));
            }
            Message msg = new Message();
            msg.getData().putSerializable("event", chartMotionEvent);
            // what is 0 when the touch started on the candle chart and 1 for any sub-chart; only
            // the MACD chart's message carries this flag.
            if (view.getId() == R.id.maslipcandlestickchart) {
                msg.what = 0;
            } else {
                msg.what = 1;
            }

            ChartMotionEvent chartMotionEvent2 = new ChartMotionEvent();
            chartMotionEvent2.setAction(event.getAction());
            chartMotionEvent2.setPointerCount(event.getPointerCount());
            if (event.getPointerCount() == 1) {
                chartMotionEvent2.setX0(event.getX());
                chartMotionEvent2.setY0(event.getY());
            } else {
                chartMotionEvent2.setX0(event.getX(0));
                chartMotionEvent2.setY0(event.getY(0));
                chartMotionEvent2.setX1(event.getX(1));
                chartMotionEvent2.setY1(event.getY(1));
            }
            Message msg2 = new Message();
            // Each chart reads its event under its own key: "event" for MACD, "event2" for the
            // candle chart.
            msg2.getData().putSerializable("event2", chartMotionEvent2);

            ChartMotionEvent chartMotionEvent3 = new ChartMotionEvent();
            chartMotionEvent3.setAction(event.getAction());
            chartMotionEvent3.setPointerCount(event.getPointerCount());
            if (event.getPointerCount() == 1) {
                chartMotionEvent3.setX0(event.getX());
                chartMotionEvent3.setY0(event.getY());
            } else {
                chartMotionEvent3.setX0(event.getX(0));
                chartMotionEvent3.setY0(event.getY(0));
                chartMotionEvent3.setX1(event.getX(1));
                chartMotionEvent3.setY1(event.getY(1));
            }
            Message msg3 = new Message();
            // The RSI and KDJ charts both use the key "event3".
            msg3.getData().putSerializable("event3", chartMotionEvent3);

            ChartMotionEvent chartMotionEvent4 = new ChartMotionEvent();
            chartMotionEvent4.setAction(event.getAction());
            chartMotionEvent4.setPointerCount(event.getPointerCount());
            if (event.getPointerCount() == 1) {
                chartMotionEvent4.setX0(event.getX());
                chartMotionEvent4.setY0(event.getY());
            } else {
                chartMotionEvent4.setX0(event.getX(0));
                chartMotionEvent4.setY0(event.getY(0));
                chartMotionEvent4.setX1(event.getX(1));
                chartMotionEvent4.setY1(event.getY(1));
            }
            Message msg4 = new Message();
            msg4.getData().putSerializable("event3", chartMotionEvent4);
            // Messages are queued, so the charts handle the gesture after onTouch returns.
            mHandler.sendMessage(msg);
            mHandler2.sendMessage(msg2);
            mHandler3.sendMessage(msg3);
            mHandler4.sendMessage(msg4);
        }
        // Always returns true, so the charts' own touch handling in the view system never gets
        // these events.
        return true;
    }

    // #################################################### 数据刷新 start ###############################################

    private Handler handler = new Handler();
    // Wraps updatePosition so the same object can be removed from handler in updatePosition and
    // onStop.
    private final Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            updatePosition();
        }
    };

    /**
     * 刷新行情
     */
    private void updatePosition() {
        // Both branches fetch product details; with a positive REFRESH_DURATION any pending
        // updatePositionRunnable is removed first.
        if (Constants.REFRESH_DURATION > 0) {
            handler.removeCallbacks(updatePositionRunnable);
            initDetail();
        } else {
            initDetail();
        }
    }

    /**
     * 获取商品详情
     */
    private void initDetail() {
        // Fetches product details and, once they arrive, sets the trend arrow and reloads the
        // chart for the current cycle.
        if (receiveDetailTask != null && !receiveDetailTask.isCancelled()) {
            receiveDetailTask.cancel(true);
            receiveDetailTask = null;
        }
        receiveDetailTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... paramArrayOfParams) {
                // Runs on the background thread and returns the raw response text.
                return HTTPRequestHelper.getFutureDetail(stockId);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null response skips parsing, but the chart is still reloaded below.
                if (result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        // getJSONObject throws when "data" is missing, and the catch below skips
                        // the arrow update.
                        JSONObject data = jo.getJSONObject("data");
                        boolean isRaised = false;

                        if (data.has("margin")) {
                            // A positive margin selects the red arrow; zero, negative or missing
                            // selects the green one.
                            float margin_item = Float.parseFloat(data.getString("margin"));

                            if (margin_item > 0) {
                                isRaised = true;
                            } else {
                                isRaised = false;
                            }
                        }
                        if (data.has("s")) {
                        }
                        if (data.has("margin")) {
                        }
                        if (data.has("mp")) {
                        }
                        String t = "";
                        if (data.has("t")) {
                            t = data.getString("t");
                        }
                        if (isRaised == true) {
                            icon_landscape.setBackgroundResource(R.mipmap.red_arrow);
                        } else {
                            icon_landscape.setBackgroundResource(R.mipmap.green_arrow);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not parsing succeeded, so this request always ends in a chart
                // load for cycleTypeIDs[currentPos].
                initView(cycleTypeIDs[currentPos]);
                mProgressBar.setVisibility(View.GONE);
            }

        };
        receiveDetailTask.execute(null, null, null);
    }

    // Removes any queued refresh so it cannot run while the fragment is stopped.
    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(updatePositionRunnable);
        }
    }

    @Override
    public void onResume() {
        // Page start here and page end in onPause form one pair per visible period of this page
        // for the MobclickAgent page statistics.
        super.onResume();
        //友盟统计 K线图页面
        MobclickAgent.onPageStart("K线图页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计 K线图页面
        MobclickAgent.onPageEnd("K线图页面");
    }

    // The home button of the toolbar set up in onCreateView finishes the whole activity.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // Handles the MA/BOLL toggles; it also has cases for backBtn and titleTxt.
    private View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backBtn:
                    getActivity().finish();
                    break;
                case R.id.titleTxt:
                    // Any open product picker is dismissed before a new one is built, so at most
                    // one exists at a time.
                    if (mQuickAction != null) {
                        mQuickAction.dismiss();
                        mQuickAction = null;
                    }

                    icon_filter.setImageResource(R.mipmap.icon_up);

                    mQuickAction = new QuickAction(mContext, false, 3);
                    // The picker gets mHandler, the handler whose -1 branch switches product.
                    mQuickAction.setmHandler(mHandler);

                    mQuickAction.addView(filterView);
                    mQuickAction.showFilter(v);
                    break;
                // The label names the overlay a click switches to: from "MA" the chart shows MA
                // lines and the label becomes "BOLL", and the reverse.
                case R.id.btn_switch:
                    if (btn_switch.getText().equals("MA")) {
                        btn_switch.setText("BOLL");
                        maslipcandlestickchart.setLineData(ma_lines);
                        maslipcandlestickchart.invalidate();
                        boll_layout.setVisibility(View.GONE);
                        ma_layout.setVisibility(View.VISIBLE);
                    } else {
                        btn_switch.setText("MA");
                        maslipcandlestickchart.setLineData(boll_lines);
                        maslipcandlestickchart.invalidate();
                        boll_layout.setVisibility(View.VISIBLE);
                        ma_layout.setVisibility(View.GONE);
                    }
                    break;
                // Does the same as btn_switch and reads and relabels btn_switch, so both buttons
                // stay on one state.
                case R.id.btn_switch_landscape:
                    if (btn_switch.getText().equals("MA")) {
                        btn_switch.setText("BOLL");
                        maslipcandlestickchart.setLineData(ma_lines);
                        maslipcandlestickchart.invalidate();
                        boll_layout.setVisibility(View.GONE);
                        ma_layout.setVisibility(View.VISIBLE);
                    } else {
                        btn_switch.setText("MA");
                        maslipcandlestickchart.setLineData(boll_lines);
                        maslipcandlestickchart.invalidate();
                        boll_layout.setVisibility(View.VISIBLE);
                        ma_layout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 注册、登录按钮点击：未登录时跳转登录，否则打开开户申请
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the account again at click time, so a login made after the view was created is
            // seen here.
            SharedPreferences sp = mContext.getSharedPreferences("sp_ifuture.sp", android.content.Context.MODE_PRIVATE);
            String account = sp.getString("ACCOUNT", "");
            // An empty account counts as logged out: a toast is shown and the login screen opens
            // with "login" in the extras.
            if (account.equals("")) {
                UtilsToast.startToast(mContext, "您需要先登录才能继续操作", 0, 0);

                Intent intent = new Intent(mContext, ActivityLoginAccount.class);
                Bundle bundle = new Bundle();
                bundle.putString("login", "login");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ActivityWebs.class);
                Bundle bundle = new Bundle();

                // The address comes from the "Account" preference; the literal is only the default
                // when none is stored.
                bundle.putString("Url", "" + SharedPreferencesUtils.getParam(mContext, "Account", "http://app.example/Mobile/app/ApplyAccount?v=CalendarMT4"));

                bundle.putString("Title", "开户申请");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
