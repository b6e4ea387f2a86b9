/*
 * Runs StoryActivity once from the command line to look at the screen. System properties fill the
 * intent extras, and the named views are clicked. The resulting texts and the latest toast are
 * printed, and the window is drawn to a PNG before the activity is torn down.
 */
package com.renravo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the screen as the app starts it, with Robolectric as its host.
 * mvn -q test -Dtest=StoryScreen -Dtoolbar=... -Dstory=... -Dc=... -Dtap=setting_icon,line
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryScreen {
	
	@Test
	public void start() throws Exception {
		// Sends log output to the console, including the ad line written on stop.
		ShadowLog.stream = System.out;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class)
			.putExtra("toolbar", System.getProperty("toolbar", ""))
			.putExtra("story", System.getProperty("story", ""))
			.putExtra("c", System.getProperty("c", ""));
		ActivityController<StoryActivity> controller = Robolectric.buildActivity(StoryActivity.class, intent).setup();
		StoryActivity activity = controller.get();
		// An empty tap property splits into one empty name, which the check skips. Each other name
		// is looked up as an R.id field by reflection, so an unknown name throws
		// NoSuchFieldException.
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (!tap.isEmpty()) {
				activity.findViewById(R.id.class.getField(tap.trim()).getInt(null)).performClick();
			}
		}
		// Runs the work posted by the clicks before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.story_name_text)).getText());
		System.out.println("story: " + ((TextView) activity.findViewById(R.id.storyline_text)).getText());
		System.out.println("textview15: " + ((TextView) activity.findViewById(R.id.textview15)).getText());
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			System.out.println("toast: " + toast);
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/story.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.finish();
		// Stepping down to destroy passes through stop, which logs one more ad show.
		controller.pause().stop().destroy();
	}
}
