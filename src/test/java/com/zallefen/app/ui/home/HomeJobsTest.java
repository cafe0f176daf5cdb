package com.zallefen.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zallefen.app.R;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.ZallefenMainActivity;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.H5PageAc;
import com.zallefen.app.data.CollectAnchorData;
import com.zallefen.app.data.DiscoverData;
import com.zallefen.app.data.OperationalActivityVo;
import com.zallefen.app.data.User;
import com.zallefen.app.data.event.ZallefenEventRatePsh;
import com.zallefen.app.ui.ads.ZallefenAdsVideoActivity;
import com.zallefen.app.ui.call.match.ZallefenMatchActivity;
import com.zallefen.app.ui.chat.ZallefenSystemNotificationActivity;
import com.zallefen.app.ui.home.fragment.DiscoverFragment;
import com.zallefen.app.ui.lottery.LotteryActivityManager;
import com.zallefen.app.ui.lottery.LotteryFloatView;
import com.zallefen.app.ui.profile.ZallefenProfileDetailActivity;
import com.zallefen.app.ui.promotion.AccountFetcher;
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity;
import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;
import com.zallefen.app.ui.profile.SignedIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import json.JsonUtils;
import recycler.BaseItemViewHolder;
import stubs.server.Accounts;
import stubs.server.BackendServer;

/** Main screen, discover, matching, dialogs, lottery, recharge panel, ads and profile tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static BackendServer server;
    private static int next = 7500;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.shared();
    }

    @After
    public void closeDialogs() {
        SignedIn.closeDialogs();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A new account with [coins], signed in through the app's own client. */
    static Accounts.User signIn(int coins) {
        String id = String.valueOf(next++);
        Accounts.User u = server.createAccount(id, "pw" + id, "Neo" + id, 1, coins);
        signInAs(id, "pw" + id);
        return u;
    }

    static Accounts.User signInAs(String id, String password) {
        ZallefenApplication app = ZallefenApplication.getInstance();
        CommonRsp<CommonLoginData> rsp = app.getMainApi().login("+" + id, password, "{}").blockingFirst();
        AppPreferences.saveMyUserInfo(new User(rsp.getData().getUser()));
        AppPreferences.saveUserSession(rsp.getData().getSession());
        AppPreferences.saveSecretKey(rsp.getData().getSecret());
        app.refreshUserData();
        app.onUserLoggedIn();
        return server.accounts.users.get(app.getUid());
    }

    static ZallefenMainActivity openMain(Intent intent) throws InterruptedException {
        ZallefenMainActivity main = Robolectric.buildActivity(ZallefenMainActivity.class, intent).setup().get();
        await(() -> main.findViewById(R.id.lottery_lay).getVisibility() == View.VISIBLE);
        return main;
    }

    static DiscoverFragment discover(ZallefenMainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        return (DiscoverFragment) home.getChildFragmentManager().findFragmentByTag("f0");
    }

    @Test
    public void pushTypeRoutesOnceThenTheTabsSwitch() throws Exception {
        signIn(0);
        ZallefenMainActivity main = Robolectric.buildActivity(ZallefenMainActivity.class,
                new Intent(ZallefenApplication.getInstance(), ZallefenMainActivity.class).putExtra("push_type", 1)).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(main.getIntent().hasExtra("push_type"));
        main.findViewById(R.id.profile_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.home_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anOlderAppVersionIsOfferedTheUpdateOnTheMainScreen() throws Exception {
        com.google.gson.JsonObject latest = server.seed.getAsJsonObject("app_version");
        String current = latest.get("latest").getAsString();
        await(() -> ZallefenApplication.getInstance().getConfig() != null);
        assertEquals(0, AppPreferences.getAppUpdateNeeded());
        latest.addProperty("latest", current + ".1");
        try {
            signIn(0);
            await(() -> AppPreferences.getAppUpdateNeeded() == 1);
        } finally {
            latest.addProperty("latest", current);
        }
        ZallefenMainActivity main = openMain(new Intent());
        TextView download = ShadowDialog.getLatestDialog().findViewById(R.id.down_load);
        assertEquals(main.getString(R.string.app_update_store), download.getText().toString());
        download.performClick();
        assertEquals(latest.get("url").getAsString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSystemNoticePushOpensOnTheMessagesTab() throws Exception {
        signIn(0);
        ZallefenMainActivity main = Robolectric.buildActivity(ZallefenMainActivity.class,
                new Intent(ZallefenApplication.getInstance(), ZallefenMainActivity.class).putExtra("push_type", 4)).setup().get();
        assertEquals(ZallefenSystemNotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.msg_bar).isSelected());
        assertFalse(main.findViewById(R.id.home_bar).isSelected());
    }

    @Test
    public void aForcedUpdateAfterTheOptionalOneCannotBeCancelled() throws Exception {
        com.google.gson.JsonObject latest = server.seed.getAsJsonObject("app_version");
        String current = latest.get("latest").getAsString();
        latest.addProperty("latest", current + ".1");
        try {
            signIn(0);
            await(() -> AppPreferences.getAppUpdateNeeded() == 1);
            openMain(new Intent());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
            latest.addProperty("forced", true);
            ZallefenApplication.getInstance().onUserLoggedIn();
            await(() -> AppPreferences.getAppUpdateNeeded() == 2);
            Dialog forced = ShadowDialog.getLatestDialog();
            assertTrue(forced.isShowing());
            assertEquals(View.GONE, forced.findViewById(R.id.cancel_btn).getVisibility());
        } finally {
            latest.addProperty("latest", current);
            latest.addProperty("forced", false);
        }
    }

    @Test
    public void discoverListsTheRegionsHostsAndAPickedRegionKeepsTheActivityEntry() throws Exception {
        signIn(0);
        ZallefenMainActivity main = openMain(new Intent());
        await(() -> discover(main) != null && discover(main).getMAdapter().getItemCount() == 2);
        assertEquals("US", hostRegion(discover(main).getMAdapter().getItems().get(0)));
        // the user's own region is open to all: its VIP notice stays hidden and the host grid has room
        View page = discover(main).requireView();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.findViewById(R.id.can_vip_text).isShown());
        assertTrue(page.findViewById(R.id.recycler_view).getHeight() > 0);
        androidx.viewpager.widget.ViewPager banners = discover(main).requireView().findViewById(R.id.view_pager);
        await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2 && banners.getChildCount() == 2);
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            banners.getChildAt(i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(new java.util.HashSet<>(Arrays.asList(ZallefenPromptRechargeActivity.class.getName(), H5PageAc.class.getName())), opened);

        RecyclerView regions = main.findViewById(R.id.region_content);
        RecyclerView.Adapter<BaseItemViewHolder> adapter = regions.getAdapter();
        BaseItemViewHolder row = adapter.createViewHolder(regions, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        await(() -> "PH".equals(hostRegion(discover(main).getMAdapter().getItems().get(0))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lottery_lay).getVisibility());
    }

    @Test
    public void aRegionPickedWhileAnotherLoadsIsTheOneListed() throws Exception {
        signIn(0);
        ZallefenMainActivity main = openMain(new Intent());
        await(() -> discover(main) != null && discover(main).getMAdapter().getItemCount() == 2);
        RecyclerView regions = main.findViewById(R.id.region_content);
        RecyclerView.Adapter<BaseItemViewHolder> adapter = regions.getAdapter();
        BaseItemViewHolder row = adapter.createViewHolder(regions, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        // back to the first region before the second one's hosts have come
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        DiscoverUserAdapter hosts = discover(main).getMAdapter();
        int[] listed = {0};
        hosts.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listed[0]++;
            }
        });
        await(() -> listed[0] > 0);
        assertEquals("US", hostRegion(hosts.getItems().get(0)));
    }

    private static String hostRegion(DiscoverData d) {
        return server.accounts.users.get(d.getUser().getUid()).region_code;
    }

    @Test
    public void appendedHostsAreReportedAsInserted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverUserAdapter adapter = new DiscoverUserAdapter(activity, true);
        int[] inserted = {-1, -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        adapter.setItems(Arrays.asList(new DiscoverData(new User()), new DiscoverData(new User())));
        adapter.appendItems(Arrays.asList(new DiscoverData(new User())));
        assertEquals(2, inserted[0]);
        assertEquals(1, inserted[1]);
    }

    @Test
    public void specialityListOpensAHostsProfile() throws Exception {
        signIn(0);
        CollectAnchorData data = new CollectAnchorData();
        data.id = 1;
        data.name = "Singing";
        Intent intent = new Intent(ZallefenApplication.getInstance(), ZallefenAnchorSpecialityCollectActivity.class)
                .putExtra("anchor_speciality_collect_activity_filter_data", data);
        ZallefenAnchorSpecialityCollectActivity activity = Robolectric.buildActivity(ZallefenAnchorSpecialityCollectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZallefenProfileDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void matchingNeedsSixtyCoinsOrACard() throws Exception {
        signIn(0);
        ZallefenMatchFragmentActivity poor = Robolectric.buildActivity(ZallefenMatchFragmentActivity.class).setup().get();
        poor.findViewById(R.id.start_match_view).performClick();
        await(() -> shadowOf(poor).peekNextStartedActivity() != null);
        assertEquals(ZallefenPromptRechargeActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

        signIn(100);
        ZallefenMatchFragmentActivity rich = Robolectric.buildActivity(ZallefenMatchFragmentActivity.class).setup().get();
        rich.findViewById(R.id.start_match_view).performClick();
        await(() -> shadowOf(rich).peekNextStartedActivity() != null);
        assertEquals(ZallefenMatchActivity.class.getName(), shadowOf(rich).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goldAwardIsClaimedIntoTheWallet() throws Exception {
        Accounts.User me = signInAs("10001", "123456");
        double before = me.wallet.get(Accounts.COINS);
        openMain(new Intent());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.take_it_view) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_it_view).performClick();
        await(() -> me.wallet.get(Accounts.COINS) == before + 30);
        await(AppPreferences::isCheckGoldAward);
    }

    @Test
    public void couponDialogReceivesTheCard() throws Exception {
        signIn(0);
        ZallefenMatchFragmentActivity host = Robolectric.buildActivity(ZallefenMatchFragmentActivity.class).setup().get();
        com.zallefen.app.data.CouponResp coupons = ZallefenApplication.getInstance().getMainApi().getCoupon(1).blockingFirst().getData();
        new com.zallefen.app.ui.home.view.CouponDialog(host, coupons.availableExperienceCard()).show();
        await(() -> ZallefenApplication.getInstance().getMainApi().getCoupon(1).blockingFirst().getData().hasChatCallExperienceCard());
    }

    @Test
    public void aFiveStarRatingIsSentAndOpensTheStore() throws Exception {
        signIn(0);
        ZallefenMatchFragmentActivity host = Robolectric.buildActivity(ZallefenMatchFragmentActivity.class).setup().get();
        ZallefenApplication.getEventBus().post(new ZallefenEventRatePsh());
        Dialog rating = ShadowDialog.getLatestDialog();
        ((com.willy.ratingbar.BaseRatingBar) rating.findViewById(R.id.ratingBar)).setRating(5f);
        rating.findViewById(R.id.to_buy).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getData().toString().endsWith(host.getPackageName()));
        await(() -> host.getString(R.string.zallefen_string_rate_feedback).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDrawShowsThePrizeAndKeepsTheStoredActivity() throws Exception {
        Accounts.User me = signIn(0);
        server.joinLottery(me.uid);
        ZallefenMainActivity main = openMain(new Intent());
        LotteryFloatView entry = main.findViewById(R.id.lottery_lay);
        main.findViewById(R.id.float_entry).performClick();
        assertTrue(entry.getLotteryPanel().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.start_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.lottery_result_result) != null;
        });
        TextView prize = ShadowDialog.getLatestDialog().findViewById(R.id.lottery_result_result);
        assertFalse(prize.getText().toString().isEmpty());
        OperationalActivityVo stored = JsonUtils.fromJson(AppPreferences.getOperationalActivity(), OperationalActivityVo.class);
        assertNotNull(stored.lottery);
        assertEquals(2, stored.lottery.draw_number_remain);
    }

    @Test
    public void theLotteryCountdownGoesOnAcrossReadsAndRefusedFetches() throws Exception {
        OperationalActivityVo vo = new OperationalActivityVo();
        vo.type = 1;
        vo.lottery = new com.zallefen.app.data.LotteryActivityVO();
        vo.lottery.id = 9;
        vo.lottery.remainDisplayTime = 86400000L;
        AppPreferences.saveOperationalActivity(JsonUtils.toJson(vo));
        long first = LotteryActivityManager.Companion.getInstance().getActiveLottery().lottery.remainDisplayTime;
        Thread.sleep(300);
        long second = LotteryActivityManager.Companion.getInstance().getActiveLottery().lottery.remainDisplayTime;
        assertTrue(second <= first - 300);

        // a fetch the server refuses (no one is signed in) stores nothing, so the countdown goes on
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            LotteryActivityManager.Companion.getInstance().fetchLotteryActivity(true);
        } finally {
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
        assertTrue(LotteryActivityManager.Companion.getInstance().getActiveLottery().lottery.remainDisplayTime <= first - 300);
    }

    @Test
    public void rechargePanelListsTheOptionsAndTheBalance() throws Exception {
        signIn(42);
        Activity activity = Robolectric.buildActivity(ZallefenMatchFragmentActivity.class).setup().get();
        AccountFetcher panel = new AccountFetcher(activity, 5).show();
        RecyclerView list = activity.findViewById(R.id.charge_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        panel.refreshBalance(account -> kotlin.Unit.INSTANCE);
        TextView balance = activity.findViewById(R.id.charge_panel_yue);
        await(() -> balance.getText().toString().contains("42"));
    }

    @Test
    public void aWatchedAdIsRewarded() throws Exception {
        Accounts.User me = signIn(0);
        ZallefenAdsVideoActivity ads = Robolectric.buildActivity(ZallefenAdsVideoActivity.class).setup().get();
        TextView content = ads.findViewById(R.id.tv_content);
        await(() -> content.getText().toString().contains("5"));
        ads.findViewById(R.id.btn_play).performClick();
        await(() -> me.wallet.getOrDefault(Accounts.COINS, 0.0) == 10.0);
        await(() -> content.getText().toString().contains("4"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.take_it_view));
    }

    @Test
    public void profileTabShowsTheSignedInUser() throws Exception {
        Accounts.User me = signIn(0);
        ZallefenMainActivity main = openMain(new Intent());
        main.findViewById(R.id.profile_bar).performClick();
        TextView name = main.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.name);
        await(() -> me.nick_name.contentEquals(name.getText()));

        // customer service: the AIHelp entry shows and opens the AIHelp conversation
        Object before = net.aihelp.init.AIHelpSupport.getLastConversation();
        main.findViewById(R.id.whatsapp_layout).performClick();
        View faq = ShadowDialog.getLatestDialog().findViewById(R.id.faq_view);
        assertTrue(faq.isShown());
        faq.performClick();
        assertTrue(before != net.aihelp.init.AIHelpSupport.getLastConversation());
    }
}
