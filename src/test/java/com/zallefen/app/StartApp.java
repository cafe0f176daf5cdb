/*
 * Drives the app's start path under Robolectric as a new user would, printing each screen it
 * reaches. Stubs.start brings up the local BackendServer and SocketServer before the application
 * reads its settings. start then opens the manifest's launcher activity and loops: NewUser.act
 * performs the input for the current screen, and Screens.next runs the paused main looper, in step
 * with real time, until the app starts another activity. Screens keeps the current activity and
 * does all looper running, tapping, result handling and printing; the last screen is drawn to
 * target/start-screen.png.
 */
package com.zallefen.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start under Robolectric: the server stand-ins on loopback, the app's settings pointed
 * at them, then the manifest's launcher activity; the main looper runs and every screen reached
 * is printed (activity and the texts it shows), the last one saved as target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the stand-ins before the application reads its settings. */
    @BeforeClass
    public static void startStubs() {
        Stubs.start();
    }

    @Test
    public void start() throws Exception {
        Screens screens = new Screens();
        // the user allows what the app asks for (camera, microphone, photos)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = screens.launchLauncher();
        // Ends after 20 rounds, or as soon as next finds no started activity within 15 seconds.
        for (int round = 0; round < 20 && activity != null; round++) {
            NewUser.act(screens, activity);
            activity = screens.next(15_000);
        }
        // Runs after the loop and draws Screens.current, the last activity shown, even though
        // activity is null by then.
        screens.savePng(new File("target/start-screen.png"));
    }

    /** The stand-ins in stubs/server, started once, with the app's settings pointed at them. */
    static final class Stubs {
        static void start() {
            stubs.server.BackendServer.shared();
            stubs.server.SocketServer.shared();
        }
    }

    /** What a new user does on the screens of the start path: sign in, fill in the profile. */
    static final class NewUser {
        static void act(Screens s, Activity a) throws Exception {
            // Keyed on the simple class name. Any other screen gets no input, and the loop just
            // waits for the app to move on.
            switch (a.getClass().getSimpleName()) {
                case "ZallefenLoginActivity":
                    s.click(s.find(a, "agreement_view"));
                    // The agreement box is ticked first. The sign-in tap starts an activity for
                    // result, which the next line answers.
                    s.click(s.find(a, "google_login_button"));
                    s.googleAccount(a);
                    break;
                case "ZallefenFillProfileActivity":
                    s.click(s.find(a, "male_button"));
                    s.click(s.find(a, "birthday_layout"));
                    // The birthday picker is a dialog, so its views are found in the latest
                    // dialog's window; the last child of its rv_topbar row is tapped.
                    ViewGroup bar = (ViewGroup) s.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "rv_topbar");
                    s.click(bar.getChildAt(bar.getChildCount() - 1));
                    s.click(s.find(a, "next_button"));
                    // next_button brings up another dialog, whose ok_btn is tapped before the
                    // screen is printed.
                    s.click(s.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ok_btn"));
                    Screens.print(a);
                    s.click(s.find(a, "avatar_layout"));
                    // The avatar tap opens a dialog whose content's first child holds the choices.
                    // Its second child starts the picker that pickPhoto answers.
                    ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
                    s.click(sheet.getChildAt(1));
                    s.pickPhoto(a);
                    ((TextView) s.find(a, "account_input")).setText("Newcomer");
                    s.click(s.find(a, "submit_button"));
                    break;
                default:
            }
        }
    }

    /** Follows the screens the app starts, printing each. */
    static final class Screens {
        /**
         * Controllers of every activity shown, in order. current is the one shown most recently
         * and is what savePng draws.
         */
        final List<ActivityController<? extends Activity>> open = new ArrayList<>();
        Activity current;

        Activity launchLauncher() {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // Takes the first activity answering MAIN/LAUNCHER in the app's own package. With
            // none, get(0) throws and the test fails at once.
            return show(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }

        @SuppressWarnings("unchecked")
        Activity show(Intent intent) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through create, start and resume and makes it
                // visible. The looper then runs once, so work posted at start can run before the
                // texts are printed.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                open.add(controller);
                current = controller.get();
                idle();
                print(current);
                return current;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Runs the looper (and real time, for the app's timers) until a screen starts; null when none does. */
        Activity next(long waitMs) throws InterruptedException {
            long end = System.currentTimeMillis() + waitMs;
            while (System.currentTimeMillis() < end) {
                idle();
                // Started intents queue on the application, and each call takes one off. An intent
                // without a component is dropped, so an implicit intent never becomes a screen.
                Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    return show(started);
                }
                // The sleep lets real time pass alongside the looper clock, which idle moves on by
                // the same 20 ms.
                Thread.sleep(20);
            }
            return null;
        }

        View find(View root, String idName) {
            // Ids are resolved by resource name in the app's package, so these finders rely on the
            // layouts' id names.
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            return root.findViewById(id);
        }

        View find(Activity activity, String idName) {
            return find(activity.getWindow().getDecorView(), idName);
        }

        /** Taps the view, then lets the app work (requests included) for a second. */
        void click(View view) throws InterruptedException {
            System.out.println("[tap] " + (view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()))
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            view.performClick();
            // A second of looper running lets the tap's requests to the local servers, and their
            // answers, reach the screen before the next step.
            settle(1000);
        }

        void settle(long ms) throws InterruptedException {
            long end = System.currentTimeMillis() + ms;
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            // A last idle after the deadline runs work that became due during the final sleep.
            idle();
        }

        /** The Google account screen (its stand-in) the app opened: shown, "Continue" tapped, its answer handed back. */
        void googleAccount(Activity activity) throws Exception {
            // The activity's own record gives the request intent needed to match the result. The
            // next line takes the same start off the application's queue, so next does not show it
            // a second time.
            Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity hub = show(request);
            View root = hub.getWindow().getDecorView();
            // Taps the third child of the account screen's root layout. The screen's result code
            // and intent are then handed back to the waiting activity through receiveResult.
            click(((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2));
            Shadows.shadowOf(activity).receiveResult(request, Shadows.shadowOf(hub).getResultCode(), Shadows.shadowOf(hub).getResultIntent());
            settle(2000);
        }

        /** The device's gallery: the picker screen the app opened answers with one photo. */
        void pickPhoto(Activity activity) throws Exception {
            Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            File photo = new File(activity.getCacheDir(), "photo.png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // A 64 by 64 bitmap of one colour, written as PNG to the cache, serves as the chosen
            // photo.
            bitmap.eraseColor(0xFF6A3DE8);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[gallery] " + picker.getComponent().getShortClassName() + " -> " + photo.getName());
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.getAbsolutePath());
            // Answers RESULT_OK with the picked paths as a string list under the extra
            // select_result.
            Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
            settle(2000);
        }

        /** Runs what is due on the main looper, its clock moved on with the real one. */
        void idle() {
            // In PAUSED looper mode nothing posted runs until idled. idleFor moves the looper
            // clock 20 ms on and runs everything due by then.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        static void print(Activity activity) {
            // Keeps texts in the order met, and prints a repeated text once.
            Set<String> texts = new LinkedHashSet<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("[screen] " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            for (String text : texts) {
                System.out.println("    " + text);
            }
        }

        static void collect(View view, Set<String> texts) {
            // A hidden view is skipped together with all its children.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString().trim());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }

        /** The last screen as a PNG, where native graphics can draw it. */
        void savePng(File file) {
            try {
                View root = current.getWindow().getDecorView();
                // A view not yet laid out has zero size, and createBitmap rejects a zero
                // dimension, so each side is at least 1 pixel.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("[start] last screen saved: " + file.getAbsolutePath());
            } catch (Throwable e) {
                // Any failure, including one from drawing, only prints a message and never fails
                // the test.
                System.out.println("[start] screen not saved: " + e);
            }
        }
    }
}
