package com.zallefen.app;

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

import java.io.File;
import java.io.FileOutputStream;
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
        Activity activity = screens.launchLauncher();
        for (int round = 0; round < 20 && activity != null; round++) {
            activity = screens.next(15_000);
        }
        screens.savePng(new File("target/start-screen.png"));
    }

    /** The stand-ins in stubs/server, started once, with the app's settings pointed at them. */
    static final class Stubs {
        static void start() {
            stubs.server.BackendServer.shared();
            try {
                Class.forName("stubs.server.SocketServer").getMethod("shared").invoke(null);
            } catch (ReflectiveOperationException e) {
                System.out.println("[start] no socket stand-in: " + e);
            }
        }
    }

    /** Follows the screens the app starts, printing each. */
    static final class Screens {
        final List<ActivityController<? extends Activity>> open = new ArrayList<>();
        Activity current;

        Activity launchLauncher() {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            return show(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }

        @SuppressWarnings("unchecked")
        Activity show(Intent intent) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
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
                Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    return show(started);
                }
                Thread.sleep(50);
            }
            return null;
        }

        void idle() {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        static void print(Activity activity) {
            Set<String> texts = new LinkedHashSet<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("[screen] " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            for (String text : texts) {
                System.out.println("    " + text);
            }
        }

        static void collect(View view, Set<String> texts) {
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
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("[start] last screen saved: " + file.getAbsolutePath());
            } catch (Throwable e) {
                System.out.println("[start] screen not saved: " + e);
            }
        }
    }
}
