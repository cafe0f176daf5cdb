/*
 * Robolectric tests of the payment screens. Each test signs in through SignedIn, builds a screen
 * or dialog, then uses await to poll until the backend's answers reach the views. It then checks
 * the started intent, the orders kept in AppPreferences or a count of bus events.
 * BillingClient.standInPaid and standInCatalogue are static, so every test sees them; a test that
 * sets them relies on closeStore to clear both afterwards.
 */
package com.zallefen.app.ui.pay;

import static com.zallefen.app.ui.profile.SignedIn.await;
import static com.zallefen.app.ui.profile.SignedIn.clickRow;
import static com.zallefen.app.ui.profile.SignedIn.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.zallefen.app.R;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.H5PageAc;
import com.zallefen.app.data.CoinChargeData;
import com.zallefen.app.data.PayCheckOrder;
import com.zallefen.app.data.event.ZallefenEventH5Close;
import com.zallefen.app.ui.profile.SignedIn;
import com.zallefen.app.ui.profile.ZallefenGetVipActivity;
import com.zallefen.app.ui.profile.ZallefenSchemeActivity;
import com.zallefen.app.ui.promotion.dialog.PromptRechargeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Purchases against the backend and billing stand-ins (unpaid unless a test opens the store). */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @BeforeClass
    public static void startBackend() {
        // This runs once before any test in the class, so all tests share one backend and each
        // test signs in again on it.
        SignedIn.server();
    }

    @After
    public void closeStore() {
        // This runs after every test, pass or fail. JUnit fixes no test order, so without it a
        // test that opened the store would pass its prices and second payment mode on to whichever
        // test runs next.
        BillingClient.standInPaid = false;
        BillingClient.standInCatalogue.clear();
    }

    /**
     * The option travels to the pay handler in the coinChargeData extra, with fromType 10. Only
     * the id and the store product id vary per call. setup() takes the screen through create,
     * start and resume before it is returned.
     */
    private static Activity payFor(int optionId, String productId) {
        CoinChargeData data = new CoinChargeData();
        data.id = optionId;
        data.google_prod_id = productId;
        data.payName = "60 Coins";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZallefenPayHandlerActivity.class)
                .putExtra("coinChargeData", data).putExtra("fromType", 10);
        return Robolectric.buildActivity(ZallefenPayHandlerActivity.class, intent).setup().get();
    }

    private static List<PayCheckOrder> storedOrders() {
        // No stored record counts as an empty list, so callers can poll size() before any order
        // exists. Each call reads the preferences again, so every poll sees the current state.
        return AppPreferences.getCheckOrders() == null ? new ArrayList<>() : new ArrayList<>(AppPreferences.getCheckOrders().getOrders().values());
    }

    @Test
    public void storePricesExistOnlyWhenATestOpensTheStore() {
        SignedIn.signIn(0);
        PayManager.INSTANCE.init(Robolectric.buildActivity(Activity.class).get());
        // The slot starts non-null, so the assertNull below passes only once the callback has run
        // and written null into it.
        SkuDetails[] got = {new SkuDetails("x", "x", "x")};
        PayManager.INSTANCE.querySkuDetails("coins_60", d -> { got[0] = d; return null; });
        await(() -> true);
        assertNull(got[0]);

        // Opening the store and listing coins_60 makes the same query answer with that entry and
        // its price.
        BillingClient.standInPaid = true;
        BillingClient.standInCatalogue.put("coins_60", new SkuDetails("coins_60", "$0.99", "USD"));
        PayManager.INSTANCE.querySkuDetails("coins_60", d -> { got[0] = d; return null; });
        // The answer may arrive after the call returns, so the test waits for the slot to fill
        // before reading the price.
        await(() -> got[0] != null);
        assertEquals("$0.99", got[0].getPrice());
    }

    @Test
    public void unpaidStoreLeavesCardPaymentWhichStoresTheOrderAndOpensThePayPage() {
        SignedIn.signIn(0);
        Activity a = payFor(101, "coins_60");
        RecyclerView modes = a.findViewById(R.id.recharge_recyclerview);
        // Exactly one row is expected: with the store closed, only the one payment mode is
        // offered.
        await(() -> items(modes) == 1);

        a.findViewById(R.id.pay_lay).performClick();
        await(() -> storedOrders().size() == 1);
        // The test asserts charge id 7 for option 101, so the stored order's charge id is not the
        // option id passed in.
        assertEquals(7, storedOrders().get(0).getChargeId());
        assertEquals(H5PageAc.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedStoreSellsThroughGooglePlayAndTheOrderWaitsForTheServer() {
        SignedIn.signIn(0);
        BillingClient.standInPaid = true;
        BillingClient.standInCatalogue.put("coins_60", new SkuDetails("coins_60", "$0.99", "USD"));
        Activity a = payFor(101, "coins_60");
        RecyclerView modes = a.findViewById(R.id.recharge_recyclerview);
        // With the store open, a second row appears, and row 0 is picked before paying. The charge
        // id 4 awaited below, against 7 in the closed-store test, tells the two paths apart.
        await(() -> items(modes) == 2);

        clickRow(modes, 0);
        a.findViewById(R.id.pay_lay).performClick();
        // the purchase's receipt goes to the server, and the order joins the stored ones
        await(() -> storedOrders().size() == 1 && storedOrders().get(0).getChargeId() == 4);
    }

    @Test
    public void vipPageConfirmOpensThePayHandler() {
        SignedIn.signIn(0);
        Activity a = Robolectric.buildActivity(ZallefenGetVipActivity.class).setup().get();
        RecyclerView plans = a.findViewById(R.id.vip_layout);
        // The plan rows arrive from the backend, so row 1 is read only after the list has filled.
        await(() -> items(plans) > 0);
        // a plan card names its length (the 90-day plan)
        TextView title = SignedIn.row(plans, 1).findViewById(R.id.time_title), unit = SignedIn.row(plans, 1).findViewById(R.id.time_unit);
        // The title and unit sit in separate views, so they are joined with one space before
        // comparing.
        assertEquals("90 Days", title.getText() + " " + unit.getText());
        a.findViewById(R.id.confirm_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZallefenPayHandlerActivity.class.getName(), next.getComponent().getClassName());
        // The pay handler gets fromType 8 from this page, where payFor uses 10.
        assertEquals(8, next.getIntExtra("fromType", 0));
    }

    @Test
    public void rechargePromptListsThePopupOptionsAndOpensThePayHandler() {
        SignedIn.signIn(0);
        // the prompt screen's own endless background fade is left out: its dialog is what pays
        Activity host = Robolectric.buildActivity(ZallefenPayHandlerActivity.class).setup().get();
        // blockingFirst holds the test thread until the backend answers, so the dialog gets the
        // popup options directly rather than through a screen.
        List<CoinChargeData> popup = ZallefenApplication.getInstance().getMainApi().getAllPayOptions().blockingFirst().getData().popup;
        // The 13 passed here is the value checked as the started intent's fromType below.
        PromptRechargeDialog dialog = new PromptRechargeDialog(host, popup, 13);
        dialog.show();
        RecyclerView options = dialog.findViewById(R.id.recharge_recyclerview);
        await(() -> items(options) == 2);
        clickRow(options, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ZallefenPayHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("fromType", 0));
    }

    /**
     * EventBus finds subscriber methods only when they are public. count records how many close
     * events have reached this instance.
     */
    public static class H5Closed {
        int count;
        @Subscribe public void on(ZallefenEventH5Close e) { count++; }
    }

    @Test
    public void paymentDeepLinkReachesTheSchemeScreenAndClosesThePayPage() {
        // The link carries paymode, orderid and status as query parameters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zallefen://pay?paymode=7&orderid=5&status=1"));
        // This checks that the manifest routes a pay link to the scheme screen, before that screen
        // is built directly below.
        assertEquals(ZallefenSchemeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        H5Closed closed = new H5Closed();
        // The subscriber is registered before the screen is built, because the close event is
        // posted while setup() runs.
        ZallefenApplication.getEventBus().register(closed);
        try {
            Activity a = Robolectric.buildActivity(ZallefenSchemeActivity.class, link).setup().get();
            // No await comes first: with the default posting thread mode, the event reaches on()
            // synchronously during setup(), and exactly once.
            assertEquals(1, closed.count);
            assertTrue(a.isFinishing());
        } finally {
            // Unregistering in finally keeps the bus from holding this subscriber for later tests,
            // even when an assertion fails.
            ZallefenApplication.getEventBus().unregister(closed);
        }
    }
}
