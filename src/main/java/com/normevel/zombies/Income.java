package com.normevel.zombies;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

/**
 * Lists the traps in income_table with the player's owned count. Tapping a row opens
 * Item with that row's values.
 */
public class Income extends ListActivity 
{
	private CustomAdapter adapter;

	private String name;
	private int level;
	private String[] protection_title;
	private LayoutInflater mInflater;
	private Vector<RowData> data;
	RowData rd;
	private int[] income, price, itemLevel, number;
	private int position;
	private Cursor cursor;
	private SQLiteDatabase dbObject;
	private Database myDb;
	private int requestCode;

	
	//Image resources for the items, in list order.
	 private Integer[] imgid={
		
		R.drawable.a1,
		R.drawable.a2,
		R.drawable.a3,
		R.drawable.a4,
		R.drawable.a5,
		R.drawable.a6,
		R.drawable.a7,
		R.drawable.a8,
		R.drawable.a9,
		R.drawable.a10,
		R.drawable.a11,
		R.drawable.a12,
		R.drawable.a13,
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
	    // name is used as a column name; index 4 holds how many of each trap the player has.
	    // The order of this array fixes the getInt indexes below.
	    String columns[] = { "trap_name", "income", "price", "level", name};
		cursor = dbObject.query("income_table",columns,null, null, null, null, null, null);
		cursor.moveToFirst();

		int size = cursor.getCount();
		protection_title = new String[size];
		income = new int[size];
		price = new int[size];
		itemLevel = new int[size];
		number = new int[size];
	
		for(int i = 0; i < size; i++)
		{
			protection_title[i] = cursor.getString(0);
			income[i] = cursor.getInt(1);
			price[i] = cursor.getInt(2);
			itemLevel[i] = cursor.getInt(3);
			number[i] = cursor.getInt(4);

			cursor.moveToNext();
		}
		
		cursor.close();
		myDb.close();
	
	    mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    data = new Vector<RowData>();
	    for ( int i=0;i<protection_title.length;i++)
	    {
			rd = new RowData(i, protection_title[i], "LEVEL " + itemLevel[i] + "\nIncome: " + income[i] + "\nYou Have " + number[i]);
		    data.add(rd);	     
	    }    
	    adapter = new CustomAdapter(this, R.layout.list, R.id.title, data);
	    setListAdapter(adapter);
	    getListView().setTextFilterEnabled(true);
	    
	}//end of OnCreate()
	
	/**
	 * After pressing on an item in the list, open the next activity which has the price, trap level, income, etc.
	 */
	@Override
	public void onListItemClick( ListView parent, View v, int position, long id)
	 {
		Intent intent = new Intent(this,Item.class);
	  
		intent.putExtra("title",protection_title[position]);
		intent.putExtra("price",price[position]);
		intent.putExtra("income",income[position]);
		intent.putExtra("itemLevel",itemLevel[position]);
		intent.putExtra("level", level);
		// imgid is indexed by list position, so the table must return no more rows than imgid has
		// entries (13). Otherwise this line and getView go out of bounds.
		intent.putExtra("img", imgid[position]);
		intent.putExtra("name", name);
		// 0 tells Item the entry came from this list; Defense sends 1.
		intent.putExtra("table", 0);
		intent.putExtra("position", position);
		startActivity(intent);
		
	}
	/*
	 * The arrays row set up for protection_title[i], income, etc
	 * Is connected to the row set up in list.xml via the ViewHolder and CustomAdapter.
	 */
	private class RowData 
	{
		/**
		 * mId is the row's list position and doubles as its index into imgid; it is not a database
		 * id.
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
			return mId + " " +  mTitle + " " + mDetail;
		}//toString
	}// RowData

	//Fills each row through the getters in the ViewHolder class with the values of RowData.
	public class CustomAdapter extends ArrayAdapter<RowData> 
	{
		public CustomAdapter(Context context, int resource, int textViewResourceId, List<RowData> objects) 
		{
			super(context, resource, textViewResourceId, objects);
		}//Custom Adapter

		/**
		 * Recycled rows keep their ViewHolder in the tag, so view lookups happen once per row
		 * view, not on every bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			RowData rowData = getItem(position);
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
			 * Each getter finds its view on first call and caches it for later binds.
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

} //Income Class
