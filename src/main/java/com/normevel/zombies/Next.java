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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Next extends Activity {
	private String name;  //User Name
	private Database myDb;
	private SQLiteDatabase dbObject;
	private Cursor cursorIncome; //Controls the income table
	private Cursor cursorDefense;//Controls the defense table
	
	private String[] incomeBuildingName; //Building Name Income
	private int[] incomePrice, incomeNumberOfItem, incomeProfit; //All of these are controlled by the level of player
	private String[] defenseBuildingName; //Building Name Defense
	private int[] defensePrice,defenseNumberOfItem,defenseProfit; //All of these are controlled by the level of player
	
	/**
	 * Both arrays are replaced by calculateBestNext results. The display loops read exactly ten
	 * entries from each.
	 */
	private int[] bestSelectionIncome =  new int[10],bestSelectionDefense = new int[10];
	/**
	 * Slots 0-9 show income picks and slots 10-19 show defense picks. The views are looked up in
	 * onCreate from the two ID arrays.
	 */
	private TextView[] buildingsText = new TextView[20];
	private ImageView[] buildingsView = new ImageView[20];
	
	private int level, levelControlledCountIncome,levelControlledCountDefense;

	// Building Text's ID
	private int[] buildingsID = new int[]{
			R.id.textView1, R.id.textView2, R.id.textView3,
			R.id.textView4, R.id.textView5, R.id.textView6,
			R.id.textView7, R.id.textView8, R.id.textView9,
			R.id.textView10,R.id.textView11,R.id.textView12,
			R.id.textView13,R.id.textView14,R.id.textView15,
			R.id.textView16,R.id.textView17,R.id.textView18,
			R.id.textView19,R.id.textView20
	};
	
	// Builing ImageView's ID
	private int[] buildingsViewID = new int[]{
			R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4, R.id.imageView5, R.id.imageView6,
			R.id.imageView7, R.id.imageView8, R.id.imageView9,
			R.id.imageView10,R.id.imageView11,R.id.imageView12,
			R.id.imageView13,R.id.imageView14,R.id.imageView15,
			R.id.imageView16,R.id.imageView17,R.id.imageView18,
			R.id.imageView19,R.id.imageView20
	};
	
	/**
	 * Indexed by income row position, so it must have an image for every level-allowed income row.
	 * The last entry is the placeholder shown when no pick exists.
	 */
	private int[] imgIdIncome = new int[]{
			R.drawable.a1, R.drawable.a2, R.drawable.a3,
			R.drawable.a4, R.drawable.a5, R.drawable.a6,
			R.drawable.a7, R.drawable.a8, R.drawable.a9,
			R.drawable.a10,R.drawable.a11,R.drawable.a12,
			R.drawable.a13,R.drawable.icon
	};
	
	/**
	 * Defense picks index this array directly, so only pick indices 0 and 1 have an image.
	 */
	private int[] imgIdDefense = new int[]{
			R.drawable.b1, R.drawable.b2
	};
		
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next);
        
        // Load ad from Google
    	AdView adView = (AdView)this.findViewById(R.id.adView);
    	adView.loadAd(new AdRequest());
        
        int i;
        
        // 20 matches the length of both ID arrays and the view arrays.
        for(i=0;i<20;i++){
        	buildingsText[i] = (TextView) findViewById(buildingsID[i]);
        	buildingsView[i] = (ImageView) findViewById(buildingsViewID[i]);
        }
        
        
        
        //Database Objects
    	myDb = new Database(getApplicationContext(),Database.DATABASE_NAME,null,Database.DATABASE_VERSION);
    	dbObject= myDb.getReadableDatabase();
    	
        //Get the values
    	Bundle extras = getIntent().getExtras();
    	// Without extras, name stays null and level stays 0.
    	if(extras != null){    		   		
    		name = extras.getString("name"); //Gets the user name
    		level = extras.getInt("level");  //Gets the user level
    	}
    	
    	// Cursor Controls the income table
        String[] incomeColumns = {"trap_name",name,"price","income", "level"};
        // No selection or ordering is given, so rows come back in the table's stored order.
        cursorIncome = dbObject.query("income_table", incomeColumns, null, null, null, null, null, null);
                
        
        // Cursor Controls the defense table
        String[] defenseColumns = {"trap_name",name,"price","defense", "level"};
        cursorDefense = dbObject.query("defense_table", defenseColumns, null, null, null, null, null, null);
        
        //Defines the income table arrays with the cursor
        
        int cursorRowCount = cursorIncome.getCount(), toLevel = -1;		//Number of items of income table
        levelControlledCountIncome = 0;
        // With an empty table, moveToFirst fails and the following getInt throws. Each table needs
        // at least one row.
        cursorIncome.moveToFirst();
        
        
        // Reads the first row's level (result unused)
        cursorIncome.getInt(4);
        
        for(i=0;i<cursorRowCount;i++){	    		
        	// Column 4 is the row's required level.
        	toLevel = cursorIncome.getInt(4);		    		
        	if(level<toLevel)
        		break;
        	levelControlledCountIncome++;			
        	cursorIncome.moveToNext();
        }
              
        
        // Arrays properties are set for income table
        cursorIncome.moveToFirst();        
        incomeBuildingName = new String[levelControlledCountIncome]; // New String Type Array is created
        incomePrice = new int[levelControlledCountIncome];
        incomeNumberOfItem = new int[levelControlledCountIncome];
        incomeProfit = new int[levelControlledCountIncome];
        for(i=0;i<levelControlledCountIncome;i++){
        	incomeBuildingName[i] = cursorIncome.getString(0);
        	incomeNumberOfItem[i] = cursorIncome.getInt(1);
        	incomePrice[i] = cursorIncome.getInt(2);
        	incomeProfit[i] = cursorIncome.getInt(3);
        	cursorIncome.moveToNext();
        }
        cursorIncome.close();  //Close the cursor when all computation are done
                
        
        
        // Cursor Controls the defense table
        
        cursorRowCount = cursorDefense.getCount();
        levelControlledCountDefense = 0;
        toLevel = -1;
        cursorDefense.moveToFirst();
        cursorDefense.getInt(4);
        
        //This for is used for calculating that how many items can be choosen
        for(i=0;i<cursorRowCount;i++){	    		
        	toLevel = cursorDefense.getInt(4);		    		
        	if(level<toLevel)
        		break;
        	
        	levelControlledCountDefense++;			
        	cursorDefense.moveToNext();
        }      
        
        // Arrays properties are set for defense table
        cursorDefense.moveToFirst();        
        defenseBuildingName = new String[levelControlledCountDefense]; //New String Type Array is created
        defensePrice = new int[levelControlledCountDefense];
        defenseNumberOfItem = new int[levelControlledCountDefense];
        defenseProfit = new int[levelControlledCountDefense];
        
        for(i=0;i<levelControlledCountDefense;i++){
        	defenseBuildingName[i] = cursorDefense.getString(0);
        	defenseNumberOfItem[i] = cursorDefense.getInt(1);
        	defensePrice[i] = cursorDefense.getInt(2);
        	defenseProfit[i] = cursorDefense.getInt(3);
        	cursorDefense.moveToNext();
        }
        cursorDefense.close();  //Close the cursor when all computation are done
        myDb.close();
        
        
       // All Required Arrays are created. Calculation will takes place.
        Calculation calculationObject = new Calculation();
        // Calculation function is called
        bestSelectionIncome = calculationObject.calculateBestNext(incomePrice,incomeProfit,incomeNumberOfItem,10);
        
        //These loop is used for showing the results
		for(i=0;i<10;i++){
			// A negative entry means nothing is left to suggest for this slot.
			if(bestSelectionIncome[i]>=0){
				buildingsText[i].setText(""+(i+1)+". "+incomeBuildingName[bestSelectionIncome[i]]);
				buildingsView[i].setImageResource(imgIdIncome[bestSelectionIncome[i]]);
			}
			else{
				buildingsText[i].setText("Your Income Buildings are Maximum!");
				// The last income image doubles as the "maximum reached" placeholder.
				buildingsView[i].setImageResource(imgIdIncome[imgIdIncome.length-1]);
			}
		}
			
			// Calculation function is called
			bestSelectionDefense = calculationObject.calculateBestNext(defensePrice,defenseProfit,defenseNumberOfItem,10);
			
	        // Results are shown to the user
	       for(i=0;i<10;i++){
	    	   if(bestSelectionDefense[i]>=0){
	    		   // Defense results fill the second block of ten views.
	    		   buildingsText[i+10].setText(""+(i+1)+". "+defenseBuildingName[bestSelectionDefense[i]]);
	    		   buildingsView[i+10].setImageResource(imgIdDefense[bestSelectionDefense[i]]);
	    	   }
	    	   else{
		    	    buildingsText[i+10].setText("Your Defense Buildings are Maximum!");
		    	    // Reuses the income placeholder image, since imgIdDefense has no spare entry
		    	    // for it.
		    	    buildingsView[i+10].setImageResource(imgIdIncome[imgIdIncome.length-1]);
	    	   }
	       }       
       
       
    }
    
  //Creates the menu
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		MenuInflater inflater = getMenuInflater();
  		inflater.inflate(R.menu.options, menu);
  		return true;
  	}
  	
  //Handles item selections
  	@Override 
      public boolean onOptionsItemSelected(MenuItem item) { 
          switch (item.getItemId()) {
              case R.id.about:  
              	about(); //Shows the about dialog
                  return true;
              case R.id.help:
              	goHelp();
              return true;
              case R.id.back:
                  finish();
                  return true;            
          }
          
          return super.onOptionsItemSelected(item);
          
      }
  	
  	// Calls Help Activity
  	public void goHelp()
	  {
			Intent goHelp = new Intent(this,Help.class);
  		startActivity(goHelp);
	  }
  		
  		// Shows the about dialog
  	  	protected void about(){	    		
  	    	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
  	    	alertbox.setMessage(Calculation.ABOUT_TEXT); //get the text from Calculation
  	    	alertbox.setNeutralButton("Ok", null);
  	    	alertbox.show();
  	    }    
}
