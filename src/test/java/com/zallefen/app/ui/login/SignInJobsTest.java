/*
 * Drives the sign-in, profile-fill, password-reset, gender and sign-out screens under Robolectric.
 * Requests go through the app's real API client to a BackendServer shared by the whole class.
 * Tests open screens through launch, which records each controller so closeScreens can destroy
 * them afterwards. await pumps the main looper until a condition holds, which lets asynchronous
 * replies land. openLogin ticks the agreement box, and openPasswordPage then walks to the
 * ID/password page and submits. signedIn stores a session directly through the client for tests
 * that must start already signed in.
 */
package com.zallefen.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.zallefen.app.R;
import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.ZallefenMainActivity;
import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.data.User;
import com.zallefen.app.ui.profile.GenderSectionActivity;
import com.zallefen.app.ui.profile.ZallefenSettingActivity;
import com.zallefen.app.ui.profile.ZallefenLoginPasswordActivity;
import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import dialog.ConfirmDialog;
import stubs.server.Accounts;
import stubs.server.BackendServer;

/** Sign-in and fill-profile jobs, through the screens and the real client, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Assigned once before any test in the class runs; each test then creates its accounts on it
     * under its own account number.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.shared();
    }

    /** Screens opened by a test; destroyed after it, so none stays subscribed to the event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Runs after every test. Destroying each recorded controller and then clearing the list keeps
     * screens from one test out of the next.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.destroy();
        opened.clear();
    }

    /**
     * Polls done and idles the main looper between checks so posted work and delivered results
     * run. It also sleeps 20 ms so work on other threads can progress. Once 15 seconds have passed
     * it throws "timed out". A condition that never turns true gets at most about 750 rounds
     * before that.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Ticks the agreement box before returning, because with it unticked a sign-in button only
     * shows a toast and starts nothing (see noSignInPathStartsBeforeTheAgreementIsTicked).
     */
    private static ZallefenLoginActivity openLogin() {
        ZallefenLoginActivity login = launch(ZallefenLoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.agreement_view)).setChecked(true);
        return login;
    }

    /**
     * Takes the Intent the login screen tried to start and launches the password page with it, so
     * the page gets the same extras the app gives it. After filling both fields and clicking
     * login, it returns without waiting; callers await the outcome themselves.
     */
    private static ZallefenUserLoginPageActivity openPasswordPage(ZallefenLoginActivity login, String id, String pwd) {
        login.findViewById(R.id.user_login_button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ZallefenUserLoginPageActivity page = launch(ZallefenUserLoginPageActivity.class, next);
        ((EditText) page.findViewById(R.id.id_input)).setText(id);
        ((EditText) page.findViewById(R.id.password_input)).setText(pwd);
        page.findViewById(R.id.login_button).performClick();
        return page;
    }

    /**
     * Depth-first walk of a view tree that clicks every Button whose text equals text exactly. It
     * does not stop at the first match.
     */
    private static void clickText(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /** Signs the app in as u the way the sign-in screen does, with the real client. */
    private static Accounts.User signedIn(Accounts.User u) {
        // blockingFirst makes the login request synchronous on the test thread. The returned user,
        // session and secret are all stored before the application is told to refresh and mark
        // itself logged in.
        ZallefenApplication app = ZallefenApplication.getInstance();
        CommonRsp<CommonLoginData> rsp = app.getMainApi().login(u.mobile, u.password, "{}").blockingFirst();
        AppPreferences.saveMyUserInfo(new User(rsp.getData().getUser()));
        AppPreferences.saveUserSession(rsp.getData().getSession());
        AppPreferences.saveSecretKey(rsp.getData().getSecret());
        app.refreshUserData();
        app.onUserLoggedIn();
        return u;
    }

    @Test
    public void signInWithIdAndPasswordSavesTheSessionAndOpensMain() throws Exception {
        Accounts.User u = server.createAccount("7001", "pass7001", "Amy", 2, 0);
        // Sets the VIP expiry on the server's account record one day (86,400,000 ms) ahead.
        u.vip_expire_time = System.currentTimeMillis() + 86_400_000L;
        ZallefenLoginActivity login = openLogin();
        openPasswordPage(login, "7001", "pass7001");
        // The login screen finishes once sign-in has been handled, so this waits for the whole
        // response path.
        await(login::isFinishing);
        assertEquals(u.uid, ZallefenApplication.getInstance().getUid());
        assertTrue(ZallefenApplication.getInstance().user.isVip()); // as the server says, not as the store keeps it
        assertFalse(AppPreferences.getUserSession().isEmpty());
        // openPasswordPage already took the password page's Intent off the started queue, so the
        // next one is the screen opened after sign-in.
        assertEquals(ZallefenMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        server.createAccount("7002", "right", "Bo", 1, 0);
        ZallefenLoginActivity login = openLogin();
        ZallefenUserLoginPageActivity page = openPasswordPage(login, "7002", "wrong");
        // The reply arrives asynchronously, so the test waits for the toast carrying the server's
        // message rather than checking right away.
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // A failed login must leave no session stored.
        assertTrue(AppPreferences.getUserSession().isEmpty());
    }

    @Test
    public void blankIdOrPasswordOnlyToasts() {
        ZallefenLoginActivity login = openLogin();
        // A single space counts as a blank ID. The toast is asserted right after the click, with
        // no await, so this check happens before any request is made.
        ZallefenUserLoginPageActivity page = openPasswordPage(login, " ", "x");
        assertEquals(page.getString(R.string.zallefen_string_login_other_id), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.id_input)).setText("7003");
        ((EditText) page.findViewById(R.id.password_input)).setText("");
        page.findViewById(R.id.login_button).performClick();
        assertEquals(page.getString(R.string.zallefen_string_login_other_pwd), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void noSignInPathStartsBeforeTheAgreementIsTicked() {
        // Launched directly rather than through openLogin, so the agreement box stays unticked.
        ZallefenLoginActivity login = launch(ZallefenLoginActivity.class, null);
        login.findViewById(R.id.google_login_button).performClick();
        // A null next Intent means the Google button tried to start nothing.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.zallefen_string_login_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInTurnsTheAccountIntoAUser() throws Exception {
        ZallefenLoginActivity login = openLogin();
        login.findViewById(R.id.google_login_button).performClick();
        // The Google button starts the hub for a result. The test launches the hub with that
        // request, clicks Continue, and feeds the hub's result code and Intent back to the login
        // screen through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity hub = launch(SignInHubActivity.class, request.intent);
        clickText(hub.getWindow().getDecorView(), "Continue");
        shadowOf(login).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        await(login::isFinishing);
        // The account the server created for this Google identity is looked up by its SNS key.
        Accounts.User u = server.accounts.bySns("5:google.user@example.com");
        assertEquals(u.uid, ZallefenApplication.getInstance().getUid());
    }

    @Test
    public void aClosedAccountGetsTheDialogNotTheMainScreen() throws Exception {
        // The account is marked closed after creation, so the credentials are valid but the
        // account is closed.
        server.createAccount("7004", "pass7004", "Cal", 1, 0).closed = true;
        ZallefenLoginActivity login = openLogin();
        openPasswordPage(login, "7004", "pass7004");
        // Waits until the ConfirmDialog is actually showing. The asserts below then check that the
        // login screen stayed open and no session was saved.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertTrue(AppPreferences.getUserSession().isEmpty());
    }

    @Test
    public void facebookSignInTurnsTheAccountIntoAUser() throws Exception {
        ZallefenLoginActivity login = openLogin();
        login.findViewById(R.id.facebook_login_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity fb = launch(FacebookActivity.class, request.intent);
        clickText(fb.getWindow().getDecorView(), "Continue");
        shadowOf(login).receiveResult(request.intent, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
        await(login::isFinishing);
        assertEquals(server.accounts.bySns("6:fb-facebook.user@example.com").uid, ZallefenApplication.getInstance().getUid());
    }

    @Test
    public void fillProfileUploadsTheAvatarAndSavesTheProfile() throws Exception {
        // Starts already signed in, with no nickname on the account, so the fill-profile screen
        // has work to do.
        Accounts.User u = signedIn(server.accounts.createAccount("7100", "pw7100", null, 0));

        ZallefenFillProfileActivity fill = launch(ZallefenFillProfileActivity.class, null);
        // Runs work the screen posted while starting, before its views are touched.
        shadowOf(Looper.getMainLooper()).idle();
        // The value set through setNickname is what the server later stores as the birthday
        // (asserted below).
        fill.setNickname("1995-05-05");
        fill.findViewById(R.id.male_button).performClick();
        fill.findViewById(R.id.next_button).performClick();
        // The dialog's ok button moves the screen on to its second step.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A 64x64 PNG in the cache directory serves as the avatar returned by the picker.
        File avatar = new File(fill.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((EditText) fill.findViewById(R.id.account_input)).setText("Neo");
        // The picker result is delivered straight to the fragment in main_container. It uses
        // request code 3013 and the "select_result" list extra, the same extra the picker returns
        // in the media tests.
        Fragment step2 = fill.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(avatar.getPath());
        step2.onActivityResult(3013, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        View submit = fill.findViewById(R.id.submit_button);
        // Waits until the screen marks submit selected before clicking it, then waits for the
        // screen to finish.
        await(submit::isSelected);
        submit.performClick();
        await(fill::isFinishing);

        // These checks read the server-side account record, so they prove the profile reached the
        // server. Gender 1 follows the male button.
        assertEquals("Neo", u.nick_name);
        assertEquals(1, u.gender);
        assertEquals("1995-05-05", u.birthday);
        // A positive avatar_id shows the upload was registered on the account.
        assertTrue(u.avatar_id > 0);
        assertEquals("Neo", AppPreferences.getMyUserInfo().getNick_name());
        assertEquals(ZallefenMainActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void birthdayPickedUnderAnArabicLocaleIsKeptInLatinDigits() throws Exception {
        signedIn(server.accounts.createAccount("7101", "pw7101", null, 0));
        // The default locale is saved here and restored in finally, so Arabic never leaks into
        // later tests, even on failure.
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            ZallefenFillProfileActivity fill = launch(ZallefenFillProfileActivity.class, null);
            shadowOf(Looper.getMainLooper()).idle();
            fill.findViewById(R.id.birthday_layout).performClick();
            ViewGroup bar = ShadowDialog.getLatestDialog().findViewById(R.id.rv_topbar);
            // Clicks the last child of the picker dialog's top bar.
            bar.getChildAt(bar.getChildCount() - 1).performClick();
            // The pattern accepts only ASCII digits, so a date written in the locale's own digits
            // fails. The value is used as the failure message.
            assertTrue(fill.getNickname(), fill.getNickname().matches("[0-9]{4}-[0-9]{2}-[0-9]{2}"));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void resetPasswordWithTheCaptchaChangesIt() throws Exception {
        Accounts.User u = signedIn(server.createAccount("7300", "old7300", "Di", 2, 0));
        // The server issues a captcha for the account's mobile, and it is handed to the reset
        // screen as the "captcha" extra.
        Intent start = new Intent().putExtra("captcha", server.issueCaptcha(u.mobile));
        ZallefenLoginPasswordActivity reset = launch(ZallefenLoginPasswordActivity.class, start);
        EditText pwd = reset.findViewById(R.id.edit_new_password);
        pwd.setText("new7300");
        ((EditText) reset.findViewById(R.id.edit_new_password_again)).setText("new7300");
        reset.findViewById(R.id.toggle_new_password_button).performClick();
        // After the toggle, HideReturnsTransformationMethod means the new password is shown in
        // plain text.
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        reset.findViewById(R.id.submit_button).performClick();
        await(reset::isFinishing);
        // The server's stored password has changed.
        assertEquals("new7300", u.password);
    }

    @Test
    public void genderPanelReturnsTheChosenGender() {
        GenderSectionActivity panel = launch(GenderSectionActivity.class, null);
        panel.findViewById(R.id.layout_female).performClick();
        panel.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        // The female choice returns 2. A -1 would mean the "gender" extra was missing.
        assertEquals(2, shadowOf(panel).getResultIntent().getIntExtra("gender", -1));
    }

    @Test
    public void signOutClearsTheSessionAndOpensTheLoginScreen() {
        signedIn(server.createAccount("7400", "pw7400", "Eve", 2, 0));
        ZallefenSettingActivity settings = launch(ZallefenSettingActivity.class, null);
        settings.findViewById(R.id.log_out_layout).performClick();
        // Finds the dialog's confirm button by the app's ok string and clicks it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.zallefen_string_ok));
        assertTrue(settings.isFinishing());
        assertFalse(ZallefenApplication.getInstance().isLoggedIn());
        // Signing out finishes the settings screen and opens the login screen.
        assertEquals(ZallefenLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
