/*
 * Launches MainActivity under Robolectric against a sticky battery broadcast and checks the info
 * rows, the rate and about dialogs, the settings button and alarm scheduling. Both helpers idle
 * the main looper after setup or a click, so that posted work such as showing a dialog or running
 * a button listener finishes before the asserts run. The prefs key "count" persists across
 * launches within a test, and the rate test relies on that running count.
 */
package com.valvirel.kkb;

import static android.os.BatteryManager.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setupActivity takes the activity through create, start and resume; the looper idle then runs
	 * whatever those steps posted.
	 */
	private static MainActivity launch() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/**
	 * Returns the same dialog so a caller can check isShowing straight after the click.
	 */
	private static AlertDialog click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void listsTheBatteryRows() {
		Phone.setBattery(57, 312, 4187, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD, "Li-ion");
		// Rows come in a fixed order: level, temperature, voltage, state, health, technology. The
		// State row shows two spaces because the state text begins with its own space.
		assertEquals(Arrays.asList("Level : 57%", "Temperature : 31.2\u00b0C", "Voltage : 4.19V",
				"State :  Charging(USB)", "Health : Battery is in Good condition!",
				"Technology : Li-ion"), Phone.rows(launch()));
		// Under a German locale the voltage row still uses a "." separator.
		Locale.setDefault(Locale.GERMANY);
		assertEquals("Voltage : 4.19V", Phone.rows(launch()).get(2));
	}

	@Test
	public void stateAndHealthRowsFollowTheBroadcast() {
		// Each state string starts with a space, and a plug value of 0 maps to " Not charging".
		Object[][] cases = { { BATTERY_PLUGGED_AC, BATTERY_HEALTH_COLD, " Charging(AC)", "Battery is Cold!" },
				{ BATTERY_PLUGGED_WIRELESS, BATTERY_HEALTH_DEAD, " Charging(Wireless)", "Omg, Batter is dead!" },
				{ 0, BATTERY_HEALTH_OVER_VOLTAGE, " Not charging", "Battery is getting over voltage!" },
				{ 0, BATTERY_HEALTH_OVERHEAT, " Not charging", "Battery is heating up!" },
				{ 0, BATTERY_HEALTH_UNKNOWN, " Not charging", "Battery state unknown." },
				{ 0, BATTERY_HEALTH_UNSPECIFIED_FAILURE, " Not charging", "Unspecified Battery failure." } };
		for (Object[] c : cases) {
			// A null technology is joined into the row as the literal text "null".
			Phone.setBattery(40, 250, 3800, (Integer) c[0], (Integer) c[1], null);
			List<String> rows = Phone.rows(launch());
			assertEquals("State : " + c[2], rows.get(3));
			assertEquals("Health : " + c[3], rows.get(4));
			assertEquals("Technology : null", rows.get(5));
		}
	}

	@Test
	public void rateDialogOnFirstLaunchAndEveryThirdAfter() {
		Phone.setBattery(57, 312, 4187, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD, "Li-ion");
		MainActivity first = launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate now?", shadowOf(rate).getTitle());
		assertEquals("Sure!", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(rate, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.valvirel.kkb",
				store.getDataString());

		// The reset clears the latest dialog, so the null check below sees only dialogs shown
		// after this point.
		ShadowAlertDialog.reset();
		// Launches two and three show no dialog and launch four shows it again; the count then
		// reads 4, one per launch.
		launch();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Later", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertFalse(click(again, DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertEquals(4, PreferenceManager.getDefaultSharedPreferences(first).getInt("count", 0));
	}

	@Test
	public void aboutDialogShowsTheVersionAndMoreApps() {
		Phone.setBattery(57, 312, 4187, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD, "Li-ion");
		MainActivity activity = launch();
		activity.findViewById(R.id.about).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The title is the app name joined to the app_version string resource.
		assertEquals("Kitkat Battery v" + activity.getString(R.string.app_version),
				shadowOf(about).getTitle());
		assertFalse(click(about, DialogInterface.BUTTON_POSITIVE).isShowing());

		// The negative button on a reopened about dialog starts a Play Store search instead of
		// dismissing the dialog.
		activity.findViewById(R.id.about).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("https://play.google.com/store/search?q=Rowan",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsButtonOpensSettings() {
		Phone.setBattery(57, 312, 4187, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD, "Li-ion");
		MainActivity activity = launch();
		activity.findViewById(R.id.button1).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launchSchedulesOneRepeatingAlarmForBatteryReceiver() {
		Phone.setBattery(57, 312, 4187, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD, "Li-ion");
		// Two launches leave exactly one alarm, so launching replaces the alarm rather than adding
		// a second one.
		launch();
		launch();
		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication()
				.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// ELAPSED_REALTIME does not wake the device, and the repeat interval is 1000 ms.
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
		assertEquals(1000, alarm.interval);
		assertEquals(BatteryReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void bootSchedulesTheAlarmOnlyWhileEnabled() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// With "enabled" false, the boot broadcast schedules nothing; with it true, the alarm is
		// back.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enabled", false).commit();
		Phone.boot();
		assertNull(alarms.peekNextScheduledAlarm());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enabled", true).commit();
		Phone.boot();
		assertEquals(1000, alarms.peekNextScheduledAlarm().interval);
	}
}
