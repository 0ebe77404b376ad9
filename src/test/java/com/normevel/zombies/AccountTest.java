package com.normevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

/**
 * The account jobs, from the list that the app starts with: add, open, edit, delete, reset, and
 * the market page.
 */
public class AccountTest extends AppTest {

	private ZombiesActivity list;

	private ListView rows() {
		return list.findViewById(android.R.id.list);
	}

	private User addForm() {
		tap(rows(), 0);
		return next(list, User.class);
	}

	private static void fill(User form, String name, String level, String code, String members, int classType) {
		((EditText) form.findViewById(R.id.editText1)).setText(name);
		((EditText) form.findViewById(R.id.editText2)).setText(level);
		((EditText) form.findViewById(R.id.editText3)).setText(code);
		((EditText) form.findViewById(R.id.editText4)).setText(members);
		((Spinner) form.findViewById(R.id.spinner1)).setSelection(classType);
		click(form, R.id.button1);
	}

	private MainMenu open(int position) {
		tap(rows(), position);
		return next(list, MainMenu.class);
	}

	@Test
	public void addsAccountsRefusingATakenNameAndOpensOne() {
		list = start(ZombiesActivity.class, new Intent());
		User form = addForm();
		fill(form, "Ann", "12", "111", "40", 1);
		assertTrue(form.isFinishing());
		finishTo(list, form);

		form = addForm();
		fill(form, "ANN", "3", "222", "5", 0);
		assertEquals("This account name is already taken", alert());
		assertFalse(form.isFinishing());
		fill(form, "Price", "3", "222", "5", 0);
		assertEquals("This account name is already taken", alert());
		assertFalse(db().controlUsers("Price"));
		fill(form, "Bob", "", "222", "5", 0);
		assertEquals("Please fill in all fields", alert());
		fill(form, "Bob", "3", "222", "5", 0);
		finishTo(list, form);

		assertEquals(3, rows().getAdapter().getCount());
		assertEquals("Ann | Level 12 - Stalker", row(rows(), 1));
		assertEquals("Bob | Level 3 - Brute", row(rows(), 2));

		MainMenu menu = open(1);
		assertEquals("Ann", text(menu, R.id.name));
		assertEquals("Level 12", text(menu, R.id.level));
		assertEquals("40", text(menu, R.id.memberText));
		assertEquals("111", text(menu, R.id.code));
		assertEquals("Stalker", text(menu, R.id.classType));
	}

	@Test
	public void editChangesAllButTheNameAndTheLabelsAndListFollow() {
		addAccount("Ann");
		list = start(ZombiesActivity.class, new Intent());
		MainMenu menu = open(1);
		click(menu, R.id.editBtn);
		User form = next(menu, User.class);
		EditText name = form.findViewById(R.id.editText1);
		assertEquals("Ann", name.getText().toString());
		assertFalse(name.isEnabled());
		assertEquals("Brute", ((Spinner) form.findViewById(R.id.spinner1)).getSelectedItem());
		fill(form, "Ann", "15", "999", "75", 2);
		finishTo(menu, form);

		assertEquals("Level 15", text(menu, R.id.level));
		assertEquals("75", text(menu, R.id.memberText));
		assertEquals("999", text(menu, R.id.code));
		assertEquals("Plaguebearer", text(menu, R.id.classType));
		menu.finish();
		finishTo(list, menu);
		assertEquals("Ann | Level 15 - Plaguebearer", row(rows(), 1));
	}

	@Test
	public void deleteFromTheFormAndFromTheMenuDropsTheAccount() {
		addAccount("Ann");
		addAccount("Bob");
		setCount("income_table", "Bob", "Dark Room", 4);
		list = start(ZombiesActivity.class, new Intent());

		MainMenu menu = open(1);
		click(menu, R.id.editBtn);
		User form = next(menu, User.class);
		click(form, R.id.deleteButton);
		assertEquals("Are you sure you want to delete account Ann?", alert());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, shadowOf(form).getResultCode());
		finishTo(menu, form);
		assertTrue(menu.isFinishing());
		finishTo(list, menu);
		assertEquals(2, rows().getAdapter().getCount());
		assertEquals("Bob | Level 10 - Brute", row(rows(), 1));
		assertEquals(4, count("income_table", "Bob", "Dark Room"));

		menu = open(1);
		shadowOf(menu).clickMenuItem(R.id.delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(menu).getResultCode());
		finishTo(list, menu);
		assertEquals(1, rows().getAdapter().getCount());
		assertFalse(db().controlUsers("Bob"));

		// A user row named like a catalog column fails every table rebuild: the tables stay, the
		// deleted row goes.
		addAccount("Cid");
		db().getWritableDatabase().execSQL("INSERT INTO user (user_name) VALUES (?)", new Object[] { "level" });
		db().deleteUser("Cid");
		assertFalse(db().controlUsers("Cid"));
		assertEquals(1500, count("income_table", "price", "Dark Room"));
	}

	@Test
	public void resetClearsTheOwnedCountsAndKeepsTheAccount() {
		addAccount("Ann");
		setCount("action_table", "Ann", "Bash", 7);
		setCount("defense_table", "Ann", "Graveyard Trap", 3);
		MainMenu menu = start(MainMenu.class, account(MainMenu.class, "Ann"));
		click(menu, R.id.resetBtn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("action_table", "Ann", "Bash"));
		assertEquals(0, count("defense_table", "Ann", "Graveyard Trap"));
		assertTrue(db().controlUsers("Ann"));
	}

	@Test
	public void marketHandsTheUserToTheAppsPageAndCloses() {
		MainMenu menu = start(MainMenu.class, account(MainMenu.class, "Ann"));
		click(menu, R.id.marketBtn);
		Market market = next(menu, Market.class);
		Intent page = shadowOf(market).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=com.normevel.zombies", page.getDataString());
		assertTrue(market.isFinishing());
	}
}
