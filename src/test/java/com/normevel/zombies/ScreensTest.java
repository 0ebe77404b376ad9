/*
 * Drives the screens behind MainMenu the way a user reaches them: a menu button is clicked, then
 * the Intent MainMenu sent is started as the next screen, so each screen gets exactly the extras
 * the menu passes on. Every test begins from a fresh account and menu made by the setup method,
 * sets counts straight in the database with setCount, and reads outcomes back from view texts,
 * dialogs, toasts and the database. Notes hands its result back to the menu through finishTo.
 */
package com.normevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens that MainMenu opens, each started with the Intent MainMenu sent, for one account.
 */
public class ScreensTest extends AppTest {

	/**
	 * Started afresh before every test and used as the parent of each screen opened here.
	 */
	private MainMenu menu;

	@Before
	public void account() {
		// Adds the account first; setCount and count later address its column by the same name,
		// Ann.
		addAccount("Ann");
		// The note extra is the text Notes must show when it is first opened.
		menu = start(MainMenu.class, account(MainMenu.class, "Ann").putExtra("note", "old note"));
	}

	/**
	 * Clicks a menu button and starts the screen the menu asked for; next fails the test if
	 * another class was asked for.
	 */
	private <T extends Activity> T open(int button, Class<T> screen) {
		click(menu, button);
		return next(menu, screen);
	}

	@Test
	public void eachMenuButtonOpensItsScreenWithTheAccountsExtras() {
		// Pairs each MainMenu button id with the screen class its click must start.
		Object[][] buttons = { { R.id.ability_btn, AbilityTab.class }, { R.id.slave_btn, TrapTab.class },
				{ R.id.statisticsBtn, Statistics.class }, { R.id.calculatorBtn, Calculator.class },
				{ R.id.profileBtn, Profile.class }, { R.id.editBtn, User.class }, { R.id.missionsBtn, Missions.class },
				{ R.id.nextBtn, Next.class }, { R.id.noteBtn, Notes.class }, { R.id.helpBtn, Help.class } };
		for (Object[] button : buttons) {
			click(menu, (Integer) button[0]);
			Intent sent = shadowOf(menu).getNextStartedActivity();
			assertEquals(((Class<?>) button[1]).getName(), sent.getComponent().getClassName());
			// Missions is checked only for the class extra and Help for none; every other screen
			// must receive the account name.
			if (button[1] == Missions.class)
				assertEquals("Brute", sent.getStringExtra("classType"));
			else if (button[1] != Help.class)
				assertEquals("Ann", sent.getStringExtra("name"));
		}
		// The options-menu calculator entry must carry the same account extras as the button,
		// level included.
		shadowOf(menu).clickMenuItem(R.id.calculator);
		Intent calculator = shadowOf(menu).getNextStartedActivity();
		assertEquals(Calculator.class.getName(), calculator.getComponent().getClassName());
		assertEquals(10, calculator.getIntExtra("level", 0));
		assertEquals("Ann", calculator.getStringExtra("name"));
	}

	/**
	 * Fills the Calculator form, money as typed text, one radio for the table and one for the
	 * buying mode, then starts the Result the calc button asked for.
	 */
	private Result calculate(String money, int table, int mode) {
		Calculator calculator = open(R.id.calculatorBtn, Calculator.class);
		((EditText) calculator.findViewById(R.id.editText1)).setText(money);
		((RadioButton) calculator.findViewById(table)).setChecked(true);
		((RadioButton) calculator.findViewById(mode)).setChecked(true);
		click(calculator, R.id.calcBtn);
		return next(calculator, Result.class);
	}

	@Test
	public void calculatorFindsTheBestPurchaseAndPurchaseWritesTheCounts() {
		// Three Collapsing Manhole Covers are owned beforehand, so the result's list of current
		// counts shows 3.
		setCount("income_table", "Ann", "Collapsing Manhole Cover", 3);
		Result income = calculate("1000", R.id.radioIncome, R.id.radioAll);
		assertEquals("Human Disguise :5\nFalling Cage :3\n", text(income, R.id.textView2));
		assertEquals("Remaining Flesh: 34\nCurrent Income: 30\nNew Total Income: 50", text(income, R.id.textView3));
		assertTrue(text(income, R.id.textView4).contains("Collapsing Manhole Cover :3\nDark Room :0"));
		// Purchase writes the suggested counts into the account's table; the count outside the
		// suggestion keeps its earlier 3.
		click(income, R.id.purchaseBtn);
		assertEquals(5, count("income_table", "Ann", "Human Disguise"));
		assertEquals(3, count("income_table", "Ann", "Falling Cage"));
		assertEquals(3, count("income_table", "Ann", "Collapsing Manhole Cover"));

		// The defense table with the ROI mode buys four Graveyard Traps out of 5000 and leaves
		// 860.
		Result defense = calculate("5000", R.id.radioDefense, R.id.radioRoi);
		assertEquals("Graveyard Trap :4\n", text(defense, R.id.textView2));
		assertEquals("Remaining Flesh: 860\nCurrent Defense: 0\nNew Total Defense: 20", text(defense, R.id.textView3));

		// Two bad inputs, an empty field and a 20-digit number past the range of a long, both get
		// the same alert and neither starts Result.
		Calculator calculator = open(R.id.calculatorBtn, Calculator.class);
		click(calculator, R.id.calcBtn);
		assertEquals("Please Enter Flesh to Spend", alert());
		((EditText) calculator.findViewById(R.id.editText1)).setText("99999999999999999999");
		click(calculator, R.id.calcBtn);
		assertEquals("Please Enter Flesh to Spend", alert());
		assertNull(shadowOf(calculator).getNextStartedActivity());
	}

	/**
	 * Starts Item straight from a hand-built Intent rather than through the tabs; these are the
	 * extras the income tab sends for Dark Room, table 0 and position 3 included.
	 */
	private Item item(String title, int price, int itemLevel, int table) {
		return start(Item.class, new Intent().putExtra("title", title).putExtra("price", price).putExtra("income", 25)
				.putExtra("itemLevel", itemLevel).putExtra("level", 10).putExtra("img", R.drawable.a4).putExtra("name", "Ann")
				.putExtra("table", table).putExtra("position", 3));
	}

	@Test
	public void itemSavesTheCountAndRefusesTooManyAndNonNumbers() {
		setCount("income_table", "Ann", "Dark Room", 3);
		// Item fills its number field from the saved count, here the 3 set above.
		Item item = item("Dark Room", 1500, 9, 0);
		EditText number = item.findViewById(R.id.editText1);
		assertEquals("3", number.getText().toString());
		assertEquals("Hourly Income:", text(item, R.id.textView7));
		assertEquals("1.950", text(item, R.id.textView2));

		number.setText("7");
		// Saving 7 writes it to the database and changes the figure shown beside it.
		click(item, R.id.button1);
		assertEquals(7, count("income_table", "Ann", "Dark Room"));
		assertEquals("2.550", text(item, R.id.textView2));

		// Above 32767 the field is clamped and an alert shown; a non-number gets a toast and
		// resets the field to 0. Neither entry is written, so the stored count stays 7.
		number.setText("40000");
		click(item, R.id.button1);
		assertEquals("You Can Buy Maximum 32767!", alert());
		assertEquals("32767", number.getText().toString());
		number.setText("many");
		click(item, R.id.button1);
		assertEquals("Cannot be NULL", ShadowToast.getTextOfLatestToast());
		assertEquals("0", number.getText().toString());
		assertEquals(7, count("income_table", "Ann", "Dark Room"));

		// Item level 70 is above the account's level 10, so buying is hidden; a price of -1 is
		// shown as Looted instead of a number.
		Item locked = item("Collapsing Building", 1200000, 70, 0);
		assertEquals(View.GONE, locked.findViewById(R.id.button1).getVisibility());
		assertEquals(View.GONE, locked.findViewById(R.id.tableRow4).getVisibility());
		assertEquals("Looted", text(item("Swift Strike", -1, 1, 2), R.id.textView2));
	}

	@Test
	public void statisticsAndProfileFollowTheSavedCounts() {
		setCount("action_table", "Ann", "Bash", 10);
		setCount("action_table", "Ann", "Rip-Off Arm", 5);
		setCount("income_table", "Ann", "Dark Room", 3);
		setCount("defense_table", "Ann", "Graveyard Trap", 2);

		Statistics statistics = open(R.id.statisticsBtn, Statistics.class);
		// Net income is income minus upkeep, 75 − 10 = 65; the 75 matches 3 Dark Rooms at 25 each.
		assertEquals(": 75", text(statistics, R.id.income));
		assertEquals(": 10", text(statistics, R.id.upkeep));
		assertEquals(": 65", text(statistics, R.id.netIncome));
		assertEquals(": 10", text(statistics, R.id.defenseSlave));
		assertEquals(": 60 of 50", text(statistics, R.id.alliance));
		// The unit count 15 is the 10 Bash plus the 5 Rip-Off Arm.
		assertEquals(": 15 of 150", text(statistics, R.id.unit));
		assertEquals(": 40", text(statistics, R.id.attackPysical));
		assertEquals(": 20", text(statistics, R.id.unitDefense));
		// The order is not by owned count: Rip-Off Arm with 5 comes before Bash with 10.
		assertEquals("Rip-Off Arm :5\nBash :10\n", text(statistics, R.id.actionAttackUnitsText));
		assertEquals("You Can Attack Minimum Level 8", text(statistics, R.id.minimumLevelToAttack));
		assertTrue(text(statistics, R.id.bestAttackUnit).startsWith("\nFor BEST ACTION ATTACK\n\tAbility Name: Rip-Off Arm\n\tAbility to Learn: 45\n"));

		// Profile shows the same account figures in one text, one value per line.
		Profile profile = open(R.id.profileBtn, Profile.class);
		assertEquals(": Ann\n: 10\n: Brute\n: 60 of 50\n: 15 (Max 150)\n: 75\n: 10\n: 10", text(profile, R.id.accountNumbers));
		assertTrue(text(profile, R.id.units).startsWith("ACTION ABILITIES\nBash\n"));
		assertTrue(text(profile, R.id.unitNumbers).startsWith("\n: 10\n"));

		// With 60 Rip-Off Arms the best-attack hint has nothing left to learn and shows zero
		// upkeep and cost.
		setCount("action_table", "Ann", "Rip-Off Arm", 60);
		statistics = open(R.id.statisticsBtn, Statistics.class);
		assertTrue(text(statistics, R.id.bestAttackUnit).contains("Rip-Off Arm\n\tAbility to Learn: 0\n\tUpkeep: 0\n\tCost: 0\n"));
	}

	@Test
	public void nextListsTenIncomeAndTenDefensePicks() {
		// Ten income picks fill textView1 to textView10 and ten defense picks textView11 to
		// textView20.
		Next next = open(R.id.nextBtn, Next.class);
		assertEquals("1. Human Disguise", text(next, R.id.textView1));
		assertTrue(text(next, R.id.textView10).startsWith("10. "));
		assertEquals("1. Graveyard Trap", text(next, R.id.textView11));
		assertEquals("10. Graveyard Trap", text(next, R.id.textView20));

		// At 32767 Graveyard Traps, the cap Item enforces, the defense list gives way to one
		// message.
		setCount("defense_table", "Ann", "Graveyard Trap", 32767);
		next = open(R.id.nextBtn, Next.class);
		assertEquals("Your Defense Buildings are Maximum!", text(next, R.id.textView11));
	}

	@Test
	public void notesSaveIntoTheAccountClearAndGoBack() {
		Notes notes = open(R.id.noteBtn, Notes.class);
		EditText note = notes.findViewById(R.id.note);
		assertEquals("old note", note.getText().toString());
		note.setText("farm the park");
		click(notes, R.id.saveBtn);
		// finishTo returns the Notes result to the menu as the framework would, so the menu knows
		// of the save before Notes is opened again.
		finishTo(menu, notes);
		// The saved note is read back from the account's user_note column in the user table.
		android.database.Cursor user = db().getReadableDatabase().rawQuery("SELECT user_note FROM user WHERE user_name = ?", new String[] { "Ann" });
		user.moveToFirst();
		assertEquals("farm the park", user.getString(0));

		notes = open(R.id.noteBtn, Notes.class);
		assertEquals("farm the park", text(notes, R.id.note));
		((EditText) notes.findViewById(R.id.note)).setText("unsaved");
		// Back leaves result code 0, RESULT_CANCELED, and the reopened Notes still shows the saved
		// text, not the unsaved edit.
		click(notes, R.id.backBtn);
		assertEquals(0, shadowOf(notes).getResultCode());
		finishTo(menu, notes);

		notes = open(R.id.noteBtn, Notes.class);
		assertEquals("farm the park", text(notes, R.id.note));
		// Clear asks first; the positive answer finishes Notes with an empty note extra.
		click(notes, R.id.clearBtn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(notes.isFinishing());
		assertEquals("", shadowOf(notes).getResultIntent().getStringExtra("note"));
	}

	@Test
	public void missionsHasFourTabsAndHelpItsText() {
		TabActivity missions = open(R.id.missionsBtn, Missions.class);
		// The fourth tab's view is a TextView holding the mission text.
		assertEquals(4, missions.getTabHost().getTabWidget().getTabCount());
		missions.getTabHost().setCurrentTab(3);
		idle();
		assertTrue(((android.widget.TextView) missions.getTabHost().getCurrentView()).getText().toString().contains("Defeat the First Elder"));
		assertTrue(text(open(R.id.helpBtn, Help.class), R.id.textView1).contains("Abilities Button"));
	}

	@Test
	public void everyOptionsMenuHasAboutHelpAndBack() {
		// Result needs the table name and the money as a long besides the account extras.
		Intent result = account(Result.class, "Ann").putExtra("table", "income_table").putExtra("money", 100L);
		// Every screen with an options menu; ZombiesActivity, User and Help start with an empty
		// Intent and Item through the item helper.
		Activity[] screens = { start(ZombiesActivity.class, new Intent()), start(User.class, new Intent()), menu,
				start(AbilityTab.class, account(AbilityTab.class, "Ann")), start(TrapTab.class, account(TrapTab.class, "Ann")),
				item("Dark Room", 1500, 9, 0), start(Statistics.class, account(Statistics.class, "Ann")),
				start(Calculator.class, account(Calculator.class, "Ann")), start(Result.class, result),
				start(Profile.class, account(Profile.class, "Ann")), start(Next.class, account(Next.class, "Ann")),
				start(Missions.class, account(Missions.class, "Ann")), start(Help.class, new Intent()) };
		for (Activity screen : screens) {
			// About must show Calculation.ABOUT_TEXT in an alert that the neutral button closes.
			assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
			idle();
			assertEquals(Calculation.ABOUT_TEXT.toString(), alert());
			answer(DialogInterface.BUTTON_NEUTRAL);
			// Help starts the Help screen without finishing the current one; Back then finishes
			// it.
			assertTrue(shadowOf(screen).clickMenuItem(R.id.help));
			assertEquals(Help.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertFalse(screen.isFinishing());
			assertTrue(shadowOf(screen).clickMenuItem(R.id.back));
			// The screen's class name is the failure message, so a failure names the screen.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}
