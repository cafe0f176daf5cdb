/*
 * Checks which screen CallPermissionHelper.launch opens for a signed-in user. It should be
 * ZallefenFillProfileActivity while the stored user lacks gender and birthday, and
 * ZallefenMainActivity once both are set. The local servers are started before the class so the
 * application finds its settings.
 */
package com.zallefen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zallefen.app.base.AppPreferences;
import com.zallefen.app.data.User;
import com.zallefen.app.ui.login.ZallefenFillProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Where the start goes for a signed-in user: fill profile until gender and birthday are given,
 * then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPermissionHelperTest {

    @BeforeClass
    public static void startStubs() {
        StartApp.Stubs.start();
    }

    @Test
    public void signedInUserGoesToFillProfileThenMain() {
        AppPreferences.saveUserSession("session");
        User user = new User();
        user.setUid(7);
        assertEquals(ZallefenFillProfileActivity.class.getName(), launchedFor(user));
        user.setGender(1);
        user.setBirthday("2000-01-01");
        assertEquals(ZallefenMainActivity.class.getName(), launchedFor(user));
    }

    private static String launchedFor(User user) {
        // The user is stored and the application told to reload it, so launch sees the current
        // fields rather than those from the previous call.
        AppPreferences.saveMyUserInfo(user);
        ZallefenApplication.getInstance().refreshUserData();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CallPermissionHelper.INSTANCE.launch(activity);
        // Reads and consumes the next activity started anywhere in the app. The test activity is
        // only built, never created.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
