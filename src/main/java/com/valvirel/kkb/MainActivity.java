/*
 * Main screen: shows a snapshot of the battery as a labelled list, offers an about dialog and a
 * settings button, and counts launches to show a rate prompt. onCreate loads preferences and binds
 * views, then runs the rate check, fills the list through displayInfos, and sends a broadcast to
 * BootReceiver. displayInfos stores the sticky intent in battery, which getHealth and
 * getTechnology read, so those two only work after it has run. Nothing refreshes the list while
 * the screen stays open, so it shows the state at creation.
 */
package com.valvirel.kkb;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirel.utils.GClass;
import com.valvirel.utils.KKTheme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {

	private TextView title;
	private TextView brief;
	private TextView about;
	private Button settings;
	private static final String DEGREE = "\u00b0";

	private Intent battery;
	private SharedPreferences prefs;

	/**
	 * Launch counter stored under "count"; it drives the rate prompt.
	 */
	private int count = 0;
	private boolean enabled = true;
	private boolean firstRun;
	private SharedPreferences.Editor edit;

	private GClass gClass;
	private ListView info;
	private List<ApplicationInfo> packs;
	private ActivityManager am;

	/**
	 * Stays "N/A" until onCreate reads the string resource.
	 */
	private String APP_VERSION = "N/A";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		APP_VERSION = getResources().getString(R.string.app_version);
		getSupportActionBar().hide();
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(KKTheme.ACTIONBAR_COLOR)));

		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(Color.parseColor(KKTheme.STATUSBAR_COLOR));
		}
		Typeface titleTypeFace = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		Typeface briefTypeFace = Typeface.createFromAsset(getAssets(),
				"Roboto-Italic.ttf");
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		enabled = prefs.getBoolean("enabled", true);
		// Removes "first" on every launch.
		prefs.edit().remove("first").commit();

		title = (TextView) findViewById(R.id.titleText);
		brief = (TextView) findViewById(R.id.title2Text);
		about = (TextView) findViewById(R.id.about);
		settings = (Button) findViewById(R.id.button1);
		gClass = (GClass) getApplicationContext();
		info = (ListView) findViewById(R.id.infoList);

		setTitleFont(titleTypeFace);
		setFont(briefTypeFace);
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						SettingsActivity.class));

			}
		});
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setBackground(getResources().getDrawable(
					R.drawable.ic_ripple_button));
		} else {
			settings.setBackground(getResources().getDrawable(
					R.drawable.ic_my_style));
		}

		packs = getPackageManager().getInstalledApplications(0);

		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("Kitkat Battery v" + APP_VERSION)
						.setIcon(R.drawable.ic_launcher)
						.setMessage("App dedicated to my blue\nRowan Ashby")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setNegativeButton("More apps",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("https://play.google.com/"
														+ "store/search?q=Rowan")));
										dialog.dismiss();
									}
								}).show();
			}
		});

		// This must be loaded before checkAndShowRateNowDialog, which tests it and then increments
		// it.
		count = prefs.getInt("count", 0);

		checkAndShowRateNowDialog();
		displayInfos();
		// This broadcasts to BootReceiver on every creation of this screen, whatever "enabled"
		// holds. SettingsActivity only does so when the app is enabled.
		startService();

	}

	private void displayInfos() {
		// Same sticky-intent read as in BatteryReceiver: it takes one value and registers no
		// listener.
		battery = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		double temperature = battery.getIntExtra(
				BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
		double volt = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		// Millivolts are rounded to two decimals with a dot separator, so 3856 becomes 3.86.
		double voltage = Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US))
				.format(volt / 1000));
		int plug = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		String currentTemp = "Temperature : " + temperature + DEGREE + "C";
		String chargeState;

		// Unlike in the receiver, there is no " | " separator, because each value gets its own
		// labelled row.
		if (plug == BatteryManager.BATTERY_PLUGGED_USB) {
			chargeState = " Charging(USB)";
		} else if (plug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
			chargeState = " Charging(Wireless)";
		} else if (plug == BatteryManager.BATTERY_PLUGGED_AC) {
			chargeState = " Charging(AC)";
		} else
			chargeState = " Not charging";

		// Rows appear in this order, and the adapter shows them one per item of
		// R.layout.simple_list.
		String[] infos = new String[] { "Level : " + level + "%",
				currentTemp, "Voltage : " + voltage + "V", "State : "
						+ chargeState, getHealth(), getTechnology() };

		ArrayAdapter<String> adapt = new ArrayAdapter<String>(this,
				R.layout.simple_list, infos);
		info.setAdapter(adapt);
	}

	public String getHealth() {
		String state;
		// A missing extra (-1) or any unlisted code gives "Unspecified Battery failure.".
		int health = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
		if (health == BatteryManager.BATTERY_HEALTH_COLD)
			state = "Battery is Cold!";
		else if (health == BatteryManager.BATTERY_HEALTH_DEAD)
			state = "Omg, Batter is dead!";
		else if (health == BatteryManager.BATTERY_HEALTH_GOOD)
			state = "Battery is in Good condition!";
		else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
			state = "Battery is getting over voltage!";
		else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
			state = "Battery is heating up!";
		else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
			state = "Battery state unknown.";
		else
			state = "Unspecified Battery failure.";
		return "Health : " + state;
	}

	public String getTechnology() {
		// getStringExtra returns null when the extra is absent, and the concatenation then shows
		// "Technology : null".
		return "Technology : " + battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	}

	private void checkAndShowRateNowDialog() {
		// count starts at 0 and is checked before being incremented. The prompt therefore appears
		// when count is 0, 3, 6 and so on, which is the first, fourth and seventh launch.
		if (count % 3 == 0) {
			new AlertDialog.Builder(this)
					.setTitle("Rate now?")
					.setPositiveButton("Sure!",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/"
													+ "store/apps/details?id=com.valvirel.kkb")));
								}
							})
					.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		}
		// The counter advances and is committed on every launch, whether or not the dialog was
		// shown. commit writes synchronously.
		count++;
		edit = prefs.edit();
		edit.putInt("count", count);
		edit.commit();
	}

	private void setFont(Typeface font) {
		brief.setTypeface(font);
	}

	private void setTitleFont(Typeface font) {
		title.setTypeface(font);
		// The single-argument setTextSize takes scaled pixels, so this is 34sp.
		title.setTextSize(34);
	}

	private void startService() {
		// An explicit intent, so only BootReceiver gets this broadcast.
		getBaseContext().getApplicationContext().sendBroadcast(
				new Intent(this, BootReceiver.class));
	}
}
