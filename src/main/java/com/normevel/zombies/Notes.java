package com.normevel.zombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

//***********************
//This is notepad page
//***********************

public class Notes extends Activity{
	private EditText note; // Edit text
	private String userNote; //User note
	private String name;  //User name
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes);
       
        // Load ad from Google
    	AdView adView = (AdView)this.findViewById(R.id.adView);
    	adView.loadAd(new AdRequest());
       
        note = (EditText)findViewById(R.id.note);  // edit text
        
        // Get Values from previous page
        Bundle extras = getIntent().getExtras();
    	if(extras != null){    		   		
    		name = extras.getString("name"); //Gets the user name
    		// The note passed in is shown as the starting text. It is null when no extra was sent.
    		userNote = extras.getString("note"); //Gets the user note
    	}
    	
    	// if there is any note previously it is shown
    	if(userNote != null)
    		note.setText(userNote);
    	
	}
	
	// This for saving click
	public void saveButtonClick(View view){
		//Database Objects
		Database myDb = new Database(getApplicationContext(),Database.DATABASE_NAME,null,Database.DATABASE_VERSION);
    	// The name and version must match those used in Next.
    	SQLiteDatabase dbObject= myDb.getReadableDatabase();

    	ContentValues cv = new ContentValues();
    	// Only user_note in the row whose user_name matches is changed. If no name was passed,
    	// String.valueOf turns null into the text "null".
    	cv.put("user_note",note.getText().toString());
    	// User name is bound as an argument instead of being pasted into the SQL
    	dbObject.update("user", cv, "user_name = ?", new String[]{String.valueOf(name)});
    	dbObject.close();

    	//Give info
    	Toast.makeText(getApplicationContext(), "Note Saved!",Toast.LENGTH_SHORT).show();
    	
    	// Turn back to Main Menu Page
		Intent goMenu = new Intent(this,MainMenu.class);
    	
    	// Sends the note to Main Menu page
    	goMenu.putExtra("note",note.getText().toString());
    	// Result code 1 tells the caller the note was saved and puts it in the "note" extra.
    	// backButtonClick returns 0 with no data.
    	setResult(1,goMenu);
    	finish();
	}
	
	// This for clear button click
	public void clearButtonClick(View view){
    	
		// if there is already note try to delete it
		if(!note.getText().toString().equals("")){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage("Are you sure you want to clear note?")
	    	       .setCancelable(true)
	    	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	        	   	note.setText("");
	    	        	   	// The view argument is unused, so null is accepted. This saves the
	    	        	   	// empty note, sets the result and finishes the page. The toast below
	    	        	   	// still shows after finish.
	    	        	   	saveButtonClick(null);
	    	        	   	Toast.makeText(getApplicationContext(), "The note has been delete!",Toast.LENGTH_SHORT).show();
	    	           }
	    	       });
	    	builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int id) {
	    	                // Leaves the note text unchanged.
	    	                dialog.cancel();
	    	           }
	    	       }); 
	    	
	    	AlertDialog alert = builder.create();
	    	alert.show();
		}
	}
	
	//Back Button
	// if there is note before, note is lost!!!!!
	public void backButtonClick(View view){
		// Unsaved edits are discarded and nothing is written to the database.
		setResult(0); //return the value to the calling activity
    	finish();
	}
	
	
	
}
