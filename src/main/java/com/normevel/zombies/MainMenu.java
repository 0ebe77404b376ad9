/*
 * Account hub screen: it takes the account's name, level, class, code, member count and note from
 * the intent extras, shows them, and starts the other screens with those values as extras. The
 * editor (User) and the note editor (Notes) are started for a result with request codes 0 and 1,
 * and onActivityResult copies their returned extras back into the shared fields, so later screens
 * get the updated values. Resetting and deleting an account both ask for confirmation before
 * calling Database. Deleting, or the editor returning code 2, finishes this screen with result
 * code 1.
 */
package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainMenu extends Activity {

	/**
	 * requestCode only records the last code sent; onActivityResult reads its own parameter of the
	 * same name.
	 */
	private int requestCode, level, members;
	/**
	 * These fields are the single source for every extra this screen forwards, so they must be
	 * refreshed whenever an edit returns.
	 */
	private String name, classType, code, userNote;
	private TextView nameText, levelText, memberText, codeText, classText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		// The banner request is sent once, when the screen is created.
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		nameText = (TextView) findViewById(R.id.name);
		levelText = (TextView) findViewById(R.id.level);
		memberText = (TextView) findViewById(R.id.memberText);
		codeText = (TextView) findViewById(R.id.code);
		classText = (TextView) findViewById(R.id.classType);


		Bundle extras = getIntent().getExtras();
		// Without extras the fields keep their defaults, so the labels show no name and "Level 0".
		if(extras !=null)
		{
			name = extras.getString("name"); 
			level = extras.getInt("level");
			classType = extras.getString("classType");
			code = extras.getString("code");
			members = extras.getInt("members");
			userNote = extras.getString("note");
		}
		setExtras();

	}

	/**
	 * Called from onCreate and again after the editor returns, so every account field shown here
	 * is rewritten from the fields each time.
	 */
	private void setExtras() {
		nameText.setText(name);
		levelText.setText("Level " + level);
		codeText.setText(code);
		memberText.setText(String.valueOf(members));
		classText.setText(classType);
	}

	/**
	 * The Abilities, Traps, Statistics, Calculator and Profile buttons all pass the same four
	 * extras: name, level, classType and members.
	 */
	public void abilitiesBtnClick(View target){

		Intent goAbilities = new Intent(this, AbilityTab.class);
		goAbilities.putExtra("name", name);
		goAbilities.putExtra("level", level);
		goAbilities.putExtra("classType", classType);
		goAbilities.putExtra("members", members);
		startActivity(goAbilities);
	}

	public void slavesBtnClick(View target){

		Intent goTraps = new Intent(this, TrapTab.class);
		goTraps.putExtra("name", name);
		goTraps.putExtra("level", level);
		goTraps.putExtra("classType", classType);
		goTraps.putExtra("members", members);
		startActivity(goTraps);
	}

	public void statBtnClick(View target){

		Intent goStats = new Intent(this, Statistics.class);
		goStats.putExtra("name", name);
		goStats.putExtra("level", level);
		goStats.putExtra("classType", classType);
		goStats.putExtra("members", members);
		startActivity(goStats);
	}

	public void calcBtnClick(View target){

		Intent goCalc = new Intent(this, Calculator.class);
		goCalc.putExtra("name", name);
		goCalc.putExtra("level", level);
		goCalc.putExtra("classType", classType);
		goCalc.putExtra("members", members);
		startActivity(goCalc); 
	}

	/**
	 * Also passes the account code; the edited values come back through onActivityResult under
	 * request code 0.
	 */
	public void editBtnClick(View target){

		Intent goEdit = new Intent(this, User.class);
		goEdit.putExtra("name", name);
		goEdit.putExtra("level", level);
		goEdit.putExtra("classType", classType);
		goEdit.putExtra("members", members);
		goEdit.putExtra("code", code);
		requestCode = 0;
		startActivityForResult(goEdit, requestCode);
	}

	public void profileBtnClick(View target){

		Intent goProfile = new Intent(this, Profile.class);
		goProfile.putExtra("name", name);
		goProfile.putExtra("level", level);
		goProfile.putExtra("classType", classType);
		goProfile.putExtra("members", members);
		startActivity(goProfile);
	}

	/**
	 * Only name and the current note are passed; a saved note returns under request code 1.
	 */
	public void noteBtnClick(View target){

		Intent goNotes = new Intent(this, Notes.class);
		goNotes.putExtra("name", name);
		goNotes.putExtra("note", userNote);
		requestCode = 1;
		startActivityForResult(goNotes, requestCode);
	}

	public void nextBtnClick(View target){

		// Next receives only the name and level.
		Intent goNext = new Intent(this, Next.class);
		goNext.putExtra("name", name);
		goNext.putExtra("level", level);
		startActivity(goNext);
	}

	public void marketBtnClick(View target){

		// Market and Help receive no account extras.
		Intent goMarket = new Intent(this, Market.class);		
		startActivity(goMarket);
	}

	public void missionsBtnClick(View target){

		Intent goMissions = new Intent(this, Missions.class);
		// Missions receives only the class.
		goMissions.putExtra("classType", classType);
		startActivity(goMissions);

	}

	public void helpBtnClick(View target){

		Intent goHelp = new Intent(this, Help.class);		
		startActivity(goHelp);
	}

	public void resetBtnClick(View target){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to reset account " + name + "?")
		.setCancelable(true)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The helper is opened just for this call and closed right after.
				Database db = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
				// Passes the current field values; the fields themselves are not changed, so the
				// labels stay as they are after the reset.
				db.resetAccount(name, level, members, code, classType);
				db.close();
				Toast.makeText(getApplicationContext(), "The account has been reset!", Toast.LENGTH_SHORT).show();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();    

	}

	//---------------------------------/
	//BUILD THE 3 DOT POPUP MENU//
	//-------------------------------//
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}



	//---------------------------------------//
	//HANDLE THE EVENTS FOR MENU ITEM-ID's//
	//---------------------------------------//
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
		case R.id.calculator:
			goCalculator();
			result=true;
			break;
		case R.id.delete:
			deleteUser(name);
			result=true;
			break;
		default:
			result= super.onOptionsItemSelected(item);
		break;
		}
		return result;
	}

	//---------------------------// 
	//SWITCH TO THE USERS PAGE.  //
	//---------------------------//
	public void goUserList()
	{
		// The account list is started and this screen finishes, so Back from the list does not
		// return to this account.
		Intent goUsers = new Intent(this, ZombiesActivity.class);
		startActivity(goUsers);
		finish();
	}
	//------------------------------------// 
	//SWITCH TO THE MAIN CALCULATOR PAGE. //
	//------------------------------------//
	public void goCalculator(){
		// The same start as the Calculator button, with the account's extras that Result reads.
		calcBtnClick(null);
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
		alertbox.setMessage(Calculation.ABOUT_TEXT);
		alertbox.setNeutralButton("Ok", null);
		alertbox.show();

	}

	//------------------------//
	//DELETE A USER FROM DB. //
	//------------------------//
	public void deleteUser(final String name)
	{
		// name is final so the confirm listener can use it after this method returns.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete account " + name + "?")
		.setCancelable(true)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Database db = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
				db.deleteUser(name);
				Toast.makeText(getApplicationContext(), "Account Deleted!", Toast.LENGTH_SHORT).show();
				db.close();
				// Result code 1 tells the activity that started this screen that the account no
				// longer exists; it is set before finish so it is delivered.
				setResult(1);
				finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();    
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Editor results: 1 carries the updated account fields, 2 means the account is gone.
		if(requestCode == 0) {
			if(resultCode ==  1) {
				// Assumes the editor sends an Intent with result 1.
				Bundle extras = data.getExtras();
				if(extras !=null){
					name = extras.getString("name"); 
					level = extras.getInt("level");
					classType = extras.getString("classType");
					code = extras.getString("code");
					members = extras.getInt("members");
				}
				setExtras();
			}

			else if(resultCode == 2) {
				// Passes on the same code 1 that deleteUser uses, so the caller handles both cases
				// alike.
				setResult(1);
				finish();
			}
		}
		else if(requestCode == 1) {
			// Keeps the returned note so the next Notes start opens with the saved text.
			if(resultCode ==  1) {
				Bundle extras = data.getExtras();
				if(extras !=null){
					userNote = extras.getString("note");
				}
			}
		}

	}



}
