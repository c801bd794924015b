/*
 * Caches the app's market data in a local SQLite database with six tables: candlestick rows,
 * per-account watchlists, news items, home-screen quotes, products and exchanges. open() builds
 * one shared helper and writable connection on first use, and callers pass that connection into
 * the static insert, delete and query methods. Most insert methods run in one transaction that
 * deletes the old rows for a key and then writes the new list, and the transaction rolls back if
 * any step throws. Writers and some readers lock on the DATABASE_NAME constant. Readers turn
 * cursor rows back into entity objects and, on error, return what they have gathered instead of
 * null.
 */
package com.obdaro.fourth.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdaro.fourth.chart.entity.BourseVO;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.OHLCEntity;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.chart.entity.VIPNewsVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The instance side of this class only builds and rebuilds the schema. Every data method is static
 * and works on the SQLiteDatabase passed in, which normally comes from open().
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "VS_DB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade drops and recreates every table.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String CREATE_TABLE = "create table ";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
    /**
     * Shared by every open() call and never reset in this class, so the helper keeps the Context
     * from the first call that created it.
     */
    private static DatabaseHelper dbHelper = null;
    private static SQLiteDatabase db = null;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static SQLiteDatabase open(Context context) {
        // open() locks on the same DATABASE_NAME string as every other method here, so it
        // serialises with all the synchronized insert, delete and query blocks.
        synchronized (DATABASE_NAME) {
            // On the first call getWritableDatabase creates the file, and SQLiteOpenHelper runs
            // onCreate, or onUpgrade if the stored version is lower than DATABASE_VERSION.
            if (dbHelper == null || db == null) {
                dbHelper = new DatabaseHelper(context, DATABASE_NAME, null,
                        DATABASE_VERSION);
                db = dbHelper.getWritableDatabase();
                db.setLockingEnabled(true);
            }
            // If some caller closed the shared connection, open() reopens it from the same helper
            // rather than building a new one, so later callers still get a usable database.
            if (!db.isOpen()) {
                db = dbHelper.getWritableDatabase();
                db.setLockingEnabled(true);
            }
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表

        StringBuffer s = new StringBuffer();
        // Every table has an integer PRIMARY KEY id, which SQLite treats as the rowid. The insert
        // methods leave id out of their ContentValues and SQLite assigns it.
        s.append(CREATE_TABLE);
        s.append("ohlc");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        s.append("stockId").append(" text,");
        // Prices are stored as text. getOHLCEntityList reads them back with getDouble, so SQLite
        // converts text such as "12.5" to the number 12.5.
        s.append("open").append(" text,");
        s.append("close").append(" text,");
        s.append("low").append(" text,");
        s.append("high").append(" text,");
        s.append("ohlc_time").append(" text,");
        s.append("cycleType").append(" text");
        s.append(')');
        db.execSQL(s.toString());

        s = new StringBuffer();
        s.append(CREATE_TABLE);
        s.append("my_stock");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        // insertMyStockVO writes seqNo 1-based in list order, and getMyStockList sorts by it to
        // rebuild the watchlist order.
        s.append("seqNo").append(" integer,");
        s.append("account").append(" text,");
        s.append("stockId").append(" text,");
        s.append("bourseCode").append(" text,");
        s.append("stockName").append(" text");
        s.append(')');
        db.execSQL(s.toString());

        s = new StringBuffer();
        s.append(CREATE_TABLE);
        s.append("news");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        // Nothing in a news row identifies a single item. Rows are replaced or filtered as groups
        // by type, category and news_time.
        s.append("previous_value").append(" text,");
        s.append("forecast_value").append(" text,");
        s.append("publish_value").append(" text,");
        s.append("news_time").append(" text,");
        s.append("content").append(" text,");
        s.append("level").append(" text,");
        s.append("category").append(" text,");
        s.append("type").append(" text,");
        s.append("outlineType").append(" text,");
        s.append("tag").append(" text");
        s.append(')');
        db.execSQL(s.toString());

        s = new StringBuffer();
        s.append(CREATE_TABLE);
        s.append("home");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        s.append("bourseCode").append(" text,");
        s.append("stockId").append(" text,");
        s.append("openPrice").append(" text,");
        s.append("closePrice").append(" text,");
        s.append("sellPrice").append(" text,");
        s.append("buyPrice").append(" text,");
        s.append("margin").append(" text,");
        s.append("marginPercent").append(" text,");
        s.append("lowPrice").append(" text,");
        s.append("topPrice").append(" text,");
        s.append("stockName").append(" text,");
        s.append("stockTime").append(" text,");
        s.append("cycleType").append(" text");
        s.append(')');
        db.execSQL(s.toString());

        s = new StringBuffer();
        s.append(CREATE_TABLE);
        s.append("product");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        s.append("stockId").append(" text,");
        s.append("stockName").append(" text,");
        s.append("bourseCode").append(" text,");
        s.append("startTime").append(" text,");
        s.append("endTime").append(" text,");
        s.append("uom").append(" text,");
        s.append("priceUom").append(" text,");
        s.append("duration").append(" text,");
        // digitnumber is the only integer column apart from the id columns and the two seqNo
        // columns. getProduct reads it with getInt.
        s.append("digitnumber").append(" integer");
        s.append(')');
        db.execSQL(s.toString());

        s = new StringBuffer();
        s.append(CREATE_TABLE);
        s.append("bourse");
        s.append('(');
        s.append("id").append(" integer PRIMARY KEY,");
        s.append("bourseCode").append(" text,");
        s.append("bourseName").append(" text,");
        // insertBourseList stores the list index here starting from 0, and getBourseList orders by
        // it.
        s.append("seqNo").append(" integer");
        s.append(')');
        db.execSQL(s.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all cached data instead of migrating it. IF EXISTS lets the drop
        // succeed even when a table is absent, and onCreate then rebuilds all six tables empty.
        db.execSQL(DROP_TABLE + "ohlc");
        db.execSQL(DROP_TABLE + "my_stock");
        db.execSQL(DROP_TABLE + "news");
        db.execSQL(DROP_TABLE + "home");
        db.execSQL(DROP_TABLE + "product");
        db.execSQL(DROP_TABLE + "bourse");
        onCreate(db);
    }

    /**
     * Replaces the whole bourse table with the given list and keeps the list order in seqNo.
     */
    public static void insertBourseList(SQLiteDatabase db,
                                        List<BourseVO> bourseVO) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                // With a null or empty list the delete is skipped, so the exchanges already stored
                // stay in place, and the empty transaction still commits.
                if (null != bourseVO && bourseVO.size() > 0) {
                    // The nested synchronized block re-enters the monitor this thread already
                    // holds, and the delete joins the open transaction, so the delete and the
                    // inserts commit or roll back together.
                    deleteBourseList(db);
                    for (int i = 0; i < bourseVO.size(); i++) {
                        BourseVO bVO = bourseVO.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("bourseCode", bVO.getBourseCode());
                        cv.put("bourseName", bVO.getBourseName());
                        // The list position is stored as seqNo. A list [A, B, C] gives seqNo 0, 1,
                        // 2, which getBourseList uses to restore the order.
                        cv.put("seqNo", i);
                        db.insert("bourse", null, cv);
                    }
                }
                // This line is reached only when nothing threw. Otherwise endTransaction rolls
                // everything back, including the delete, and the table keeps its previous rows.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The caller is not told about a failure. The exception is only printed.
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static void deleteBourseList(SQLiteDatabase db
    ) {
        synchronized (DATABASE_NAME) {
            // With a null where clause every row is removed. Outside a transaction the delete
            // commits on its own.
            db.delete("bourse", null, null);
        }
    }

    /**
     * Runs the query without taking the lock, but each row calls getProductList, which does take
     * it.
     */
    public static List<BourseVO> getBourseList(SQLiteDatabase db) {
        List<BourseVO> bourseList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "select bourseCode,bourseName,seqNo from bourse order by seqNo ASC";
            cursor = db.rawQuery(sql, null);
            // An empty table skips the loop and returns an empty list, never null.
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BourseVO bVO = new BourseVO();
                    bVO.setBourseCode(cursor.getString(cursor.getColumnIndex("bourseCode")));
                    bVO.setBourseName(cursor.getString(cursor.getColumnIndex("bourseName")));
                    // Runs one product query per exchange, so N exchanges cost N+1 queries. Each
                    // exchange gets the products whose bourseCode matches its own.
                    bVO.setStockList(getProductList(db,bVO.getBourseCode()));
                    bourseList.add(bVO);
                }
            }

        } catch (Exception e) {
            // After a failure the method still returns the rows it built before the exception.
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return bourseList;
    }


    /**
     * Replaces the stored candles for one stockId and cycleType pair. Both keys come from the
     * parameters and not from the entities.
     */
    public static void insertOHLCEntity(SQLiteDatabase db,
                                        List<OHLCEntity> ohlc, String stockId, String cycleType) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                // A null or empty list keeps the old candles for that pair instead of clearing
                // them.
                if (null != ohlc && ohlc.size() > 0) {
                    deleteOHLCByStockId(db, stockId, cycleType);
                    for (OHLCEntity entity : ohlc) {
                        ContentValues cv = new ContentValues();
                        cv.put("stockId", stockId);
                        cv.put("open", entity.getOpen());
                        cv.put("close", entity.getClose());
                        cv.put("low", entity.getLow());
                        cv.put("high", entity.getHigh());
                        // The entity's date string becomes ohlc_time, which is the sort key when
                        // the candles are read back.
                        cv.put("ohlc_time", entity.getDate());
                        cv.put("cycleType", cycleType);
                        db.insert("ohlc", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static void deleteOHLCByStockId(SQLiteDatabase db,
                                           String stockId, String cycleType
    ) {
        synchronized (DATABASE_NAME) {
            // Both values must match, so candles for the same stock under other cycle types stay.
            String[] whereArgs = {stockId, cycleType};
            db.delete(
                    "ohlc",
                    "stockId =? " + "and "
                            + "cycleType = ? ", whereArgs);
        }
    }

    public static List<OHLCEntity> getOHLCEntityList(SQLiteDatabase db, String
            stockId, String cycleType) {
        List<OHLCEntity> ohlc = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The query runs under the lock, but the rows are read after the lock is released.
            cursor = queryOHLCEntityList(db, stockId, cycleType);
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    OHLCEntity entity = new OHLCEntity();
                    // The column holds text, so getDouble depends on SQLite converting it. Text
                    // that does not parse as a number reads back as 0.
                    entity.setOpen(cursor.getDouble(cursor
                            .getColumnIndex("open")));
                    entity.setClose(cursor.getDouble(cursor
                            .getColumnIndex("close")));
                    entity.setLow(cursor.getDouble(cursor
                            .getColumnIndex("low")));
                    entity.setHigh(cursor.getDouble(cursor
                            .getColumnIndex("high")));
                    entity.setDate(cursor.getString(cursor
                            .getColumnIndex("ohlc_time")));
                    ohlc.add(entity);
                }
            }

        } catch (Exception e) {
            // On failure the method returns whatever candles were read before the exception.
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return ohlc;
    }

    private static Cursor queryOHLCEntityList(SQLiteDatabase db, String
            stockId, String cycleType) {
        Cursor cursor;
        synchronized (DATABASE_NAME) {
            // ohlc_time is a text column, so ORDER BY compares strings character by character. "9"
            // sorts after "10", and the result is chronological only when every time string has
            // the same fixed-width format with the largest unit first.
            String sql = "select open,close,low,high,ohlc_time from ohlc"
                    + " where stockId=? and cycleType=? order by ohlc_time";
            // String.valueOf turns a null argument into the four-letter text "null". That text is
            // what gets bound, not SQL NULL.
            String[] whereArgs = {String.valueOf(stockId), String.valueOf(cycleType)};
            cursor = db.rawQuery(sql, whereArgs);
        }
        // The caller owns the returned cursor and must close it. getOHLCEntityList does this in
        // its finally block.
        return cursor;
    }

    /**
     * Replaces the whole watchlist of one account with the given list, in list order.
     */
    public static void insertMyStockVO(SQLiteDatabase db,
                                       List<MyStockVO> myStockVOs, String account) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                // The delete runs before the list check, so a null or empty list clears the
                // account's watchlist. insertBourseList, insertOHLCEntity, insertHome and
                // insertProduct keep their old rows in that case.
                deleteAllMyStock(db, account);
                if (null != myStockVOs && myStockVOs.size() > 0) {
                    for (int i = 0; i < myStockVOs.size(); i++) {
                        MyStockVO vo = myStockVOs.get(i);
                        ContentValues cv = new ContentValues();
                        // The account comes from the parameter and not from each VO, so every row
                        // lands under the account passed in.
                        cv.put("account", account);
                        cv.put("stockId", vo.getStockId());
                        cv.put("bourseCode", vo.getBourseCode());
                        cv.put("stockName", vo.getStockName());
                        // Positions are stored 1-based. A list [X, Y] gets seqNo 1 and 2.
                        cv.put("seqNo", i + 1);
                        db.insert("my_stock", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static void deleteMyStock(SQLiteDatabase db,
                                     MyStockVO myStockVO) {
        synchronized (DATABASE_NAME) {
            // All three values come from the VO, including account. Only a row matching stock,
            // exchange and account at once is removed.
            String[] whereArgs = {myStockVO.getStockId(), myStockVO.getBourseCode(), myStockVO.getAccount()};
            db.delete(
                    "my_stock",
                    "stockId =? " + "and "
                            + "bourseCode = ? " + "and "
                            + "account = ? ", whereArgs);
        }
    }

    public static void deleteAllMyStock(SQLiteDatabase db, String account
    ) {
        synchronized (DATABASE_NAME) {
            // Removes every watchlist row of this account and leaves other accounts untouched.
            String[] whereArgs = {account};
            db.delete("my_stock",
                    "account =? ", whereArgs);
        }
    }

    public static List<MyStockVO> getMyStockList(SQLiteDatabase db, String account) {
        List<MyStockVO> myStockVOList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // DISTINCT only drops rows that are equal in all five columns. Rows from one
            // insertMyStockVO call always differ in seqNo.
            String sql = "select distinct seqNo,account,stockId,bourseCode,stockName from my_stock where account=?" + " order by seqNo";
            String[] whereArgs = {account};

            cursor = db.rawQuery(sql, whereArgs);
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    MyStockVO vo = new MyStockVO();
                    // seqNo is returned as well, so callers can see each entry's stored position.
                    vo.setSeqNo(cursor.getInt(cursor.getColumnIndex("seqNo")));
                    vo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                    vo.setStockId(cursor.getString(cursor.getColumnIndex("stockId")));
                    vo.setBourseCode(cursor.getString(cursor.getColumnIndex("bourseCode")));
                    vo.setStockName(cursor.getString(cursor.getColumnIndex("stockName")));

                    myStockVOList.add(vo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        // Returns an empty list when the account has no rows or the query fails.
        return myStockVOList;
    }

    /**
     * Only appends and never deletes first. Calling it twice with the same list stores every item
     * twice.
     */
    public static void insertNewsVO(SQLiteDatabase db,
                                    List<VIPNewsVO> VIPNewsVOs) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                // A null or empty list commits an empty transaction and changes nothing.
                if (null != VIPNewsVOs && VIPNewsVOs.size() > 0) {
                    for (int i = 0; i < VIPNewsVOs.size(); i++) {
                        VIPNewsVO vo = VIPNewsVOs.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("previous_value", vo.getPrevious_value());
                        cv.put("forecast_value", vo.getForecast_value());
                        cv.put("publish_value", vo.getPublish_value());
                        cv.put("tag", vo.getTag());
                        cv.put("news_time", vo.getTime());
                        cv.put("content", vo.getContent());
                        cv.put("level", vo.getLevel());
                        cv.put("category", vo.getCategory());
                        cv.put("type", vo.getType());
                        cv.put("outlineType", vo.getOutlineType());
                        db.insert("news", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * First deletes all rows whose type and category match the parameters, then inserts the list.
     * Each inserted row keeps its own VO's type and category, which need not equal the parameters.
     */
    public static void insertVIPNewsVO(SQLiteDatabase db,
                                       List<VIPNewsVO> VIPNewsVOs, String type, String category) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();

                String[] whereArgs = {type, category};
                // The delete runs even when the list is null or empty, so that case clears the
                // group.
                db.delete(
                        "news",
                        "type=? and " +
                                "category = ?", whereArgs);
                if (null != VIPNewsVOs && VIPNewsVOs.size() > 0) {
                    for (int i = 0; i < VIPNewsVOs.size(); i++) {
                        VIPNewsVO vo = VIPNewsVOs.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("previous_value", vo.getPrevious_value());
                        cv.put("forecast_value", vo.getForecast_value());
                        cv.put("publish_value", vo.getPublish_value());
                        cv.put("tag", vo.getTag());
                        cv.put("news_time", vo.getTime());
                        cv.put("content", vo.getContent());
                        cv.put("level", vo.getLevel());
                        cv.put("category", vo.getCategory());
                        cv.put("type", vo.getType());
                        cv.put("outlineType", vo.getOutlineType());
                        db.insert("news", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }


    /**
     * Both time bounds are inclusive and are compared as text, and the result is sorted newest
     * first by that text. Only the type and category given here are returned.
     */
    public static List<VIPNewsVO> getVIPNewsVOList(SQLiteDatabase db, String
                                                           type, String category, String time1, String time2) {
        List<VIPNewsVO> newsVOList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "select previous_value,forecast_value,publish_value"
                    + ",tag,news_time"
                    + ",content,level"
                    + ",category,type"
                    + ",outlineType from news"
                    + " where type=? and category=? and news_time >= ? and news_time <= ? order by news_time DESC";
            // Null arguments become the text "null" through String.valueOf, so a null bound
            // compares against that string.
            String[] whereArgs = {String.valueOf(type), String.valueOf(category), String.valueOf(time1), String.valueOf(time2)};
            cursor = db.rawQuery(sql, whereArgs);
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    VIPNewsVO entity = new VIPNewsVO();
                    entity.setPrevious_value(cursor.getString(cursor
                            .getColumnIndex("previous_value")));
                    entity.setForecast_value(cursor.getString(cursor
                            .getColumnIndex("forecast_value")));
                    entity.setPublish_value(cursor.getString(cursor
                            .getColumnIndex("publish_value")));
                    entity.setTag(cursor.getString(cursor
                            .getColumnIndex("tag")));
                    entity.setTime(cursor.getString(cursor
                            .getColumnIndex("news_time")));
                    entity.setContent(cursor.getString(cursor
                            .getColumnIndex("content")));
                    entity.setLevel(cursor.getString(cursor
                            .getColumnIndex("level")));
                    entity.setCategory(cursor.getString(cursor
                            .getColumnIndex("category")));
                    entity.setType(cursor.getString(cursor
                            .getColumnIndex("type")));
                    entity.setOutlineType(cursor.getString(cursor
                            .getColumnIndex("outlineType")));
                    newsVOList.add(entity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return newsVOList;
    }

    /**
     * Same as getVIPNewsVOList without the category filter. It returns items of every category for
     * the given type within the inclusive text time range, newest first.
     */
    public static List<VIPNewsVO> getNewsVOList(SQLiteDatabase db, String
            type, String time1, String time2) {
        List<VIPNewsVO> newsVOList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "select previous_value,forecast_value,publish_value"
                    + ",tag,news_time"
                    + ",content,level"
                    + ",category,type"
                    + ",outlineType from news"
                    + " where type=?" + " and news_time >= ?" + " and news_time <= ?" + " order by news_time DESC";
            // The three arguments bind in order to type, the lower time bound and the upper time
            // bound.
            String[] whereArgs = {String.valueOf(type), String.valueOf(time1), String.valueOf(time2)};
            cursor = db.rawQuery(sql, whereArgs);
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    VIPNewsVO entity = new VIPNewsVO();
                    entity.setPrevious_value(cursor.getString(cursor
                            .getColumnIndex("previous_value")));
                    entity.setForecast_value(cursor.getString(cursor
                            .getColumnIndex("forecast_value")));
                    entity.setPublish_value(cursor.getString(cursor
                            .getColumnIndex("publish_value")));
                    entity.setTag(cursor.getString(cursor
                            .getColumnIndex("tag")));
                    entity.setTime(cursor.getString(cursor
                            .getColumnIndex("news_time")));
                    entity.setContent(cursor.getString(cursor
                            .getColumnIndex("content")));
                    entity.setLevel(cursor.getString(cursor
                            .getColumnIndex("level")));
                    entity.setCategory(cursor.getString(cursor
                            .getColumnIndex("category")));
                    entity.setType(cursor.getString(cursor
                            .getColumnIndex("type")));
                    entity.setOutlineType(cursor.getString(cursor
                            .getColumnIndex("outlineType")));
                    newsVOList.add(entity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return newsVOList;
    }


    /**
     * Replaces the quote rows of one exchange. bourseCode comes from the parameter, and the other
     * fields come from each StockVO.
     */
    public static void insertHome(SQLiteDatabase db,
                                  List<StockVO> stockVOs, String bourse_code) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                // A null or empty list keeps the exchange's old quotes.
                if (null != stockVOs && stockVOs.size() > 0) {
                    // The delete joins the transaction, so a failed insert restores the deleted
                    // quotes.
                    deleteHomeItems(db, bourse_code);
                    Iterator<StockVO> it = stockVOs.iterator();
                    while (it.hasNext()) {
                        StockVO vo = it.next();
                        ContentValues cv = new ContentValues();
                        cv.put("bourseCode", bourse_code);
                        cv.put("stockId", vo.getStockId());
                        cv.put("openPrice", vo.getOpenPrice());
                        cv.put("closePrice", vo.getClosePrice());
                        cv.put("sellPrice", vo.getSellPrice());
                        cv.put("buyPrice", vo.getBuyPrice());
                        cv.put("margin", vo.getMargin());
                        cv.put("marginPercent", vo.getMarginPercent());
                        cv.put("lowPrice", vo.getLowPrice());
                        cv.put("topPrice", vo.getTopPrice());
                        cv.put("stockName", vo.getName());
                        cv.put("stockTime", vo.getTimeStr());
                        cv.put("cycleType", vo.getCycleType());
                        db.insert("home", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Removes the home rows of one exchange only.
     */
    public static void deleteHomeItems(SQLiteDatabase db,
                                       String bourse_code) {
        synchronized (DATABASE_NAME) {
            String[] whereArgs = {bourse_code};
            db.delete(
                    "home",
                    "bourseCode =? ", whereArgs);
        }
    }

    public static List<StockVO> getHomeItemByBourseCode(SQLiteDatabase db,
                                                        String bourse_code) {
        List<StockVO> item = new ArrayList<StockVO>();
        Cursor cursor = null;
        try {
            // There is no ORDER BY, so the row order is whatever SQLite returns and is not
            // guaranteed to match the insert order.
            String sql = "select stockId,"
                    + "openPrice,closePrice,sellPrice,buyPrice,"
                    + "margin,marginPercent,lowPrice,topPrice"
                    + ",stockName,stockTime,cycleType" +
                    " from home where bourseCode=?";
            String[] whereArgs = {String.valueOf(bourse_code)};
            cursor = db.rawQuery(sql, whereArgs);
            if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    StockVO vo = new StockVO();
                    vo.setStockId(cursor.getString(cursor
                            .getColumnIndex("stockId")));
                    vo.setOpenPrice(cursor.getString(cursor
                            .getColumnIndex("openPrice")));
                    vo.setClosePrice(cursor.getString(cursor
                            .getColumnIndex("closePrice")));
                    vo.setSellPrice(cursor.getString(cursor
                            .getColumnIndex("sellPrice")));
                    vo.setBuyPrice(cursor.getString(cursor
                            .getColumnIndex("buyPrice")));
                    vo.setMargin(cursor.getString(cursor
                            .getColumnIndex("margin")));
                    vo.setMarginPercent(cursor.getString(cursor
                            .getColumnIndex("marginPercent")));
                    vo.setLowPrice(cursor.getString(cursor
                            .getColumnIndex("lowPrice")));
                    vo.setTopPrice(cursor.getString(cursor
                            .getColumnIndex("topPrice")));
                    vo.setName(cursor.getString(cursor
                            .getColumnIndex("stockName")));
                    vo.setTimeStr(cursor.getString(cursor
                            .getColumnIndex("stockTime")));
                    vo.setCycleType(cursor.getString(cursor
                            .getColumnIndex("cycleType")));
                    item.add(vo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return item;

    }


    /**
     * Replaces the entire product table, across every exchange, with the given list.
     */
    public static void insertProduct(SQLiteDatabase db,
                                     List<MyStockVO> stockVOs) {
        synchronized (DATABASE_NAME) {
            try {
                db.beginTransaction();
                if (null != stockVOs && stockVOs.size() > 0) {
                    // Every product is deleted, not only those of the exchanges in the list.
                    // Callers must pass the full product set or lose the rest.
                    deleteProduct(db);
                    Iterator<MyStockVO> it = stockVOs.iterator();
                    while (it.hasNext()) {
                        MyStockVO vo = it.next();
                        ContentValues cv = new ContentValues();
                        cv.put("stockId", vo.getStockId());
                        cv.put("stockName", vo.getStockName());
                        cv.put("bourseCode", vo.getBourseCode());
                        cv.put("startTime", vo.getStartTime());
                        cv.put("endTime", vo.getEndTime());
                        cv.put("uom", vo.getUom());
                        cv.put("priceUom", vo.getPriceUom());
                        cv.put("duration", vo.getDuration());
                        // The column is integer, and getProduct reads it back with getInt.
                        cv.put("digitnumber", vo.getDigitnumber());
                        db.insert("product", null, cv);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static void deleteProduct(SQLiteDatabase db
    ) {
        synchronized (DATABASE_NAME) {
            // With a null where clause every product row is removed.
            db.delete("product", null, null);
        }
    }

    /**
     * The result object is created before the query, so an unknown stockId or a failure returns an
     * empty MyStockVO, never null.
     */
    public static MyStockVO getProduct(SQLiteDatabase db, String stockid) {
        MyStockVO vo = new MyStockVO();
        Cursor cursor = null;
        try {
            // This method holds the lock for the whole read, not only while the query is built.
            synchronized (DATABASE_NAME) {
                String sql = "select stockId,"
                        + "stockName,bourseCode,startTime,endTime,"
                        + "uom,priceUom,duration,digitnumber" +
                        " from product where stockId=?";
                String[] whereArgs = {String.valueOf(stockid)};
                cursor = db.rawQuery(sql, whereArgs);
                if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                    // If several rows share the stockId, each row overwrites the same object and
                    // the last row read wins.
                    while (cursor.moveToNext()) {
                                vo.setStockId(cursor.getString(cursor
                                        .getColumnIndex("stockId")));
                                vo.setStockName(cursor.getString(cursor
                                        .getColumnIndex("stockName")));
                                vo.setBourseCode(cursor.getString(cursor
                                        .getColumnIndex("bourseCode")));
                                vo.setStartTime(cursor.getString(cursor
                                        .getColumnIndex("startTime")));
                                vo.setEndTime(cursor.getString(cursor
                                        .getColumnIndex("endTime")));
                                vo.setUom(cursor.getString(cursor
                                        .getColumnIndex("uom")));
                                vo.setPriceUom(cursor.getString(cursor
                                        .getColumnIndex("priceUom")));
                                vo.setDuration(cursor.getString(cursor
                                        .getColumnIndex("duration")));
                                vo.setDigitnumber(cursor.getInt(cursor
                                        .getColumnIndex("digitnumber")));
                            }
                        }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        return vo;
    }


    /**
     * Holds the lock for the whole read. getBourseList calls it once per exchange to fill that
     * exchange's product list.
     */
    public static List<MyStockVO> getProductList(SQLiteDatabase db, String bourse_code) {
        List<MyStockVO> item = new ArrayList<MyStockVO>();
        Cursor cursor = null;
        try {
            synchronized (DATABASE_NAME) {
                // The query has no ORDER BY, so products come back in SQLite's row order.
                String sql = "select stockId,"
                        + "stockName,bourseCode,startTime,endTime,"
                        + "uom,priceUom,duration" +
                        " from product where bourseCode =?";
                String[] whereArgs = {String.valueOf(bourse_code)};
                cursor = db.rawQuery(sql, whereArgs);
                if (null != cursor && !cursor.isClosed() && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        MyStockVO vo = new MyStockVO();
                        vo.setStockId(cursor.getString(cursor
                                .getColumnIndex("stockId")));
                        vo.setStockName(cursor.getString(cursor
                                .getColumnIndex("stockName")));
                        vo.setBourseCode(cursor.getString(cursor
                                .getColumnIndex("bourseCode")));
                        vo.setStartTime(cursor.getString(cursor
                                .getColumnIndex("startTime")));
                        vo.setEndTime(cursor.getString(cursor
                                .getColumnIndex("endTime")));
                        vo.setUom(cursor.getString(cursor
                                .getColumnIndex("uom")));
                        vo.setPriceUom(cursor.getString(cursor
                                .getColumnIndex("priceUom")));
                        vo.setDuration(cursor.getString(cursor
                                .getColumnIndex("duration")));
                        item.add(vo);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();

        }
        // Returns an empty list when the exchange has no products or the query fails.
        return item;

    }

}
