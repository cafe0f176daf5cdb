/*
 * Holds the list it is handed and one path to mark, and rebinds every item whenever either
 * changes. Each holder is built with its own bind. That bind loads the item's image, or a video's
 * cover when it has one, and passes clicks to the listener the base adapter gives the holder
 * before each bind.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import image.loader.ImageUtils;
import me.nereo.multi_image_selector.bean.MIMediaBean;
import recycler.BaseItemAdapter;
import recycler.BaseItemViewHolder;

/**
 * The browser's strip of picked items, in pick order; the item shown in the pager is framed.
 */
public class SelectedImgAdapter extends BaseItemAdapter {
    private final Context context;
    private List<MIMediaBean> data = new ArrayList<>();
    private String selectedPath;

    public SelectedImgAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MIMediaBean> data) {
        // The list is kept by reference, so later changes the caller makes to it show up at the
        // next rebind.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = dpToPx(56);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Each cell is 56 dp square with 4 dp on each side; at density 2 that is a 112-pixel cell
        // with 8-pixel margins.
        params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        return new BaseItemViewHolder(view) {
            @Override
            public void bind(int position) {
                MIMediaBean media = data.get(position);
                ImageUtils.displayUri(media.isVideo && media.coverPath != null ? media.coverPath : media.path, view);
                // The 2 dp padding lets the white background show as a frame around the marked
                // item.
                view.setBackgroundColor(media.path.equals(selectedPath) ? Color.WHITE : Color.TRANSPARENT);
                itemView.setOnClickListener(v -> {
                    // The position is the one captured at this bind; when no listener is set, a
                    // click does nothing.
                    if (listener != null) listener.onItemClick(position, media);
                });
            }
        };
    }
}
