/*
 * Collects an amount to spend and two radio choices, then opens Result with them and with the
 * profile passed in at launch. The income radio selects the table name "income_table", and any
 * other choice selects "defense_table". The ROI radio turns spendAll off; otherwise it is on.
 * Blank or unparsable input only shows an alert. The options menu offers about, help and back.
 */
package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Calculator extends Activity {

	private EditText moneyText;
	private RadioButton radioIncome;
	private RadioButton radioBestRoi;

	private String classType;
	private int level;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator);

		// Initiate and load Admob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		radioIncome = (RadioButton) findViewById(R.id.radioIncome);
		radioBestRoi = (RadioButton) findViewById(R.id.radioRoi);
		moneyText = (EditText) findViewById(R.id.editText1);

		// Without extras the profile fields stay null and 0 and are passed on to Result unchanged.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			name = extras.getString("name");
			level = extras.getInt("level");
			classType = extras.getString("classType");

		}
	}

	/**
	 * The View argument is not read.
	 */
	public void calcBtnClick(View v) {
		if (moneyText.getText().toString().equals(""))
			showAlert("Please Enter Flesh to Spend");
		else {
			boolean spendAll;
			String table;
			if (radioIncome.isChecked())
				table = "income_table";
			else
				table = "defense_table";

			// If the ROI option is not checked, spendAll is true, the same as choosing to spend
			// everything.
			if (radioBestRoi.isChecked())
				spendAll = false;
			else
				spendAll = true;

			long moneyToSpend;
			try {
				// Negative numbers parse and are passed on unchanged.
				moneyToSpend = Long.parseLong(moneyText.getText().toString());
			} catch (NumberFormatException e) {
				// Too large for a long, or not a whole number: the same alert, and no Result.
				showAlert("Please Enter Flesh to Spend");
				return;
			}

			// Result receives the three profile extras, the table name, the amount as a long and
			// the spendAll flag.
			Intent goResult = new Intent(this, Result.class);
			goResult.putExtra("name", name);
			goResult.putExtra("level", level);
			goResult.putExtra("classType", classType);
			goResult.putExtra("table", table);
			goResult.putExtra("money", moneyToSpend);
			goResult.putExtra("spendAll", spendAll);

			startActivity(goResult);
		}
	}

	protected void showAlert(String message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setMessage(message);
		alertbox.setNeutralButton("Ok", null);
		alertbox.show();
	}

	// ////////////////
	// Menu options
	// ////////////////
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the item as handled; any other item goes to the superclass.
		boolean retVal = true;

		switch (item.getItemId()) {
		case R.id.about:
			about();
			break;

		case R.id.help:
			goHelp();
			break;
		case R.id.back:
			finish();
			break;

		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;

	}

	public void goHelp() {
		Intent goHelp = new Intent(this, Help.class);
		startActivity(goHelp);
	}

	protected void about() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setMessage(Calculation.ABOUT_TEXT);
		alertbox.setNeutralButton("Ok", null);
		alertbox.show();
	}
}
