/*
 * Shows a tabbed quote screen: one page for the account's saved stocks, then one page per
 * exchange. Each page is filled first from the local SQLite cache and then refreshed from the
 * network by AsyncTasks. initLocalData loads the cached exchange list, builds titleList and
 * othersMap, installs the adapter, and starts the notification and exchange-list requests. When
 * the exchange list arrives, initBourseData replaces the lists and calls updatePosition, which
 * reloads the page now shown. homeFutureVOs and othersMap are handed to the adapter by reference,
 * so they are refilled in place and then followed by notifyDataSetChanged.
 */
package com.obdaro.fourth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obdaro.fourth.R;
import com.obdaro.fourth.activity.ActivityChart;
import com.obdaro.fourth.adapter.TabLayoutViewPagerAdapter;
import com.obdaro.fourth.base.BaseFragment;
import com.obdaro.fourth.chart.entity.BourseVO;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.retrofit.HTTPRequestHelper;
import com.obdaro.fourth.retrofit.HTTPResponseParser;
import com.obdaro.fourth.utils.CommonUtils;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class FragmentOptional extends BaseFragment {
	
	private Context mContext ;
	private TabLayout tablayout_optional;
	private ViewPager viewpager_optional;
	private TabLayoutViewPagerAdapter tabLayoutViewPagerAdapter ;
	// Starts with twelve fixed titles. initLocalData later appends the index strings "0", "1", …
	// once each, and the list is passed to the adapter next to titleList.
	List<String> mTitle=new ArrayList<String>();
	
	private TextView price1;
	private TextView title1;
	private TextView margin1;
	private TextView mp1;

	private TextView price2;
	private TextView title2;
	private TextView margin2;
	private TextView mp2;

	private TextView price3;
	private TextView title3;
	private TextView margin3;
	private TextView mp3;

	private TextView price4;
	private TextView title4;
	private TextView margin4;
	private TextView mp4;
	
	// Static, so every instance shares it. Entry 0 is the home tab string and each later entry is
	// one exchange name, so it lines up with the ViewPager pages.
	private static ArrayList<String> titleList = new ArrayList<String>();
	// Index i here is page i + 1 and othersMap key "i"; it is public and static, so it is shared
	// across instances.
	public static List<BourseVO> bourseVOlist = new ArrayList<BourseVO>();
	// Read and reset to false in onResume, which then reloads the home list once more.
	public static boolean isFromAdd = false;

	// Filled by initLocalHeader, keyed by four fixed stock ids.
	private Map<String,StockVO> headItems = new HashMap<>();
	private List<StockVO> homeFutureVOs = new ArrayList<>();
	// Keys are the decimal strings of exchange indexes ("0", "1", …). initLocalOtherData and
	// initOthersData call get(key) and use the result directly, so the key must already have been
	// created by initLocalData or initBourseData.
	private Map<String, ArrayList<StockVO>> othersMap = new HashMap<>();
	SharedPreferences sp = null;
	String account = "";
	private Handler handler = new Handler();
	private Handler fragmentOptionalHandler = new Handler();
	// Each of these four fields holds the latest task of its kind, so starting a new request first
	// cancels the one still running.
	private AsyncTask receiveBourseTask;
	private AsyncTask receiveHomeDataTask;
	private AsyncTask receiveOthersDataTask;
	private AsyncTask receiveNotificationTask;

	@Override
	protected int getLayout() {
		return R.layout.fragment_layout_optional;
	}

	@Override
	protected void initListener() {
		// The clicked view's tag must hold an Integer page index; unboxing a missing tag would
		// throw.
		tablayout_optional.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				viewpager_optional.setCurrentItem(pos);
			}
		});
	}

	@Override
	public void initView(View view) {
		mTitle.add("自选");
		mTitle.add("外汇");
		mTitle.add("环球指数");
		mTitle.add("COMEX");
		mTitle.add("贵金属");
		mTitle.add("纽约原油");
		mTitle.add("纸黄金");
		mTitle.add("上金所");
		mTitle.add("天通");
		mTitle.add("粤贵");
		mTitle.add("北油");
		mTitle.add("海西");
		// Later calls use mContext for the database, the preferences and the resources, so it must
		// be set before initData runs.
		mContext = getActivity();
		sp = mContext.getSharedPreferences("sp_ifuture.sp", Activity.
				MODE_PRIVATE);
		// This account selects whose saved stocks initHomeData puts into the home request.
		account = sp.getString("ACCOUNT","");
		tablayout_optional = (TabLayout)view.findViewById(R.id
				.tablayout_optional);
		tablayout_optional.setBackgroundColor(getResources().getColor(R
				.color.gary));
		viewpager_optional = (ViewPager)view.findViewById(R
				.id.viewpager_optional);
		homeFutureVOs.clear();
		viewpager_optional.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				//页面滑动的暂时没有处理
			}

			@Override
			public void onPageSelected(int pos) {
				//当跳转到新页面后根据判断选择请求哪个列表的数据
				if(pos == 0){
					initLocalData();
					initLocalHomeData();
				}else{
					initLocalOtherData(pos - 1);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void initData() {
		// Loading from the local cache also starts the notification and exchange-list network
		// requests.
		initLocalData();
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * 加载本地缓存首页的数据
	 */
	private void initLocalHomeData() {
		// Bourse code "0" marks the home list in the cache. For each stock now shown, the cached
		// item with the same id gets the shown sell price as previousSellPrice. For example, shown
		// id X at 10.5 gives cached X a previousSellPrice of 10.5.
		SQLiteDatabase mDb = DatabaseHelper.open(mContext);
		final List<StockVO> tempHomeFutureVOs = DatabaseHelper.getHomeItemByBourseCode(mDb,"0");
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
		// runOnUiThread runs the swap at once when already on the UI thread and posts it
		// otherwise; the list is replaced in place because the adapter holds it.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				homeFutureVOs.clear();
				homeFutureVOs.addAll(tempHomeFutureVOs);
			}
		});
		if (tabLayoutViewPagerAdapter != null)
			tabLayoutViewPagerAdapter.notifyDataSetChanged();
		// The cached values are shown first, then the network request is started.
		initHomeData();
	}

	/**
	 * 从网络请求首页的数据
	 */
	private void initHomeData(){
		if(receiveHomeDataTask!=null && !receiveHomeDataTask.isCancelled()){
			receiveHomeDataTask.cancel(true);
			receiveHomeDataTask = null ;
		}
		receiveHomeDataTask = new AsyncTask<Void, Void, String>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(Void... params) {
				// Builds a comma-joined id string from the account's saved stocks: ids A and B
				// give "A,B", and no saved stocks give an empty string.
				SQLiteDatabase mDb = DatabaseHelper.open(mContext);
				List<MyStockVO> myStockVOs = DatabaseHelper.getMyStockList
						(mDb,account);
				StringBuffer ids = new StringBuffer();
				for (int i = 0; i < myStockVOs.size(); i++) {
					if (ids.length() > 0) {
						ids.append(",");
					}
					ids.append(myStockVOs.get(i).getStockId());
				}
				String response = HTTPRequestHelper.getBatchFutures(ids.toString(),"");
				final List<StockVO> tempHomeFutureVOs = HTTPResponseParser
						.parseGetBatchFutures(response,4);
				// An empty parse result, for example after a failed request, leaves both the shown
				// list and the cache unchanged.
				if (tempHomeFutureVOs.size() > 0) {
					for (int i = 0; i < homeFutureVOs.size(); i++) {
						StockVO pre = homeFutureVOs.get(i);
						for (int j = 0; j < tempHomeFutureVOs.size(); j++) {
							StockVO item = tempHomeFutureVOs.get(j);
							item.setBourseCode("0");
							if (pre.getStockId().equals(item.getStockId())) {
								item.setPreviousSellPrice(pre
										.getSellPrice());
								break;
							}
						}
					}
					// Stored under code "0", so the next initLocalHomeData reads these fresh
					// values.
					DatabaseHelper.insertHome(mDb, tempHomeFutureVOs, "0");
					// The shown list is swapped through handler instead of from this background
					// thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							homeFutureVOs.clear();
							homeFutureVOs.addAll(tempHomeFutureVOs);
						}
					});
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// onPostExecute runs on the UI thread; the null check covers the case where no
				// adapter has been created yet.
				if (tabLayoutViewPagerAdapter != null)
					tabLayoutViewPagerAdapter.notifyDataSetChanged();
			}
		}.execute(null,null,null);
	}

	/**
	 * 加载选中的其他自选列表
	 * @param position 0为第一个列表
	 */
	private void initLocalOtherData(int position) {
		// position is an exchange index. bourseVOlist.get and othersMap.get throw when it is out
		// of range or the key is missing, and the adapter must already exist because it is used
		// without a check.
		SQLiteDatabase mDb = DatabaseHelper.open(mContext);
		final List<StockVO> tempList = DatabaseHelper.getHomeItemByBourseCode(mDb, bourseVOlist.get(position).getBourseCode());
		othersMap.get("" + position).clear();
		othersMap.get("" + position).addAll(tempList);
		tabLayoutViewPagerAdapter.notifyDataSetChanged();
		// The cached list is shown first, then the network refresh starts for the same index.
		initOthersData(position);
	}

	/**
	 * 加载其他自选列表的数据
	 * @param position
	 */
	private void initOthersData(int position){
		if(receiveOthersDataTask!=null && !receiveOthersDataTask.isCancelled()){
			receiveOthersDataTask.cancel(true);
			receiveOthersDataTask = null ;
		}
		receiveOthersDataTask = new AsyncTask<Integer, Integer, Integer>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected Integer doInBackground(Integer... params) {
				SQLiteDatabase mDb = DatabaseHelper.open(mContext);
				//获取网络数据并插入到列表里
				final int position = params[0];
				// The index is checked again in the background, because bourseVOlist may be
				// replaced by initBourseData in the meantime.
				if(position >= 0 && bourseVOlist.size()>position) {
					// Requests by exchange code with no id list, the reverse of the home request.
					String response = HTTPRequestHelper.getBatchFutures("", bourseVOlist.get(position).getBourseCode());
					final List<StockVO> tempList = HTTPResponseParser.parseGetBatchFutures(response,4);
					if (tempList.size() > 0) {
						for (int i = 0; i < othersMap.get("" + position).size(); i++) {
							StockVO pre = othersMap.get("" + position).get(i);
							for (int j = 0; j < tempList.size(); j++) {
								StockVO item = tempList.get(j);
								if (pre.getStockId().equals(item.getStockId())) {
									item.setPreviousSellPrice(pre
											.getSellPrice());
									break;
								}
							}
						}
						// The shown list is replaced on the UI thread, the thread that reads it.
						handler.post(new Runnable() {
							@Override
							public void run() {
								othersMap.get("" + position).clear();
								othersMap.get("" + position).addAll(tempList);
							}
						});
						// Cached under the exchange's code, which is where initLocalOtherData
						// reads it next time.
						DatabaseHelper.insertHome(mDb, tempList,
								bourseVOlist.get(position).getBourseCode());
					}
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result)	;
				if(tabLayoutViewPagerAdapter != null)
					tabLayoutViewPagerAdapter.notifyDataSetChanged();
			}
		}.execute(position,null,null);
	}

	/**
	 * 初始化交易所列表和标题
	 */
	private void initBourseData() {
		if(receiveBourseTask!=null && !receiveBourseTask.isCancelled()){
			receiveBourseTask.cancel(true);
			receiveBourseTask = null ;
		}
		receiveBourseTask = new AsyncTask<Void, Void, String>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(Void... params) {
				String response = HTTPRequestHelper.getBourseList(mContext);
				List<BourseVO> templist = HTTPResponseParser
						.parseGetBourseList(response);
				// Only a non-empty exchange list replaces the cached lists and titles, so a failed
				// request keeps the current tabs.
				if (templist.size() > 0) {
					bourseVOlist.clear();
					bourseVOlist.addAll(templist);
					titleList.clear();
					titleList.add(mContext.getResources().getString(R.string.tab_home));
					List<MyStockVO> productions = new ArrayList<MyStockVO>();
					for (int i = 0; i < bourseVOlist.size(); i++) {
						titleList.add(bourseVOlist.get(i).getBourseName());
						// Puts a fresh empty list in for every index, replacing any list already
						// stored under that key in the map the adapter shares.
						othersMap.put(""+i,new ArrayList<StockVO>());
						// Collects the stocks of all exchanges so they can be stored in one
						// insertProduct call.
						productions.addAll(bourseVOlist.get(i).getStockList());
					}
					//更新交易所列表
					SQLiteDatabase mDb = DatabaseHelper.open(mContext);
					DatabaseHelper.insertBourseList(mDb, bourseVOlist);
					if(productions.size() > 0)
						DatabaseHelper.insertProduct(mDb,productions);
				}
				return response;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// An adapter exists here only when initLocalData found cached exchanges; otherwise
				// the first adapter is created from the network data.
				if(tabLayoutViewPagerAdapter == null){
					tabLayoutViewPagerAdapter = new TabLayoutViewPagerAdapter(mTitle,mContext,homeFutureVOs,othersMap,titleList);
					tabLayoutViewPagerAdapter.notifyDataSetChanged();
					viewpager_optional.setAdapter(tabLayoutViewPagerAdapter);
					tablayout_optional.setupWithViewPager(viewpager_optional);
				}else{
					tabLayoutViewPagerAdapter.notifyDataSetChanged();
				}
				// After the tabs are set up, the page currently selected is reloaded.
				updatePosition();
			}
		}.execute(null,null,null);
	}

	/**
	 * 初始化本地所有列表
	 */
	private void initLocalData() {
		SQLiteDatabase mDb = DatabaseHelper.open(mContext);
		//初始化交易所列表
		List<BourseVO> localbourseList = DatabaseHelper.getBourseList(mDb);
		try {
			// The cached notification JSON is expected to hold a "data" array with a "content"
			// string in each item. Each item becomes a single-line marquee TextView, 50 dp high,
			// with white 16 sp text.
			String notification = sp.getString("notification", "");
			if(!"".equals(notification)){
				JSONObject jo1 = new JSONObject(notification);
				JSONArray data = jo1.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					StockVO StockVO = new StockVO();
					JSONObject joItem = (JSONObject) data.get(i);
					TextView notification_item = new TextView(mContext);
					LinearLayout.LayoutParams params = new LinearLayout
							.LayoutParams(LinearLayout.LayoutParams
							.MATCH_PARENT,CommonUtils.dip2px(mContext,50));
					params.gravity =  Gravity.CENTER_VERTICAL;
					notification_item.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							16);
					notification_item.setTextColor(mContext.getResources().
							getColor(R.color.white));
					notification_item.setGravity(Gravity.CENTER_VERTICAL);
					notification_item.setEllipsize(TextUtils.TruncateAt
							.valueOf("MARQUEE"));
					notification_item.setSingleLine(true);
					notification_item.setText(joItem.getString("content"));
				}
			}
		} catch (Exception e) {
			// Any parse error is printed and skipped, so the exchange setup below still runs.
			e.printStackTrace();
		}
		// Without cached exchanges, no adapter is set here and initBourseData creates it after the
		// network reply.
		if (localbourseList.size() > 0) {
			bourseVOlist.clear();
			bourseVOlist.addAll(localbourseList);
			titleList.clear();
			titleList.add(mContext.getResources().getString(R.string.tab_home));
			for (int i = 0; i < localbourseList.size(); i++) {
				titleList.add(localbourseList.get(i).getBourseName());
				othersMap.put(""+i,new ArrayList<StockVO>());
				// Adds each index string only once: three exchanges add "0", "1" and "2" on the
				// first call and nothing on later calls.
				if (!mTitle.contains(""+i))
					mTitle.add(""+i);
			}
			// A new adapter is built on every call that finds cached exchanges, and it is bound to
			// the same shared lists.
			tabLayoutViewPagerAdapter = new TabLayoutViewPagerAdapter(mTitle,mContext,homeFutureVOs,othersMap,titleList);
			tabLayoutViewPagerAdapter.notifyDataSetChanged();
			viewpager_optional.setAdapter(tabLayoutViewPagerAdapter);
			tablayout_optional.setupWithViewPager(viewpager_optional);
			updatePosition();
		}
		// Both network requests start whether or not the cache held anything.
		initNotificationData();
		initBourseData();
	}

	// updatePosition and onDetach remove this runnable from handler.
	private final Runnable updatePositionRunnable= new Runnable() {
		@Override
		public void run() {
			updatePosition();
		};
	};

	private void updatePosition(){
		// With a positive REFRESH_DURATION the current page and the header cache are reloaded;
		// otherwise only the home list is reloaded.
		if (Constants.REFRESH_DURATION > 0) {
			handler.removeCallbacks(updatePositionRunnable);
			if(viewpager_optional != null) {
				int pos = viewpager_optional.getCurrentItem();
				if (pos == 0) {
					initLocalHomeData();
				} else {
					initLocalOtherData(pos - 1);
				}
				initLocalHeader();
			}else{
				initLocalHomeData();
			}
		} else {
			initLocalHomeData();
		}
	}

	private void initNotificationData() {
		if(receiveNotificationTask!=null && !receiveNotificationTask.isCancelled()){
			receiveNotificationTask.cancel(true);
			receiveNotificationTask = null ;
		}
		receiveNotificationTask = new AsyncTask<Void, Void, String>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(Void... params) {
				// The user level and agent code from preferences decide which notifications are
				// requested.
				String customerlevel = sp.getString("USER_LEVEL", "");
				return HTTPRequestHelper.getNotification(sp.getString("USER_AGENT_CODE",""), customerlevel);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// A null or empty reply leaves the cached notification as it was.
				if(result!=null){
					try {
						if( !"".equals(result)){
							//刷新缓存
							SharedPreferences.Editor edit = sp.edit();
							edit.putString("notification",result);
							// commit writes synchronously, so initLocalData sees the new text on
							// its next run even without a network.
							edit.commit();
							JSONObject jo1 = new JSONObject(result);
							JSONArray data = jo1.getJSONArray("data");
							for (int i = 0; i < data.length(); i++) {
								StockVO StockVO = new StockVO();
								JSONObject joItem = (JSONObject) data.get(i);
								TextView notification_item = new TextView(mContext);
								LinearLayout.LayoutParams params = new LinearLayout
										.LayoutParams(LinearLayout.LayoutParams
										.MATCH_PARENT,CommonUtils.dip2px(mContext,50));
								params.gravity =  Gravity.CENTER_VERTICAL;
								notification_item.setTextSize(TypedValue.COMPLEX_UNIT_SP,
										16);
								notification_item.setTextColor(mContext.getResources().
										getColor(R.color.white));
								notification_item.setGravity(Gravity.CENTER_VERTICAL);
								notification_item.setEllipsize(TextUtils.TruncateAt
										.valueOf("MARQUEE"));
								notification_item.setSingleLine(true);
								notification_item.setText(joItem.getString("content"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.execute(null,null,null);
	}

	@Override
	public void onDetach() {
		// Drops any pending updatePositionRunnable once the fragment leaves its activity.
		super.onDetach();
		if(handler != null){
			handler.removeCallbacks(updatePositionRunnable);
		}
	}

	/**
	 * 加载本地缓存的头部行情
	 */
	private void initLocalHeader() {
		SQLiteDatabase mDb = DatabaseHelper.open(mContext);
		// Bourse code "-1" holds the header quotes in the cache.
		List<StockVO> tempHomeFutureVOs = DatabaseHelper.getHomeItemByBourseCode(mDb,"-1");
		// Only the first four cached items are checked; items with other ids are ignored, and a
		// repeated id overwrites the earlier entry under that key.
		for (int i = 0; i < 4 && i < tempHomeFutureVOs.size(); i++) {
			StockVO item = tempHomeFutureVOs.get(i);
			if(item.getStockId().equals("XHAG")){
				headItems.put("XHAG",item);
			}else if(item.getStockId().equals("XHAU")){
				headItems.put("XHAU",item);
			}else if(item.getStockId().equals("ZSUSD")){
				headItems.put("ZSUSD",item);
			}else if(item.getStockId().equals("ZSYYJG")){
				headItems.put("ZSYYJG",item);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, so a login made meanwhile selects that user's list.
		account = sp.getString("ACCOUNT","");
		// Reloading on each resume rebuilds the adapter from the cache and restarts the network
		// requests.
		initLocalData();
		if(isFromAdd){
			initLocalHomeData();
			isFromAdd = false;
		}
		// Starts the analytics page timer; onPause ends it under the same page name.
		MobclickAgent.onPageStart("自选页面");
	}
	// Opens ActivityChart for one stock and passes its id and name as the "stockId" and
	// "stockName" extras.
	private class MyClickListener implements OnClickListener{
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
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page timer that onResume started.
		MobclickAgent.onPageEnd("自选页面");
	}
}
