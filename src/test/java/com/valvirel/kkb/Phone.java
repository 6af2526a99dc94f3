package com.valvirel.kkb;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valvirel.utils.GClass;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start, not one of the tests: plays the phone's part under Robolectric, which stands in for
 * the phone. It gives the battery state from the command line as the sticky ACTION_BATTERY_CHANGED
 * broadcast, launches MainActivity, prints the info rows and the dialog that is up, then fires the
 * alarm the app scheduled once and prints the status notification. All it prints comes from the
 * app's own classes. Run: mvn -q test-compile exec:exec -Dbattery="57 312 4187 usb good Li-ion"
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	static final List<String> PLUGS = Arrays.asList("none", "ac", "usb", "", "wireless");
	static final List<String> HEALTHS = Arrays.asList("", "unknown", "good", "overheat", "dead",
			"over_voltage", "failure", "cold");

	public static void main(String[] args) {
		System.setProperty("battery", String.join(" ", args));
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The phone's battery state, as the system gives it. */
	static void setBattery(int level, int temperature, int voltage, int plug, int health,
			String technology) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED)
						.putExtra(BatteryManager.EXTRA_LEVEL, level)
						.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
						.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
						.putExtra(BatteryManager.EXTRA_PLUGGED, plug)
						.putExtra(BatteryManager.EXTRA_HEALTH, health)
						.putExtra(BatteryManager.EXTRA_TECHNOLOGY, technology));
	}

	/** The phone starting up: the boot broadcast. */
	static void boot() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(getMainLooper()).idle();
	}

	/** The alarm going off once: sends the alarm the app has scheduled. */
	static void fireAlarm() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
		shadowOf(getMainLooper()).idle();
	}

	/** The rows that MainActivity's info list shows. */
	static List<String> rows(MainActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.infoList)).getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add((String) adapter.getItem(i));
		return rows;
	}

	/** The status notification the app has posted, or null. */
	static Notification statusNotification() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf(app.getSystemService(NotificationManager.class))
				.getNotification(((GClass) app).getID());
	}

	@Test
	public void run() throws Exception {
		String[] b = System.getProperty("battery").split(" ");
		setBattery(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]),
				PLUGS.indexOf(b[3]), HEALTHS.indexOf(b[4]), b[5]);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(getMainLooper()).idle();
		for (String row : rows(activity))
			System.out.println(row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog up: " + shadowOf(dialog).getTitle());

		fireAlarm();
		Notification status = statusNotification();
		System.out.println("Notification: "
				+ status.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
				+ status.extras.getCharSequence(Notification.EXTRA_TEXT) + " / icon "
				+ activity.getResources().getResourceEntryName(status.icon));
	}
}
