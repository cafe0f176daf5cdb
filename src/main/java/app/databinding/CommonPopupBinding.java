/*
 * Wraps the common popup layout, holding its root and the one required child popup_linear as
 * typed, non-null fields. Both inflate overloads parse the layout without attaching it, add the
 * root to the parent themselves when asked, and hand it to bind. bind looks up popup_linear among
 * the root's descendants and throws NullPointerException naming the resource if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallefen.app.R;

public final class CommonPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout popupLinear;

  private CommonPopupBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout popupLinear) {
    this.rootLayout = rootLayout;
    this.popupLinear = popupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zallefen_layout_view_common_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupBinding bind(@NonNull View rootView) {
    LinearLayout popupLinear = ViewBindings.findChildViewById(rootView, R.id.popup_linear);
    if (popupLinear == null) {
      String missingId = rootView.getResources().getResourceName(R.id.popup_linear);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommonPopupBinding((LinearLayout) rootView, popupLinear);
  }
}
