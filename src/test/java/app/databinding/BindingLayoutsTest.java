package app.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.zallefen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Inflates every layout through its binding class, the way the screens do, and fails on any view
 * the binding looks up that the layout lacks or holds under another type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.ZallefenAppTheme);
        // created, so fragment containers in the layouts have a host
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);

        // main and test classes may both hold the package: a name counts once
        Set<String> names = new TreeSet<>();
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("app/databinding"))) {
            names.addAll(Arrays.asList(new File(dir.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : names) {
            if (!name.endsWith("Binding.class") && !name.equals("CallStateHolder.class")) {
                continue;
            }
            Class<?> cls = Class.forName("app.databinding." + name.replace(".class", ""));
            try {
                View root;
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    root = ((ViewBinding) inflate.invoke(null, inflater, parent, false)).getRoot();
                } catch (NoSuchMethodException includeOnly) {
                    // A binding of an included layout binds from the screen that includes it.
                    root = ActivityEditProfileBinding.inflate(inflater).getRoot();
                }
                // inflate has bound once; bind again as a caller holding the root would
                cls.getMethod("bind", View.class).invoke(null, root);
                bound++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("bindings found: " + bound, bound > 100);
    }
}
