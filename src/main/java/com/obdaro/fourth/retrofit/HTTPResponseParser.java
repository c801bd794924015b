/*
 * Turns JSON response bodies into view objects for futures quotes, news feeds, trend and
 * candlestick charts, exchanges with their products, exchange rates, profit records and currency
 * conversions. Each static method parses on its own and starts from a fresh result, so nothing
 * carries over between calls except where noted. Most methods read the top-level "data" array only
 * when "status" equals the string "0"; the four quote and news methods skip that check. Parse
 * errors inside each try are caught and printed, and whatever was built before the failure is
 * returned. The candlestick parser also widens the shared Constants.MAX_VALUE/MIN_VALUE and reads
 * or writes the local SQLite cache through DatabaseHelper.
 */
package com.obdaro.fourth.retrofit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaro.fourth.chart.entity.BourseVO;
import com.obdaro.fourth.chart.entity.ConverstionVO;
import com.obdaro.fourth.chart.entity.DateValueEntity;
import com.obdaro.fourth.chart.entity.FutureTrendVO;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.OHLCEntity;
import com.obdaro.fourth.chart.entity.ProfitSumVO;
import com.obdaro.fourth.chart.entity.ProfitVO;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.chart.entity.VIPNewsVO;
import com.obdaro.fourth.utils.Constants;
import com.obdaro.fourth.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static parse methods; callers pass the raw response string and get back a
 * collection or value object, never an exception from JSON parsing.
 */
public class HTTPResponseParser {
	private static final String TAG = HTTPResponseParser.class.getSimpleName();

	/**
	 * Every field is required; an element missing one ends parsing with the earlier items kept.
	 */
	public static List<StockVO> parseGetHomeFutureList(String response) {
		List<StockVO> items = new ArrayList<StockVO>();
		try {
			JSONObject jo = new JSONObject(response);
			JSONArray data = jo.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				StockVO item = new StockVO();
				// The cast assumes every element is an object; a non-object element throws
				// ClassCastException, which the catch turns into an early stop with earlier items
				// kept.
				JSONObject joItem = (JSONObject) data.get(i);
				item.setStockId(joItem.getString("id"));
				item.setOpenPrice(joItem.getString("open"));
				item.setSellPrice(joItem.getString("sell"));
				item.setBuyPrice(joItem.getString("buy"));
				item.setName(joItem.getString("name"));
				item.setMargin(joItem.getString("margin"));
				item.setMarginPercent(joItem.getString("mp"));
				item.setLowPrice(joItem.getString("low"));
				item.setTopPrice(joItem.getString("top"));

				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	/**
	 * Like parseGetHomeFutureList but with short keys (o, s, b, n, l, h) and every field optional,
	 * so a partial element still yields an item with unset fields. Parsing begins at index, so a
	 * five-element array with index 2 yields three items; an index at or past the end yields an
	 * empty list, and a negative one makes data.get throw, which the catch turns into an empty
	 * list.
	 */
	public static List<StockVO> parseGetBatchFutures(String response, int index) {
		List<StockVO> items = new ArrayList<StockVO>();
		try {
			JSONObject jo = new JSONObject(response);
			JSONArray data = jo.getJSONArray("data");
			for (int i = index; i < data.length(); i++) {
				StockVO item = new StockVO();
				JSONObject joItem = (JSONObject) data.get(i);
				if (joItem.has("id")) {
					item.setStockId(joItem.getString("id"));
				}
				if (joItem.has("o")) {
					item.setOpenPrice(joItem.getString("o"));
				}
				if (joItem.has("s")) {
					item.setSellPrice(joItem.getString("s"));
				}
				if (joItem.has("b")) {
					item.setBuyPrice(joItem.getString("b"));
				}
				if (joItem.has("n")) {
					item.setName(joItem.getString("n"));
				}

				if (joItem.has("margin")) {
					item.setMargin(joItem.getString("margin"));
				}
				if (joItem.has("mp")) {
					item.setMarginPercent(joItem.getString("mp"));
				}
				if (joItem.has("l")) {
					item.setLowPrice(joItem.getString("l"));
				}
				if (joItem.has("h")) {
					item.setTopPrice(joItem.getString("h"));
				}
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	// 获取新闻列表
	public static List<VIPNewsVO> parseGetNewsList(String response, String type) {
		List<VIPNewsVO> items = new ArrayList<VIPNewsVO>();
		if (response != null && !"".equals(response)) {
			try {
				JSONObject jo = new JSONObject(response);
				JSONArray data = jo.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					VIPNewsVO item = new VIPNewsVO();
					JSONObject joItem = (JSONObject) data.get(i);

					// time and content are required: an element missing either throws, and the
					// catch ends the loop with only the earlier items returned.
					item.setTime(joItem.getString("time"));
					item.setContent(joItem.getString("content"));
					if (joItem.has("level")) {
						item.setLevel(joItem.getString("level"));
					}
					if (joItem.has("category")) {
						item.setCategory(joItem.getString("category"));
					}
					// Every item gets the caller's type, not one read from the response, unlike
					// parseGetVIPNewsList.
					item.setType(type);
					if (joItem.has("previous_value")) {
						item.setPrevious_value(joItem.getString("previous_value"));
					}
					if (joItem.has("forecast_value")) {
						item.setForecast_value(joItem.getString("forecast_value"));
					}
					if (joItem.has("publish_value")) {
						item.setPublish_value(joItem.getString("publish_value"));
					}
					if (joItem.has("tag")) {
						item.setTag(joItem.getString("tag"));
					}
					items.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}

	/**
	 * Same shape as parseGetNewsList except that type is read from each element when present, and
	 * outlineType is also taken; null or empty input gives an empty list.
	 */
	public static List<VIPNewsVO> parseGetVIPNewsList(String response) {
		List<VIPNewsVO> items = new ArrayList<VIPNewsVO>();
		if (response != null && !"".equals(response)) {
			try {
				JSONObject jo = new JSONObject(response);
				JSONArray data = jo.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					VIPNewsVO item = new VIPNewsVO();
					JSONObject joItem = (JSONObject) data.get(i);
					item.setTime(joItem.getString("time"));
					item.setContent(joItem.getString("content"));
					if (joItem.has("level")) {
						item.setLevel(joItem.getString("level"));
					}
					if (joItem.has("category")) {
						item.setCategory(joItem.getString("category"));
					}
					if (joItem.has("type")) {
						item.setType(joItem.getString("type"));
					}
					if (joItem.has("previous_value")) {
						item.setPrevious_value(joItem.getString("previous_value"));
					}
					if (joItem.has("forecast_value")) {
						item.setForecast_value(joItem.getString("forecast_value"));
					}
					if (joItem.has("publish_value")) {
						item.setPublish_value(joItem.getString("publish_value"));
					}
					if (joItem.has("tag")) {
						item.setTag(joItem.getString("tag"));
					}
					if (joItem.has("outlineType")) {
						item.setOutlineType(joItem.getString("outlineType"));
					}
					items.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return items;
	}

	// 获取期货走势图数据
	public static FutureTrendVO parseGetFutureTrend(String response) {
		FutureTrendVO futureTrendVO = new FutureTrendVO();

		if (response != null && !"".equals(response)) {
			try {
				JSONObject jo = new JSONObject(response);
				String status = jo.getString("status");
				if ("0".equals(status)) {

					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject joItem = data.getJSONObject(i);

						// Each element that carries a date overwrites the previous one, so the
						// last dated series wins.
						if (joItem.has("date")) {
							futureTrendVO.setDate(joItem.getString("date"));
						}
						// Every element must carry its own "data" array; one missing it throws and
						// stops all later series.
						JSONArray joItemData = joItem.getJSONArray("data");

						if (i == 0) {

							for (int j = 0; j < joItemData.length(); j++) {

								// A "p" that isn't a number throws NumberFormatException, leaving
								// this and later series incomplete.
								float value = Float.parseFloat(joItemData.getJSONObject(j).getString("p"));

								// Max and min are shared across all three series, so the chart
								// gets one common scale: points 3.1 and 2.9 in dv1 and 3.4 in dv2
								// give max 3.4 and min 2.9, provided the VO's starting bounds lie
								// outside that range.
								if (value > futureTrendVO.getMaxValue()) {
									futureTrendVO.setMaxValue(value);
								}
								if (value < futureTrendVO.getMinValue()) {
									futureTrendVO.setMinValue(value);
								}

								DateValueEntity item = new DateValueEntity(value, joItemData.getJSONObject(j).getString("t"));
								futureTrendVO.getDv1().add(item);
							}
						} else if (i == 1) {
							for (int j = 0; j < joItemData.length(); j++) {

								float value = Float.parseFloat(joItemData.getJSONObject(j).getString("p"));

								if (value > futureTrendVO.getMaxValue()) {
									futureTrendVO.setMaxValue(value);
								}
								if (value < futureTrendVO.getMinValue()) {
									futureTrendVO.setMinValue(value);
								}
								DateValueEntity item = new DateValueEntity(value, joItemData.getJSONObject(j).getString("t"));
								futureTrendVO.getDv2().add(item);
							}
						} else if (i == 2) {
							for (int j = 0; j < joItemData.length(); j++) {

								float value = Float.parseFloat(joItemData.getJSONObject(j).getString("p"));

								if (value > futureTrendVO.getMaxValue()) {
									futureTrendVO.setMaxValue(value);
								}
								if (value < futureTrendVO.getMinValue()) {
									futureTrendVO.setMinValue(value);
								}
								DateValueEntity item = new DateValueEntity(value, joItemData.getJSONObject(j).getString("t"));
								futureTrendVO.getDv3().add(item);
							}
						}

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return futureTrendVO;
	}

	// 获取蜡烛图数据
	public static List<OHLCEntity> parseGetCandleStickList(Context context, String response, String stockId, String cycleType) {
		SQLiteDatabase db = null;
		List<OHLCEntity> ohlc = new ArrayList<OHLCEntity>();
		if (response != null && !"".equals(response)) {
			try {
				JSONObject jo = new JSONObject(response);
				String status = jo.getString("status");
				if ("0".equals(status)) {

					// Here "data" is an object whose "candle" array holds the bars, not an array
					// itself as in the other parsers.
					JSONArray candleItems = jo.getJSONObject("data").getJSONArray("candle");
					for (int i = 0; i < candleItems.length(); i++) {
						OHLCEntity item = new OHLCEntity();

						JSONObject joItem = (JSONObject) candleItems.get(i);
						if (joItem.has("t")) {
							item.setDate(joItem.getString("t"));
						}
						if (joItem.has("o")) {
							item.setOpen(joItem.getDouble("o"));
							// All four prices of each bar feed the shared static bounds, which
							// this method never resets; it only widens what earlier calls or other
							// code left there. A bar with o=10, h=12, l=9, c=11 against bounds
							// 10..10 leaves them at 9..12.
							if (Constants.MAX_VALUE < item.getOpen()) {
								Constants.MAX_VALUE = item.getOpen();
							}
							if (Constants.MIN_VALUE > item.getOpen()) {
								Constants.MIN_VALUE = item.getOpen();
							}
						}
						if (joItem.has("h")) {
							item.setHigh(joItem.getDouble("h"));
							if (Constants.MAX_VALUE < item.getHigh()) {
								Constants.MAX_VALUE = item.getHigh();
							}
							if (Constants.MIN_VALUE > item.getHigh()) {
								Constants.MIN_VALUE = item.getHigh();
							}
						}
						if (joItem.has("l")) {
							item.setLow(joItem.getDouble("l"));
							if (Constants.MAX_VALUE < item.getLow()) {
								Constants.MAX_VALUE = item.getLow();
							}
							if (Constants.MIN_VALUE > item.getLow()) {
								Constants.MIN_VALUE = item.getLow();
							}
						}
						if (joItem.has("c")) {
							item.setClose(joItem.getDouble("c"));
							if (Constants.MAX_VALUE < item.getClose()) {
								Constants.MAX_VALUE = item.getClose();
							}
							if (Constants.MIN_VALUE > item.getClose()) {
								Constants.MIN_VALUE = item.getClose();
							}
						}

						ohlc.add(item);
					}
					// The cache write runs only after the whole loop succeeds; a parse error
					// midway skips it and returns the partial list.
					db = DatabaseHelper.open(context);
					DatabaseHelper.insertOHLCEntity(db, ohlc, stockId, cycleType);

				} else {
					// A non-"0" status falls back to the cached bars for this stock and cycle.
					db = DatabaseHelper.open(context);
					ohlc = DatabaseHelper.getOHLCEntityList(db, stockId, cycleType);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// This fallback runs outside the try, so any exception from opening or reading the
			// database reaches the caller.
			db = DatabaseHelper.open(context);
			ohlc = DatabaseHelper.getOHLCEntityList(db, stockId, cycleType);
		}
		return ohlc;
	}

	// 获取交易所及产品列表
	public static List<BourseVO> parseGetBourseList(String response) {
		List<BourseVO> items = new ArrayList<BourseVO>();
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status")) {
				String status = jo.getString("status");
				if ("0".equals(status)) {
					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						BourseVO item = new BourseVO();
						JSONObject joItem = (JSONObject) data.get(i);
						if (joItem.has("boursecode")) {
							item.setBourseCode(joItem.getString("boursecode"));
						}
						if (joItem.has("boursename")) {
							item.setBourseName(joItem.getString("boursename"));
						}
						// "code" and "name" are alternate keys; when both spellings are present
						// these later ones overwrite boursecode and boursename.
						if (joItem.has("code")) {
							item.setBourseCode(joItem.getString("code"));
						}
						if (joItem.has("name")) {
							item.setBourseName(joItem.getString("name"));
						}
						if (joItem.has("digitnumber")) {
							item.setDigitnumber(joItem.getInt("digitnumber"));
						}

						// "products" is required for every exchange, and each product needs code,
						// name, starttime and endtime; a missing one aborts the rest of the parse.
						JSONArray productItems = joItem.getJSONArray("products");
						for (int j = 0; j < productItems.length(); j++) {
							MyStockVO myStockVO = new MyStockVO();
							JSONObject productItem = (JSONObject) productItems.get(j);
							myStockVO.setStockId(productItem.getString("code"));
							myStockVO.setStockName(productItem.getString("name"));
							myStockVO.setStartTime(productItem.getString("starttime"));
							myStockVO.setEndTime(productItem.getString("endtime"));

							if (productItem.has("uom")) {
								myStockVO.setUom(productItem.getString("uom"));
							}
							if (productItem.has("priceuom")) {
								myStockVO.setPriceUom(productItem.getString("priceuom"));
							}
							if (productItem.has("duration")) {
								myStockVO.setDuration(productItem.getString("duration"));
							}
							if (productItem.has("digitnumber")) {
								myStockVO.setDigitnumber(productItem.getInt("digitnumber"));
							}else{
								myStockVO.setDigitnumber(item.getDigitnumber());
							}

							// Copies the exchange code into the product; this relies on the
							// exchange fields being set above before the product loop.
							myStockVO.setBourseCode(item.getBourseCode());
							item.getStockList().add(myStockVO);
						}
						items.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	// 获取汇率
	public static Map<String, Float> parseGetExchangeRate(String response) {
		Map<String, Float> result = new HashMap<String, Float>();
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status")) {
				String status = jo.getString("status");
				if ("0".equals(status)) {
					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject joItem = (JSONObject) data.get(i);
						// The else-if chain takes at most one rate per element, the first in this
						// order: an element holding both XHAU and HJTD yields only XHAU. A later
						// element with the same key overwrites the earlier value.
						if (joItem.has("HLUSDCNY")) {
							result.put("HLUSDCNY", Float.parseFloat(joItem.getString("HLUSDCNY")));
						} else if (joItem.has("XHAU")) {
							result.put("XHAU", Float.parseFloat(joItem.getString("XHAU")));
						} else if (joItem.has("XHAG")) {
							result.put("XHAG", Float.parseFloat(joItem.getString("XHAG")));
						} else if (joItem.has("HJTD")) {
							result.put("HJTD", Float.parseFloat(joItem.getString("HJTD")));
						} else if (joItem.has("BYTD")) {
							result.put("BYTD", Float.parseFloat(joItem.getString("BYTD")));
						} else if (joItem.has("JYBJ")) {
							result.put("JYBJ", Float.parseFloat(joItem.getString("JYBJ")));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取盈利，按产品分组
	public static List<ProfitSumVO> parseGetProfitSum(String response) {
		List<ProfitSumVO> items = new ArrayList<ProfitSumVO>();
		Map<String, ArrayList<ProfitVO>> param = new HashMap<String, ArrayList<ProfitVO>>();
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status")) {
				String status = jo.getString("status");
				if ("0".equals(status)) {
					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject joItem = (JSONObject) data.get(i);
						ProfitVO item = new ProfitVO();

						// id is required both here and for grouping below; an element without it
						// aborts the parse and returns no groups, since groups are built only
						// after the loop.
						item.setStockid(joItem.getString("id"));

						if (joItem.has("price")) {
							item.setPrice(Float.parseFloat(joItem.getString("price")));
						}

						if (joItem.has("quality")) {
							item.setCount(Float.parseFloat(joItem.getString("quality")));
						}

						if (joItem.has("bullbear")) {
							item.setBullbear(joItem.getString("bullbear"));
						}

						if (joItem.has("salesbuy")) {
							item.setSalesbuy(joItem.getString("salesbuy"));
						}

						if (joItem.has("updateddate")) {
							item.setCreateddate(joItem.getString("updateddate"));
						}
						
						if (joItem.has("itemid")) {
							item.setItemId(joItem.getString("itemid"));
						}
						
						// Records sharing an id are appended to the same list in response order.
						if (param.get(joItem.getString("id")) != null) {
							List<ProfitVO> subItems = param.get(joItem.getString("id"));
							subItems.add(item);
						} else {
							ArrayList<ProfitVO> subItems = new ArrayList<ProfitVO>();
							subItems.add(item);
							param.put(joItem.getString("id"), subItems);
						}
					}

					// Groups come out in HashMap iteration order, not the order ids first appear
					// in the response.
					for (String key : param.keySet()) {
						ProfitSumVO item = new ProfitSumVO();
						List<ProfitVO> subItems = param.get(key);
						// Only the first record is read, to label the group with its stock id,
						// which equals the map key.
						for (Iterator<ProfitVO> iterator = subItems.iterator(); iterator.hasNext();) {
							ProfitVO profitvo = iterator.next();
							item.setId(profitvo.getStockid());

							break;
						}
						item.setSubItems(subItems);
						items.add(item);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	// 获取换汇列表
	public static List<ConverstionVO> parseGetConverstionList(String response) {
		List<ConverstionVO> items = new ArrayList<ConverstionVO>();
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status")) {
				String status = jo.getString("status");
				if ("0".equals(status)) {
					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						ConverstionVO item = new ConverstionVO();
						JSONObject joItem = (JSONObject) data.get(i);
						if (joItem.has("id")) {
							item.setId(joItem.getString("id"));
						}
						if (joItem.has("s")) {
							item.setSell(joItem.getString("s"));
						}
						if (joItem.has("b")) {
							item.setBuy(joItem.getString("b"));
						}
						if (joItem.has("p")) {
							item.setPrice(joItem.getString("p"));
						}
						if (joItem.has("n")) {
							item.setName(joItem.getString("n"));
						}
						if (joItem.has("agoverflow")) {
							item.setAgoverflow(joItem.getString("agoverflow"));
						}

						if (joItem.has("sbdiff")) {
							item.setSbdiff(joItem.getString("sbdiff"));
						}

						items.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}
	
	// 获取盈利
	public static List<ProfitVO> parseGetProfit(String response) {
		List<ProfitVO> profitVOList = new ArrayList<ProfitVO>();
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status")) {
				String status = jo.getString("status");
				if ("0".equals(status)) {
					JSONArray data = jo.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject joItem = (JSONObject) data.get(i);
						ProfitVO item = new ProfitVO();

						item.setStockid(joItem.getString("id"));

						if (joItem.has("price")) {
							// price and quality arrive as strings and are parsed to float; a
							// non-numeric value throws and ends the list at the previous record.
							item.setPrice(Float.parseFloat(joItem.getString("price")));
						}

						if (joItem.has("quality")) {
							item.setCount(Float.parseFloat(joItem.getString("quality")));
						}

						if (joItem.has("bullbear")) {
							item.setBullbear(joItem.getString("bullbear"));
						}

						if (joItem.has("salesbuy")) {
							item.setSalesbuy(joItem.getString("salesbuy"));
						}

						if (joItem.has("updateddate")) {
							item.setCreateddate(joItem.getString("updateddate"));
						}
						
						if (joItem.has("itemid")) {
							item.setItemId(joItem.getString("itemid"));
						}
						
						profitVOList.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profitVOList;
	}
}
