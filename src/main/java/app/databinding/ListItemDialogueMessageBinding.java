/*
 * Ties the row layout for one dialogue entry to typed fields so callers can reach its ten child
 * views without repeated lookups. inflate builds the view tree from the layout and hands the root
 * to bind, which finds each child by id and passes them all to the private constructor. bind is
 * also the entry point for a root that was inflated elsewhere. On either path, a missing child
 * raises an exception before any instance exists, so every public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.pictureservice.view.FCHeadImageView;

/**
 * Instances are fixed once built: to bind another row, call bind on that row's root and use the
 * new object.
 */
public final class ListItemDialogueMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View backgroundMask;

  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final View systemNotifyDivider;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final View touchCover;

  @NonNull
  public final TextView unreadNumber;

  private ListItemDialogueMessageBinding(@NonNull ConstraintLayout root, @NonNull View backgroundMask,
      @NonNull ConstraintLayout contentLay, @NonNull FCHeadImageView head, @NonNull TextView name,
      @NonNull ImageView onlineView, @NonNull View systemNotifyDivider, @NonNull TextView text,
      @NonNull TextView time, @NonNull View touchCover, @NonNull TextView unreadNumber) {
    this.root = root;
    this.backgroundMask = backgroundMask;
    this.contentLay = contentLay;
    this.head = head;
    this.name = name;
    this.onlineView = onlineView;
    this.systemNotifyDivider = systemNotifyDivider;
    this.text = text;
    this.time = time;
    this.touchCover = touchCover;
    this.unreadNumber = unreadNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemDialogueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.zallefen_layout_list_item_dialogue_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts each found child to its declared type, so a child of another type raises
   * ClassCastException rather than the missing-view error; the root itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ListItemDialogueMessageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    // Example: with background_mask present and content_lay absent, id holds R.id.content_lay at
    // the break, and the message below names content_lay.
    missingId: {
      id = R.id.background_mask;
      View backgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMask == null) {
        break missingId;
      }

      id = R.id.content_lay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.head;
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.system_notify_divider;
      View systemNotifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyDivider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.touch_cover;
      View touchCover = ViewBindings.findChildViewById(rootView, id);
      if (touchCover == null) {
        break missingId;
      }

      id = R.id.unread_number;
      TextView unreadNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumber == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so no argument here is null.
      return new ListItemDialogueMessageBinding((ConstraintLayout) rootView, backgroundMask,
          contentLay, head, name, onlineView, systemNotifyDivider, text, time, touchCover,
          unreadNumber);
    }
    // Turns the numeric id into its full resource name so the error points at the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
