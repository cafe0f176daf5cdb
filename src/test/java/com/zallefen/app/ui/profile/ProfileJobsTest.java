package com.zallefen.app.ui.profile;

import static com.zallefen.app.ui.profile.SignedIn.await;
import static com.zallefen.app.ui.profile.SignedIn.clickRow;
import static com.zallefen.app.ui.profile.SignedIn.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallefen.app.R;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.ZallefenMainActivity;
import com.zallefen.app.base.BaseViewHolder;
import com.zallefen.app.ui.chat.ZallefenPrivateChatActivity;
import com.zallefen.base.ui.view.IosSwitchView;
import com.zallefen.app.data.ImageInfo;
import com.zallefen.app.data.UserMedia;
import com.zallefen.app.ui.profile.adapter.UserMediaAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.nereo.multi_image_selector.bean.MIMediaBean;
import recycler.BaseItemViewHolder;
import stubs.server.Accounts;

/** The profile screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startBackend() {
        SignedIn.server();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Asks for the next page and waits until its answer waits on the main queue, still unhandled. */
    private static void loadMoreAnswered(SmartRefreshLayout refresh) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        long end = System.currentTimeMillis() + 30_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
    }

    private static void pullToRefresh(SmartRefreshLayout refresh) throws Exception {
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
    }

    @Test
    public void profileOfAnotherUserShowsThemAndFollows() {
        Accounts.User me = SignedIn.signIn(0);
        Accounts.User host = SignedIn.host(0);
        Activity a = open(ZallefenProfileDetailActivity.class, new Intent().putExtra("profile_user_id", host.uid));
        TextView name = a.findViewById(R.id.name_text);
        await(() -> host.nick_name.contentEquals(name.getText()));

        a.findViewById(R.id.followed_layout).performClick();
        await(() -> me.follows.contains(host.uid));
    }

    @Test
    public void mediaBeyondTheFirstTwoIsLockedOnlyOnOtherUsersProfiles() {
        Accounts.User me = SignedIn.signIn(0);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<UserMedia> media = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UserMedia m = new UserMedia();
            m.type = 1;
            m.image = new ImageInfo();
            m.image.img_url = "http://127.0.0.1/p" + i + ".jpg";
            media.add(m);
        }
        UserMediaAdapter own = new UserMediaAdapter(a, me.uid);
        own.setUserMedia(media);
        for (MIMediaBean bean : own.buildMediaBeans()) assertFalse(bean.locked);

        UserMediaAdapter other = new UserMediaAdapter(a, SignedIn.host(0).uid);
        other.setUserMedia(media);
        ArrayList<MIMediaBean> beans = other.buildMediaBeans();
        assertFalse(beans.get(1).locked);
        assertTrue(beans.get(2).locked);
    }

    @Test
    public void aReusedMediaRowDropsTheLockForAnItemWithoutAPicture() {
        SignedIn.signIn(0);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<UserMedia> media = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            UserMedia m = new UserMedia();
            m.type = 1;
            if (i < 3) {
                m.image = new ImageInfo();
                m.image.img_url = "http://127.0.0.1/p" + i + ".jpg";
            }
            media.add(m);
        }
        UserMediaAdapter other = new UserMediaAdapter(a, SignedIn.host(0).uid);
        other.setUserMedia(media);
        BaseViewHolder reused = other.createViewHolder(new FrameLayout(a), 0);
        other.bindViewHolder(reused, 2);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.lock_mask).getVisibility());
        other.bindViewHolder(reused, 3);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.lock_mask).getVisibility());
    }

    @Test
    public void nicknameEditIgnoresBlankAndSavesANewName() {
        Accounts.User me = SignedIn.signIn(0);
        Activity editor = open(ZallefenEditProfileActivity.class, new Intent());
        Activity a = open(ZallefenEditUserIntroActivity.class, new Intent().putExtra("edituserintroactivity_parmars_key", 10003));
        EditText input = a.findViewById(R.id.et_intro);
        input.setText("  ");
        a.findViewById(R.id.btn_save).performClick();
        assertFalse(a.isFinishing());

        input.setText("Renamed");
        a.findViewById(R.id.btn_save).performClick();
        await(() -> "Renamed".equals(me.nick_name) && a.isFinishing());
        // the open editor shows the new name at once
        assertEquals("Renamed", ((TextView) editor.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void nicknameTheServerRefusesTakesTheLoadingAwayAndSaysWhy() {
        SignedIn.signIn(0);
        Activity a = open(ZallefenEditUserIntroActivity.class, new Intent().putExtra("edituserintroactivity_parmars_key", 10003));
        SignedIn.server().accounts.closeSession(com.zallefen.app.base.AppPreferences.getUserSession());
        ((EditText) a.findViewById(R.id.et_intro)).setText("Renamed");
        a.findViewById(R.id.btn_save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertEquals("Your session has expired, please sign in again", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void voiceIntroRecordsUploadsAndIsSaved() {
        Accounts.User me = SignedIn.signIn(0);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity a = open(ZallefenEditVoiceActivity.class, new Intent());
            View record = a.findViewById(R.id.btn_record);
            long t = SystemClock.uptimeMillis();
            record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            clock.advanceTimeBy(4, TimeUnit.SECONDS);
            await(() -> true);
            record.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_play).getVisibility());

            a.findViewById(R.id.btn_confirm).performClick();
            await(() -> me.voice_id > 0 && a.isFinishing());
            ZallefenApplication.getInstance().refreshUserData();
            assertEquals(me.voice_id, ZallefenApplication.getInstance().user.getVoice().id);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void genderTheServerRefusesTakesTheLoadingAway() {
        SignedIn.signIn(0); // the server holds a gender that this device's copy of the user lacks
        Activity a = open(ZallefenEditProfileActivity.class, new Intent());
        a.findViewById(R.id.layout_gender).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }

    @Test
    public void regionPickerReturnsThePickedRegion() {
        SignedIn.signIn(0);
        Activity a = open(ZallefenRegionListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.region_list);
        await(() -> items(list) == 5);
        // a row that showed a popular region (white name on its band) shows a plain one in dark text
        RecyclerView.Adapter<BaseItemViewHolder> adapter = list.getAdapter();
        BaseItemViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 4);
        assertEquals(0xFF333333, ((TextView) reused.itemView.findViewById(R.id.region_name)).getCurrentTextColor());
        clickRow(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // popular regions sort first, by letter: Philippines (id 2) before United States
        assertEquals(2L, shadowOf(a).getResultIntent().getLongExtra("regionlistactivity_country_region_id", 0));
    }

    @Test
    public void blockTheServerRefusesKeepsTheProfileOpen() {
        Accounts.User me = SignedIn.signIn(0);
        Accounts.User other = SignedIn.server().createAccount(null, "secret1", "Leaving", 2, 0);
        Activity a = open(ZallefenProfileDetailActivity.class, new Intent().putExtra("profile_user_id", other.uid));
        TextView name = a.findViewById(R.id.name_text);
        await(() -> other.nick_name.contentEquals(name.getText()));
        other.closed = true; // the user closes their account while their profile is open

        a.findViewById(R.id.toolbar_edit).performClick();
        tapInDialog(R.string.zallefen_string_block);
        tapInDialog(R.string.zallefen_string_ok);
        await(() -> a.isFinishing() || "User does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(me.blocks.contains(other.uid));
    }

    private static void tapInDialog(int label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, RuntimeEnvironment.getApplication().getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void blockListUnblocksAtTheServer() {
        Accounts.User me = SignedIn.signIn(0);
        me.blocks.add(SignedIn.host(1).uid);
        Activity a = open(ZallefenBlockListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.blocking_list);
        await(() -> items(list) == 1);
        SignedIn.row(list, 0).findViewById(R.id.ll_action).performClick();
        await(() -> me.blocks.isEmpty() && items(list) == 0);
    }

    @Test
    public void followingListsTheFollowedUsers() {
        Accounts.User me = SignedIn.signIn(0);
        me.follows.add(SignedIn.host(0).uid);
        me.follows.add(SignedIn.host(2).uid);
        Activity a = open(ZallefenUserRelationActivity.class, new Intent().putExtra("sourceType", 0));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> items(list) == 2);
    }

    @Test
    public void visitorsBeyondTheFirstOpenOnceTheServerMakesTheUserVip() {
        Accounts.User me = SignedIn.signIn(0);
        me.visitors.put(SignedIn.host(0).uid, 2000L);
        me.visitors.put(SignedIn.host(1).uid, 1000L);
        Activity a = open(ZallefenUserVisitorsActivity.class, new Intent().putExtra("visitor_count", 2));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> items(list) == 2);
        clickRow(list, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GetMemberShipDialogActivity.class.getName(), next.getComponent().getClassName());

        // the server makes the user VIP with no-disturb on; the profile tab's resume refreshes the own user
        me.vip_expire_time = System.currentTimeMillis() + 86_400_000L;
        me.no_disturb = 1;
        Activity main = Robolectric.buildActivity(ZallefenMainActivity.class).setup().get();
        main.findViewById(R.id.profile_bar).performClick();
        await(() -> main.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE);
        assertTrue(((IosSwitchView) main.findViewById(R.id.disturb_switch)).isOpened());
        clickRow(list, 1);
        assertEquals(ZallefenPrivateChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceShowsTheCoinsAndThePackages() {
        SignedIn.signIn(150);
        Activity a = open(ZallefenBalanceActivity.class, new Intent().putExtra("balance_user_account", 0f));
        TextView account = a.findViewById(R.id.account);
        RecyclerView packages = a.findViewById(R.id.charge_recyclerview);
        await(() -> account.getText().toString().contains("150"));
        await(() -> items(packages) == 3);
    }

    @Test
    public void earningsPageOnFromTheLastRecord() throws Exception {
        Accounts.User me = SignedIn.signIn(0);
        me.host = true;
        for (int i = 0; i < 55; i++) SignedIn.server().accounts.book(me.uid, Accounts.EARNINGS, 10, 1, "Call", null, 60);
        Activity a = open(ZallefenEarningsActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> items(list) > 0);
        assertEquals(50, items(list));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        java.lang.reflect.Field listener = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        await(() -> items(list) == 55);
        me.host = false; // the discover lists of later tests count the seeded hosts only
    }

    @Test
    public void blockListRefreshedWhileMoreIsLoadingShowsTheNewFirstPageOnly() throws Exception {
        Accounts.User me = SignedIn.signIn(0);
        List<Long> blocked = new ArrayList<>();
        for (int i = 0; i < 25; i++) blocked.add(SignedIn.server().createAccount(null, "secret1", "Blocked " + i, 2, 0).uid);
        me.blocks.addAll(blocked);
        Activity a = open(ZallefenBlockListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.blocking_list);
        await(() -> items(list) == 20);
        loadMoreAnswered(a.findViewById(R.id.refreshLayout));
        // the first user is unblocked on another device, then the user pulls to refresh
        me.blocks.remove(blocked.get(0));
        pullToRefresh(a.findViewById(R.id.refreshLayout));
        await(() -> items(list) == 20 && "Blocked 1".contentEquals(((TextView) SignedIn.row(list, 0).findViewById(R.id.tv_nick_name)).getText()));
    }

    /** Makes the user a host with 55 call earnings and opens the earnings screen on its first 50. */
    private static Activity earningsOf55Calls(Accounts.User me) {
        me.host = true;
        for (int i = 0; i < 55; i++) SignedIn.server().accounts.book(me.uid, Accounts.EARNINGS, 10, 1, "Call", null, 60);
        Activity a = open(ZallefenEarningsActivity.class, new Intent());
        await(() -> items(a.findViewById(R.id.recycler_view)) == 50);
        return a;
    }

    @Test
    public void earningsRefreshedWhileMoreIsLoadingShowsTheNewFirstPageOnly() throws Exception {
        Accounts.User me = SignedIn.signIn(0);
        Activity a = earningsOf55Calls(me);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        loadMoreAnswered(a.findViewById(R.id.refresh_layout));
        SignedIn.server().accounts.book(me.uid, Accounts.EARNINGS, 10, 2, "Gift", null, 0);
        pullToRefresh(a.findViewById(R.id.refresh_layout));
        await(() -> items(list) == 50 && "Gift".contentEquals(((TextView) SignedIn.row(list, 0).findViewById(R.id.tv_info)).getText()));
        me.host = false;
    }

    private static void pickType(Activity earnings, int position) {
        earnings.findViewById(R.id.ll_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView());
        wheel.setValue(position);
        ((ViewGroup) picker.findViewById(com.bigkoo.pickerview.R.id.rv_topbar)).getChildAt(2).performClick();
    }

    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void earningsLoadMoreIsOnAgainAfterATypeWithoutRecords() {
        Accounts.User me = SignedIn.signIn(0);
        Activity a = earningsOf55Calls(me);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        pickType(a, 2); // Gift: none
        await(() -> items(list) == 0);
        pickType(a, 0); // all
        await(() -> items(list) == 50);
        // a pull-up starts loading the records beyond the first page
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoLoadMore());
        me.host = false;
    }
}
