/*
 * Launches the app's launcher screen under Robolectric with a paused looper and checks where the
 * splash leads: with no stored session it moves on to the sign-in screen, and a splash destroyed
 * early starts nothing. The stubs are started once for the whole class, before any test runs.
 */
package com.zallefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.zallefen.app.ui.login.ZallefenLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The start: with no session stored, the splash hands over to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZallefenSplashActivityTest {

    @BeforeClass
    public static void startStubs() {
        StartApp.Stubs.start();
    }

    @Test
    public void splashWithoutSessionEndsOnLogin() throws Exception {
        StartApp.Screens screens = new StartApp.Screens();
        Activity splash = screens.launchLauncher();
        assertEquals(ZallefenSplashActivity.class, splash.getClass());
        // Waits up to 10,000 ms for the splash's hand-over; the second test relies on next giving
        // null when nothing starts within its wait.
        Activity next = screens.next(10_000);
        assertEquals(ZallefenLoginActivity.class, next.getClass());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNoScreen() throws Exception {
        // Create is followed at once by destroy, so the splash is gone before its delayed
        // hand-over is due.
        Robolectric.buildActivity(ZallefenSplashActivity.class).create().destroy();
        assertNull(new StartApp.Screens().next(2_000));
    }
}
