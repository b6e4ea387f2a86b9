package com.renravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
	
	private ActivityController<StoryActivity> controller;
	
	private StoryActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class)
			.putExtra("toolbar", "الأسد والفأر").putExtra("story", "كان يا ما كان").putExtra("c", "قصة");
		controller = Robolectric.buildActivity(StoryActivity.class, intent).setup();
		return controller.get();
	}
	
	private TextView text(StoryActivity a, int id) {
		return (TextView) a.findViewById(id);
	}
	
	@Test
	public void opensTheStoryFromTheIntent() {
		StoryActivity a = start();
		TextView story = text(a, R.id.storyline_text);
		assertEquals("الأسد والفأر", text(a, R.id.story_name_text).getText().toString());
		assertEquals("كان يا ما كان", story.getText().toString());
		assertEquals("قصة", text(a, R.id.textview15).getText().toString());
		assertTrue(story.isTextSelectable());
		assertEquals(20f, story.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		Typeface title = text(a, R.id.story_name_text).getTypeface();
		assertEquals(title, text(a, R.id.textview15).getTypeface());
		assertNotEquals(title, text(a, R.id.textview11).getTypeface());
		assertNotEquals(text(a, R.id.textview11).getTypeface(), text(a, R.id.textview12).getTypeface());
		assertEquals(View.GONE, a.findViewById(R.id.setting).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.imageview1).getVisibility());
		GradientDrawable swatch = (GradientDrawable) a.findViewById(R.id.linear17).getBackground();
		assertEquals(0xFF4FC3F7, swatch.getColor().getDefaultColor());
		assertEquals(50f, swatch.getCornerRadius(), 0f);
		assertEquals(0xFF212121, ((GradientDrawable) a.findViewById(R.id.setting).getBackground()).getColor().getDefaultColor());
	}
}
