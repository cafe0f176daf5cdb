package com.zallefen.app.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.base.ZallefenActivity;
import com.zallefen.app.data.User;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import common.AppConfig;
import stubs.server.Accounts;
import stubs.server.BackendServer;

/** Test helper: a new account signed in to the app against the backend stand-in. */
public final class SignedIn {
    private static int count;

    private SignedIn() {}

    /** Call from @BeforeClass, before the app builds its client. */
    public static BackendServer server() {
        return BackendServer.shared();
    }

    public static Accounts.User signIn(int coins) {
        BackendServer s = server();
        Accounts.User u = s.createAccount("7" + System.nanoTime() % 1000000 + (count++), "secret1", "Tester", 1, coins);
        Accounts.Session session = s.signIn(u.uid);
        AppPreferences.saveUserSession(session.id);
        AppPreferences.saveSecretKey(session.secret);
        User me = new User(u.uid);
        me.setNick_name(u.nick_name);
        AppPreferences.saveMyUserInfo(me);
        ZallefenApplication.getInstance().refreshUserData();
        ApiClient.getInstance(session.id, session.secret, AppConfig.baseUrl(), null);
        return u;
    }

    public static Accounts.User host(int index) {
        return server().accounts.hosts().get(index);
    }

    /** Runs the main looper until the condition holds (network answers come from io threads). */
    public static void await(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ok.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("timed out");
    }

    /** As await, moving the clock too: with paused frames a view's pending layout holds the main queue. */
    public static void awaitFrames(BooleanSupplier ok) {
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); return ok.getAsBoolean(); });
    }

    /**
     * Closes the dialogs a test left open and drops a pending coupon offer: the coupon dialog's
     * showing flag is shared, and left up it would hold off later tests' promotional calls.
     */
    public static void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ZallefenActivity.showCouponOnResume = false;
    }

    public static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and gives the row at a position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
