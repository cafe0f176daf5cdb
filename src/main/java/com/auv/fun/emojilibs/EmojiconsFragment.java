/*
 * Hosts one EmojiconGridFragment in a frame with a generated id. It also offers static helpers
 * that insert an emoji at the selection or delete the code point before the cursor. The grid sends
 * taps to the nearest ancestor that implements OnEmojiconClickedListener, so this fragment or its
 * activity can implement it and call input.
 */
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

/**
 * The emoji panel: one page of emoji, and the helpers that put an emoji into an input or delete
 * the character before the cursor.
 */
public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconSendClickedListener {
        void onEmojiconSendClicked(View view);
    }

    /**
     * The flag is kept in the arguments under "useSystemDefaults", and arguments survive fragment
     * re-creation.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean("useSystemDefaults", useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // A fragment transaction targets its container by view id, so the frame needs one.
        page.setId(View.generateViewId());
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After re-creation the child manager restores the grid on its own, so adding it again
        // would stack two grids.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new EmojiconGridFragment()).commit();
        }
    }

    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // Both ends are clamped at 0 because a missing selection reports -1, which makes the emoji
        // go at the start. The ends can also be reversed, so min and max order them: start 5 and
        // end 2 replace the range 2 to 5.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    public static void backspace(EditText editText) {
        int end = editText.getSelectionEnd();
        if (end > 0) {
            // Steps back one code point, not one char, so an emoji stored as a surrogate pair is
            // removed whole: "ab" plus one emoji with the cursor at 4 deletes 2 to 4. Only the end
            // of the selection is used.
            editText.getText().delete(Character.offsetByCodePoints(editText.getText(), end, -1), end);
        }
    }
}
