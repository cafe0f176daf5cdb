/*
 * Turns the gift row of the chat list into a binding that holds its RelativeLayout root and five
 * required children, including an FCImageView and a nested RelativeLayout. The three-argument
 * inflate inflates without attaching, adds the row to the parent only on request, and passes the
 * result to bind. bind can also wrap a row view that already exists. It resolves the children in a
 * fixed order and throws on the first one that is missing, so a caller never receives a binding
 * with some fields unset.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the zallefen_layout_list_item_chat_content_im_gift item. There is no parent-less
 * inflate, so callers always state the parent and whether to attach.
 */
public final class ChatImGiftItemBinding implements ViewBinding {
    @NonNull
    public final ImageView chatImErrorImage;

    @NonNull
    public final TextView chatImGiftCost;

    @NonNull
    public final FCImageView chatImGiftIcon;

    @NonNull
    public final RelativeLayout chatImGiftLayout;

    @NonNull
    public final TextView chatImGiftTitle;

    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Only bind calls this, and only after all five lookups have returned views.
     */
    private ChatImGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatImErrorImage, @NonNull TextView chatImGiftCost, @NonNull FCImageView chatImGiftIcon, @NonNull RelativeLayout chatImGiftLayout, @NonNull TextView chatImGiftTitle) {
        this.root = rootView;
        this.chatImErrorImage = chatImErrorImage;
        this.chatImGiftCost = chatImGiftCost;
        this.chatImGiftIcon = chatImGiftIcon;
        this.chatImGiftLayout = chatImGiftLayout;
        this.chatImGiftTitle = chatImGiftTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * The parent lets the XML layout params be built for that container type even when
     * attachToParent is false. Pass false when the container adds the view itself, or the view is
     * added twice.
     */
    @NonNull
    public static ChatImGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_im_gift, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order is chat_im_error_image, chat_im_gift_cost, chat_im_gift_icon,
     * chat_im_gift_layout, chat_im_gift_title. Only the first missing id is reported, even when
     * several are absent. Each result is cast to its declared type at the assignment, so a view of
     * another class under one of these ids throws ClassCastException.
     */
    @NonNull
    public static ChatImGiftItemBinding bind(@NonNull View view) {
        int missingId;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.chat_im_error_image);
        if (imageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.chat_im_gift_cost);
            if (textView != null) {
                FCImageView fCImageView = ViewBindings.findChildViewById(view, R.id.chat_im_gift_icon);
                if (fCImageView != null) {
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.chat_im_gift_layout);
                    if (relativeLayout != null) {
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.chat_im_gift_title);
                        if (textView2 != null) {
                            // The root is cast only now, after every child is found, so a
                            // non-RelativeLayout root that holds all five children fails here with
                            // ClassCastException.
                            return new ChatImGiftItemBinding((RelativeLayout) view, imageView, textView, fCImageView, relativeLayout, textView2);
                        }
                        missingId = R.id.chat_im_gift_title;
                    } else {
                        missingId = R.id.chat_im_gift_layout;
                    }
                } else {
                    missingId = R.id.chat_im_gift_icon;
                }
            } else {
                missingId = R.id.chat_im_gift_cost;
            }
        } else {
            missingId = R.id.chat_im_error_image;
        }
        // For example, if the error image is found but chat_im_gift_cost is absent, the message
        // ends with the resource name of that id, in the form package:id/chat_im_gift_cost.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
