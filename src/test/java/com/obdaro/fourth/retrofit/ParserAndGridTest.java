/*
 * Plain unit tests for HTTPResponseParser on literal JSON replies, for Java serialization of the
 * response beans, and for IFuturePagedDragDropGridAdapter. The grid test checks that the adapter
 * edits the very list it was given.
 */
package com.obdaro.fourth.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdaro.fourth.adapter.IFuturePagedDragDropGridAdapter;
import com.obdaro.fourth.chart.entity.GridItem;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFive;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFour;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewTwo;
import com.obdaro.fourth.retrofit.bean.BeanTeamTeacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParserAndGridTest {

    @Test
    public void batchQuotesSkipTheFourHomeProducts() {
        String reply = "{\"data\":[{\"id\":\"XHAU\"},{\"id\":\"XHAG\"},{\"id\":\"ZSUSD\"},{\"id\":\"ZSYYJG\"},"
                + "{\"id\":\"EURUSD\",\"n\":\"欧元美元\",\"s\":\"1.0542\",\"mp\":\"0.10\"}]}";
        // Passing 4 drops the four home products XHAU, XHAG, ZSUSD and ZSYYJG, leaving only
        // EURUSD. Its "s" value becomes the sell price.
        List<StockVO> rows = HTTPResponseParser.parseGetBatchFutures(reply, 4);
        assertEquals(1, rows.size());
        assertEquals("EURUSD", rows.get(0).getStockId());
        assertEquals("1.0542", rows.get(0).getSellPrice());
    }

    @Test
    public void homeFutureListKeepsTheQuotedOpenAndSellPrices() {
        String reply = "{\"data\":[{\"id\":\"XHAU\",\"open\":\"2650\",\"sell\":\"2661\",\"buy\":\"2660\","
                + "\"name\":\"现货黄金\",\"margin\":\"11\",\"mp\":\"0.42\",\"low\":\"2640\",\"top\":\"2670\"}]}";
        // "open" and "sell" must land in the open and sell prices, kept apart from "buy" and
        // "low".
        StockVO row = HTTPResponseParser.parseGetHomeFutureList(reply).get(0);
        assertEquals("2650", row.getOpenPrice());
        assertEquals("2661", row.getSellPrice());
    }

    @Test
    public void responsesWithRecordsCanBePassedBetweenScreens() throws Exception {
        BeanFragmentNewsPageListViewTwo calendar = new BeanFragmentNewsPageListViewTwo();
        calendar.setData(Collections.singletonList(new BeanFragmentNewsPageListViewTwo.DataBean()));
        BeanFragmentNewsPageListViewFour superData = new BeanFragmentNewsPageListViewFour();
        superData.setData(Collections.singletonList(new BeanFragmentNewsPageListViewFour.DataBean()));
        BeanFragmentNewsPageListViewFive review = new BeanFragmentNewsPageListViewFive();
        review.setData(Collections.singletonList(new BeanFragmentNewsPageListViewFive.DataBean()));
        BeanFragmentNewsPageListViewSix hold = new BeanFragmentNewsPageListViewSix();
        hold.setData(Collections.singletonList(new BeanFragmentNewsPageListViewSix.DataBean()));
        BeanTeamTeacher teacher = new BeanTeamTeacher();
        teacher.setData(new BeanTeamTeacher.DataBean());
        // Each bean holding one data record must write through ObjectOutputStream without an
        // exception, as Serializable extras passed between screens require.
        for (Object response : new Object[]{calendar, superData, review, hold, teacher}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(response);
            assertTrue(bytes.size() > 0);
        }
    }

    @Test
    public void gridSwapsAndDeletesInTheCallersList() {
        List<GridItem> items = new ArrayList<>();
        for (String id : new String[]{"A", "B", "C"}) {
            items.add(new GridItem(0, 0, id, id, 0, "101"));
        }
        // The adapter works on the caller's list. swapItems on page 0 exchanges positions 0 and 2,
        // turning A, B, C into C, B, A.
        IFuturePagedDragDropGridAdapter adapter = new IFuturePagedDragDropGridAdapter(RuntimeEnvironment.getApplication(), null, items, 100);
        adapter.swapItems(0, 0, 2);
        assertEquals("C", items.get(0).getStockid());
        assertEquals("A", items.get(2).getStockid());
        // Deleting page 0 item 1 removes B, leaving C, A. itemCountInPage follows the shrunken
        // list.
        adapter.deleteItem(0, 1);
        assertEquals(2, items.size());
        assertEquals(2, adapter.itemCountInPage(0));
        assertSame("A", items.get(1).getStockid());
    }
}
