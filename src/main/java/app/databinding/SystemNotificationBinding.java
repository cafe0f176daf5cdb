/*
 * Binds the system notification screen layout, whose RelativeLayout root holds a toolbar, a
 * refreshable list with a no-data frame, an input bar with emoji, more and voice controls, and
 * voice progress views. inflate parses the layout unattached, optionally adds it to the parent,
 * then calls bind. bind finds each required child in alphabetical id order, throws
 * NullPointerException naming the first id not found, and only after every lookup succeeds casts
 * the root and builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;
import com.zallefen.app.ui.chat.CheckPermissionLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SystemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found by chat_emoji_layout; the field name drops the chat prefix of the id.
   */
  @NonNull
  public final RecyclerView emojiLayout;

  /**
   * Found by common_toolbar_title.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final EditText editInput;

  /**
   * Typed as plain View, so any view class with id editing_cover passes the lookup.
   */
  @NonNull
  public final View editingCover;

  /**
   * CheckPermissionLinearLayout from the chat UI package; the view with id func_layout must be
   * this class or a subclass, or the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final CheckPermissionLinearLayout funcLayout;

  @NonNull
  public final ImageView funcLayoutEmoji;

  @NonNull
  public final RelativeLayout funcLayoutInput;

  @NonNull
  public final ImageView funcLayoutMoreImage;

  @NonNull
  public final LinearLayout funcLayoutMoreLayout;

  @NonNull
  public final ImageView funcLayoutVoice;

  @NonNull
  public final FrameLayout noDataFrame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the smart refresh library; refresh_layout must use that class or
   * a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar; a layout using the platform class
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView voiceInfo;

  @NonNull
  public final ProgressBar voiceProgressbar;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Private and positional: only bind calls it, and swapping two same-typed arguments, such as the
   * two RecyclerViews, compiles but binds the wrong views.
   */
  private SystemNotificationBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView emojiLayout, @NonNull TextView toolbarTitle, @NonNull EditText editInput,
      @NonNull View editingCover, @NonNull CheckPermissionLinearLayout funcLayout,
      @NonNull ImageView funcLayoutEmoji, @NonNull RelativeLayout funcLayoutInput,
      @NonNull ImageView funcLayoutMoreImage, @NonNull LinearLayout funcLayoutMoreLayout,
      @NonNull ImageView funcLayoutVoice, @NonNull FrameLayout noDataFrame,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView voiceInfo, @NonNull ProgressBar voiceProgressbar,
      @NonNull TextView voiceTitle) {
    this.rootLayout = rootLayout;
    this.emojiLayout = emojiLayout;
    this.toolbarTitle = toolbarTitle;
    this.editInput = editInput;
    this.editingCover = editingCover;
    this.funcLayout = funcLayout;
    this.funcLayoutEmoji = funcLayoutEmoji;
    this.funcLayoutInput = funcLayoutInput;
    this.funcLayoutMoreImage = funcLayoutMoreImage;
    this.funcLayoutMoreLayout = funcLayoutMoreLayout;
    this.funcLayoutVoice = funcLayoutVoice;
    this.noDataFrame = noDataFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.voiceInfo = voiceInfo;
    this.voiceProgressbar = voiceProgressbar;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RelativeLayout root itself for bind; a true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.zallefen_layout_activity_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotificationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked alphabetically and the first miss stops the search: if both toolbar and
      // voice_info are missing, only toolbar is reported.
      id = R.id.chat_emoji_layout;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // view of another class with this id throws ClassCastException instead of reaching the null
      // check.
      RecyclerView emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editing_cover;
      View editingCover = ViewBindings.findChildViewById(rootView, id);
      if (editingCover == null) {
        break missingId;
      }

      id = R.id.func_layout;
      CheckPermissionLinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.func_layout_emoji;
      ImageView funcLayoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutEmoji == null) {
        break missingId;
      }

      id = R.id.func_layout_input;
      RelativeLayout funcLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutInput == null) {
        break missingId;
      }

      id = R.id.func_layout_more_image;
      ImageView funcLayoutMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreImage == null) {
        break missingId;
      }

      id = R.id.func_layout_more_layout;
      LinearLayout funcLayoutMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreLayout == null) {
        break missingId;
      }

      id = R.id.func_layout_voice;
      ImageView funcLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutVoice == null) {
        break missingId;
      }

      id = R.id.no_data_frame;
      FrameLayout noDataFrame = ViewBindings.findChildViewById(rootView, id);
      if (noDataFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice_info;
      TextView voiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (voiceInfo == null) {
        break missingId;
      }

      id = R.id.voice_progressbar;
      ProgressBar voiceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgressbar == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // non-RelativeLayout root would throw ClassCastException.
      return new SystemNotificationBinding((RelativeLayout) rootView, emojiLayout, toolbarTitle,
          editInput, editingCover, funcLayout, funcLayoutEmoji, funcLayoutInput,
          funcLayoutMoreImage, funcLayoutMoreLayout, funcLayoutVoice, noDataFrame, recyclerView,
          refreshLayout, toolbar, voiceInfo, voiceProgressbar, voiceTitle);
    }
    // Reached only through a break; id then holds the id whose lookup returned null, and
    // getResourceName turns it into the package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
