/*
 * Opens My orders from the Me tab and checks the list rows and two paid orders' detail screens
 * against the server's data. openMyOrders starts the logged-in app, taps the orders row in the Me
 * tab's view found by selfTab, and waits for a 支付成功 text so the list is loaded before any test
 * reads its children. The 2000dp-tall screen lets the RecyclerView lay out all five rows, so
 * getChildCount counts every order and getChildAt(i) is the i-th row.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static com.talmedor.superkid.jobs.MeScreens.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.self.MyOrderActivity;
import com.talmedor.superkid.ui.activity.self.MyOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My orders: the list from the server, a paid order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyOrderTest {

    @Test
    public void theListShowsEveryOrderAndAPaidOrdersDetailOpens() {
        MyOrderActivity orders = openMyOrders();
        RecyclerView list = orders.findViewById(R.id.recycle_order);
        // Five laid-out children means every order from the server has a row.
        assertEquals(5, list.getChildCount());
        // newest first; only a paid order has a detail button
        String[] states = {"待支付", "支付成功", "支付成功", "订单取消", "支付成功"};
        for (int i = 0; i < states.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(states[i], text(row, R.id.tv_order_state));
            // The detail button must be shown exactly on the 支付成功 rows. The state text is the
            // assertion message, so a failure names the row.
            assertEquals(states[i], "支付成功".equals(states[i]), row.findViewById(R.id.btn_order_detail).isShown());
        }

        // Row 4, the oldest, is a paid order, and its detail has a discount and both gifts.
        list.getChildAt(4).findViewById(R.id.btn_order_detail).performClick();
        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        waitForText(detail, "订单编号");
        String shown = screenText(detail);
        // Paid amount traced: 现价 4999.00 minus the 500.00 discount gives the 4499.00 shown under
        // 实付款.
        assertTrue(shown, shown.contains("支付成功 |   1对1外教主修课 48课时 | X1 | 市场价:¥5999.00 | 现价:¥4999.00 | "
                + "¥500.00 | 赠送公开课 | X2 | 赠送一对一课 | X2 | 实付款： | ¥ 4499.00 | 有效期： 365天 | "
                + "订单编号： SK202400019001 | 下单时间： "));
        // Only the times of ordering and payment are matched. The payment time must close the
        // screen text.
        assertTrue(shown, shown.contains(" 20:15:00 | 支付时间： ") && shown.endsWith(" 20:17:00 | "));
    }

    @Test
    public void aPaidOrdersZeroAmountsAndGiftsAreLeftOut() {
        MyOrderActivity orders = openMyOrders();
        RecyclerView list = orders.findViewById(R.id.recycle_order);
        // Row 2 is the paid order whose price is 0.00.
        list.getChildAt(2).findViewById(R.id.btn_order_detail).performClick();
        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        waitForText(detail, "订单编号");
        // price 0.00, no discount, no 1-to-1 gift
        assertTrue(screenText(detail), screenText(detail).contains(
                "定级测试课 | X1 | 市场价:¥99.00 | 赠送公开课 | X1 | 实付款： | ¥ 0.00 | 有效期： 30天 | "));
    }

    private static MyOrderActivity openMyOrders() {
        MainActivity main = startAppLoggedIn();
        selfTab(main).findViewById(R.id.label_self_order).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        waitForText(orders, "支付成功");
        return orders;
    }
}
