/*
 * Schedules a repeating alarm that delivers broadcasts to BatteryReceiver each time this receiver
 * gets a broadcast, but only while "enabled" (default true) is set. Both activities send it
 * explicit broadcasts to start the schedule. When disabled it cancels nothing; BatteryReceiver
 * checks the same preference on each delivery.
 */
package com.valvirel.kkb;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

public class BootReceiver extends BroadcastReceiver {

	boolean enabled;
	SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		enabled = prefs.getBoolean("enabled", true);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		if (enabled) {
			try {
				Intent in = new Intent(context, BatteryReceiver.class);
				// The same request code and intent each time match the existing PendingIntent, so
				// setRepeating replaces the earlier alarm rather than adding another.
				PendingIntent pIntent = PendingIntent.getBroadcast(context,
						1111, in, 0);
				// ELAPSED_REALTIME does not wake the device; the first delivery is due now, with
				// an interval argument of 1000 milliseconds.
				am.setRepeating(
						AlarmManager.ELAPSED_REALTIME,
						SystemClock.elapsedRealtime(), 1000, pIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
