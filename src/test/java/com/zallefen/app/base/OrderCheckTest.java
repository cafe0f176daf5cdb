/*
 * Checks how stored payment orders fare against the stubbed backend's batch check. One test stores
 * an unpaid order, starts the check on a pay-handler screen and waits until it has stopped
 * running, then expects the order still stored. The other test skips the server and passes
 * hand-built answers straight to reportRechargeSuccess. It expects the paid order to be tracked
 * once as Adjust revenue, to post one VIP event and to leave the store, while the unpaid one
 * stays. The backend starts once per class, and each test signs in before it touches the store.
 */
package com.zallefen.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.data.BatchPayCheckInfo;
import com.zallefen.app.data.event.ZallefenEventVIPSuccess;
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity;
import com.zallefen.app.ui.profile.SignedIn;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Stored orders against the server's batch check; paid answers built by the test. */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckTest {

    @BeforeClass
    public static void startBackend() {
        SignedIn.server();
    }

    /**
     * Counts each VIP-success event posted on the app's event bus while this instance is
     * registered.
     */
    public static class VipEvents {
        int count;
        @Subscribe public void on(ZallefenEventVIPSuccess e) { count++; }
    }

    /**
     * Builds a check answer from JSON text, so the test chooses the result and account type; price
     * and currency are fixed. For example, answer(77, 1, 9) parses
     * {"result":1,"order":{"id":77,"account_type":9,"base_total_price":9.99,"base_currency":"USD"}}.
     */
    private static BatchPayCheckInfo answer(long id, int result, int accountType) {
        return new Gson().fromJson("{\"result\":" + result + ",\"order\":{\"id\":" + id + ",\"account_type\":" + accountType
                + ",\"base_total_price\":9.99,\"base_currency\":\"USD\"}}", BatchPayCheckInfo.class);
    }

    @Test
    public void unpaidOrdersStayStoredAfterTheServerCheck() {
        SignedIn.signIn(0);
        AppPreferences.addCheckOrder(12345L, 7);
        ZallefenActivity a = Robolectric.buildActivity(ZallefenPayHandlerActivity.class).setup().get();
        a.checkOrdersOnUiThread();
        // The check finishes away from this call, so the store is read only once the activity's
        // orderCheckRunning flag has cleared.
        SignedIn.await(() -> !a.orderCheckRunning);
        assertTrue(AppPreferences.getCheckOrders().getOrders().containsKey(12345L));
    }

    @Test
    public void aPaidOrderIsReportedAndRemovedAndUnpaidOnesStay() {
        SignedIn.signIn(0);
        AppPreferences.addCheckOrder(77L, 7);
        AppPreferences.addCheckOrder(78L, 7);
        ZallefenActivity a = Robolectric.buildActivity(ZallefenPayHandlerActivity.class).setup().get();
        VipEvents vip = new VipEvents();
        ZallefenApplication.getEventBus().register(vip);
        // The count taken here lets the assertions look only at events added by this report.
        int before = Adjust.getTrackedEvents().size();
        try {
            // Order 77 comes back with result 1 and order 78 with result 0; the assertions treat
            // 77 as the paid one.
            List<BatchPayCheckInfo> answers = Arrays.asList(answer(77, 1, 9), answer(78, 0, 9));
            a.reportRechargeSuccess(answers);
        } finally {
            // Unregistering in finally keeps the counter off the shared bus even if the report
            // throws.
            ZallefenApplication.getEventBus().unregister(vip);
        }
        assertEquals(1, Adjust.getTrackedEvents().size() - before);
        AdjustEvent revenue = Adjust.getTrackedEvents().get(before);
        assertEquals(9.99, revenue.revenue, 0.001);
        assertEquals("77", revenue.orderId);
        assertEquals(1, vip.count);
        // After the report, 78 is the only order left of the two stored.
        assertEquals(1, AppPreferences.getCheckOrders().getOrders().size());
        assertTrue(AppPreferences.getCheckOrders().getOrders().containsKey(78L));
    }
}
