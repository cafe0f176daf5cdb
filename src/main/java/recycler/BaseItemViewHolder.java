/*
 * Holds a view for an adapter built on BaseItemAdapter, which stores its click listener in the
 * listener field and then calls bind with the position. Subclasses show the item in bind and can
 * route view clicks to that listener.
 */
package recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that binds its item by position and passes clicks to the adapter's listener.
 */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * This interface and the next add nothing beyond fixing the item type to Object.
     */
    public interface ItemClickListener extends BaseItemAdapter.ItemClickListener<Object> {
    }

    public interface OnItemClickListener extends BaseItemAdapter.ItemClickListener<Object> {
    }

    /** The adapter's item-click listener, set at each bind. */
    public BaseItemAdapter.ItemClickListener<Object> listener;

    public BaseItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);

    public BaseItemAdapter.ItemClickListener<Object> getItemClickListener() {
        return listener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        // Replaces any click listener already set on the root view; the two setters below do the
        // same.
        itemView.setOnClickListener(listener);
    }

    public void setRootClickListener(View.OnClickListener listener) {
        setItemClickListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setItemClickListener(listener);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    public int toPx(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * itemView.getResources().getDisplayMetrics().density);
    }

    public int dpToPx(float dp) {
        return toPx(dp);
    }
}
