/*
 * Displays one story passed in through the launching Intent and lets the reader restyle it from a
 * settings panel. onCreate inflates the layout, initialize binds the views and attaches click
 * handlers, and initializeLogic fills the text from the Intent extras, sets the preview fonts,
 * paints the color swatches and seeds zoom, which the size handlers read. The handlers change view
 * state in memory: fonts, text colors, toolbar and background color, and the body text size; none
 * of them writes the choice anywhere. Each time the activity stops it requests a rewarded ad and
 * shows it once loaded, and onDestroy cancels the shared Timer used by the press animation
 * helpers.
 */
package com.renravo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class StoryActivity extends AppCompatActivity {
	
	/**
	 * Single background Timer shared by every press animation scheduled in _clickAnim. onDestroy
	 * cancels it, and scheduling a task on a cancelled Timer throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout Toolbar;
	private LinearLayout Father;
	private ImageView imageview1;
	private ImageView setting_icon;
	private LinearLayout linear8;
	private ImageView back_icon;
	private TextView textview15;
	private ScrollView setting;
	private ScrollView storyline;
	private LinearLayout linear12;
	private TextView textview6;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private TextView textview8;
	private LinearLayout linear34;
	private TextView textview9;
	private LinearLayout linear36;
	private TextView textview10;
	private TextView textview11;
	private TextView textview12;
	private TextView textview13;
	private TextView textview14;
	private LinearLayout line;
	private LinearLayout linea;
	private ImageView imageview4;
	private ImageView imageview3;
	private TextView textview5;
	private TextView textview4;
	private LinearLayout linear15;
	private LinearLayout linear35;
	private LinearLayout linear17;
	private LinearLayout linear18;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private LinearLayout linear16;
	private LinearLayout linear23;
	private LinearLayout linear25;
	private LinearLayout linear37;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private LinearLayout linear29;
	private LinearLayout linear30;
	private LinearLayout linear31;
	private LinearLayout linear32;
	private LinearLayout linear26;
	private LinearLayout linear33;
	private LinearLayout linear10;
	private TextView story_name_text;
	private LinearLayout linear11;
	private TextView storyline_text;
	
	private SharedPreferences share;
	private Vibrator v;
	
	private TimerTask t;
	/**
	 * Holds the most recently scheduled press-animation task, so the ACTION_UP branch can cancel
	 * the delayed ACTION_DOWN follow-up before scheduling its own.
	 */
	private TimerTask timer;
	/**
	 * Body text size in sp, the unit used by setTextSize(float). It is 0 until initializeLogic
	 * sets it to 20. The enlarge and shrink handlers then step it by 1 and keep it between 16 and
	 * 70.
	 */
	private double zoom = 0;
	private Intent i = new Intent();
	private ObjectAnimator anim = new ObjectAnimator();
	private RewardedAd rewardedAd;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// initialize must come after setContentView, because findViewById only searches the layout
		// that has already been inflated.
		setContentView(R.layout.story);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Toolbar = (LinearLayout) findViewById(R.id.Toolbar);
		Father = (LinearLayout) findViewById(R.id.Father);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		setting_icon = (ImageView) findViewById(R.id.setting_icon);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		back_icon = (ImageView) findViewById(R.id.back_icon);
		textview15 = (TextView) findViewById(R.id.textview15);
		setting = (ScrollView) findViewById(R.id.setting);
		storyline = (ScrollView) findViewById(R.id.storyline);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		textview10 = (TextView) findViewById(R.id.textview10);
		textview11 = (TextView) findViewById(R.id.textview11);
		textview12 = (TextView) findViewById(R.id.textview12);
		textview13 = (TextView) findViewById(R.id.textview13);
		textview14 = (TextView) findViewById(R.id.textview14);
		line = (LinearLayout) findViewById(R.id.line);
		linea = (LinearLayout) findViewById(R.id.linea);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview4 = (TextView) findViewById(R.id.textview4);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		story_name_text = (TextView) findViewById(R.id.story_name_text);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		storyline_text = (TextView) findViewById(R.id.storyline_text);
		share = getSharedPreferences("share", Activity.MODE_PRIVATE);
		// Vibrator that gives the 100 ms feedback in every font and color handler.
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// Closes the settings panel. It hides the panel and imageview1 and brings back the back
		// arrow and the settings icon, undoing exactly what the settings icon handler does.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				setting.setVisibility(View.GONE);
				back_icon.setVisibility(View.VISIBLE);
				imageview1.setVisibility(View.GONE);
				setting_icon.setVisibility(View.VISIBLE);
			}
		});
		
		// Opens the settings panel over the story. back_icon becomes INVISIBLE rather than GONE,
		// so it keeps its space in the layout, and imageview1 takes the settings icon's place as
		// the close control.
		setting_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				setting.setVisibility(View.VISIBLE);
				back_icon.setVisibility(View.INVISIBLE);
				setting_icon.setVisibility(View.GONE);
				imageview1.setVisibility(View.VISIBLE);
			}
		});
		
		// The back arrow and the system back button both just finish the activity.
		back_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Tapping textview15 shows the story title, the "toolbar" extra, as a toast.
		// getStringExtra returns null when that extra is absent, and "".concat(null) then throws
		// NullPointerException.
		textview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SketchwareUtil.showMessage(getApplicationContext(), "".concat(getIntent().getStringExtra("toolbar")));
			}
		});
		
		// All four font options follow one pattern: load the named asset font, apply it to both
		// the story body and textview4, then vibrate. initializeLogic uses the same asset paths to
		// draw each option in its own font, so a path changed here must be changed there too.
		textview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/li_hasan_jolchobi.ttf"), Typeface.NORMAL);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/li_hasan_jolchobi.ttf"), Typeface.NORMAL);
				v.vibrate(100);
			}
		});
		
		textview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_1.ttf"), Typeface.NORMAL);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_1.ttf"), Typeface.NORMAL);
				v.vibrate(100);
			}
		});
		
		textview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_2.ttf"), Typeface.NORMAL);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_2.ttf"), Typeface.NORMAL);
				v.vibrate(100);
			}
		});
		
		textview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_3.ttf"), Typeface.NORMAL);
				textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_3.ttf"), Typeface.NORMAL);
				v.vibrate(100);
			}
		});
		
		// Enlarges the body text by 1 sp per tap. From the starting zoom of 20 the first tap gives
		// 21. Once zoom reaches 70 the check fails and a toast appears instead, so 70 is the
		// largest size.
		line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (zoom < 70) {
					zoom++;
					storyline_text.setTextSize((float)(zoom));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "الخط كبير جدا");
				}
			}
		});
		
		// Shrinks the body text by 1 sp per tap, down to 16. From 17 a tap gives 16, and a tap at
		// 16 only shows a toast. Only storyline_text is resized; the title and textview4 keep
		// their sizes.
		linea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (zoom > 16) {
					zoom--;
					storyline_text.setTextSize((float)(zoom));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "الخط صغير جدا");
				}
			}
		});
		
		// Text color swatches. Each of the eight handlers gives the body, textview4 and the four
		// font labels one color, and textview15 and the title a second, related shade. The first
		// color matches the swatch fill painted in initializeLogic, so the two places must be
		// edited together.
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFF4FC3F7);
				textview4.setTextColor(0xFF4FC3F7);
				textview11.setTextColor(0xFF4FC3F7);
				textview12.setTextColor(0xFF4FC3F7);
				textview13.setTextColor(0xFF4FC3F7);
				textview14.setTextColor(0xFF4FC3F7);
				textview15.setTextColor(0xFF03A9F4);
				story_name_text.setTextColor(0xFF03A9F4);
				v.vibrate(100);
			}
		});
		
		linear18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFEEEEEE);
				textview4.setTextColor(0xFFEEEEEE);
				textview11.setTextColor(0xFFEEEEEE);
				textview12.setTextColor(0xFFEEEEEE);
				textview13.setTextColor(0xFFEEEEEE);
				textview14.setTextColor(0xFFEEEEEE);
				textview15.setTextColor(0xFFFFFFFF);
				story_name_text.setTextColor(0xFFFFFFFF);
				v.vibrate(100);
			}
		});
		
		linear19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFF06292);
				textview4.setTextColor(0xFFF06292);
				textview11.setTextColor(0xFFF06292);
				textview12.setTextColor(0xFFF06292);
				textview13.setTextColor(0xFFF06292);
				textview14.setTextColor(0xFFF06292);
				textview15.setTextColor(0xFFE91E63);
				story_name_text.setTextColor(0xFFE91E63);
				v.vibrate(100);
			}
		});
		
		linear20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFF9575CD);
				textview4.setTextColor(0xFF9575CD);
				textview11.setTextColor(0xFF9575CD);
				textview12.setTextColor(0xFF9575CD);
				textview13.setTextColor(0xFF9575CD);
				textview14.setTextColor(0xFF9575CD);
				textview15.setTextColor(0xFF673AB7);
				story_name_text.setTextColor(0xFF673AB7);
				v.vibrate(100);
			}
		});
		
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFFFB74D);
				textview4.setTextColor(0xFFFFB74D);
				textview11.setTextColor(0xFFFFB74D);
				textview12.setTextColor(0xFFFFB74D);
				textview13.setTextColor(0xFFFFB74D);
				textview14.setTextColor(0xFFFFB74D);
				textview15.setTextColor(0xFFFF9800);
				story_name_text.setTextColor(0xFFFF9800);
				v.vibrate(100);
			}
		});
		
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFA1887F);
				textview4.setTextColor(0xFFA1887F);
				textview11.setTextColor(0xFFA1887F);
				textview12.setTextColor(0xFFA1887F);
				textview13.setTextColor(0xFFA1887F);
				textview14.setTextColor(0xFFA1887F);
				textview15.setTextColor(0xFF795548);
				story_name_text.setTextColor(0xFF795548);
				v.vibrate(100);
			}
		});
		
		linear16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFFF7043);
				textview4.setTextColor(0xFFFF7043);
				textview11.setTextColor(0xFFFF7043);
				textview12.setTextColor(0xFFFF7043);
				textview13.setTextColor(0xFFFF7043);
				textview14.setTextColor(0xFFFF7043);
				textview15.setTextColor(0xFFFF5722);
				story_name_text.setTextColor(0xFFFF5722);
				v.vibrate(100);
			}
		});
		
		linear23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				storyline_text.setTextColor(0xFFFFF59D);
				textview4.setTextColor(0xFFFFF59D);
				textview11.setTextColor(0xFFFFF59D);
				textview12.setTextColor(0xFFFFF59D);
				textview13.setTextColor(0xFFFFF59D);
				textview14.setTextColor(0xFFFFF59D);
				textview15.setTextColor(0xFFFFEB3B);
				story_name_text.setTextColor(0xFFFFEB3B);
				v.vibrate(100);
			}
		});
		
		// Background swatches. Each of the eight handlers puts one color on the status bar, the
		// Toolbar and the Father container. The status bar part runs only above KitKat: it clears
		// the translucent-status flag and asks the window to draw system bar backgrounds, and
		// setStatusBarColor shows nothing without that. On older versions only the two layouts
		// change.
		linear27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF80DEEA);
				}
				Toolbar.setBackgroundColor(0xFF80DEEA);
				Father.setBackgroundColor(0xFF80DEEA);
				v.vibrate(100);
			}
		});
		
		linear28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF6D4C41);
				}
				Toolbar.setBackgroundColor(0xFF6D4C41);
				Father.setBackgroundColor(0xFF6D4C41);
				v.vibrate(100);
			}
		});
		
		linear29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF3949AB);
				}
				Toolbar.setBackgroundColor(0xFF3949AB);
				Father.setBackgroundColor(0xFF3949AB);
				v.vibrate(100);
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFFC0CA33);
				}
				Toolbar.setBackgroundColor(0xFFC0CA33);
				Father.setBackgroundColor(0xFFC0CA33);
				v.vibrate(100);
			}
		});
		
		linear31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF43A047);
				}
				Toolbar.setBackgroundColor(0xFF43A047);
				Father.setBackgroundColor(0xFF43A047);
				v.vibrate(100);
			}
		});
		
		linear32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFFF4511E);
				}
				Toolbar.setBackgroundColor(0xFFF4511E);
				Father.setBackgroundColor(0xFFF4511E);
				v.vibrate(100);
			}
		});
		
		linear26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF000000);
				}
				Toolbar.setBackgroundColor(0xFF000000);
				Father.setBackgroundColor(0xFF000000);
				v.vibrate(100);
			}
		});
		
		linear33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
					android.view.Window w = getWindow(); w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF546E7A);
				}
				Toolbar.setBackgroundColor(0xFF546E7A);
				Father.setBackgroundColor(0xFF546E7A);
				v.vibrate(100);
			}
		});
	}
	
	private void initializeLogic() {
		// Reads three String extras: "toolbar" for the title, "story" for the body and "c" for
		// textview15. A missing extra makes getStringExtra return null and concat throw, so the
		// launching Intent must carry all three.
		story_name_text.setText("".concat(getIntent().getStringExtra("toolbar")));
		storyline_text.setText("".concat(getIntent().getStringExtra("story")));
		textview15.setText("".concat(getIntent().getStringExtra("c")));
		story_name_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/unicode.ttf"), Typeface.NORMAL);
		textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/unicode.ttf"), Typeface.NORMAL);
		// Lets the reader select and copy passages of the story body.
		storyline_text.setTextIsSelectable(true);
		// Draws each font label in the font it applies, as a preview. These paths mirror the font
		// handlers in initialize.
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/li_hasan_jolchobi.ttf"), Typeface.NORMAL);
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_1.ttf"), Typeface.NORMAL);
		textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_2.ttf"), Typeface.NORMAL);
		textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_3.ttf"), Typeface.NORMAL);
		// Starts with the settings panel and its close control hidden, the same state the
		// imageview1 handler restores.
		setting.setVisibility(View.GONE);
		imageview1.setVisibility(View.GONE);
		// Paints the settings panel and every swatch as a rounded fill. Each swatch color matches
		// the color its handler applies: text swatches are linear16 to linear23, background
		// swatches linear26 to linear33.
		_setCornerRadius(setting, 40, "#212121");
		_setCornerRadius(linear16, 50, "#FF7043");
		_setCornerRadius(linear17, 50, "#4FC3F7");
		_setCornerRadius(linear18, 50, "#eeeeee");
		_setCornerRadius(linear19, 50, "#f06292");
		_setCornerRadius(linear20, 50, "#9575cd");
		_setCornerRadius(linear21, 50, "#ffb74d");
		_setCornerRadius(linear22, 50, "#A1887F");
		_setCornerRadius(linear23, 50, "#fff59d");
		_setCornerRadius(linear26, 50, "#000000");
		_setCornerRadius(linear27, 50, "#80deea");
		_setCornerRadius(linear28, 50, "#6d4c41");
		_setCornerRadius(linear29, 50, "#3949ab");
		_setCornerRadius(linear30, 50, "#c0ca33");
		_setCornerRadius(linear31, 50, "#43a047");
		_setCornerRadius(linear32, 50, "#f4511e");
		_setCornerRadius(linear33, 50, "#546e7a");
		// Seeds only the counter. The body keeps the size set in the layout, so the first tap on
		// either size control jumps straight to 21 or 19, whatever size the layout gave it.
		zoom = 20;
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only forwards to the superclass; no request code is handled here.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Ends the activity directly, without calling super.onBackPressed.
		finish();
	}
	@Override
	public void onStop() {
		// Runs whenever the activity leaves the screen, including while it finishes after back.
		// Each stop starts a new ad load, and the callback shows the ad with this activity as host
		// once it arrives. The reward listener is empty, so earning the reward changes nothing in
		// this class.
		super.onStop();
		// Loads a rewarded ad and shows it as soon as it is ready
		AdRequest adRequest = new AdRequest.Builder().build();
		RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull RewardedAd ad) {
				if (ad != null) {
					ad.show(StoryActivity.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
						}
					});
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the shared Timer so pending press-animation tasks do not run after the activity
		// is gone.
		_timer.cancel();
	}
	
	/**
	 * Replaces the view's background with a GradientDrawable filled with the parsed color and
	 * rounded by _rad pixels, truncated to int. Color.parseColor accepts forms such as "#RRGGBB"
	 * and throws IllegalArgumentException for a string it cannot parse. For example, ("#3949ab",
	 * 50) gives an opaque fill with 50 px corners.
	 */
	public void _setCornerRadius (final View _view, final double _rad, final String _color) {
		android.graphics.drawable.GradientDrawable grad = new android.graphics.drawable.GradientDrawable(); grad.setColor(Color.parseColor(_color)); grad.setCornerRadius((int)_rad); _view.setBackground(grad);
	}
	
	
	/**
	 * Installs a touch listener that animates a press. ACTION_DOWN shrinks the view to 0.90 and
	 * lifts elevation to 5 over 70 ms; a timer task 70 ms later settles it at 0.88 and elevation
	 * 1. ACTION_UP overshoots to 1.1 and elevation 40 over 100 ms, then after 100 ms returns to
	 * 1.0 and elevation 25. Returning false leaves the event unconsumed, so click listeners still
	 * fire.
	 */
	public void _clickAnim(final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: 
					{
						_shadAnim(_view, "elevation", 5, 70);
						_shadAnim(_view, "scaleX", 0.90d, 70);
						_shadAnim(_view, "scaleY", 0.90d, 70);
						timer = new TimerTask() {
							@Override
							public void run() {
								// Timer tasks run on the Timer's background thread, so the
								// animation is started through runOnUiThread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_shadAnim(_view, "elevation", 1, 100);
										_shadAnim(_view, "scaleX", 0.88d, 100);
										_shadAnim(_view, "scaleY", 0.88d, 100);
									}
								});
							}
						};
						_timer.schedule(timer, 70);
						break;
					}
					case MotionEvent.ACTION_UP: 
					{
						// Cancels the ACTION_DOWN follow-up if it hasn't run yet. Without this, a
						// quick tap could shrink the view back to 0.88 after the release animation
						// has begun.
						timer.cancel();
						_shadAnim(_view, "elevation", 40, 100);
						_shadAnim(_view, "scaleX", 1.1d, 100);
						_shadAnim(_view, "scaleY", 1.1d, 100);
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_shadAnim(_view, "elevation", 25, 100);
										_shadAnim(_view, "scaleX", 1.0d, 100);
										_shadAnim(_view, "scaleY", 1.0d, 100);
									}
								});
							}
						};
						_timer.schedule(timer, 100);
						break;
					}
					default: 
					break;
				}
				return false;
			}
		});
	}
	
	
	/**
	 * Animates one float property of _v, named by _d (for example "scaleX" or "elevation"), to _i
	 * over _s milliseconds. Because only one value is given, ObjectAnimator reads the start value
	 * from the property's current value when it starts, so each call continues from wherever the
	 * previous one left the view.
	 */
	public void _shadAnim(final View _v, final String _d, final double _i, final double _s) {
		ObjectAnimator a = new ObjectAnimator();
		a.setTarget(_v);
		a.setPropertyName(_d);
		a.setFloatValues((float)_i);
		a.setDuration((long)_s);
		a.start();
		a.setInterpolator(new LinearInterpolator());
		a.start();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows _s as a short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Position in the window's coordinates, not the screen's; index 0 holds x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Same window coordinates as getLocationX; index 1 holds y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Both ends are inclusive: getRandom(1, 6) calls nextInt(6), which gives 0 to 5, then adds
		// 1 to give 1 to 6. If _max is below _min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can also hold false entries for positions that were unchecked, so only true
		// entries are kept. Positions come back as doubles in ascending key order.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels for the current display; for example, 16 dp at density 2.0 gives
		// 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels, not dp, taken from the current resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
