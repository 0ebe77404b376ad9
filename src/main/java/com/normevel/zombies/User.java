package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Account form. Without extras it adds an account; with MainMenu's extras it edits that account
 * (all but its name) or deletes it. An edit returns result 1 with the new fields, a delete result 2.
 */
public class User extends Activity {

	private EditText nameText, levelText, codeText, membersText;
	private Spinner classSpinner;
	private String name;
	private boolean edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		nameText = (EditText) findViewById(R.id.editText1);
		levelText = (EditText) findViewById(R.id.editText2);
		codeText = (EditText) findViewById(R.id.editText3);
		membersText = (EditText) findViewById(R.id.editText4);
		classSpinner = (Spinner) findViewById(R.id.spinner1);
		Button deleteBtn = (Button) findViewById(R.id.deleteButton);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.class_array,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		classSpinner.setAdapter(adapter);

		Bundle extras = getIntent().getExtras();
		edit = extras != null;
		if (edit) {
			name = extras.getString("name");
			nameText.setText(name);
			nameText.setEnabled(false);
			levelText.setText(String.valueOf(extras.getInt("level")));
			codeText.setText(extras.getString("code"));
			membersText.setText(String.valueOf(extras.getInt("members")));
			classSpinner.setSelection(Arrays.asList(getResources().getStringArray(R.array.class_array))
					.indexOf(extras.getString("classType")));
		} else
			deleteBtn.setVisibility(View.GONE);

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteUser();
			}
		});
	}

	private void save() {
		String userName = nameText.getText().toString();
		String level = levelText.getText().toString();
		String code = codeText.getText().toString();
		String members = membersText.getText().toString();
		String classType = classSpinner.getSelectedItem().toString();
		if (userName.equals("") || level.equals("") || code.equals("") || members.equals("")) {
			showAlert("Please fill in all fields");
			return;
		}
		Database db = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
		if (!edit) {
			if (db.addUser(userName, level, code, classType, members, "")) {
				Toast.makeText(getApplicationContext(), "Account Added!", Toast.LENGTH_SHORT).show();
				finish();
			} else
				showAlert("This account name is already taken");
			db.close();
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put(Database.USER_LEVEL, level);
		cv.put(Database.USER_CODE, code);
		cv.put(Database.USER_CLASS, classType);
		cv.put(Database.MEMBERS, members);
		db.getWritableDatabase().update(Database.USER_TABLE, cv, Database.USER_NAME + " = ?", new String[] { name });
		db.close();

		// MainMenu's onActivityResult reads these extras.
		Intent data = new Intent();
		data.putExtra("name", name);
		data.putExtra("level", Integer.parseInt(level));
		data.putExtra("classType", classType);
		data.putExtra("code", code);
		data.putExtra("members", Integer.parseInt(members));
		setResult(1, data);
		finish();
	}

	private void deleteUser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to delete account " + name + "?")
		.setCancelable(true)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Database db = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
				db.deleteUser(name);
				db.close();
				Toast.makeText(getApplicationContext(), "Account Deleted!", Toast.LENGTH_SHORT).show();
				setResult(2);
				finish();
			}
		})
		.setNegativeButton("No", null);
		builder.create().show();
	}

	protected void showAlert(CharSequence message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(message).setNeutralButton("Ok", null).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_user_edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			showAlert(Calculation.ABOUT_TEXT);
			return true;
		case R.id.help:
			startActivity(new Intent(this, Help.class));
			return true;
		case R.id.back:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
