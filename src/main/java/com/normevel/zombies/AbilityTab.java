/*
 * Hosts three tabs, each running its own activity, and passes the profile it was started with to
 * all of them. onCreate reads the name, level and class type from the launching intent's extras
 * and copies them into three intents, for Pysical, Sensory and Transformation. It then attaches
 * those intents as the content of tabs labelled Action, Regenerative and Enhancements. The options
 * menu offers about, help and back, like the other screens.
 */
package com.normevel.zombies;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

public class AbilityTab extends TabActivity   { 


		/**
		 * Profile values from the launch extras. They stay null and 0 when the intent carries no
		 * extras, and are passed on to the tabs unchanged.
		 */
		private String classType;
		private int level;
		private String name;
		
	    /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				name = extras.getString("name");
				level = extras.getInt("level");
				classType = extras.getString("classType");
			}
	        
	        // Each tab activity gets the same three extras, so each can look up the same profile
	        // without reading from this activity.
	        Intent pysicalInt = new Intent(this, Pysical.class);    
	        Intent sensoryInt = new Intent(this, Sensory.class);
	        Intent transformationInt = new Intent(this, Transformation.class);

	        pysicalInt.putExtra("name", name);
	        pysicalInt.putExtra("level", level);
	        pysicalInt.putExtra("classType", classType);
	        
	        sensoryInt.putExtra("name", name);
	        sensoryInt.putExtra("level", level);
	        sensoryInt.putExtra("classType", classType);
	        
	        transformationInt.putExtra("name", name);
	        transformationInt.putExtra("level", level);
	        transformationInt.putExtra("classType", classType);
	        
	   	    TabHost tabHost = getTabHost();
		    // The tag strings only have to be unique within this host; the indicator text is what
		    // the user sees on each tab.
		    tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("Action").setContent(pysicalInt));
		    tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("Regenerative").setContent(sensoryInt));
		    tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("Enhancements").setContent(transformationInt));
	    }
	    
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.options, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // Starts true so the three handled items report the event as consumed; any other item
		    // takes the superclass's answer.
		    boolean retVal = true;

		    switch (item.getItemId())
		    {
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
		
		public void goHelp()
		{
			Intent goHelp = new Intent(this, Help.class);
			startActivity(goHelp);
		}
		
		protected void about()
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this); 
					 			
			alertbox.setMessage(Calculation.ABOUT_TEXT)
			.setNeutralButton("OK", null)
			.show();
		}

		
	
}
