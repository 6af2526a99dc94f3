/*
 * Opens a fresh SettingsActivity for each test, taps its radios and checkboxes, and checks the
 * default-prefs keys they write. Some taps have side effects, such as a toast, a cancelled status
 * notification or a rescheduled alarm. The tap helper idles the main looper so click handlers and
 * their posted work finish before the asserts.
 */
package com.valvirel.kkb;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity settings;
	private SharedPreferences prefs;

	@Before
	public void open() {
		settings = Robolectric.setupActivity(SettingsActivity.class);
		shadowOf(getMainLooper()).idle();
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	/**
	 * performClick toggles a checkbox or checks a radio, in the same way a user's tap would.
	 */
	private CompoundButton tap(int id) {
		CompoundButton button = (CompoundButton) settings.findViewById(id);
		button.performClick();
		shadowOf(getMainLooper()).idle();
		return button;
	}

	private boolean checked(int id) {
		return ((CompoundButton) settings.findViewById(id)).isChecked();
	}

	@Test
	public void tapTargetRadiosWriteIdAndExcludeEachOther() {
		// With fresh prefs the kitkat target radio starts checked.
		assertTrue(checked(R.id.kitkatRadio));
		tap(R.id.batteryRadio);
		assertEquals(2, prefs.getInt("ID", 0));
		assertFalse(checked(R.id.kitkatRadio));
		tap(R.id.kitkatRadio);
		assertEquals(1, prefs.getInt("ID", 0));
		assertFalse(checked(R.id.batteryRadio));
	}

	@Test
	public void themeRadiosWriteThemeAndExcludeEachOther() {
		int[] radios = { R.id.kitkatTheme, R.id.onePerTheme, R.id.digitalTheme, R.id.numberTheme };
		assertTrue(checked(R.id.kitkatTheme));
		// Counting down from 4 means the first tap moves away from theme 1, which starts checked.
		// The toast reset stops an earlier tap's toast from satisfying the check.
		for (int theme = 4; theme >= 1; theme--) {
			ShadowToast.reset();
			tap(radios[theme - 1]);
			assertEquals(theme, prefs.getInt("Theme", 0));
			assertEquals("Updating theme...", ShadowToast.getTextOfLatestToast());
			for (int other = 1; other <= 4; other++)
				assertEquals(other == theme, checked(radios[other - 1]));
		}
	}

	@Test
	public void soundBoxWritesSound() {
		// The sound box starts checked, so the first tap clears it. Reading with an opposite
		// default proves the value was actually written.
		assertFalse(tap(R.id.soundBox).isChecked());
		assertFalse(prefs.getBoolean("sound", true));
		tap(R.id.soundBox);
		assertTrue(prefs.getBoolean("sound", false));
	}

	@Test
	public void enableBoxStopsTheNotificationAndRestartsTheAlarm() throws Exception {
		Phone.setBattery(57, 312, 4187, BatteryManager.BATTERY_PLUGGED_USB,
				BatteryManager.BATTERY_HEALTH_GOOD, "Li-ion");
		Phone.fireAlarm();
		assertNotNull(Phone.statusNotification());

		// The first tap clears the enable box and writes false, and the next alarm then removes
		// the status notification.
		tap(R.id.appEnableBox);
		assertFalse(prefs.getBoolean("enabled", true));
		Phone.fireAlarm();
		assertNull(Phone.statusNotification());
		// A newly opened SettingsActivity shows the saved off state.
		assertFalse(((CompoundButton) Robolectric.setupActivity(SettingsActivity.class)
				.findViewById(R.id.appEnableBox)).isChecked());

		AlarmManager alarmManager = settings.getSystemService(AlarmManager.class);
		ShadowAlarmManager alarms = shadowOf(alarmManager);
		// Cancelling first means the alarm found after re-enabling must have been scheduled by
		// that tap.
		alarmManager.cancel(alarms.peekNextScheduledAlarm().operation);
		assertNull(alarms.peekNextScheduledAlarm());
		tap(R.id.appEnableBox);
		assertTrue(prefs.getBoolean("enabled", false));
		assertEquals(1000, alarms.peekNextScheduledAlarm().interval);
	}
}
