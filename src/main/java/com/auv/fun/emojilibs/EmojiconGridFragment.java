/*
 * Builds a seven-column grid of every code point in Emojicon.CODE_POINTS and reports each tap to a
 * listener. Each cell is a centered 24sp TextView showing one emoji. On every tap, findListener
 * walks up the parent fragments and then the activity to find the listener, so nothing is cached.
 * A host attached later still receives taps, and a tap with no listener is dropped.
 */
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

/**
 * A grid of emoji; a tap is handed to the nearest parent fragment or activity that listens.
 */
public class EmojiconGridFragment extends Fragment {

    /**
     * Implemented by a parent fragment or the host activity, and findListener picks the nearest
     * one that implements it.
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid position equals the index in CODE_POINTS, and the click handler relies on that
        // to map a position back to its emoji.
        final Emojicon[] emojis = new Emojicon[Emojicon.CODE_POINTS.length];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = Emojicon.fromCodePoint(Emojicon.CODE_POINTS[i]);
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        // Resource id 0 is passed because getView is overridden and never inflates a layout.
        grid.setAdapter(new ArrayAdapter<Emojicon>(inflater.getContext(), 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and gravity, size and text are all set again, so no
                // state carries over from its earlier position.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24f);
                view.setText(emojis[position].getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            OnEmojiconClickedListener listener = findListener(this, OnEmojiconClickedListener.class);
            if (listener != null) {
                listener.onEmojiconClicked(emojis[position]);
            }
        });
        return grid;
    }

    /**
     * Searches the parent fragment, then its parent, and so on up the chain, and only then the
     * activity. For example, a grid inside an EmojiconsFragment that does not implement the type
     * falls through to the activity.
     */
    static <T> T findListener(Fragment fragment, Class<T> type) {
        for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // isInstance(null) is false, so a fragment with no activity yields null here.
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }
}
