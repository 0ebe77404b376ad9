/*
 * Hosts two tabs, Income and Defense, each running its own activity with the player's name, level
 * and class type copied from this screen's intent. The options menu offers about, help and back,
 * handled the same way as on the result screen.
 */
package com.normevel.zombies;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

public class TrapTab extends TabActivity 
{
	private String name, classType;
	private int level;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // Without extras, name and classType stay null and level stays 0, and those values are
        // still passed to both tabs.
        Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
			name = extras.getString("name");
			level = extras.getInt("level");
			classType = extras.getString("classType");
		}
		
		Intent incomeInt = new Intent(this, Income.class);
		Intent defenseInt = new Intent(this, Defense.class);
		
		incomeInt.putExtra("name", name);
		incomeInt.putExtra("level", level);
		incomeInt.putExtra("classType", classType);
		
		defenseInt.putExtra("name", name);
		defenseInt.putExtra("level", level);
		defenseInt.putExtra("classType", classType);
		
		TabHost tabHost = getTabHost();   
		// Tabs appear in the order they are added, so Income comes first and is the tab shown when
		// the screen opens.
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("Income").setContent(incomeInt));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("Defense").setContent(defenseInt));
    }
	
	//Menu Methods
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
		    MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.options,menu);
		    return true;
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			boolean returnString = false;
			
	        switch (item.getItemId()) 
			{
	        case R.id.about:
	        	about();
	        	returnString = true;
	        	break;
			case R.id.help:
			    goHelp();
			    returnString = true;
			    break;
			case R.id.back:
			    // Closing this screen also closes both tab activities it hosts.
			    finish();
			    returnString = true;
			    break;
			default:
				returnString = super.onOptionsItemSelected(item);
	        }

	        return returnString;
		}
	    
		public void goHelp()
		{
			Intent goHelp = new Intent(this, Help.class); 
			startActivity(goHelp); 
		} 
		/**
		 * Shows Calculation.ABOUT_TEXT in a dialog whose single button only dismisses it.
		 */
		protected void about() 
		{
		    AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		    alertbox.setMessage(Calculation.ABOUT_TEXT);
		    alertbox.setNeutralButton("Ok", null);
		    alertbox.show();
		}//about
}
