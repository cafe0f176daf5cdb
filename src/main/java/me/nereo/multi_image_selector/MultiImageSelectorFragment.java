/*
 * Reads the launch extras when its view is created, loads media rows from the media store into the
 * shared static list and shows them in a four-column grid. Selection lives as the selected flag on
 * each item of that list. The grid, the browser activity and the saved state all read and write
 * those same flags. Every change is reported to the host activity as a count, and a finished pick
 * goes to the host's finishWith.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import image.loader.ImageUtils;
import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * The picker's grid: the device's images (and videos / GIFs when asked) from the media store,
 * newest first. A tap selects or unselects (single mode returns at once); a long press opens the
 * browser on that item, which selects on the same {@link #IMAGE_DATA_LIST} objects.
 */
public class MultiImageSelectorFragment extends Fragment {
    /** The media the browser pages through when it is opened from the selector. */
    public static List<MIMediaBean> IMAGE_DATA_LIST = new ArrayList<>();

    private static final int REQUEST_BROWSE = 0x4d;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Cells are a quarter of the screen width, which fills the four grid columns; on a
            // 1080-pixel-wide screen each cell is 270 pixels square.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The padding leaves a border where the background colour set at bind shows the
            // selected state.
            view.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MIMediaBean media = IMAGE_DATA_LIST.get(position);
            ImageView view = (ImageView) holder.itemView;
            ImageUtils.displayUri(media.isVideo && media.coverPath != null ? media.coverPath : media.path, view);
            view.setBackgroundColor(media.selected ? Color.parseColor("#FF4E8A") : Color.TRANSPARENT);
            // The position is read at click time; a holder that is no longer bound to an item
            // gives a negative position, which toggle ignores.
            view.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
            view.setOnLongClickListener(v -> {
                browse(holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return IMAGE_DATA_LIST.size();
        }
    };

    private int maxSelectCount;
    private boolean multiMode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Defaults are up to 9 picks, multi mode, no videos and GIFs shown.
        maxSelectCount = args.getInt("max_select_count", 9);
        multiMode = args.getInt("select_count_mode", 1) == 1;
        // The list is rebuilt from the media store each time the view is created, so every item
        // starts unselected.
        IMAGE_DATA_LIST = load(args.getBoolean("show_video", false), args.getBoolean("show_gif", true));
        if (savedInstanceState != null) {
            ArrayList<String> picked = savedInstanceState.getStringArrayList("selected_paths");
            // Selection is restored by matching paths, because the reloaded items are new objects.
            for (MIMediaBean media : IMAGE_DATA_LIST) media.selected = picked != null && picked.contains(media.path);
            ((MultiImageSelectorActivity) requireActivity()).onSelectionChanged(selectedPaths().size());
        }
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected_paths", selectedPaths());
    }

    private List<MIMediaBean> load(boolean showVideo, boolean showGif) {
        List<MIMediaBean> list = new ArrayList<>();
        query(list, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, showGif);
        if (showVideo) query(list, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, showGif);
        // DATE_ADDED is stored in selectTime, so descending order puts the newest first; the sort
        // is stable, so items with equal times keep images ahead of videos.
        list.sort((a, b) -> Long.compare(b.selectTime, a.selectTime));
        return list;
    }

    private void query(List<MIMediaBean> into, Uri uri, boolean video, boolean showGif) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        // The column indexes read below follow the order of this array: id, path, MIME type, date
        // added, width, height. A null cursor ends the loop at once, and try-with-resources skips
        // closing it.
        try (Cursor c = requireContext().getContentResolver().query(uri, columns, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                // Rows with no file path are skipped, and so are GIFs when they are not wanted.
                if (path == null || (!showGif && "image/gif".equals(c.getString(2)))) continue;
                MIMediaBean media = new MIMediaBean();
                media.id = c.getLong(0);
                media.path = path;
                media.isVideo = video;
                media.selectTime = c.getLong(3);
                media.width = c.getInt(4);
                media.height = c.getInt(5);
                into.add(media);
            }
        }
    }

    private void toggle(int position) {
        if (position < 0) return;
        MIMediaBean media = IMAGE_DATA_LIST.get(position);
        if (!multiMode) {
            // The item is marked before finishWith so that selectedPaths includes it.
            media.selected = true;
            ((MultiImageSelectorActivity) requireActivity()).finishWith(selectedPaths());
            return;
        }
        // At the cap only new picks are refused and unselecting still works; with a cap of 9 and 9
        // picked, a tap on an unpicked item does nothing.
        if (!media.selected && selectedPaths().size() >= maxSelectCount) return;
        media.selected = !media.selected;
        adapter.notifyItemChanged(position);
        ((MultiImageSelectorActivity) requireActivity()).onSelectionChanged(selectedPaths().size());
    }

    private void browse(int position) {
        Intent intent = new Intent(getActivity(), MISImageBrowserActivity.class);
        intent.putExtra("from_inner_image_selector", true);
        // The position indexes IMAGE_DATA_LIST, which is the list the browser pages through.
        intent.putExtra("position", position);
        intent.putExtra("max_select_count", maxSelectCount);
        startActivityForResult(intent, REQUEST_BROWSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BROWSE || resultCode != Activity.RESULT_OK || data == null) return;
        // the browser changed the selected flags on IMAGE_DATA_LIST itself
        adapter.notifyDataSetChanged();
        // A finish result ends the pick with the browser's own path list; otherwise only the count
        // on the done button is refreshed.
        if (data.getBooleanExtra("finish", false)) {
            ((MultiImageSelectorActivity) requireActivity()).finishWith(data.getStringArrayListExtra("M_LIST"));
        } else {
            ((MultiImageSelectorActivity) requireActivity()).onSelectionChanged(selectedPaths().size());
        }
    }

    ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths come in list order, newest first, not in the order they were picked.
        for (MIMediaBean media : IMAGE_DATA_LIST) if (media.selected) paths.add(media.path);
        return paths;
    }
}
