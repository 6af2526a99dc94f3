/*
 * Settings screen that shows and edits the preferences BatteryReceiver reads: "ID" for the tap
 * target, "Theme" for the icon set, "sound" and "enabled". onCreate binds views in
 * setFontsAndOthers and sets the radios and the sound box from stored values before
 * setOnClickListeners attaches listeners, so those initial setChecked calls write nothing back.
 * Each listener commits its change at once, and enabling also broadcasts to BootReceiver and calls
 * gClass.setBoolean.
 */
package com.valvirel.kkb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valvirel.utils.GClass;
import com.valvirel.utils.KKTheme;

public class SettingsActivity extends ActionBarActivity {

	private TextView heading;
	private TextView details;
	private RadioButton kitkat;
	private RadioButton battery;
	private RadioButton kkTheme;
	private RadioButton onePerTheme;
	private RadioButton numberTheme;
	private RadioButton digitalTheme;
	private CheckBox enableApp;

	private boolean enabled = true;

	private SharedPreferences prefs;
	private GClass gClass;
	/**
	 * A shared editor used by the ID and sound listeners. The theme listeners open a fresh
	 * prefs.edit() each time.
	 */
	private SharedPreferences.Editor edit;
	private CheckBox sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getSupportActionBar().hide();
		gClass = (GClass) getApplicationContext();

		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(Color.parseColor(KKTheme.STATUSBAR_COLOR));
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		edit = prefs.edit();

		Typeface titleTypeFace = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		setFontsAndOthers(titleTypeFace);

		enabled = prefs.getBoolean("enabled", true);

		// An "ID" other than 1 or 2 leaves both radios unchecked, and likewise a "Theme" outside 1
		// to 4 checks no theme radio.
		if (prefs.getInt("ID", 1) == 1)
			kitkat.setChecked(true);
		if (prefs.getInt("ID", 1) == 2)
			battery.setChecked(true);

		if (prefs.getInt("Theme", 1) == 1)
			kkTheme.setChecked(true);
		if (prefs.getInt("Theme", 1) == 2)
			onePerTheme.setChecked(true);
		if (prefs.getInt("Theme", 1) == 3)
			digitalTheme.setChecked(true);
		if (prefs.getInt("Theme", 1) == 4)
			numberTheme.setChecked(true);
		if (prefs.getBoolean("sound", true))
			sound.setChecked(true);
		else
			sound.setChecked(false);
		// When enabled, every opening of this screen broadcasts to BootReceiver. When disabled,
		// "enabled" is written as false again and gClass.setBoolean(false) is called.
		if (enabled) {
			startService();
		}
		if (!enabled) {
			savePreference(false);
			gClass.setBoolean(false);
		}
		setOnClickListeners();
		// setFontsAndOthers checked this box using the field's default true, before the preference
		// was read. When "enabled" is false, this call therefore changes the state and fires the
		// listener, which saves false once more.
		enableApp.setChecked(enabled);

	}

	private void startService() {
		getBaseContext().getApplicationContext().sendBroadcast(
				new Intent(this, BootReceiver.class));
	}

	private void savePreference(boolean b) {
		edit = prefs.edit();
		edit.putBoolean("enabled", b);
		edit.commit();
	}

	private void setFontsAndOthers(Typeface font) {
		heading = (TextView) findViewById(R.id.title_setting);
		details = (TextView) findViewById(R.id.details_settings);
		kitkat = (RadioButton) findViewById(R.id.kitkatRadio);
		battery = (RadioButton) findViewById(R.id.batteryRadio);
		sound = (CheckBox) findViewById(R.id.soundBox);

		enableApp = (CheckBox) findViewById(R.id.appEnableBox);
		heading.setTextSize(34);
		heading.setTypeface(font);

		Typeface bodyFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Italic.ttf");
		details.setTypeface(bodyFont);

		// At this point enabled still holds its initial true, because onCreate reads the
		// preference only after this method returns.
		enableApp.setChecked(enabled);
		kkTheme = (RadioButton) findViewById(R.id.kitkatTheme);
		onePerTheme = (RadioButton) findViewById(R.id.onePerTheme);
		digitalTheme = (RadioButton) findViewById(R.id.digitalTheme);
		numberTheme = (RadioButton) findViewById(R.id.numberTheme);

	}

	private void setOnClickListeners() {
		// Only the kitkat radio listens for the ID choice: checking it writes 1 and unchecking it
		// writes 2. The battery radio therefore needs no listener as long as the two uncheck each
		// other.
		kitkat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					edit.putInt("ID", 1);
					edit.commit();
				} else {
					edit.putInt("ID", 2);
					edit.commit();
				}
			}
		});
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					edit.putBoolean("sound", true);
					edit.commit();
				}
				else{
					edit.putBoolean("sound", false);
					edit.commit();
				}
			}
		});
		enableApp
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Turning the app off only saves the flag here. The status notification is
						// removed by BatteryReceiver's cancel branch the next time it receives a
						// broadcast.
						if (isChecked) {
							savePreference(true);
							startService();
							gClass.setBoolean(true);
							Log.d("KITKAT", "Preference saved as true");
						}
						if (!isChecked) {
							savePreference(false);
							gClass.setBoolean(false);
							Log.d("KITKAT", "Preference saved as false");
						}
					}
				});
		kkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Theme listeners act only when a radio becomes checked, so a switch writes
					// just the new value. The icon changes the next time BatteryReceiver rebuilds
					// the notification, not when the toast appears.
					prefs.edit().putInt("Theme", 1).commit();
					Toast.makeText(SettingsActivity.this, "Updating theme...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
		onePerTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					prefs.edit().putInt("Theme", 2).commit();
					Toast.makeText(SettingsActivity.this, "Updating theme...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
		digitalTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					prefs.edit().putInt("Theme", 3).commit();
					Toast.makeText(SettingsActivity.this, "Updating theme...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
		numberTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					prefs.edit().putInt("Theme", 4).commit();
					Toast.makeText(SettingsActivity.this, "Updating theme...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
	}
}
