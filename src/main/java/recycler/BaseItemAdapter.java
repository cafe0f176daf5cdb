package recycler;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallefen.base.BaseApplication;
import com.zallefen.base.ui.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * A list adapter whose holders bind themselves, with one item-click listener (handed to every
 * holder) and one selected position.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemViewHolder> {

    /** Hears a click on an item: its position and its data. */
    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public ItemClickListener<Object> bindListener;
    private int selectedPosition = -1;

    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(ItemClickListener listener) {
        bindListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public ItemClickListener<Object> getOnItemClickListener() {
        return bindListener;
    }

    /** Gives the holder the listener, then lets it bind. */
    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, int position) {
        holder.listener = bindListener;
        holder.bind(position);
    }

    public void setOnItemClick(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void selectItem(int position) {
        selectedPosition = position;
    }

    public void setSelectedPosition(int position) {
        selectItem(position);
    }

    public void selectPosition(int position) {
        selectItem(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isEmpty() {
        return getItemCount() <= 0;
    }

    public boolean isEmptyList() {
        return isEmpty();
    }

    /** The screen's loading dialog, when it is a BaseActivity. */
    public void showLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void hideLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /** The request dies with the screen. */
    public void addSubscription(Activity activity, Disposable disposable) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDisposable(disposable);
        }
    }

    public int dpToPx(float dp) {
        return Math.round(dp * BaseApplication.getContext().getResources().getDisplayMetrics().density);
    }
}
