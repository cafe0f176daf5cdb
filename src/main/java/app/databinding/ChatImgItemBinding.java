/*
 * Turns the image row of the chat list into a binding that holds its RelativeLayout root, an
 * FCImageView and an ImageView. The three-argument inflate ends in bind, and bind can also wrap an
 * existing row. Both children must be present or bind throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the zallefen_layout_list_item_chat_content_img item, which has two required children.
 */
public final class ChatImgItemBinding implements ViewBinding {
    @NonNull
    public final FCImageView chatImage;

    @NonNull
    public final ImageView chatImgErrorImage;

    @NonNull
    private final RelativeLayout root;

    /**
     * Private; bind is the only caller, and it calls this once both lookups succeed.
     */
    private ChatImgItemBinding(@NonNull RelativeLayout rootView, @NonNull FCImageView chatImage, @NonNull ImageView chatImgErrorImage) {
        this.root = rootView;
        this.chatImage = chatImage;
        this.chatImgErrorImage = chatImgErrorImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The parent supplies layout params even when attachToParent is false. A true attachToParent
     * with a null parent throws NullPointerException.
     */
    @NonNull
    public static ChatImgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_img, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * chat_image is looked up first, so when both children are missing the error names chat_image
     * and chat_img_error_image is never searched.
     */
    @NonNull
    public static ChatImgItemBinding bind(@NonNull View view) {
        int missingId;
        FCImageView fCImageView = ViewBindings.findChildViewById(view, R.id.chat_image);
        if (fCImageView != null) {
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.chat_img_error_image);
            if (imageView != null) {
                // The root is cast only after both lookups succeed. A root of another type throws
                // ClassCastException here.
                return new ChatImgItemBinding((RelativeLayout) view, fCImageView, imageView);
            }
            missingId = R.id.chat_img_error_image;
        } else {
            missingId = R.id.chat_image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
