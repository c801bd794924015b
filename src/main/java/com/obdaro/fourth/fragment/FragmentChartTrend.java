/*
 * Shows one product's price trend as a line chart with 24, 48 and 72 hour ranges, plus a header of
 * quote details that can refresh on a timer. onCreateView binds the views, loads the header
 * through updatePosition and loads the 24 hour chart through initView. initView's AsyncTask
 * fetches the trend into the shared futureTrendVO field and then hands it to initLineChart on the
 * main thread. The tab listener and the product-switch message in mHandler both go through
 * initView, using the range kept in type. onStart and onStop post and remove the timed refresh,
 * and onDetach cancels the running tasks.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.obdaro.fourth.chart.entity.DateValueEntity;
import com.obdaro.fourth.chart.entity.FutureTrendVO;
import com.obdaro.fourth.chart.entity.LineEntity;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.OHLCEntity;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.chart.view.LineChart;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.retrofit.HTTPResponseParser;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;
import com.obdaro.fourth.utils.SharedPreferencesUtils;
import com.obdaro.fourth.utils.UtilsRandomSelect;
import com.obdaro.fourth.utils.UtilsStartWeChat;
import com.obdaro.fourth.utils.UtilsToast;
import com.obdaro.fourth.view.DialogSetCycleType;
import com.obdaro.fourth.view.quickaction.QuickAction;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentChartTrend extends Fragment {
	private View view;
	private View rootView;
	private Context mContext;
	private LineChart linechart;
	private View mProgressBar;
	private TextView btn_24_hours;// 24小时
	private TextView btn_48_hours;// 48小时
	private TextView btn_72_hours;// 72小时
	private View hour24_selector;
	private View hour48_selector;
	private View hour72_selector;
	private TextView titleTxt;
	private TextView sell;
	private TextView margin_mp;
	private TextView low;
	private TextView high;
	private TextView open;
	private TextView sell2;
	private TextView buy;
	private TextView date;
	private ImageView icon;
	private LinearLayout btn_back;
	private QuickAction mQuickAction;
	// Trend data shared by the background fetch in initView and by initLineChart. It is reused for
	// any range while its getDv3() list is non-empty, and mHandler sets it to null so the next
	// load fetches again.
	FutureTrendVO futureTrendVO = null;
	List<MyStockVO> currentBourseProductList = new ArrayList<>();

	List<OHLCEntity> ohlc;

	URL url;
	BourseProductListViewItemAdapter filterAdapter;
	ListView bourse_product_listview;
	View filterView = null;
	private ImageView icon_filter;
	private AsyncTask<Void, Void, String> receiveDataTask;
	private AsyncTask<Void, Void, String> receiveDetailTask;
	private AsyncTask<Void, Void, String> receiveLastDayFutureTask;
	private StockVO stockVO;
	// Formats the y-axis labels. mHandler replaces it with four decimals when the selected
	// product's digit number is 4, and with two decimals otherwise.
	DecimalFormat df = new DecimalFormat("0.00");
	public String stockId, stockName;
	// Selected range in hours. The tab listener sets it, and mHandler reuses it to reload the same
	// range when the product changes.
	int type = 24;
	private Handler handler = new Handler();
	private LinearLayout register;
	private LinearLayout login;
	public HashMap<String, String> m;
	public Dialog popupDialog;
	// Receives messages on the thread that created the fragment. changeChild hands this handler to
	// the cycle dialog.
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what == -1 switches to the product named in the message bundle, so the title,
			// adapter selection, price format and chart all follow the new stockId.
			if (msg.what == -1) {
				stockId = msg.getData().getString("stockId");
				stockName = msg.getData().getString("stockName");
				if (filterAdapter != null) {
					filterAdapter.setCurrentStockId(stockId);
				}
				titleTxt.setText(stockName);

				SQLiteDatabase db = DatabaseHelper.open(mContext);
				MyStockVO bourseProduct = DatabaseHelper.getProduct(db, stockId);

				// For example, a digit number of 4 gives labels like "1.2345" and any other value
				// gives "1.23". The same precision is also stored in the static
				// Constants.decimal_format.
				if (bourseProduct.getDigitnumber() == 4) {
					df = new DecimalFormat("0.0000");
					Constants.decimal_format = 4;
				} else {
					df = new DecimalFormat("0.00");
					Constants.decimal_format = 2;
				}

				// Passes the new product to the host chart activity through its static ichart
				// field.
				ActivityChart.ichart.updateStockInfo(stockId, stockName);

				// The cached trend belongs to the previous product.
				futureTrendVO = null;
				// Reloads the chart with the current range. The header is not reloaded here,
				// because initDetail runs only from updatePosition.
				initView(type);

			} else if (msg.what == -3) {
				icon_filter.setImageResource(R.mipmap.icon_down);
			}
		}

	};

	// The system recreates fragments through this no-arg constructor; stockId and stockName then
	// come back from the arguments.
	public FragmentChartTrend() {
	}

	// Stores the ids both in fields and in the arguments bundle, so an instance the system later
	// recreates through the no-arg constructor can still read them in onCreateView.
	@SuppressLint("ValidFragment")
	public FragmentChartTrend(String stockId, String stockName) {
		this.stockId = stockId;
		this.stockName = stockName;
		Bundle args = new Bundle();
		args.putString("stockId", stockId);
		args.putString("stockName", stockName);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// The arguments are read only when the fields are still null, which is the case after the
		// no-arg constructor.
		if (stockId == null && getArguments() != null) {
			stockId = getArguments().getString("stockId");
			stockName = getArguments().getString("stockName");
		}
		rootView = inflater.inflate(R.layout.fragment_chart_trend, container, false);
		btn_24_hours = (TextView) rootView.findViewById(R.id.btn_24_hours);
		btn_48_hours = (TextView) rootView.findViewById(R.id.btn_48_hours);
		btn_72_hours = (TextView) rootView.findViewById(R.id.btn_72_hours);

		hour24_selector = rootView.findViewById(R.id.hour24_selector);
		hour48_selector = rootView.findViewById(R.id.hour48_selector);
		hour72_selector = rootView.findViewById(R.id.hour72_selector);

		titleTxt = (TextView) rootView.findViewById(R.id.titleTxt);
		sell = (TextView) rootView.findViewById(R.id.sell);
		margin_mp = (TextView) rootView.findViewById(R.id.margin_mp);
		low = (TextView) rootView.findViewById(R.id.low);
		high = (TextView) rootView.findViewById(R.id.high);
		open = (TextView) rootView.findViewById(R.id.open);
		sell2 = (TextView) rootView.findViewById(R.id.sell2);
		buy = (TextView) rootView.findViewById(R.id.buy);
		date = (TextView) rootView.findViewById(R.id.date);
		icon = (ImageView) rootView.findViewById(R.id.icon);
		btn_24_hours.setOnClickListener(myClickListener);
		btn_48_hours.setOnClickListener(myClickListener);
		btn_72_hours.setOnClickListener(myClickListener);

		mProgressBar = rootView.findViewById(R.id.progress);
		linechart = (LineChart) rootView.findViewById(R.id.linechart);
		linechart.updateSize(getActivity());

		// updatePosition loads the quote header at once and, when REFRESH_DURATION is positive,
		// schedules the repeating refresh. initView(24) then starts the chart load. Both are
		// separate AsyncTasks, so their results can arrive in either order.
		updatePosition();
		initView(24);

		m = new HashMap<>();
		register = (LinearLayout) rootView.findViewById(R.id.register);
		login = (LinearLayout) rootView.findViewById(R.id.login);
		register.setOnClickListener(new MyOnClickListener());
		login.setOnClickListener(new MyOnClickListener());
		bt_zhibo = (LinearLayout) rootView.findViewById(R.id.bt_zhibo);
		linearLayout_open = (LinearLayout) rootView.findViewById(R.id.linearLayout_open);
		// The setting is compared as a string. Only the exact value "true" shows the
		// account-opening row, and a missing setting falls back to "false".
		String showAcctAndroid = String
				.valueOf(SharedPreferencesUtils.getParam(mContext, "ShowAcctAndroid", "false"));
		if (showAcctAndroid.equals("true")) {
			linearLayout_open.setVisibility(View.VISIBLE);
		} else {
			linearLayout_open.setVisibility(View.GONE);
		}

		// This local view holds the popup content and shadows the view field.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view, null);
		popupWindows = new PopupWindow();
		popupWindows.setContentView(view);
		popupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches dismiss the popup, and the background drawable lets PopupWindow detect
		// those touches. Being focusable lets the back key close it.
		popupWindows.setOutsideTouchable(true);
		popupWindows.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindows.setFocusable(true);

		// 导航栏
		final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.title_layout);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Needed so that onOptionsItemSelected receives the toolbar's up arrow. The casts above
		// throw ClassCastException unless the host is an AppCompatActivity.
		setHasOptionsMenu(true);

		view.findViewById(R.id.pop_quna).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// pop_quna and pop_qunb run the same action, using the banner url and title held
				// in CustomApplication.
				UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative,
						CustomApplication.bannerContentTitle);
			}
		});
		view.findViewById(R.id.pop_qunb).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilsRandomSelect.startString(mContext, CustomApplication.bannerContentActionUrlNative,
						CustomApplication.bannerContentTitle);
			}
		});
		view.findViewById(R.id.pop_live).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// getParam reads LiveUrl through getActivity(), with the same key read through
				// mContext as its default. A missing UserID defaults to empty, so the url then
				// ends in "&uid=".
				Intent intent = new Intent(mContext, ActivityWebs.class);
				Bundle bundle = new Bundle();
				// "&uid=" is added to the stored LiveUrl and to the fallback alike.
				bundle.putString("Url",
						"" + SharedPreferencesUtils.getParam(getActivity(), "LiveUrl",
								SharedPreferencesUtils.getParam(mContext, "LiveUrl",
										"http://app.example/Mobile/Live/Index?appid=CalendarMT4")) + "&uid="
										+ SharedPreferencesUtils.getParam(getActivity(), "UserID", ""));

				bundle.putString("Title", "加入直播");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		view.findViewById(R.id.pop_zhuanjia).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed before the dialog opens, so the two never show together.
				popupWindows.dismiss();
				UtilsStartWeChat.showAlterDialog(getActivity(), "");
			}
		});

		bt_zhibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the popup under the toolbar and closes it after 5000 ms even if the user
				// never touches it.
				popupWindows.showAsDropDown(toolbar, 0, 0);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						popupWindows.dismiss();
					}
				}, 5000);
			}
		});

		return rootView;
	}

	private void initDetail() {
		// Cancels the previous header request before starting a new one. A cancelled AsyncTask
		// runs onCancelled instead of onPostExecute, so an older response cannot overwrite newer
		// values.
		if (receiveDetailTask != null && !receiveDetailTask.isCancelled()) {
			receiveDetailTask.cancel(true);
			receiveDetailTask = null;
		}
		receiveDetailTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				return HTTPRequestHelper.getFutureDetail(stockId);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null result leaves the header as it was. A JSON or parse error is caught
				// below, and every field after the failing step stays unchanged.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						JSONObject data = json.getJSONObject("data");

						// 判断增涨跌
						boolean isRaised = false;
						// The colour direction follows the sign of margin. For "0.35" the sell
						// price and change turn red with the red arrow, while "0", a negative
						// value or a missing margin turns them green.
						if (data.has("margin")) {
							float margin = Float.parseFloat(data.getString("margin"));
							if (margin > 0) {
								isRaised = true;
							} else {
								isRaised = false;
							}
						}

						if (data.has("s")) {
							sell.setText(data.getString("s"));// 卖出价
						}

						if (data.has("h")) {
							high.setText(data.getString("h"));// 最高
						}
						if (data.has("l")) {
							low.setText(data.getString("l"));// 最低
						}
						if (data.has("margin")) {
							margin_mp.setText(data.getString("margin"));// 涨跌
						}

						// The percentage is appended to the text margin_mp already shows. For
						// example, margin "0.35" and mp "1.2" give "0.35    [1.2%]".
						if (data.has("mp")) {
							// 涨跌幅
							String mp = "[" + data.getString("mp") + "%]";
							margin_mp.setText(margin_mp.getText().toString() + "    " + mp);
						}

						// Each label is reset to its string resource before its value is appended,
						// so repeated refreshes do not stack values onto the text.
						open.setText(R.string.labelOpen);
						if (data.has("o")) {
							// 开
							open.setText(open.getText().toString() + "   " + data.getString("o"));
						}

						sell2.setText(R.string.labelSell);
						if (data.has("s")) {
							// 卖
							sell2.setText(sell2.getText().toString() + "   " + data.getString("s"));
						}

						buy.setText(R.string.labelBuy);
						if (data.has("b")) {
							// 买
							buy.setText(buy.getText().toString() + "   " + data.getString("b"));
						}

						// Characters 4 to 13 of t are shown as "xx-xx xx:xx:xx". For example, t =
						// "abcd1122334455" shows "11-22 33:44:55". A t shorter than 14 characters
						// throws, and the catch then skips the colours set below.
						if (data.has("t")) {
							String d = data.getString("t");
							// 时间
							String dateStr = d.substring(4, 6) + "-" + d.substring(6, 8) + " " + d.substring(8, 10)
									+ ":" + d.substring(10, 12) + ":" + d.substring(12, 14);
							date.setText(dateStr);
						}

						// High is always red and low always green, whatever the direction.
						high.setTextColor(mContext.getResources().getColor(R.color.red));
						low.setTextColor(mContext.getResources().getColor(R.color.green));
						if (isRaised) {
							sell.setTextColor(mContext.getResources().getColor(R.color.red));
							margin_mp.setTextColor(mContext.getResources().getColor(R.color.red));
							icon.setBackgroundResource(R.mipmap.red_arrow);
						} else {
							sell.setTextColor(mContext.getResources().getColor(R.color.green));
							margin_mp.setTextColor(mContext.getResources().getColor(R.color.green));
							icon.setBackgroundResource(R.mipmap.green_arrow);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.execute(null, null, null);
	}

	/** 初始化控件 分时图 */
	private void initView(final int cycleType) {
		// The title is set from stockName on every load, including after a product switch.
		titleTxt.setText(stockName);
		// Only the latest range request can draw: a cancelled task never reaches onPostExecute.
		if (receiveDataTask != null && !receiveDataTask.isCancelled()) {
			receiveDataTask.cancel(true);
			receiveDataTask = null;
		}

		receiveDataTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			protected String doInBackground(Void... params) {
				// A fetch happens only when futureTrendVO is null or has no getDv3() data;
				// otherwise the cached object serves whichever range is asked. The branches differ
				// only in how many "0600" arguments they pass: one for 24, two for 48 and three
				// for 72. Any other cycleType fetches nothing.
				if (cycleType == 24 && (futureTrendVO == null || futureTrendVO.getDv3() == null
						|| futureTrendVO.getDv3().size() <= 0)) {

					String data = HTTPRequestHelper.getFutureTrend(mContext, stockId, "0600", null, null);
					futureTrendVO = HTTPResponseParser.parseGetFutureTrend(data);
				}

				if (cycleType == 48 && (futureTrendVO == null || futureTrendVO.getDv3() == null
						|| futureTrendVO.getDv3().size() <= 0)) {
					String data = HTTPRequestHelper.getFutureTrend(mContext, stockId, "0600", "0600", null);
					futureTrendVO = HTTPResponseParser.parseGetFutureTrend(data);
				}

				if (cycleType == 72 && (futureTrendVO == null || futureTrendVO.getDv3() == null
						|| futureTrendVO.getDv3().size() <= 0)) {
					String data = HTTPRequestHelper.getFutureTrend(mContext, stockId, "0600", "0600", "0600");
					futureTrendVO = HTTPResponseParser.parseGetFutureTrend(data);
				}

				// The returned string is ignored, because results travel through futureTrendVO.
				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mProgressBar.setVisibility(View.GONE);
				// onPostExecute runs on the main thread, so the chart views are updated there.
				initLineChart(cycleType);
			}
		}.execute(null, null, null);
	}

	// Builds up to three lines and the axis labels from futureTrendVO, then pushes them into
	// linechart. Line titles are the device's current date and the one and two days before it,
	// like "yyyy-M-d" without zero padding. Calendar months start at 0, hence the +1.
	private void initLineChart(int cycleType) {
		List<LineEntity<DateValueEntity>> lines = new ArrayList<LineEntity<DateValueEntity>>();
		Calendar cal = Calendar.getInstance();
		int yy = cal.get(Calendar.YEAR);
		int mm = cal.get(Calendar.MONTH) + 1;
		int dd = cal.get(Calendar.DAY_OF_MONTH);
		// dv1 is drawn for every range and is titled with today's date.
		if (futureTrendVO.getDv1().size() >= 0) {
			LineEntity<DateValueEntity> MA24 = new LineEntity<DateValueEntity>();
			MA24.setTitle("" + yy + "-" + mm + "-" + dd);
			MA24.setLineColor(getResources().getColor(R.color.Appxian1));
			MA24.setLineData(futureTrendVO.getDv1());
			lines.add(MA24);
		}

		// Steps back one day for the next title. cal.add rolls over months and years, so the day
		// before the first of a month gives the last day of the previous month.
		cal.add(Calendar.DATE, -1);
		yy = cal.get(Calendar.YEAR);
		mm = cal.get(Calendar.MONTH) + 1;
		dd = cal.get(Calendar.DAY_OF_MONTH);

		// dv2 is drawn only for the 48 and 72 hour ranges.
		if (cycleType >= 48) {
			if (futureTrendVO.getDv2().size() >= 0) {
				LineEntity<DateValueEntity> MA48 = new LineEntity<DateValueEntity>();
				MA48.setTitle("" + yy + "-" + mm + "-" + dd);
				MA48.setLineColor(getResources().getColor(R.color.Appxian2));
				MA48.setLineData(futureTrendVO.getDv2());
				lines.add(MA48);
			}
		}

		cal.add(Calendar.DATE, -1);
		yy = cal.get(Calendar.YEAR);
		mm = cal.get(Calendar.MONTH) + 1;
		dd = cal.get(Calendar.DAY_OF_MONTH);

		// dv3 is drawn only for the 72 hour range.
		if (cycleType >= 72) {
			if (futureTrendVO.getDv3().size() >= 0) {
				LineEntity<DateValueEntity> MA72 = new LineEntity<DateValueEntity>();
				MA72.setTitle("" + yy + "-" + mm + "-" + dd);
				MA72.setLineColor(getResources().getColor(R.color.Appxian3));
				MA72.setLineData(futureTrendVO.getDv3());
				lines.add(MA72);
			}
		}

		List<String> ytitle = new ArrayList<String>();
		// Every scanned value updates at least one bound, because a value not above 0 is below
		// 100000. isFixed therefore ends true exactly when some point was seen.
		float maxvalue = 0;
		float minvalue = 100000;
		boolean isFixed = false;

		// The y range covers only the lines being drawn: dv1 always, dv2 from 48 hours and dv3 at
		// 72.
		for (int i = 0; i < futureTrendVO.getDv1().size(); i++) {
			DateValueEntity item = futureTrendVO.getDv1().get(i);
			float value = item.getValue();
			if (value > maxvalue) {
				maxvalue = value;
				isFixed = true;
			}
			if (value < minvalue) {
				minvalue = value;
				isFixed = true;
			}
		}

		if (cycleType >= 48) {
			if (futureTrendVO.getDv2().size() >= 0) {
				for (int i = 0; i < futureTrendVO.getDv2().size(); i++) {
					DateValueEntity item = futureTrendVO.getDv2().get(i);
					float value = item.getValue();
					if (value > maxvalue) {
						maxvalue = value;
						isFixed = true;
					}
					if (value < minvalue) {
						minvalue = value;
						isFixed = true;
					}
				}
			}
		}

		if (cycleType >= 72) {
			if (futureTrendVO.getDv3().size() >= 0) {
				for (int i = 0; i < futureTrendVO.getDv3().size(); i++) {
					DateValueEntity item = futureTrendVO.getDv3().get(i);
					float value = item.getValue();
					if (value > maxvalue) {
						maxvalue = value;
						isFixed = true;
					}
					if (value < minvalue) {
						minvalue = value;
						isFixed = true;
					}
				}
			}
		}

		// With no points the axis collapses to 0..0, and every label reads zero in the current
		// format.
		if (!isFixed) {
			minvalue = 0;
			maxvalue = 0;
		}

		// Six y labels split the range into five equal steps. For min 1.20 and max 1.70 the step
		// is 0.10, giving 1.20, 1.30, 1.40, 1.50, 1.60 and 1.70. The top label uses maxvalue
		// itself, so float error in 5 * step cannot shift it.
		float step = (float) ((maxvalue - minvalue) * 1.0D / 5.0D);
		ytitle.add("" + df.format(minvalue));
		ytitle.add("" + df.format(minvalue + step));
		ytitle.add("" + df.format(minvalue + 2 * step));
		ytitle.add("" + df.format(minvalue + 3 * step));
		ytitle.add("" + df.format(minvalue + 4 * step));
		ytitle.add("" + df.format(maxvalue));

		List<String> xtitle = new ArrayList<String>();
		// The x labels are fixed and do not depend on the data or the selected range.
		xtitle.add("6:00");
		xtitle.add("9:30");
		xtitle.add("13:00");
		xtitle.add("16:30");
		xtitle.add("20:00");
		xtitle.add("23:30");
		xtitle.add("4:00");
		linechart.setAxisXColor(Color.GRAY);
		linechart.setAxisYColor(Color.GRAY);
		linechart.setBorderColor(Color.GRAY);
		linechart.setAxisYTitles(ytitle);
		linechart.setAxisXTitles(xtitle);
		linechart.setLongitudeFontColor(Color.GRAY);
		linechart.setLatitudeColor(Color.GRAY);
		linechart.setLatitudeFontColor(Color.GRAY);
		linechart.setLongitudeColor(Color.GRAY);
		// The chart scale uses the same bounds as the y labels, so lines and labels line up.
		linechart.setMaxValue(maxvalue);
		linechart.setMinValue(minvalue);
		linechart.setMaxPointNum(1320);
		linechart.setDisplayAxisXTitle(true);
		linechart.setDisplayAxisYTitle(true);
		linechart.setDisplayLatitude(true);
		linechart.setDisplayLongitude(true);
		linechart.setDisplayCrossXOnTouch(false);
		linechart.setDisplayCrossYOnTouch(false);
		linechart.setDisplayBorder(false);
		// The new lines replace the old ones, and invalidate makes the view redraw.
		linechart.setLineData(lines);
		linechart.invalidate();
	}

	/** 弹出周期选择对话框 */
	private void changeChild(int type) {
		// Only type 5 opens the cycle dialog; any other value does nothing. The dialog receives
		// mHandler, so messages it sends reach the handler above.
		if (type != 0 && type == 5) {
			CommonUtils.dip2px(mContext, 560);
			CommonUtils.dip2px(mContext, 800);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			popupDialog = new Dialog(mContext, R.style.MyDialogStyle);
			popupDialog.setContentView(new DialogSetCycleType(mContext, mHandler), params);
			// Touching outside does not close the dialog, but the back key does.
			popupDialog.setCanceledOnTouchOutside(false);
			popupDialog.setCancelable(true);
			popupDialog.show();
		}
	}

	private OnClickListener myClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// All three tabs are reset to the unselected colours first and the clicked one is
			// highlighted afterwards, so after a tab click only that tab looks selected.
			btn_24_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
			btn_48_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor2));
			btn_72_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor2));

			hour24_selector.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			hour48_selector.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			hour72_selector.setBackgroundColor(mContext.getResources().getColor(R.color.white));

			switch (v.getId()) {
			case R.id.backBtn:
				getActivity().finish();
				break;
			case R.id.btn_24_hours:
				// type is stored before the load so that a later product switch reloads the same
				// range.
				type = 24;
				initView(type);
				btn_24_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				hour24_selector.setBackgroundColor(mContext.getResources().getColor(R.color.AppColor));
				break;
			case R.id.btn_48_hours:
				type = 48;
				initView(type);
				btn_48_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				hour48_selector.setBackgroundColor(mContext.getResources().getColor(R.color.AppColor));
				break;
			case R.id.btn_72_hours:
				type = 72;
				initView(type);
				btn_72_hours.setTextColor(mContext.getResources().getColor(R.color.AppColor));
				hour72_selector.setBackgroundColor(mContext.getResources().getColor(R.color.AppColor));
				break;
			default:
				break;
			}
		}
	};

	/** 隐藏悬浮框 */
	private void hiddenPopup() {
		// Clearing the field makes a second call do nothing.
		if (popupDialog != null) {
			popupDialog.dismiss();
			popupDialog = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling keeps the tasks' onPostExecute from touching views after detach. The timed
		// refresh is stopped separately in onStop.
		if (receiveDataTask != null) {
			receiveDataTask.cancel(true);
			receiveDataTask = null;
		}
		if (receiveDetailTask != null) {
			receiveDetailTask.cancel(true);
			receiveDetailTask = null;
		}
	}

	// 设置自动刷新
	private final Runnable updatePositionRunnable = new Runnable() {
		@Override
		public void run() {
			updatePosition();
		}
	};

	// REFRESH_DURATION is in seconds, so a value of 5 reloads the header every 5000 ms. Each run
	// loads once and posts updatePositionRunnable, which calls back here. removeCallbacks first
	// keeps a single pending run. A value of 0 or less loads once with no repeat.
	private void updatePosition() {
		if (Constants.REFRESH_DURATION > 0) {
			handler.removeCallbacks(updatePositionRunnable);
			initDetail();
			handler.postDelayed(updatePositionRunnable, Constants.REFRESH_DURATION * 1000);
		} else {
			initDetail();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one in onPause's onPageEnd so the analytics can pair the
		// start and the end.
		MobclickAgent.onPageStart("走势图页面"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("走势图页面");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Posts the periodic detail refresh again after onStop stopped it.
		if (Constants.REFRESH_DURATION > 0) {
			// Dropping the run that updatePosition posted from onCreateView keeps a single timer
			// chain. The first refresh after a start comes after the delay, not at once.
			handler.removeCallbacks(updatePositionRunnable);
			handler.postDelayed(updatePositionRunnable, Constants.REFRESH_DURATION * 1000);
		}
	}

	@Override
	public void onStop() {
		// Stops the periodic detail refresh; onStart posts it again.
		super.onStop();
		if (handler != null) {
			handler.removeCallbacks(updatePositionRunnable);
		}
	}

	private LinearLayout bt_zhibo;
	private PopupWindow popupWindows;
	private LinearLayout linearLayout_open;

	// 操作条菜单
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// home is the toolbar's up arrow enabled in onCreateView, and it closes the host activity.
		case android.R.id.home:
			getActivity().finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// The register and login rows share this listener, so both act the same.
	private class MyOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// An empty or missing ACCOUNT value counts as logged out and sends the user to the
			// login screen.
			String account = mContext.getSharedPreferences("sp_ifuture.sp", Context.MODE_PRIVATE).getString("ACCOUNT", "");
			if (account.equals("")) {
				// 跳转到登陆界面
				UtilsToast.startToast(mContext, "您需要先登录才能继续操作", 0, 0);
				Intent intent = new Intent(mContext, ActivityLoginAccount.class);
				Bundle bundle = new Bundle();
				bundle.putString("login", "login");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, ActivityWebs.class);
				Bundle bundle = new Bundle();
				// Opens the account-opening page from the Account setting, falling back to the
				// built-in url.
				bundle.putString("Url",
						"" + SharedPreferencesUtils.getParam(mContext, "Account",
								"http://app.example/Mobile/app/ApplyAccount?v=CalendarMT4"));
				bundle.putString("Title", "开户申请");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

	}

}
