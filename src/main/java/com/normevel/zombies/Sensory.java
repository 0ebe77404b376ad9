/*
 * Lists the rows of regenerative_table as rows with an image, a title and a detail text, and opens
 * Item for the row the player taps. onCreate reads the player's name and level from the intent and
 * queries every row once. It copies each column into parallel arrays indexed by row position and
 * closes the database, so later steps work only from those arrays. RowData carries a row's index,
 * title and detail text; CustomAdapter turns each one into a list row, caching the row's views in
 * ViewHolder and using the same index to pick the image from imgid.
 */
package com.normevel.zombies;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.List;
import java.util.Vector;

public class Sensory extends ListActivity 
{
	/**
	 * Static, so these arrays belong to the class rather than to one screen; each onCreate
	 * replaces them with the values from its own query.
	 */
	static int[] attack, defense;

	private CustomAdapter adapter;

	private String name;
	private int level;
	private String[] protection_title;
	/**
	 * Set in onCreate before the adapter is created; getView inflates every new row with it.
	 */
	private LayoutInflater mInflater;
	private Vector<RowData> data;
	RowData rd;
	private int[] price, itemLevel, upkeep, number;
	private int position;
	private Cursor cursor;
	private SQLiteDatabase dbObject;
	private Database myDb;
	private int requestCode;

	
	//Image resources for the items, in list order.
	 private Integer[] imgid={
		
		R.drawable.d1,
		R.drawable.d2,
		R.drawable.d3,
		R.drawable.d4,
		R.drawable.d5,
		R.drawable.d6,
		R.drawable.d7,
		R.drawable.d8,
		R.drawable.d9,
		R.drawable.d10,
		R.drawable.d11,
    };//imgid
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		AdView adView;
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.units);
		
		adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		myDb = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);		
	    dbObject=myDb.getReadableDatabase();
		
        Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
			name = extras.getString("name");
			level = extras.getInt("level");
		}
	    // name is used as the last column and supplies the owned count shown as You Have; the
	    // column order fixes the indexes read in the loop below.
	    String columns[] = { "ability_name", "attack", "defense", "price", "level", "upkeep", name};
		cursor = dbObject.query("regenerative_table",columns,null, null, null, null, null, null);
		cursor.moveToFirst();

		// Every array is sized to the row count, and index i in each array refers to the same row.
		int size = cursor.getCount();
		protection_title = new String[size];
		price = new int[size];
		attack = new int[size];
		defense = new int[size];
		itemLevel = new int[size];
		upkeep = new int[size];
		number = new int[size];
	
		for(int i = 0; i < size; i++)
		{
			protection_title[i] = cursor.getString(0);
			attack[i] = cursor.getInt(1);
			defense[i] = cursor.getInt(2);
			price[i] = cursor.getInt(3);
			itemLevel[i] = cursor.getInt(4);
			upkeep[i]= cursor.getInt(5);
			number[i] = cursor.getInt(6);

			cursor.moveToNext();
		}
		
		cursor.close();
		// The database can be closed here because every value needed later has already been copied
		// into the arrays.
		myDb.close();
	
	    mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    data = new Vector<RowData>();
	    for ( int i=0;i<protection_title.length;i++)
	    {
		   	try 
	    	{  
	    		// A price of -1 tags the row as Looted and -2 as Presidential; any other price
	    		// gets the plain LEVEL line. The detail text has three lines: level and tag,
	    		// attack and defense, then the owned count.
	    		if (price[i] == -1)
	    		{
	    			rd = new RowData(i, protection_title[i], "LEVEL " + itemLevel[i] + " - Looted" + "\nAttack: " + attack[i] + " Defense: " + defense[i] + "\nYou Have " + number[i]);
	    		}
	    		else if (price[i] == -2)
	    		{
	    			rd = new RowData(i, protection_title[i], "LEVEL " + itemLevel[i] + " - Presidential" + "\nAttack: " + attack[i] + " Defense: " + defense[i] + "\nYou Have " + number[i]);
	    		}
	    		else
	    		{
	    			rd = new RowData(i, protection_title[i], "LEVEL " + itemLevel[i] + "\nAttack: " + attack[i] + " Defense: " + defense[i] + "\nYou Have " + number[i]);
	    		}		    
	    	}
	    	catch (ParseException e)
		    {
	    		e.printStackTrace();
	    	}   
		    // One RowData is added for each array index, in order, so its mId matches that index.
		    data.add(rd);	     
	    }    
	    adapter = new CustomAdapter(this, R.layout.list, R.id.title, data);
	    setListAdapter(adapter);
	    // The list's text filter matches typed text against each RowData's toString, which begins
	    // with the index and is followed by the title and detail.
	    getListView().setTextFilterEnabled(true);
	    
	}//end of OnCreate()
	
	/**
	 * After pressing on an item in the list, open the next activity which has the price, building level, attack, etc.
	 */
	@Override
	public void onListItemClick( ListView parent, View v, int position, long id)
	 {
		Intent intent = new Intent(this,Item.class);
	  
		intent.putExtra("title",protection_title[position]);
		intent.putExtra("price",price[position]);
		intent.putExtra("attack",attack[position]);
		intent.putExtra("defense",defense[position]);
		intent.putExtra("itemLevel",itemLevel[position]);	
		intent.putExtra("upkeep",upkeep[position]);
		intent.putExtra("level", level);	
		// itemNumber is the 1-based position, so the first row sends 1; this screen sends table
		// code 3, while Transformation sends 4.
		intent.putExtra("itemNumber", (position+1));
		intent.putExtra("img", imgid[position]);
		intent.putExtra("name", name);
		intent.putExtra("table", 3);
		intent.putExtra("position", position);
		startActivity(intent);
		
	}
	/*
	 * The arrays row set up for protection_title[i], attack, etc
	 * Is connected to the row set up in list.xml via the ViewHolder and CustomAdapter.
	 */
	private class RowData 
	{
		/**
		 * Index of the row in the arrays and in imgid.
		 */
		protected int mId;
		protected String mTitle;
		protected String mDetail;

		RowData(int id, String title, String detail) 
		{
			mId = id;
			mTitle = title;
			mDetail = detail;
		}//RowData

		@Override
		public String toString() 
		{
			// ArrayAdapter filters rows on this text.
			return mId + " " +  mTitle + " " + mDetail;
		}//toString
	}// RowData

	//Fills each row through the getters in the ViewHolder class with the values of RowData.
	public class CustomAdapter extends ArrayAdapter<RowData> 
	{
		/**
		 * textViewResourceId goes to ArrayAdapter, but getView below fills the row's views itself.
		 */
		public CustomAdapter(Context context, int resource, int textViewResourceId, List<RowData> objects) 
		{
			super(context, resource, textViewResourceId, objects);
		}//Custom Adapter

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			RowData rowData = getItem(position);
			// A row layout is inflated only when no recycled view is given; a recycled view
			// already carries its ViewHolder in its tag.
			if (null == convertView) 
			{
				convertView = mInflater.inflate(R.layout.list, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}//if
			
			holder = (ViewHolder) convertView.getTag();
		    TextView title = holder.gettitle();
			title.setText(rowData.mTitle);
			TextView detail = holder.getdetail();
			detail.setText(rowData.mDetail);
			ImageView image = holder.getImage();
			// The image is picked by the row's index, so row i shows the i-th entry of imgid.
			image.setImageResource(imgid[rowData.mId]);	
			
			return convertView;
		}//public View getView
		
		//Looks up and caches the views of a row from list.xml.
		
		public class ViewHolder
		{
			private TextView title = null;
			private TextView detail = null;
			private ImageView image = null;
			private View mRow;

			/**
			 * Keeps the row; each getter finds its view on the first call and returns the cached
			 * view after that.
			 */
			public ViewHolder(View row) 
			{
				mRow = row;
			}//ViewHolder
			public TextView gettitle() 
			{
				if(null == title) 
				{
					title = (TextView) mRow.findViewById(R.id.title);
				}//if

				return title;
			}//TextView
			public TextView getdetail() 
			{
				if(null == detail) 
				{
					detail = (TextView) mRow.findViewById(R.id.detail);
				}//if
				return detail;
			}//Text view Details
			public ImageView getImage()
			{
				if(null == image)
				{
					image = (ImageView) mRow.findViewById(R.id.img);
				}//if
				return image;
			}//Image Views
		}//ViewHolder Class
	}//Custom View Adapter

} //Sensory Class
