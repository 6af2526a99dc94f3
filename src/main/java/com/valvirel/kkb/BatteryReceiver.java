/*
 * On each broadcast it receives, reads the sticky battery-changed intent and turns level,
 * temperature, voltage, plug type and health into text. It then either posts an ongoing status
 * notification or cancels it, depending on the "enabled" preference. onReceive fills the instance
 * fields first, and checkAndNotify, showNotification and getHealth read those fields and
 * batteryIntent, so they only work after that step. checkAndNotify uses the "test" preference as a
 * one-shot flag, so the full-battery sound plays once each time the level reaches 100 and is
 * re-armed when it drops below.
 */
package com.valvirel.kkb;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.valvirel.utils.GClass;
import com.valvirel.utils.LevelDrawables;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BatteryReceiver extends BroadcastReceiver {

	private static final String DEGREE = "\u00b0";
	private static final int NOTIFICATION_ID = 3314;
	private String chargeState;
	int level;
	double temperature, volt, voltage;
	int plug;
	GClass gClass;
	boolean enabled = false;
	boolean isCharging = false;

	private SharedPreferences prefs;
	private NotificationManager manager = null;
	private Intent batteryIntent;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		gClass = (GClass) context.getApplicationContext();

		this.context = context;
		level = 0;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Registering a null receiver returns the last sticky battery-changed intent without
		// subscribing to later ones, so this is a one-off read that every value below comes from.
		batteryIntent = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		// The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2.
		temperature = batteryIntent.getIntExtra(
				BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
		volt = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		// Voltage arrives in millivolts. Dividing by 1000 and formatting with "#.##" keeps at most
		// two decimals, so 4187 gives "4.19" and then 4.19. Locale.US forces a dot separator so
		// that Double.valueOf can parse the text whatever the device locale is.
		voltage = Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US))
				.format(volt / 1000));
		plug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		// Any plug value other than USB, wireless or AC, including 0 for unplugged and -1 for a
		// missing extra, gives a blank suffix and isCharging false.
		if (plug == BatteryManager.BATTERY_PLUGGED_USB) {
			chargeState = " | Charging(USB)";
			isCharging = true;
		} else if (plug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
			chargeState = " | Charging(Wireless)";
			isCharging = true;
		} else if (plug == BatteryManager.BATTERY_PLUGGED_AC) {
			chargeState = " | Charging(AC)";
			isCharging = true;
		} else {
			chargeState = " ";
			isCharging = false;
		}

		String currentTemp = "Temperature : " + temperature + DEGREE + "C";

		// "enabled" defaults to true, so the notification is shown when the preference was never
		// saved.
		if (prefs.getBoolean("enabled", true)) {
			manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intentList = new Intent(context, MainActivity.class);
			Intent batteryList = new Intent(
					Intent.ACTION_POWER_USAGE_SUMMARY);

			PendingIntent pIntent = null;

			// "ID" picks the tap target: 1 opens MainActivity and 2 opens the system power-usage
			// summary. Any other value leaves pIntent null, so the notification gets no content
			// intent.
			if (prefs.getInt("ID", 1) == 1)
				pIntent = PendingIntent.getActivity(context, 0, intentList,
						PendingIntent.FLAG_UPDATE_CURRENT);
			if (prefs.getInt("ID", 1) == 2)
				pIntent = PendingIntent.getActivity(context, 0, batteryList,
						PendingIntent.FLAG_UPDATE_CURRENT);

			// This must run after manager is assigned above, because checkAndNotify posts through
			// it.
			checkAndNotify(context);
			showNotification(currentTemp, pIntent);
		} else {
			((NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(gClass.getID());
		}

	}

	private void showNotification(String currentTemp, PendingIntent pIntent) {

		NotificationCompat.Builder notification = new NotificationCompat.Builder(
				context);
		notification.setOngoing(true).setColor(Color.parseColor("#ff0099cc"))
				.setContentText(voltage + "V" + chargeState + getHealth())
				.setContentTitle(currentTemp).setContentIntent(pIntent);

		// "Theme" values 1 to 4 each pick an icon set indexed by the current level. Any other
		// value sets no small icon.
		if (prefs.getInt("Theme", 1) == 1)
			notification.setSmallIcon(LevelDrawables.getDefaultDrawable(level));
		if (prefs.getInt("Theme", 1) == 2)
			notification.setSmallIcon(LevelDrawables.getOnePerDrawable(level));
		if (prefs.getInt("Theme", 1) == 3)
			notification.setSmallIcon(LevelDrawables.getDigitalDrawable(level));
		if (prefs.getInt("Theme", 1) == 4)
			notification.setSmallIcon(LevelDrawables.getNumberDrawable(level));

		// The else branch in onReceive cancels by the same gClass.getID() value, which is how
		// turning the app off removes this notification.
		manager.notify(gClass.getID(), notification.build());
	}

	public String getHealth() {
		String state;
		// A missing extra (-1) or any code not listed here falls through to " | Battery error!".
		int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
		if (health == BatteryManager.BATTERY_HEALTH_COLD)
			state = " | Cold";
		else if (health == BatteryManager.BATTERY_HEALTH_DEAD)
			state = " | Dead!";
		else if (health == BatteryManager.BATTERY_HEALTH_GOOD)
			state = " | Good";
		else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
			state = " | High voltage";
		else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
			state = " | Over heating";
		else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
			state = " | Unknown";
		else
			state = " | Battery error!";
		return state;
	}

	private void checkAndNotify(Context context) {
		if (prefs.getBoolean("sound", true)) { // If user checked to enable sound
			// The sound alert needs all three: sound enabled, level exactly 100, and the "test"
			// flag still true.
			if (level == 100) {
				if (prefs.getBoolean("test", true)) { //test to check if it has been already played
					Uri fullSound = Uri.parse("android.resource://"
							+ context.getPackageName() + "/"
							+ R.raw.battery_full_sound);
					NotificationCompat.Builder fullNotification = new NotificationCompat.Builder(
							context.getApplicationContext())
							.setSmallIcon(R.drawable.ic_launcher)
							.setContentTitle("Battery is full.")
							.setContentText("Unplug the charger.")
							.setColor(Color.parseColor("#ff0099cc"))
							.setSound(fullSound);
					manager.notify(NOTIFICATION_ID, fullNotification.build());
					// Clearing "test" stops later broadcasts at 100 from replaying the sound.
					prefs.edit().putBoolean("test", false).commit();
				}
			}
		}
		// This re-arms the flag whatever the sound setting is. For example, at 100 the sound plays
		// and the flag goes false; at 99 it goes true; at 100 the sound plays again.
		if (level != 100) {
			prefs.edit().putBoolean("test", true).commit();
		}
	}

}
