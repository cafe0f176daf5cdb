/*
 * Wraps an inflated list item so callers reach its icon, inner layout and text as typed fields
 * instead of repeated id lookups. inflate builds the view tree and hands the root to bind. bind
 * resolves the three children in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. getRoot returns the outer RelativeLayout for the caller to place.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

/**
 * Binding for R.layout.zallefen_layout_list_item_chat_content_phone_call with a RelativeLayout root.
 * Field names drop the chat_ prefix of their ids: phoneCallIcon is R.id.chat_phone_call_icon,
 * phoneCallLayout is R.id.chat_phone_call_layout, and phoneCallText is R.id.chat_phone_call_text.
 */
public final class ChatPhoneCallItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView phoneCallIcon;

    @NonNull
    public final RelativeLayout phoneCallLayout;

    @NonNull
    public final TextView phoneCallText;

    private ChatPhoneCallItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView phoneCallIcon, @NonNull RelativeLayout phoneCallLayout,
            @NonNull TextView phoneCallText) {
        this.rootView = rootView;
        this.phoneCallIcon = phoneCallIcon;
        this.phoneCallLayout = phoneCallLayout;
        this.phoneCallText = phoneCallText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatPhoneCallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root,
        // while inflate returns the inflated root itself rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.zallefen_layout_list_item_chat_content_phone_call, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException;
        // there is no one-argument inflate here, so every caller chooses both values.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatPhoneCallItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chat_phone_call_icon;
            ImageView phoneCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneCallIcon == null) {
                break missingId;
            }

            id = R.id.chat_phone_call_layout;
            RelativeLayout phoneCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneCallLayout == null) {
                break missingId;
            }

            id = R.id.chat_phone_call_text;
            TextView phoneCallText = ViewBindings.findChildViewById(rootView, id);
            if (phoneCallText == null) {
                break missingId;
            }

            // The root cast needs a RelativeLayout; any other root class throws ClassCastException
            // after all three lookups have passed.
            return new ChatPhoneCallItemBinding((RelativeLayout) rootView, phoneCallIcon,
                    phoneCallLayout, phoneCallText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
