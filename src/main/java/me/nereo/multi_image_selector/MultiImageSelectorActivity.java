/*
 * Builds its screen in code: a done button sits above a container, and the container holds the
 * selector grid fragment, which gets the launch extras as its arguments. The fragment reports each
 * change in the selection count back through onSelectionChanged. It ends the pick through
 * finishWith, which packs the chosen paths and a video flag into the result.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zallefen.app.R;

import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * Picks images (and videos when asked) from the device and returns their paths as "select_result",
 * with "select_result_video_selected" telling whether the pick is a video.
 * Extras: max_select_count, select_count_mode (0 single, 1 multi), show_video, show_gif.
 */
public class MultiImageSelectorActivity extends FragmentActivity {
    private TextView doneButton;
    private MultiImageSelectorFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new TextView(this);
        doneButton.setPadding(24, 24, 24, 24);
        doneButton.setOnClickListener(v -> finishWith(fragment.selectedPaths()));
        root.addView(doneButton);
        FrameLayout container = new FrameLayout(this);
        // Reusing the saved id lets the fragment manager find the fragment it restored into this
        // container, so no second one is added.
        container.setId(savedInstanceState != null ? savedInstanceState.getInt("container_id") : View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Starts at zero picked, which keeps the button disabled until the fragment reports a
        // selection.
        onSelectionChanged(0);

        fragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(container.getId());
        if (fragment == null) {
            fragment = new MultiImageSelectorFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment was added to the container, so its id is the container's id.
        outState.putInt("container_id", fragment.getId());
    }

    void onSelectionChanged(int count) {
        doneButton.setText(getString(R.string.zallefen_string_picker_done, count));
        doneButton.setEnabled(count > 0);
    }

    void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        boolean video = false;
        // The flag is true when any returned path belongs to a video in the shared list; for
        // example, one picked video among images sets it.
        for (MIMediaBean media : MultiImageSelectorFragment.IMAGE_DATA_LIST) {
            video |= media.isVideo && paths.contains(media.path);
        }
        data.putExtra("select_result_video_selected", video);
        setResult(RESULT_OK, data);
        finish();
    }
}
