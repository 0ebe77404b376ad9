package com.normevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared steps of the screen tests: each screen is started with the Intent the app itself sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static Database db() {
		return new Database(RuntimeEnvironment.getApplication(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
	}

	/** An account as User adds it: level 10, 60 members, class Brute. */
	static void addAccount(String name) {
		db().addUser(name, "10", "123-456", "Brute", "60", "");
	}

	static void setCount(String table, String column, String title, int count) {
		db().getWritableDatabase().execSQL("UPDATE " + table + " SET " + name(column) + " = ? WHERE " + column(table) + " = ?",
				new Object[] { count, title });
	}

	static int count(String table, String name, String title) {
		Cursor c = db().getReadableDatabase().rawQuery("SELECT " + name(name) + " FROM " + table + " WHERE "
				+ column(table) + " = ?", new String[] { title });
		c.moveToFirst();
		return c.getInt(0);
	}

	private static String name(String column) {
		return "\"" + column + "\"";
	}

	private static String column(String table) {
		return table.startsWith("income") || table.startsWith("defense") ? "trap_name" : "ability_name";
	}

	/** The extras MainMenu hands on for the account added by addAccount. */
	static Intent account(Class<?> screen, String name) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name).putExtra("level", 10)
				.putExtra("classType", "Brute").putExtra("members", 60).putExtra("code", "123-456");
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that from has just asked for, with the Intent it sent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Hands child's result back to from, as the framework does when child finishes. */
	static void finishTo(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** The texts of a list row: its title and detail. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.detail)).getText();
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
