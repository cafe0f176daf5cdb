/*
 * Ties the static JZVideoPlayer playback to this activity's lifecycle. Playback is paused in
 * onPause and resumed in every onResume after the first. Playback is released at most once, from
 * whichever of finish or onDestroy runs first. A back press goes to the player first, and only
 * closes the activity when the player does not consume it.
 */
package com.zallefen.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

public class VideoPlayActivity  extends ZallefenActivity {

	/**
	 * Stays false through the first onResume, which follows onCreate and has no paused playback to
	 * continue; later resumes call goOnPlayOnResume.
	 */
	protected boolean resumed = false;
	/**
	 * Set on the first releaseVideo call, so the call from finish and the later one from onDestroy
	 * do not release twice.
	 */
	private boolean released = false;

	@Override
	public void finish() {
		super.finish();
		releaseVideo();
	}

	@Override
	public void onBackPressed() {
		try {
			// A true result means the player handled the back press itself, so the activity stays
			// open.
			if (JZVideoPlayer.backPress()) {
				DateFormatUtil.reset();
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseVideo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseVideo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeVideo();
	}

	public void pauseVideo() {
		try {
			JZVideoPlayer.clearSavedProgress(this, null);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		try {
			JZVideoPlayer.goOnPlayOnPause();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void resumeVideo() {
		if (resumed) {
			try {
				JZVideoPlayer.goOnPlayOnResume();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		resumed = true;
	}

	protected void releaseVideo() {
		try {
			if (released) {
				return;
			}
			released = true;
			JZVideoPlayer jzvdPlayer = JZVideoPlayerManager.getCurrentJzvd();
			// A player currently in fullscreen is left running; all other players are released.
			if (jzvdPlayer != null && jzvdPlayer.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
				JZVideoPlayer.releaseAllVideos();
			}
			DateFormatUtil.reset();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
