/*
 * Shows a player's profile screen: it reads the name, level, class and member count from the
 * launching Intent, then queries five tables for rows at or below that level, using a column named
 * after the player as the owned count of each item. Rows from the three ability tables fill
 * parallel arrays and add up the owned count and the upkeep. The two trap tables add up income and
 * defense. Labels and values are written into paired text views so each label lines up with its
 * value, and the database is opened, read and closed within onCreate.
 */
package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Profile extends Activity {

	/**
	 * Parallel arrays indexed by row position across the ability tables in order: action rows
	 * first, then regenerative, then enhancements.
	 */
	private int[] attack, defense, upkeep, price;
	private int[] numberOfItem;
	private TextView slaves;
	private String name, classType;
	private int members, level;
	private TextView account, equipments, accountNumbers, unitNumbers,
			slaveNumbers;
	private Database myDb;
	private SQLiteDatabase dbObject;
	private Cursor cursorIncome, cursorDefense, cursorPysical, cursorSensory,
			cursorTransformation;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		account = (TextView) this.findViewById(R.id.account);
		accountNumbers = (TextView) this.findViewById(R.id.accountNumbers);
		equipments = (TextView) this.findViewById(R.id.units);
		unitNumbers = (TextView) this.findViewById(R.id.unitNumbers);
		slaves = (TextView) this.findViewById(R.id.buildings);
		slaveNumbers = (TextView) this.findViewById(R.id.buildingNumbers);

		myDb = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
		dbObject = myDb.getReadableDatabase();

		Bundle extras = getIntent().getExtras();
		// Without extras, name stays null and level stays 0, so the queries still run with the
		// quoted column "null" and only match rows with level <= 0.
		if (extras != null) {
			name = extras.getString("name");
			level = extras.getInt("level");
			classType = extras.getString("classType");
			members = extras.getInt("members");
		}
		// The name becomes a quoted SQL identifier, and level is an int, so both are concatenated
		// into the query text.
		String column = quoteIdentifier(name);
		String sql = "Select "
				+ column
				+ ", price, attack, defense, upkeep, ability_name From action_table Where level <= "
				+ level;
		cursorPysical = dbObject.rawQuery(sql, null);
		sql = "Select "
				+ column
				+ ", price, attack, defense, upkeep, ability_name From regenerative_table Where level <= "
				+ level;
		cursorSensory = dbObject.rawQuery(sql, null);
		sql = "Select "
				+ column
				+ ", price, attack, defense, upkeep, ability_name From enhancements_table Where level <= "
				+ level;
		cursorTransformation = dbObject.rawQuery(sql, null);

		// Each cursor must be on its first row before getInt; an empty cursor has count 0, so its
		// loop never reads.
		cursorPysical.moveToFirst();
		cursorSensory.moveToFirst();
		cursorTransformation.moveToFirst();
		int length = cursorPysical.getCount() + cursorSensory.getCount()
				+ cursorTransformation.getCount();

		// With 4 action, 2 regenerative and 3 enhancement rows, length is 9: indices 0-3, 4-5 and
		// 6-8.
		numberOfItem = new int[length];
		price = new int[length];
		attack = new int[length];
		defense = new int[length];
		upkeep = new int[length];
		
		
		long upKeep = 0;
		long unitNum = 0;
		int loop = cursorPysical.getCount();
		int increment;
		String Units = "ACTION ABILITIES\n";
		// The value column starts with a newline, and each later section adds two, so every value
		// sits on the same line as its name under the section headers in Units.
		String UnitNumbers = "\n";
		for (increment = 0; increment < loop; increment++) {
			numberOfItem[increment] = cursorPysical.getInt(0);
			price[increment] = cursorPysical.getInt(1);
			attack[increment] = cursorPysical.getInt(2);
			defense[increment] = cursorPysical.getInt(3);
			upkeep[increment] = cursorPysical.getInt(4);
			// The cast to long keeps the product from overflowing int; upkeep 50 with 3 owned adds
			// 150.
			upKeep = upKeep + (long) upkeep[increment] * numberOfItem[increment];
			unitNum = unitNum + numberOfItem[increment];
			Units += cursorPysical.getString(5) + "\n";
			UnitNumbers += ": " + cursorPysical.getInt(0) + "\n";
			cursorPysical.moveToNext();
		}
		cursorPysical.close();
		Units += "\nREGENERATIVE ABILITIES\n";
		UnitNumbers += "\n\n";
		// loop becomes the end index of this section, and increment carries on from where the
		// action rows stopped.
		loop += cursorSensory.getCount();
		for (; increment < loop; increment++) {
			numberOfItem[increment] = cursorSensory.getInt(0);
			price[increment] = cursorSensory.getInt(1);
			attack[increment] = cursorSensory.getInt(2);
			defense[increment] = cursorSensory.getInt(3);
			upkeep[increment] = cursorSensory.getInt(4);
			upKeep = upKeep + (long) upkeep[increment] * numberOfItem[increment];
			unitNum = unitNum + numberOfItem[increment];
			Units += cursorSensory.getString(5) + "\n";
			UnitNumbers += ": " + cursorSensory.getInt(0) + "\n";
			cursorSensory.moveToNext();
		}

		cursorSensory.close();
		Units += "\nENHANCEMENTS ABILITIES\n";
		UnitNumbers += "\n\n";
		loop += cursorTransformation.getCount();
		for (; increment < loop; increment++) {
			numberOfItem[increment] = cursorTransformation.getInt(0);
			price[increment] = cursorTransformation.getInt(1);
			attack[increment] = cursorTransformation.getInt(2);
			defense[increment] = cursorTransformation.getInt(3);
			upkeep[increment] = cursorTransformation.getInt(4);
			upKeep = upKeep + (long) upkeep[increment] * numberOfItem[increment];
			unitNum = unitNum + numberOfItem[increment];
			Units += cursorTransformation.getString(5) + "\n";
			UnitNumbers += ": " + cursorTransformation.getInt(0) + "\n";
			cursorTransformation.moveToNext();
		}

		cursorTransformation.close();

		sql = "Select " + column + ", income, trap_name From income_table Where level <= "
				+ level;
		cursorIncome = dbObject.rawQuery(sql, null);
		cursorIncome.moveToFirst();

		sql = "Select " + column
				+ ", defense, trap_name From defense_table Where level <= "
				+ level;
		cursorDefense = dbObject.rawQuery(sql, null);
		cursorDefense.moveToFirst();
		long incomeSlaves = 0;  
		long defenceSlaves = 0;
	
		String Slaves = "\nINCOME TRAPS\n";
		// The two leading newlines match the blank line and the header line that start Slaves.
		String SlaveNumbers = "\n\n";
		loop = cursorIncome.getCount();
		for (increment = 0; increment < loop; increment++) {
			// Income is the sum of owned count times income per row; 2 traps of 30 and 1 of 100
			// give 160.
			incomeSlaves = ( (long) cursorIncome.getInt(0)
					* cursorIncome.getInt(1) ) + incomeSlaves;
			Slaves += cursorIncome.getString(2) + "\n";
			SlaveNumbers += ": " + cursorIncome.getInt(0) + "\n";
			cursorIncome.moveToNext();
		}
		cursorIncome.close();

		loop = cursorDefense.getCount();
		
		Slaves += "\nDEFENSE TRAPS\n";
		SlaveNumbers += "\n\n";
		for (increment = 0; increment < loop; increment++) {
			// Defense total is built the same way, from owned count times defense per row.
			defenceSlaves = ((long) cursorDefense.getInt(0)
					* cursorDefense.getInt(1) ) + defenceSlaves;
			Slaves += cursorDefense.getString(2) + "\n";
			SlaveNumbers += ": " + cursorDefense.getInt(0) + "\n";
			cursorDefense.moveToNext();
		}
		cursorDefense.close();
		// The helper is closed only after every cursor has been closed.
		myDb.close();
		

		String accountStr = "Name\n" + "Level\n" + "Class\n" + "Horde Member\n"
				+ "Abilities\n" + "Income\n" + "Defense\n" + "Upkeep\n";
		// Members are shown against a cap of level*5 and owned abilities against level*15; at
		// level 4 that reads "of 20" and "Max 60".
		String accountNumbersStr = ": " + name + "\n" + ": " + level + "\n"
				+ ": " + classType + "\n" + ": " + members + " of "
				+ (level * 5) + "\n" + ": " + unitNum + " (Max "
				+ (level * 15) + ")" + "\n" + ": "
				+ Calculation.getCurrencyFormat(incomeSlaves) + "\n" + ": "
				+ Calculation.getCurrencyFormat(defenceSlaves) + "\n" + ": "
				+ Calculation.getCurrencyFormat(upKeep) + "";

		account.setText(accountStr);
		accountNumbers.setText(accountNumbersStr);
		equipments.setText(Units);
		unitNumbers.setText(UnitNumbers);
		slaves.setText(Slaves);
		slaveNumbers.setText(SlaveNumbers);
	}

	/**
	 * Wraps the value in double quotes and doubles any quote inside it, so Bob"s becomes "Bob""s".
	 * String.valueOf turns null into the text null.
	 */
	private static String quoteIdentifier(String identifier) {
		return "\"" + String.valueOf(identifier).replace("\"", "\"\"") + "\"";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Menu ids not handled here go to the superclass, whose result is returned.
		switch (item.getItemId()) {
		case R.id.about:
			/* About */
			about();
			break;
		case R.id.help:
			/* Help */
			goHelp();
			break;
		case R.id.back:
			/* Back */
			this.finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public void goHelp() {
		Intent goHelp = new Intent(this, Help.class);
		Profile.this.startActivity(goHelp);
	}

	protected void about() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(Profile.this);
		alertbox.setMessage(Calculation.ABOUT_TEXT);
		// A null listener means the Ok button only dismisses the dialog.
		alertbox.setNeutralButton("Ok", null);
		alertbox.show();
	}
}
