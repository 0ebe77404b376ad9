/*
 * Opens AbilityTab and TrapTab from MainMenu and walks into each tab's child activity, checking
 * the class run in every tab, its list rows against counts set beforehand, and the extras a row
 * tap puts in the Intent for Item. The asserts fix the table number each tab sends: 0 income, 1
 * defense, 2 action, 3 regenerative, 4 enhancements. Counts must be set before MainMenu is
 * started, and child must select a tab before its activity can be read.
 */
package com.normevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/**
 * The ability and trap tabs as MainMenu opens them: each lists its table with the account's
 * counts, and a tap opens Item for that row.
 */
public class TabsTest extends AppTest {

	@Before
	public void account() {
		// Each test sets its counts after this and before starting MainMenu.
		addAccount("Ann");
	}

	/**
	 * idle lets the selected tab's start run on the main looper; the child is then looked up by
	 * the tag its tab was given, tab1, tab2 or tab3.
	 */
	private static Activity child(TabActivity host, int index, String tag) {
		host.getTabHost().setCurrentTab(index);
		idle();
		return host.getLocalActivityManager().getActivity(tag);
	}

	/**
	 * Taps a list row, checks that the tab asked for Item, and returns that Intent's extras for
	 * the caller to check.
	 */
	private static Bundle tapRow(Activity tab, int position) {
		ListView list = tab.findViewById(android.R.id.list);
		tap(list, position);
		Intent item = shadowOf(tab).getNextStartedActivity();
		assertEquals(Item.class.getName(), item.getComponent().getClassName());
		return item.getExtras();
	}

	/**
	 * Reads a row from the tab's android.R.id.list view through AppTest.row.
	 */
	private static String row(Activity tab, int position) {
		return AppTest.row((ListView) tab.findViewById(android.R.id.list), position);
	}

	/**
	 * Clicks the menu button and starts the tab screen the menu asked for.
	 */
	private static TabActivity open(MainMenu menu, int button, Class<? extends TabActivity> screen) {
		click(menu, button);
		return next(menu, screen);
	}

	@Test
	public void abilityTabsListTheirTablesWithTheOwnedCounts() {
		setCount("action_table", "Ann", "Rip-Off Arm", 5);
		setCount("regenerative_table", "Ann", "Wound Healing", 2);
		setCount("enhancements_table", "Ann", "Thick Skin", 9);
		MainMenu menu = start(MainMenu.class, account(MainMenu.class, "Ann"));
		TabActivity abilities = open(menu, R.id.ability_btn, AbilityTab.class);
		assertEquals(3, abilities.getTabHost().getTabWidget().getTabCount());

		// The first ability tab runs Pysical, whose list holds 21 rows.
		Activity action = child(abilities, 0, "tab1");
		assertEquals(Pysical.class, action.getClass());
		assertEquals(21, ((ListView) action.findViewById(android.R.id.list)).getAdapter().getCount());
		// Row 6 is Rip-Off Arm with the 5 set above; Swift Strike at row 17 carries the Looted
		// mark.
		assertEquals("Rip-Off Arm | LEVEL 10\nAttack: 6 Defense: 4\nYou Have 5", row(action, 6));
		assertEquals("Swift Strike | LEVEL 1 - Looted\nAttack: 8 Defense: 8\nYou Have 0", row(action, 17));
		// The tap passes the row index 6 as position and table 2 for the action table, with
		// attack, defense and upkeep alongside.
		Bundle item = tapRow(action, 6);
		assertEquals("Rip-Off Arm", item.getString("title"));
		assertEquals(110, item.getInt("price"));
		assertEquals(6, item.getInt("attack"));
		assertEquals(4, item.getInt("defense"));
		assertEquals(2, item.getInt("upkeep"));
		assertEquals(10, item.getInt("itemLevel"));
		assertEquals(10, item.getInt("level"));
		assertEquals(R.drawable.c7, item.getInt("img"));
		assertEquals("Ann", item.getString("name"));
		assertEquals(2, item.getInt("table"));
		assertEquals(6, item.getInt("position"));

		Activity regenerative = child(abilities, 1, "tab2");
		assertEquals(Sensory.class, regenerative.getClass());
		// Row 1 of the regenerative tab shows the 2 set above and sends table 3; the enhancements
		// tab below sends table 4.
		assertEquals("Wound Healing | LEVEL 1\nAttack: 1 Defense: 1\nYou Have 2", row(regenerative, 1));
		assertEquals(3, tapRow(regenerative, 1).getInt("table"));

		Activity enhancements = child(abilities, 2, "tab3");
		assertEquals(Transformation.class, enhancements.getClass());
		assertEquals("Thick Skin | LEVEL 1\nAttack: 4 Defense: 5\nYou Have 9", row(enhancements, 1));
		assertEquals(4, tapRow(enhancements, 1).getInt("table"));
	}

	@Test
	public void trapTabsListIncomeAndDefenseWithTheOwnedCounts() {
		setCount("income_table", "Ann", "Dark Room", 3);
		setCount("defense_table", "Ann", "Solarium Trap", 1);
		MainMenu menu = start(MainMenu.class, account(MainMenu.class, "Ann"));
		TabActivity traps = open(menu, R.id.slave_btn, TrapTab.class);
		assertEquals(2, traps.getTabHost().getTabWidget().getTabCount());

		// The income tab runs Income with 13 rows; row 3 is Dark Room with the 3 set above.
		Activity income = child(traps, 0, "tab1");
		assertEquals(Income.class, income.getClass());
		assertEquals(13, ((ListView) income.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals("Dark Room | LEVEL 9\nIncome: 25\nYou Have 3", row(income, 3));
		// Dark Room's extras are the same ones ScreensTest's item helper hands Item directly:
		// price 1500, income 25, item level 9, table 0, position 3.
		Bundle item = tapRow(income, 3);
		assertEquals("Dark Room", item.getString("title"));
		assertEquals(1500, item.getInt("price"));
		assertEquals(25, item.getInt("income"));
		assertEquals(9, item.getInt("itemLevel"));
		assertEquals(10, item.getInt("level"));
		assertEquals(R.drawable.a4, item.getInt("img"));
		assertEquals("Ann", item.getString("name"));
		assertEquals(0, item.getInt("table"));
		assertEquals(3, item.getInt("position"));

		Activity defense = child(traps, 1, "tab2");
		assertEquals(Defense.class, defense.getClass());
		// Defense rows show a defense figure instead of income, and Solarium Trap's tap carries
		// table 1.
		assertEquals("Solarium Trap | LEVEL 18\nDefense: 50\nYou Have 1", row(defense, 1));
		item = tapRow(defense, 1);
		assertEquals(50, item.getInt("defense"));
		assertEquals(10000, item.getInt("price"));
		assertEquals(R.drawable.b2, item.getInt("img"));
		assertEquals(1, item.getInt("table"));
	}
}
