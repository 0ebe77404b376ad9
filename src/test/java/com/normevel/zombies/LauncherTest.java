package com.normevel.zombies;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the activity that the manifest marks MAIN/LAUNCHER. Run alone
 * (see README), it prints what the first screen shows.
 */
public class LauncherTest extends AppTest {

	@Test
	public void launcherListsTheAccounts() throws Exception {
		addAccount("Ann");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Activity first = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
		ListView list = first.findViewById(android.R.id.list);
		System.out.println("== " + first.getTitle() + " (" + first.getClass().getSimpleName() + ")");
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(row(list, i).replace("\n", " / "));
		assertEquals(ZombiesActivity.class, first.getClass());
		assertEquals("Add Account | Tap to add a new account", row(list, 0));
		assertEquals("Ann | Level 10 - Brute", row(list, 1));
	}
}
