/*
 * Robolectric tests that start StoryActivity from one fixed intent, drive it with clicks, back key
 * events, touch presses and lifecycle steps, and check texts, typefaces, sizes, colours,
 * visibility, toasts, vibration and log lines. The start helper keeps its controller in a field,
 * which the ad test reuses to step the lifecycle.
 */
package com.renravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
	
	private ActivityController<StoryActivity> controller;
	
	/**
	 * Builds the intent with the toolbar, story and c extras and runs setup, which takes the
	 * activity through create, start and resume so its views can be found.
	 */
	private StoryActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class)
			.putExtra("toolbar", "الأسد والفأر").putExtra("story", "كان يا ما كان").putExtra("c", "قصة");
		controller = Robolectric.buildActivity(StoryActivity.class, intent).setup();
		return controller.get();
	}
	
	private TextView text(StoryActivity a, int id) {
		return (TextView) a.findViewById(id);
	}
	
	private void tap(StoryActivity a, int id, int times) {
		for (int n = 0; n < times; n++) {
			a.findViewById(id).performClick();
		}
	}
	
	/**
	 * Turns the pixel text size back into sp by dividing by scaledDensity, so 30 px at a
	 * scaledDensity of 1.5 reads as 20.
	 */
	private float size(StoryActivity a) {
		return text(a, R.id.storyline_text).getTextSize() / a.getResources().getDisplayMetrics().scaledDensity;
	}
	
	/**
	 * Reads the duration, in milliseconds, that the shadow vibrator last recorded.
	 */
	private long vibrated(StoryActivity a) {
		return shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
	
	/**
	 * Sends one touch event at (1, 1) and runs delayed work up to 150 ms. Then it waits half a
	 * second of wall time and idles again, so the work posted back is run before the caller checks
	 * the view.
	 */
	private void press(View view, int action) throws InterruptedException {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		// The second stage runs from a java.util.Timer, in real time, and is posted back.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}
	
	@Test
	public void opensTheStoryFromTheIntent() {
		StoryActivity a = start();
		TextView story = text(a, R.id.storyline_text);
		assertEquals("الأسد والفأر", text(a, R.id.story_name_text).getText().toString());
		assertEquals("كان يا ما كان", story.getText().toString());
		assertEquals("قصة", text(a, R.id.textview15).getText().toString());
		assertTrue(story.isTextSelectable());
		assertEquals(20f, size(a), 0.01f);
		Typeface title = text(a, R.id.story_name_text).getTypeface();
		assertEquals(title, text(a, R.id.textview15).getTypeface());
		// textview11 must differ from the title typeface and from textview12, so the font tests
		// can tell which option was applied.
		assertNotEquals(title, text(a, R.id.textview11).getTypeface());
		assertNotEquals(text(a, R.id.textview11).getTypeface(), text(a, R.id.textview12).getTypeface());
		assertEquals(View.GONE, a.findViewById(R.id.setting).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.imageview1).getVisibility());
		GradientDrawable swatch = (GradientDrawable) a.findViewById(R.id.linear17).getBackground();
		assertEquals(0xFF4FC3F7, swatch.getColor().getDefaultColor());
		assertEquals(50f, swatch.getCornerRadius(), 0f);
		assertEquals(0xFF212121, ((GradientDrawable) a.findViewById(R.id.setting).getBackground()).getColor().getDefaultColor());
	}
	
	@Test
	public void settingsPanelOpensAndCloses() {
		StoryActivity a = start();
		// Opening the panel hides setting_icon, makes back_icon invisible rather than gone and
		// shows imageview1; the later tap on imageview1 reverses all four.
		tap(a, R.id.setting_icon, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.setting).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.back_icon).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.setting_icon).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageview1).getVisibility());
		tap(a, R.id.imageview1, 1);
		assertEquals(View.GONE, a.findViewById(R.id.setting).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.back_icon).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.setting_icon).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.imageview1).getVisibility());
	}
	
	@Test
	public void backIconAndSystemBackLeave() {
		StoryActivity a = start();
		tap(a, R.id.back_icon, 1);
		assertTrue(a.isFinishing());
		StoryActivity b = start();
		assertFalse(b.isFinishing());
		// Both down and up are sent because the back key acts on a full press; b is fresh since a
		// is already finishing.
		b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(b.isFinishing());
	}
	
	@Test
	public void titleLineShowsTheTitle() {
		StoryActivity a = start();
		tap(a, R.id.textview15, 1);
		assertEquals("الأسد والفأر", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void fontOptionChangesStoryAndSampleOnly() {
		StoryActivity a = start();
		Typeface title = text(a, R.id.story_name_text).getTypeface();
		// Tapping the textview12 option copies its typeface to the story text and the textview4
		// sample, leaves the title alone and vibrates for 100 ms.
		tap(a, R.id.textview12, 1);
		Typeface font = text(a, R.id.textview12).getTypeface();
		assertEquals(font, text(a, R.id.storyline_text).getTypeface());
		assertEquals(font, text(a, R.id.textview4).getTypeface());
		assertEquals(title, text(a, R.id.story_name_text).getTypeface());
		assertNotEquals(font, text(a, R.id.textview11).getTypeface());
		assertEquals(100, vibrated(a));
	}
	
	@Test
	public void zoomMovesTheSizeByOne() {
		StoryActivity a = start();
		// Each tap moves the size by one sp: one tap on line takes 20 to 21, then two taps on
		// linea give 19.
		tap(a, R.id.line, 1);
		assertEquals(21f, size(a), 0.01f);
		tap(a, R.id.linea, 2);
		assertEquals(19f, size(a), 0.01f);
	}
	
	@Test
	public void zoomStopsAt70And16WithAMessage() {
		StoryActivity a = start();
		// From 20, fifty taps reach exactly 70 with no toast yet, so the limit itself is allowed
		// and only the tap past it is refused.
		tap(a, R.id.line, 50);
		assertEquals(70f, size(a), 0.01f);
		assertNull(ShadowToast.getTextOfLatestToast());
		tap(a, R.id.line, 1);
		assertEquals(70f, size(a), 0.01f);
		assertEquals("الخط كبير جدا", ShadowToast.getTextOfLatestToast());
		// From 70, fifty-four taps reach exactly 16; the next one leaves 16 and shows the other
		// message.
		tap(a, R.id.linea, 54);
		assertEquals(16f, size(a), 0.01f);
		tap(a, R.id.linea, 1);
		assertEquals(16f, size(a), 0.01f);
		assertEquals("الخط صغير جدا", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void textColourSwatchGivesLightAndStrongShades() {
		StoryActivity a = start();
		// One tap on linear17 gives the swatch colour to the story, the sample and the four option
		// lines; the title and textview15 get a different colour.
		tap(a, R.id.linear17, 1);
		for (int id : new int[] {R.id.storyline_text, R.id.textview4, R.id.textview11, R.id.textview12, R.id.textview13, R.id.textview14}) {
			assertEquals(0xFF4FC3F7, text(a, id).getCurrentTextColor());
		}
		assertEquals(0xFF03A9F4, text(a, R.id.textview15).getCurrentTextColor());
		assertEquals(0xFF03A9F4, text(a, R.id.story_name_text).getCurrentTextColor());
		assertEquals(100, vibrated(a));
	}
	
	@Test
	public void backgroundSwatchColoursBarToolbarAndPage() {
		StoryActivity a = start();
		tap(a, R.id.linear27, 1);
		assertEquals(0xFF80DEEA, a.getWindow().getStatusBarColor());
		assertEquals(0xFF80DEEA, ((ColorDrawable) a.findViewById(R.id.Toolbar).getBackground()).getColor());
		assertEquals(0xFF80DEEA, ((ColorDrawable) a.findViewById(R.id.Father).getBackground()).getColor());
		assertEquals(100, vibrated(a));
	}
	
	@Test
	public void eachStopShowsARewardedAd() {
		start();
		// Each stop must log one show call naming the ad unit: one after the first stop, two after
		// restart and a second stop.
		controller.pause().stop();
		assertEquals(1, ShadowLog.getLogsForTag("RewardedAd").size());
		assertTrue(ShadowLog.getLogsForTag("RewardedAd").get(0).msg.contains("YOUR_REWARDED_AD_UNIT_ID"));
		controller.restart().resume().pause().stop();
		assertEquals(2, ShadowLog.getLogsForTag("RewardedAd").size());
	}
	
	@Test
	public void pressBouncesAndTheClickStillRuns() throws InterruptedException {
		StoryActivity a = start();
		// Settings are opened first so line is visible. After _clickAnim, pressing down shrinks
		// line to 0.88, releasing brings it back to 1.0, and the click still fires, so the size
		// goes from 20 to 21.
		tap(a, R.id.setting_icon, 1);
		View line = a.findViewById(R.id.line);
		a._clickAnim(line);
		press(line, MotionEvent.ACTION_DOWN);
		assertEquals(0.88f, line.getScaleX(), 0.001f);
		assertEquals(0.88f, line.getScaleY(), 0.001f);
		press(line, MotionEvent.ACTION_UP);
		assertEquals(1.0f, line.getScaleX(), 0.001f);
		assertEquals(1.0f, line.getScaleY(), 0.001f);
		assertEquals(21f, size(a), 0.01f);
	}
	
	@Test
	public void screenHelpers() {
		StoryActivity a = start();
		View toolbar = a.findViewById(R.id.Toolbar);
		// A radius of 40.7 is read back as 40, so the fraction is dropped, and an eight-digit
		// colour string is taken as alpha then RGB.
		a._setCornerRadius(toolbar, 40.7, "#80112233");
		GradientDrawable round = (GradientDrawable) toolbar.getBackground();
		assertEquals(0x80112233, round.getColor().getDefaultColor());
		assertEquals(40f, round.getCornerRadius(), 0f);
		a.showMessage("مرحبا");
		assertEquals("مرحبا", ShadowToast.getTextOfLatestToast());
		assertEquals(a.getLocationY(toolbar) + toolbar.getHeight(), a.getLocationY(a.findViewById(R.id.Father)));
		assertEquals(0, a.getLocationX(toolbar));
		float density = a.getResources().getDisplayMetrics().density;
		// getDip converts dp to pixels with the display density, so 16 dp at density 2 is 32 px.
		assertEquals(16 * density, a.getDip(16), 0.01f);
		assertEquals(a.getWindow().getDecorView().getWidth(), a.getDisplayWidthPixels());
		assertTrue(a.getDisplayHeightPixels() >= a.findViewById(R.id.Father).getBottom());
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void cornerRadiusRefusesABadColour() {
		// A colour string that cannot be parsed makes _setCornerRadius throw
		// IllegalArgumentException.
		start()._setCornerRadius(new View(RuntimeEnvironment.getApplication()), 10, "blue-ish");
	}
	
	@Test
	public void randomKeepsBothEnds() {
		StoryActivity a = start();
		Set<Integer> seen = new HashSet<Integer>();
		// Three hundred draws from getRandom(3, 5) must hit 3, 4 and 5, showing both bounds are
		// inclusive.
		for (int n = 0; n < 300; n++) {
			seen.add(a.getRandom(3, 5));
		}
		assertEquals(Set.of(3, 4, 5), seen);
	}
	
	@Test
	public void checkedPositionsLeaveOutUnchecked() {
		StoryActivity a = start();
		ListView list = new ListView(a);
		list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		list.setItemChecked(3, false);
		list.setItemChecked(2, true);
		// The positions come back as Doubles in ascending order, and position 3 is left out
		// because it was unchecked again.
		assertEquals(Arrays.asList(1.0, 2.0), a.getCheckedItemPositionsToArray(list));
	}
}
