/*
 * Drives the app's repeating alarm under Robolectric and checks the status notification it posts
 * and the separate full-charge alert. Each test sets a sticky battery broadcast through Phone,
 * fires the next scheduled alarm once, then reads the notifications that were posted. The @Before
 * boot has to run first, because the boot broadcast is what schedules the alarm that fireAlarm
 * sends. Writing the prefs keys "ID", "Theme" or "sound" between ticks changes what the next tick
 * posts.
 */
package com.valvirel.kkb;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void boot() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		Phone.boot();
	}

	/**
	 * Temperature and voltage stay fixed at 312 and 4187, so only level, plug and health vary. The
	 * notification is read under the app's GClass ID, so each call returns whatever the latest
	 * tick posted there.
	 */
	private Notification tick(int level, int plug, int health) throws Exception {
		Phone.setBattery(level, 312, 4187, plug, health, "Li-ion");
		Phone.fireAlarm();
		return Phone.statusNotification();
	}

	/**
	 * Null when no alert was posted, or when the test has cancelled it.
	 */
	private Notification fullAlert() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3314);
	}

	@Test
	public void postsTheStatusNotificationThatOpensTheChosenScreen() throws Exception {
		Notification status = tick(57, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD);
		// The broadcast gives temperature in tenths of a degree, so 312 is shown as 31.2.
		assertEquals("Temperature : 31.2\u00b0C", status.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Voltage arrives in millivolts and is shown with two decimals: 4187 becomes 4.19V.
		assertEquals("4.19V | Charging(USB) | Good", status.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("ic_level_57", app.getResources().getResourceEntryName(status.icon));
		assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(status.contentIntent).getSavedIntent().getComponent().getClassName());

		// ID 2 changes the tap target, and only the next tick rebuilds the notification's intent.
		prefs.edit().putInt("ID", 2).commit();
		assertEquals("android.intent.action.POWER_USAGE_SUMMARY",
				shadowOf(tick(57, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD).contentIntent).getSavedIntent().getAction());
		// Even under a German default locale the decimal separator stays ".", so the text does not
		// follow the locale.
		Locale.setDefault(Locale.GERMANY);
		assertEquals("4.19V | Charging(USB) | Good",
				tick(57, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void textFollowsChargeStateAndHealth() throws Exception {
		// With plug 0 the charging part is empty, which leaves two spaces before the bar, as in
		// "4.19V  | High voltage".
		Object[][] cases = { { BATTERY_PLUGGED_AC, BATTERY_HEALTH_COLD, "4.19V | Charging(AC) | Cold" },
				{ BATTERY_PLUGGED_WIRELESS, BATTERY_HEALTH_DEAD, "4.19V | Charging(Wireless) | Dead!" },
				{ 0, BATTERY_HEALTH_OVER_VOLTAGE, "4.19V  | High voltage" },
				{ 0, BATTERY_HEALTH_OVERHEAT, "4.19V  | Over heating" },
				{ 0, BATTERY_HEALTH_UNKNOWN, "4.19V  | Unknown" },
				{ 0, BATTERY_HEALTH_UNSPECIFIED_FAILURE, "4.19V  | Battery error!" } };
		for (Object[] c : cases)
			assertEquals(c[2], tick(50, (Integer) c[0], (Integer) c[1]).extras
					.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void iconOfEachThemeMatchesTheLevel() throws Exception {
		// Prefixes are indexed by theme minus one; two of them have no underscore before the level
		// number.
		String[] prefixes = { "ic_level_", "ic_onep_", "icdignum", "ic_num" };
		for (int theme = 1; theme <= 4; theme++) {
			prefs.edit().putInt("Theme", theme).commit();
			for (int level : new int[] { 10, 57, 79, 99, 100 })
				assertEquals(prefixes[theme - 1] + level, app.getResources().getResourceEntryName(
						tick(level, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD).icon));
		}
	}

	@Test
	public void fullAlertSoundsOncePerFullCharge() throws Exception {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		tick(100, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		assertEquals("Battery is full.", fullAlert().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("android.resource://com.valvirel.kkb/" + R.raw.battery_full_sound,
				fullAlert().sound.toString());

		// After cancelling, a second tick at 100 posts nothing, so the alert fires on reaching 100
		// rather than on being there. A drop to 99 arms it again.
		manager.cancel(3314);
		tick(100, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		assertNull(fullAlert());
		tick(99, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		tick(100, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		assertNotNull(fullAlert());

		manager.cancel(3314);
		// With sound off, no alert is posted at all, not merely a silent one.
		prefs.edit().putBoolean("sound", false).commit();
		tick(99, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		tick(100, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
		assertNull(fullAlert());
	}
}
