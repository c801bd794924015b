/*
 * Robolectric tests that build single rows from several list and grid adapters, using hand-made
 * beans, and check each row's visibility, text or background. The helpers post and stock fill only
 * the fields these adapters are given. Every row is inflated against a FrameLayout parent that is
 * never attached to a window. Each getView call passes either a null convertView or a row returned
 * by an earlier call, so both fresh inflation and recycling are exercised.
 */
package com.obdaro.fourth.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdaro.fourth.R;
import com.obdaro.fourth.chart.entity.MyStockVO;
import com.obdaro.fourth.chart.entity.StockVO;
import com.obdaro.fourth.retrofit.bean.BeanBigStar;
import com.obdaro.fourth.retrofit.bean.BeanFragmentNewsPageListViewFive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewGroup parent = new FrameLayout(context);

    /**
     * Builds an analyst post with a fixed title. The caller supplies type, avatar and image, so a
     * test can leave the type null or either picture blank.
     */
    private static BeanBigStar.DataBean post(String type, String avatar, String image) {
        BeanBigStar.DataBean post = new BeanBigStar.DataBean();
        post.setType(type);
        post.setAvatar(avatar);
        post.setImage(image);
        post.setTitle("标题");
        return post;
    }

    /**
     * The one id string is used as both stock id and name, and the buy price copies the sell
     * price. Margin values are fixed, so rising or falling depends only on sell versus
     * previousSell.
     */
    private static StockVO stock(String id, String sell, String previousSell) {
        StockVO stock = new StockVO();
        stock.setStockId(id);
        stock.setName(id);
        stock.setSellPrice(sell);
        stock.setPreviousSellPrice(previousSell);
        stock.setBuyPrice(sell);
        stock.setMargin("1");
        stock.setMarginPercent("0.5");
        return stock;
    }

    @Test
    public void analystRowsBindWithoutATypeAndShowTheDocumentImageByItsOwnField() {
        // These two calls assert nothing. They pass only if binding a post whose type is null
        // throws in neither adapter.
        new AdapterBigStarListView(context, Collections.singletonList(post(null, "", ""))).getView(0, null, parent);
        new AdapterFragmentHomeListView(context, Collections.singletonList(post(null, "", ""))).getView(0, null, parent);

        List<BeanBigStar.DataBean> rows = Arrays.asList(post("R", "http://img.app.example/a.png", ""),
                post("R", "", "http://img.app.example/doc.png"));
        AdapterFragmentHomeListView adapter = new AdapterFragmentHomeListView(context, rows);
        // Row 0 has only an avatar and row 1 only an image. item_image is therefore expected to
        // follow the post's image field, not its avatar.
        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.item_image).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.item_image).getVisibility());
    }

    @Test
    public void aNegativeEarnPointShowsNoProfitLabel() {
        BeanFragmentNewsPageListViewFive.DataBean deal = new BeanFragmentNewsPageListViewFive.DataBean();
        deal.setEarnPoint("-75");
        View row = new AdapterFragmentNewsPageListViewFive(context, Collections.singletonList(deal)).getView(0, null, parent);
        // A loss of -75 must leave the profit title empty. NewsPagesTest checks that a winning row
        // shows "盈利".
        assertEquals("", ((TextView) row.findViewById(R.id.EarnPointTitle_listView_five)).getText().toString());
    }

    @Test
    public void recycledGridRowsShowTheirCellsAgain() {
        List<MyStockVO> picks = new ArrayList<>();
        for (String name : new String[]{"黄金", "白银", "铂金", "原油"}) {
            MyStockVO pick = new MyStockVO();
            pick.setStockName(name);
            picks.add(pick);
        }
        MyStockGridItemAdapter picker = new MyStockGridItemAdapter(context, picks, null);
        // With four picks, the second row is expected to hide its third cell. Reusing that same
        // view for row 0 must make the cell visible again, so the adapter cannot rely on a fresh
        // view.
        View lastRow = picker.getView(1, null, parent);
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.item3).getVisibility());
        assertEquals(View.VISIBLE, picker.getView(0, lastRow, parent).findViewById(R.id.item3).getVisibility());

        List<StockVO> stocks = new ArrayList<>();
        for (String id : new String[]{"A", "B", "C", "D"}) {
            stocks.add(stock(id, "10", "10"));
        }
        TabLayoutGridItemAdapter grid = new TabLayoutGridItemAdapter(context, stocks);
        // Row 1 of this grid shows add_layout and row 0 hides it. Recycling row 1's view for row 0
        // must reset it to GONE.
        View withAdd = grid.getView(1, null, parent);
        assertEquals(View.VISIBLE, withAdd.findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.GONE, grid.getView(0, withAdd, parent).findViewById(R.id.add_layout).getVisibility());
    }

    @Test
    public void aRisingPriceFlashesRed() {
        // A sell price of 11 over a previous sell of 10 counts as a rise. The row's bglayouttest
        // background must be a ColorDrawable in R.color.red.
        View row = new TabLayoutListViewItemAdapter(context, Collections.singletonList(stock("A", "11", "10"))).getView(0, null, parent);
        ColorDrawable flash = (ColorDrawable) row.findViewById(R.id.bglayouttest).getBackground();
        assertEquals(context.getResources().getColor(R.color.red), flash.getColor());
    }
}
