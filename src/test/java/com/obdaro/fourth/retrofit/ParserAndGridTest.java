package com.obdaro.fourth.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obdaro.fourth.adapter.IFuturePagedDragDropGridAdapter;
import com.obdaro.fourth.chart.entity.GridItem;
import com.obdaro.fourth.chart.entity.StockVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParserAndGridTest {

    @Test
    public void batchQuotesSkipTheFourHomeProducts() {
        String reply = "{\"data\":[{\"id\":\"XHAU\"},{\"id\":\"XHAG\"},{\"id\":\"ZSUSD\"},{\"id\":\"ZSYYJG\"},"
                + "{\"id\":\"EURUSD\",\"n\":\"欧元美元\",\"s\":\"1.0542\",\"mp\":\"0.10\"}]}";
        List<StockVO> rows = HTTPResponseParser.parseGetBatchFutures(reply, 4);
        assertEquals(1, rows.size());
        assertEquals("EURUSD", rows.get(0).getStockId());
        assertEquals("1.0542", rows.get(0).getSellPrice());
    }

    @Test
    public void gridSwapsAndDeletesInTheCallersList() {
        List<GridItem> items = new ArrayList<>();
        for (String id : new String[]{"A", "B", "C"}) {
            items.add(new GridItem(0, 0, id, id, 0, "101"));
        }
        IFuturePagedDragDropGridAdapter adapter = new IFuturePagedDragDropGridAdapter(RuntimeEnvironment.getApplication(), null, items, 100);
        adapter.swapItems(0, 0, 2);
        assertEquals("C", items.get(0).getStockid());
        assertEquals("A", items.get(2).getStockid());
        adapter.deleteItem(0, 1);
        assertEquals(2, items.size());
        assertEquals(2, adapter.itemCountInPage(0));
        assertSame("A", items.get(1).getStockid());
    }
}
