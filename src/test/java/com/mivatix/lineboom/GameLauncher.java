package com.mivatix.lineboom;

import com.mivatix.lineboom.wxapi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does: MainActivity through create, start and resume. Not a test;
 * the README runs it with -Dtest=GameLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() {
		// Unlike setup(), this stops at resume and skips postCreate and making the activity
		// visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		System.out.println(activity.getClass().getName() + " is resumed");
	}
}
