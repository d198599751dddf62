/*
 * Robolectric tests that drive the points-store screens as a logged-in user and then check what
 * the server recorded, read back through PersonTest.api. store() logs in and opens the store from
 * the person centre. score(), stock() and orders() read the user's points, one goods' stock and
 * the user's exchange count. exchange() finds a goods' grid cell from its name and confirms the
 * exchange. Every test starts from store(), so its numbers begin at the 80 points its comment
 * gives.
 */
package com.ralrobex.tvstationproject;

import static com.ralrobex.tvstationproject.PersonTest.api;
import static com.ralrobex.tvstationproject.PersonTest.centre;
import static com.ralrobex.tvstationproject.PersonTest.confirm;
import static com.ralrobex.tvstationproject.PersonTest.open;
import static com.ralrobex.tvstationproject.PersonTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;
import com.ralrobex.tvstationproject.ui.activity.store.GoodsActivity;
import com.ralrobex.tvstationproject.ui.activity.store.GoodsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.store.IntegralStoreActivity;
import com.ralrobex.tvstationproject.ui.activity.store.MyGoodsActivity;
import com.ralrobex.tvstationproject.ui.activity.store.MyJiFenActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** STORE: the points store, exchanges, my exchanges and the points log. */
@Config(qualifiers = "h2000dp")
public class StoreTest extends AppTestCase {

    /** The ordinary user: 100 + 10 - 30 = 80 points in the seed. */
    private IntegralStoreActivity store() throws Exception {
        // Logs in before opening the person centre, so the exchanges act as this account; score()
        // and orders() query userid 1, which the assertions take to be the same user.
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "积分商城");
        IntegralStoreActivity s = open(nextStarted(c));
        // Returns only once a goods name is shown, so callers find the grid already filled from
        // the server.
        waitText(s, "保温杯");
        return s;
    }

    private static int score() throws Exception {
        // The myscore result is a bare integer: the user's current points.
        return api("GET", "mall/mallReciveRecord/myscore?userid=1").getIntValue("result");
    }

    private static int stock(String id) throws Exception {
        // sumNum is the remaining stock of one goods; the tests read ids 1001 and 1002.
        return api("GET", "mall/mallGoods/queryById?id=" + id).getJSONObject("result").getIntValue("sumNum");
    }

    private static int orders() throws Exception {
        // Reads the total field of the first page of exchange records, not the number of rows on
        // that page.
        return api("GET", "mall/mallComsumerRecord/list?userId=1&pageNo=1&pageSize=20").getJSONObject("result").getIntValue("total");
    }

    /** Taps the 换购 of the grid cell that shows the goods' name and confirms. */
    private static void exchange(Activity a, String name) {
        // withText finds the view showing the name, which is usually a label inside the cell
        // rather than the cell itself.
        View cell = withText(a.getWindow().getDecorView(), name);
        while (cell.findViewById(R.id.text_huan_gou) == null) cell = (View) cell.getParent();
        // Climbing parents until one holds the 换购 button selects this goods' button, not another
        // cell's.
        click(cell.findViewById(R.id.text_huan_gou));
        // The exchange is sent only after the confirmation dialog is answered.
        confirm();
    }

    @Test
    public void featuredExchangeLowersPointsAndStockAndIsRefusedPastThem() throws Exception {
        IntegralStoreActivity s = store();
        assertTrue(text(s).contains("环保购物袋"));
        // The store's first page lists featured goods only, so a non-featured goods must be
        // absent.
        assertFalse("only featured goods", text(s).contains("古城书签套装"));

        exchange(s, "环保购物袋");
        waitUntil(() -> "换购成功,请到我的换购查看".equals(ShadowToast.getTextOfLatestToast()));
        settle(0);
        // Worked numbers: 80 points minus the bag's price of 30 leaves 50, its stock goes from 100
        // to 99, and the user's exchanges go from 1 to 2.
        assertEquals(50, score());
        assertEquals(99, stock("1002"));
        assertEquals(2, orders());

        // Clears the success toast so the next wait ends on the refusal toast and not on the
        // earlier one.
        ShadowToast.reset();
        exchange(s, "保温杯");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        settle(0);
        // The cup is refused, so points, the cup's stock of 20 and the exchange count all stay
        // where the first exchange left them.
        assertEquals("100 points are past the 50 left", 50, score());
        assertEquals(20, stock("1001"));
        assertEquals(2, orders());
    }

    @Test
    public void goodsByCategoryOpenTheirList() throws Exception {
        IntegralStoreActivity s = store();
        BottomNavigationView bar = s.findViewById(R.id.bnv_view);
        // Switches the bottom bar to the category page, whose top categories load in place of the
        // grid.
        bar.setSelectedItemId(R.id.menu_goods_type);
        waitUntil(() -> text(s).contains("厨房") && text(s).contains("日用"));
        assertFalse(text(s).contains("书签"));
        tapRow(s, "文创周边");
        // Choosing a category replaces the subcategories shown, so 书签 appears and 厨房 goes.
        waitUntil(() -> text(s).contains("书签") && !text(s).contains("厨房"));
        tapRow(s, "书签");
        GoodsActivity g = open(nextStarted(s));
        waitText(g, "古城书签套装");
        assertFalse(text(g).contains("保温杯"));

        tapRow(g, "古城书签套装");
        GoodsDetailActivity d = open(nextStarted(g));
        // The detail screen shows zero stock, so the exchange must be refused, leaving 80 points
        // and one exchange.
        waitText(d, "0件库存");
        click(d.findViewById(R.id.text_huan_gou));
        confirm();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        settle(0);
        assertEquals("sold out: refused", 80, score());
        assertEquals(1, orders());
    }

    @Test
    public void goodsDetailExchangeLowersItsStock() throws Exception {
        IntegralStoreActivity s = store();
        tapRow(s, "环保购物袋");
        // The Intent is kept so the same detail screen can be built again later and re-read its
        // stock.
        android.content.Intent toDetail = nextStarted(s);
        GoodsDetailActivity d = open(toDetail);
        waitText(d, "100件库存");
        assertTrue(text(d).contains("环保购物袋"));
        // The price shown, 30, is what takes the score from 80 to 50.
        assertEquals("30", ((TextView) d.findViewById(R.id.text_jifen_price)).getText().toString());
        click(d.findViewById(R.id.text_huan_gou));
        confirm();
        waitUntil(() -> "换购成功,请到我的换购查看".equals(ShadowToast.getTextOfLatestToast()));
        settle(0);
        assertEquals(50, score());
        GoodsDetailActivity again = open(toDetail);
        // A fresh activity built from the same Intent asks the server again and now sees 99 in
        // stock.
        waitUntil(() -> text(again).contains("99件库存"));
    }

    @Test
    public void myExchangesAndPointsLogAgreeWithTheScore() throws Exception {
        IntegralStoreActivity s = store();
        exchange(s, "环保购物袋");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        settle(0);

        click(s.findViewById(R.id.relative_huan_gou));
        MyGoodsActivity g = open(nextStarted(s));
        // Splitting with limit -1 gives n + 1 parts for n matches, so length 3 means the goods
        // appears twice: the seeded exchange and the new one.
        waitUntil(() -> text(g).split("环保购物袋", -1).length == 3);
        assertTrue(text(g).contains("商品流水号：20240511100000123") && text(g).contains("已换购") && text(g).contains("未换购"));

        click(s.findViewById(R.id.relative_jifen));
        MyJiFenActivity j = open(nextStarted(s));
        // The points header must match the server's 50.
        waitUntil(() -> "50".contentEquals(((TextView) j.findViewById(R.id.text_jifen_count)).getText()));
        // Two -30 entries, the seeded spend and the new one: 100 + 10 - 30 - 30 = 50.
        waitUntil(() -> text(j).split("-30积分", -1).length == 3);
        String all = text(j);
        assertTrue(all.contains("+100积分") && all.contains("+10积分"));
        ViewPager pager = j.findViewById(R.id.view_pager);
        // The pager's page 2 lists only spending, and page 1 below lists only earnings.
        pager.setCurrentItem(2);
        View spent = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitUntil(() -> spent != null && visibleText(spent).contains("-30积分"));
        assertFalse(visibleText(spent).contains("+"));
        pager.setCurrentItem(1);
        View earned = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitUntil(() -> visibleText(earned).contains("+100积分"));
        assertFalse(visibleText(earned).contains("-30积分"));
    }
}
