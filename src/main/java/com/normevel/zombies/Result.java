/*
 * Shows the result of an optimized purchase for one trap table and lets the player save it.
 * onCreate reads the player's name, level, table and money from the intent extras. It loads the
 * table rows unlocked at that level into parallel arrays, passes them with the money to
 * Calculation.calculateBest, and fills four text views with the current counts, the suggested
 * purchases, the new totals and a money summary. purchaseButtonClick then writes owned plus
 * suggested counts back to the same table, so it depends on the arrays and bestSelection that
 * onCreate filled.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Result extends Activity 
{
	private TextView curBuildText, buyText, resultText, totalText;
	/**
	 * name is used as a column name: it selects the column that holds this player's owned count on
	 * each row, and table selects the table that is both read and later updated.
	 */
	private String name, type, classType, table;
	/**
	 * price, numberOfItem and profit are parallel arrays indexed by row position and sized to
	 * levelControlledCount.
	 */
	private int level, price[], numberOfItem[], profit[];
	/**
	 * Holds one entry per loaded row giving how many to buy, plus one final entry; it is filled by
	 * calculateBest.
	 */
	private long bestSelection[];
	private long money;
	private boolean spendAll;
	/**
	 * Number of leading rows loaded; it bounds every loop over the arrays, including the purchase
	 * loop.
	 */
	private int levelControlledCount;
	private String buildingName[];
	private Database myDb;
	private SQLiteDatabase dbObject;
	private Cursor cursor;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	AdView adView;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);  
     
        adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
        curBuildText = (TextView)findViewById(R.id.textView1);
        buyText = (TextView)findViewById(R.id.textView2);
        resultText = (TextView)findViewById(R.id.textView3);
        totalText = (TextView)findViewById(R.id.textView4);   
        
		myDb = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);	
		dbObject = myDb.getReadableDatabase();
		
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
			name = extras.getString("name");
			level = extras.getInt("level");
			classType = extras.getString("classType");
			table = extras.getString("table");
			money = extras.getLong("money");
			spendAll = extras.getBoolean("spendAll");
		}
		
		String title = "";
		// Any table name other than income_table is treated as a defense table; type picks the
		// column read as profit and title labels the summary.
		if (table.equals("income_table"))
		{
			type = "income";
			title = "Income: ";
		}
		else 
		{
			type = "defense";
			title = "Defense: ";
		}
	
	    // The column order fixes the cursor indexes used below: 0 name, 1 owned count, 2 price, 3
	    // income or defense value, 4 unlock level.
	    String columns[] = { "trap_name", name, "price", type, "level" };
		cursor = dbObject.query(table, columns, null, null, null, null, null, null);
		int n = cursor.getCount();
		levelControlledCount = 0;
		cursor.moveToFirst();
		int dataLevel = cursor.getInt(4);
			
		// Count the rows unlocked at the current level
		for (int i = 0; i < n; i++)
		{
			dataLevel = cursor.getInt(4);
			// The loop stops at the first row whose level is above the player's, so only the
			// leading run of rows is counted; with row levels 1, 2, 5, 3 and player level 3 the
			// count is 2.
			if (level < dataLevel)
				break;
			levelControlledCount++;
			cursor.moveToNext();
		}
		// Rewinds so the fill loop reads the same leading rows that were just counted.
		cursor.moveToFirst();
		buildingName = new String[levelControlledCount];
		price = new int[levelControlledCount];
		numberOfItem = new int[levelControlledCount];
		profit  = new int[levelControlledCount];
		
		for (int i = 0; i < levelControlledCount; i++)
		{
			buildingName[i] = cursor.getString(0);
			numberOfItem[i] = cursor.getInt(1);
			price[i] = cursor.getInt(2);
			profit[i] = cursor.getInt(3);
			cursor.moveToNext();	
		}
		cursor.close();
		
		String buyString = "", curBuild = "", totalString = "" ;
		long tempMoney = 0, totalMoney = 0;
		Calculation calc = new Calculation();
		// Call Optimization Algorithm		
		bestSelection = calc.calculateBest(price, profit, numberOfItem, money, spendAll);
		// Builds three texts in one pass; for example, 4 owned at 25 each adds 100 to tempMoney,
		// and 2 bought adds 50 to totalMoney, which becomes 150 once tempMoney is added after the
		// loop.
		for (int i = 0; i < levelControlledCount; i++)
		{
			curBuild +=  buildingName[i] + " :" + numberOfItem[i] + "\n";
			tempMoney += numberOfItem[i]*profit[i];
			// Rows with nothing to buy are left out of the purchase list but still appear in the
			// totals list.
			if (bestSelection[i] != 0)
			{
				buyString +=  buildingName[i] + " :" + bestSelection[i] + "\n";
				totalMoney += bestSelection[i]*profit[i];
			}
			totalString +=  buildingName[i] + " :" + (numberOfItem[i]+bestSelection[i]) + "\n";
		}
		totalMoney += tempMoney;
		
		// The last entry of bestSelection holds the remaining money
		String resultString = "Remaining Flesh: " + Calculation.getCurrencyFormat(bestSelection[bestSelection.length-1]) + "\n" + 
		"Current " + title + Calculation.getCurrencyFormat(tempMoney) +	 
		"\n" + "New Total " + title + Calculation.getCurrencyFormat(totalMoney);
			
		curBuildText.setText(curBuild);
		buyText.setText(buyString);
		totalText.setText(totalString);
		resultText.setText(resultString);
		
	}

    public void purchaseButtonClick(View button)
    {

		ContentValues cv = new ContentValues();
    	for (int i = 0; i < levelControlledCount; i++)
		{	
    		if (bestSelection[i] != 0)
    		{
    			// The value is owned plus suggested count from the arrays read in onCreate, which
    			// are not changed here, so pressing again writes the same totals rather than
    			// adding again; the same key is overwritten on each pass, so each update sets only
    			// this column.
    			cv.put(name, bestSelection[i] + numberOfItem[i]);
    			dbObject.update(table, cv, "trap_name = ?", new String[] { buildingName[i] });
    		}		
		}		
    	
    	// The toast appears even when no row had anything to buy.
    	Toast.makeText(getApplicationContext(), "Traps have been added!", Toast.LENGTH_SHORT).show();

    }

    // Purchase writes through dbObject while the screen is open, so it is closed with the screen.
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	myDb.close();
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
		// Handled items return true; other ids fall through to the default Activity handling.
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
		    // Back closes this screen and returns to the activity that started it.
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

}//End of Class
