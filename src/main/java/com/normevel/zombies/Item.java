/*
 * Shows one purchasable item for the current account and lets the player change how many of it
 * they own. onCreate fills the views from the intent extras, uses the "table" extra to choose the
 * database table and key column, and reads the stored count from the column named by the "name"
 * extra in the row whose key equals the title. It then works out the displayed price from that
 * count. The Save listener writes the edited count back to the same table, row and column and
 * refreshes the trap price. The database helper opened in onCreate stays open until onDestroy
 * closes it.
 */
package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class Item extends Activity {

	private Database myDb;
	private SQLiteDatabase dbObject;
	/**
	 * title is both the displayed item name and the row key; name is the column that holds this
	 * account's count; dbTable and itemType are set only by the table switch below.
	 */
	private String title, name, dbTable, itemType;
	/**
	 * Negative values mark abilities that cannot be bought (-1 shows "Looted", -2 "Presidental");
	 * being a long, the trap price product below is computed in long arithmetic.
	 */
	private long price;
	/**
	 * level is the account's level, itemOfLevel the level the item needs, and piece the count read
	 * from the database (0 if no row was read).
	 */
	private int level, itemOfLevel, piece;
	private EditText numberOfItem;
	private TextView attack, defense, itemPrice, attackLabel, itemName, itemUpkeep, itemLevel;
	private Button saveBtn, backBtn;
	private ImageView imageView;
	private TableRow attackRow, defenseRow, upkeepRow;
	private TableRow editTextRow;
	private int upkeep, position, attackPoint, defensePoint;
	/**
	 * Stays 0 for the negative price markers, which the guard before its display relies on.
	 */
	private long currentPrice;
	private Cursor cursor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item);

		imageView = (ImageView)findViewById(R.id.imageView1);
		itemName = (TextView)findViewById(R.id.textView1);
		attack = (TextView)findViewById(R.id.textView3);
		itemPrice = (TextView)findViewById(R.id.textView2);
		defense = (TextView)findViewById(R.id.textView4);
		attackLabel = (TextView)findViewById(R.id.textView7);
		numberOfItem = (EditText)findViewById(R.id.editText1);
		saveBtn = (Button)findViewById(R.id.button1);
		backBtn = (Button)findViewById(R.id.button2);
		attackRow = (TableRow)findViewById(R.id.tableRow2);
		defenseRow = (TableRow)findViewById(R.id.tableRow3);
		itemLevel = (TextView)findViewById(R.id.level);
		itemUpkeep = (TextView)findViewById(R.id.upkeep);
		upkeepRow = (TableRow)findViewById(R.id.tableRow7);
		editTextRow = (TableRow)findViewById(R.id.tableRow4);

		myDb = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
		dbObject = myDb.getReadableDatabase();

		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			title = extras.getString("title"); 
			name = extras.getString("name");
			price = extras.getInt("price");
			itemName.setText(title);
			imageView.setImageResource(extras.getInt("img"));
			level = extras.getInt("level");
			itemOfLevel = extras.getInt("itemLevel");
			itemLevel.setText(String.valueOf(itemOfLevel));
			position = extras.getInt("position");

			// 0 is income traps, 1 is defense traps, and 2 to 4 are ability tables; any other code
			// leaves dbTable null.
			switch(extras.getInt("table"))
			{

			// Income items reuse the attack row to show hourly income, so the defense and upkeep
			// rows are hidden.
			case 0:
				dbTable = "income_table";
				itemType = "trap_name";
				int income = extras.getInt("income");
				attackLabel.setText("Hourly Income:");
				attack.setText(Calculation.getCurrencyFormat(income));
				defenseRow.setVisibility(View.GONE);
				upkeepRow.setVisibility(View.GONE);
				break;

			case 1:
				dbTable = "defense_table";
				itemType = "trap_name";
				int defenseValue = extras.getInt("defense");
				attackRow.setVisibility(View.GONE);
				defense.setText(String.valueOf(defenseValue)+" against Zombies");
				upkeepRow.setVisibility(View.GONE);
				break;

			// Cases 2, 3 and 4 fill the same attack, defense and upkeep views and differ only in
			// the table they read and write.
			case 2:
				dbTable = "action_table";
				itemType = "ability_name";
				attackPoint = extras.getInt("attack");
				defensePoint = extras.getInt("defense");
				upkeep = extras.getInt("upkeep");
				attack.setText(String.valueOf(attackPoint));
				defense.setText(String.valueOf(defensePoint));
				itemUpkeep.setText(Calculation.getCurrencyFormat(upkeep));
				break;

			case 3:
				dbTable = "regenerative_table";
				itemType = "ability_name";
				attackPoint = extras.getInt("attack");
				defensePoint = extras.getInt("defense");
				upkeep = extras.getInt("upkeep");
				attack.setText(String.valueOf(attackPoint));
				defense.setText(String.valueOf(defensePoint));
				itemUpkeep.setText(Calculation.getCurrencyFormat(upkeep));
				break;

			case 4:
				dbTable = "enhancements_table";
				itemType = "ability_name";
				attackPoint = extras.getInt("attack");
				defensePoint = extras.getInt("defense");
				upkeep = extras.getInt("upkeep");
				attack.setText(String.valueOf(attackPoint));
				defense.setText(String.valueOf(defensePoint));
				itemUpkeep.setText(Calculation.getCurrencyFormat(upkeep));
				break;

			}

		}

		// An account below the item's required level sees the item but cannot edit or save its
		// count.
		if(level < itemOfLevel)
		{
			editTextRow.setVisibility(View.GONE);
			saveBtn.setVisibility(View.GONE);
		}

		// Skipped when dbTable is null (no extras or an unknown table code), leaving piece at 0;
		// the column name is spliced into the SQL, while the title is bound as a parameter.
		if(dbTable!=null)
		{
			cursor = dbObject.rawQuery("Select " + name + " from " + dbTable + " where " + itemType + " = ?", new String[] { title });
			cursor.moveToFirst();
			piece = cursor.getInt(0);
			cursor.close();
			numberOfItem.setText(String.valueOf(piece));
		}

		if(itemType.equals("trap_name"))
		{
			// Each owned trap adds a tenth of the base price, with integer division: price 1000
			// and 5 owned gives 1000*5/10 + 1000 = 1500; price 15 and 3 owned gives 45/10 = 4, so
			// 19.
			currentPrice = (price*piece/10)+price;
		}

		else {

			if(price == -1) {
				itemPrice.setText("Looted");
			}

			else if (price == -2) {
				itemPrice.setText("Presidental");
			}

			else {
				currentPrice = price;
			}
		}

		// We don't want to setText for special cases looted and presidential - negative numbers.
		if (price >= 0) {
			itemPrice.setText(Calculation.getCurrencyFormat(currentPrice));
		}

		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ContentValues cv = new ContentValues();
				try{
					// Values up to 32767 are written; a larger number shows an alert and puts
					// 32767 in the field without saving, so the user must press Save again.
					if(Integer.parseInt(numberOfItem.getText().toString())>Short.MAX_VALUE)
					{
						showAlert("You Can Buy Maximum 32767!");
						numberOfItem.setText(String.valueOf(Short.MAX_VALUE));
					}
					else {
						cv.put(name, numberOfItem.getText().toString());
						// Updates the same row the count was read from in onCreate, keyed by title
						// in the itemType column.
						dbObject.update(dbTable, cv, itemType + " = ?", new String[] { title });

						if(itemType.equals("trap_name"))
						{		
							// Uses the newly saved count, so the shown trap price follows the same
							// formula as onCreate; ability prices do not depend on the count and
							// are left alone.
							currentPrice = (price*Integer.parseInt(numberOfItem.getText().toString())/10)+price;
							itemPrice.setText(Calculation.getCurrencyFormat(currentPrice));
						}
						Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
					}
				}
				catch(Exception e){
					// Reached when the text is empty or not a number, among other failures; the
					// field is reset to 0 but nothing is written.
					Toast.makeText(getApplicationContext(), "Cannot be NULL", Toast.LENGTH_SHORT).show();
					numberOfItem.setText(String.valueOf(0));
				}
			}
		});


		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

	}

	protected void showAlert(String message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(message).setNeutralButton("Ok", null).show();
	}

	// Save writes through dbObject while the screen is open, so it is closed with the screen.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myDb.close();
	}


	//----------------------------//
	//BUILD THE 3 DOT POP-UP MENU.//
	//----------------------------//
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return true;
	}

	//------------------------------------//
	//HANDLE THE EVENTS FOR MENU ITEM-ID's//
	//------------------------------------//
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handled items return true; unknown ids fall through to the superclass result.
		boolean result=true;
		switch (item.getItemId()) {
		case R.id.about:
			about();
			result=true;
			break;
		case R.id.help:
			goHelp();
			result=true;
			break;
		case R.id.back:
			finish();
			result=true;
			break;

		default:
			result= super.onOptionsItemSelected(item);
		break;
		}
		return result;
	}


	public void goHelp(){
		Intent goHelp = new Intent(this, Help.class);
		startActivity(goHelp);
	}

	//-------------------//
	//HANDLE THE ABOUT BTN.//
	//-------------------//
	protected void about() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(Calculation.ABOUT_TEXT).setNeutralButton("Ok", null).show();

	}
}
