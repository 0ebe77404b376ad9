/*
 * Stores trap and ability statistics in SQLite: five catalog tables are seeded from fixed arrays,
 * and a user table records players. Each user also owns one INTEGER column, named after them, in
 * every catalog table. Adding a user inserts a row and alters all five tables, while deleting one
 * rebuilds the five tables without that column. getUsers and controlUsers scan the user table to
 * build the list of kept columns and to detect duplicate names, and resetAccount chains deleteUser
 * and then addUser. User names reach SQL text only through quoteIdentifier.
 */
package com.normevel.zombies;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * onCreate and onUpgrade are invoked by SQLiteOpenHelper, while the user methods open the database
 * themselves through getWritableDatabase or getReadableDatabase.
 */
public class Database extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "zombiescalculator";
	public static final int DATABASE_VERSION = 2;
	/**
	 * The five catalog tables each gain one column per user, and the user table holds one row per
	 * user.
	 */
	public static final String USER_TABLE = "user"; 
	public static final String INCOME_TABLE = "income_table"; 
	public static final String DEFENSE_TABLE = "defense_table"; 
	public static final String ACTION_TABLE = "action_table"; 
	public static final String REGENERATIVE_TABLE = "regenerative_table"; 
	public static final String ENHANCEMENTS_TABLE = "enhancements_table"; 
	/**
	 * Columns of the user table, whose USER_NAME value also becomes that user's column name in
	 * every catalog table.
	 */
	public static final String USER_NAME = "user_name";
	public static final String USER_CLASS = "user_class";
	public static final String USER_CODE = "user_code";
	public static final String USER_LEVEL = "user_level";
	public static final String MEMBERS = "members";
	public static final String USER_NOTE = "user_note";
	public static final String USER_ID = "user_id";
	/**
	 * Catalog columns: TRAP_NAME names the rows of the two trap tables, and ABILITY_NAME names the
	 * rows of the three ability tables.
	 */
	public static final String TRAP_NAME = "trap_name";
	public static final String INCOME = "income";
	public static final String PRICE = "price";
	public static final String LEVEL = "level";
	public static final String DEFENSE = "defense";
	public static final String ABILITY_NAME = "ability_name";
	public static final String ATTACK = "attack";
	public static final String UPKEEP = "upkeep";
	
	/**
	 * Passes everything to SQLiteOpenHelper, which calls onCreate the first time a database with
	 * this name is opened and onUpgrade when the stored version is lower than version.
	 */
	public Database(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	
	@Override
	public void onCreate(SQLiteDatabase dbObject) {
		// Each category is a set of parallel arrays in which index i of every array describes the
		// same item. The value arrays must be at least as long as the name array that drives the
		// insert loop, or that loop throws ArrayIndexOutOfBoundsException.
		String[] Income = {
			"Human Disguise",
			"Falling Cage",
			"Collapsing Manhole Cover",
			"Dark Room",
			"Hijacked Taxi Cab",
			"Fake Door",
			"Park Sinkhole",
			"Fake Office",
			"Collapsing Walls",
			"Hijacked Bus",
			"Fake Hospital",
			"Barricaded Church",
			"Collapsing Building"
								};
		
		int[] Income_Cost = {
			40,
			220,
			500,
			1500,
			5000,
			11000,
			25000,
			54000,
			110000,
			200000,
			360000,
			700000,
			1200000
								};
		
		int[] Income_Income  = {
			1,
			5,
			10,
			25,
			65,
			110,
			200,
			350,
			590,
			900,
			1500,
			2700,
			4200
								};
		
		int[] Income_Level = {
			1,
			1,
			2,
			9,
			13,
			20,
			25,
			30,
			35,
			40,
			50,
			60,
			70
							};
		
		String[] Defense = {
			"Graveyard Trap",
			"Solarium Trap"
						};
		
		int[] Defense_Cost = {
			900,
			10000
							};
		
		int[] Defense_Defense = {
			5,
			50
								};
		
		int[] Defense_Level = {
				5,
				18
							};
		
		String[] Action = {
			"Bash",
			"Rush",
			"Throw",
			"Scream",
			"Bite",
			"Incapacitate",
			"Rip-Off Arm",
			"Poison Breath",
			"Smash",
			"Strangle",
			"Rampage",
			"Tear Out Organ",
			"Consume",
			"Plague",
			"Suffocate",
			"Torment",
			"Explode Corpse", 
			"Swift Strike",
			"Human Shield",
			"Frighten",
			"Creep"
	};
	
		int[] Action_Attack = {
			1,
			1,
			2,
			1,
			3,
			2,
			6,
			12,
			16,
			8,
			18,
			15,
			22,
			21,
			44,
			67,
			64,
			8,
			4,
			10,
			5
	};
	
		int[] Action_Defense = {
			0,
			1,
			2,
			4,
			3,
			5,
			4,
			10,
			8,
			19,
			10,
			20,
			18,
			35,
			29,
			24,
			48,
			8,
			12,
			7,
			7
	};
	
		int[] Action_Price = {
			4,
			9,
			20,
			30,
			45,
			70,
			110,
			200,
			270,
			360,
			480,
			800,
			1200,
			2000,
			3600,
			4800,
			8700,
			-1,
			-1,
			-1,
			-1
	};
	
		int[] Action_Level = {
			1,
			1,
			2,
			4,
			6,
			8,
			10,
			14,
			16,
			17,
			23,
			26,
			32,
			38,
			48,
			60,
			75,
			1,
			1,
			1,
			1
	};
	
		int[] Action_Upkeep = {
			0,
			0,
			0,
			0,
			0,
			1,
			2,
			5,
			7,
			10,
			16,
			35,
			70,
			120,
			200,
			425,
			750,
			0,
			0,
			0,
			0
	};
		
		String[] Regenerative = {
			"Fleshy Insides",
			"Wound Healing",
			"Limb Recovery",
			"Flesh Absorption",
			"Blood Healing",
			"Essence Drain",
			"Organ Absorption",
			"Second Life",
			"Bone Harvesting",
			"Zombie Guardian",
			"Pain Absorption"
		};
		
		int[] Regenerative_Attack = {
			0,
			1,
			0,
			3,
			4,
			8,
			14,
			17,
			30,
			2,
			3
		};
		
		int[] Regenerative_Defense = {
			1,
			1,
			4,
			4,
			7,
			16,
			15,
			19,
			27,
			13,
			12
		};
		
		int[] Regenerative_Price = {
			3,
			7,
			16,
			36,
			90,
			300,
			550,
			1000,
			2100,
			-1,
			-1
			};
		
		int[] Regenerative_Level = {
			1,
			1,
			3,
			7,
			13,
			20,
			27,
			34,
			50,
			1,
			1
			};
			
		int[] Regenerative_Upkeep = {
			0,
			0,
			0,
			1,
			2,
			5,
			12,
			56,
			110,
			0,
			0
			};
		
		String[] Enhancements = {
			"Flesh Scent",
			"Thick Skin",
			"Night Vision",
			"Underwater Breathing",
			"Rancid Smell",
			"Undead Strength",
			"Poison Flesh",
			"Daylight Resistance",
			"Enhanced Reflexes",
			"Heat Resistance",
			"Bestial Speed",
			"Water Resistance",
			"Detection",
			"Vampiric Cruelty"
		};
		
		int[] Enhancements_Attack = {
			3,
			4,
			4,
			5,
			10,
			20,
			28,
			34,
			53,
			45,
			9,
			5,
			5,
			12
		};
		
		int[] Enhancements_Defense = {
			3,
			5,
			6,
			8,
			12,
			24,
			26,
			33,
			36,
			65,
			7,
			10,
			10,
			8
		};
		
		int[] Enhancements_Price = {
			35,
			55,
			70,
			110,
			270,
			1200,
			1800,
			3000,
			5000,
			8000,
			-1,
			-1,
			-1,
			-1
		};
		
		int[] Enhancements_Level = {
			1,
			1,
			5,
			8,
			11,
			15,
			21,
			30,
			40,
			55,
			1,
			1,
			1,
			1
		};
		
		int[] Enhancements_Upkeep = {
			0,
			0,
			3,
			8,
			16,
			60,
			140,
			240,
			360,
			560,
			0,
			0,
			0,
			0
		};

		String sql;
		
		// The catalog tables are created before they are seeded, and the three ability tables
		// share one six-column layout that deleteUser later relies on.
		sql = "CREATE TABLE " + Database.INCOME_TABLE + " (" + Database.TRAP_NAME + " TEXT NOT NULL," +
				Database.INCOME + " INTEGER," + Database.PRICE + " INTEGER," + Database.LEVEL + " INTEGER);";
		dbObject.execSQL(sql);
		
		sql = "CREATE TABLE " + Database.DEFENSE_TABLE + " (" + Database.TRAP_NAME + " TEXT NOT NULL," +
				Database.DEFENSE + " INTEGER," + Database.PRICE + " INTEGER," + Database.LEVEL + " INTEGER);";
		dbObject.execSQL(sql);
		
		sql = "CREATE TABLE " + Database.ACTION_TABLE + " (" + Database.ABILITY_NAME + " TEXT NOT NULL," +
				Database.ATTACK + " INTEGER," + DEFENSE + " INTEGER," + Database.PRICE + " INTEGER," + 
				Database.LEVEL + " INTEGER," + Database.UPKEEP + " INTEGER);";
		dbObject.execSQL(sql);
		
		sql = "CREATE TABLE " + Database.REGENERATIVE_TABLE + " (" + Database.ABILITY_NAME + " TEXT NOT NULL," +
				Database.ATTACK + " INTEGER," + DEFENSE + " INTEGER," + Database.PRICE + " INTEGER," + 
				Database.LEVEL + " INTEGER," + Database.UPKEEP + " INTEGER);";
		dbObject.execSQL(sql);
		
		sql = "CREATE TABLE " + Database.ENHANCEMENTS_TABLE + " (" + Database.ABILITY_NAME + " TEXT NOT NULL," +
				Database.ATTACK + " INTEGER," + DEFENSE + " INTEGER," + Database.PRICE + " INTEGER," + 
				Database.LEVEL + " INTEGER," + Database.UPKEEP + " INTEGER);";
		dbObject.execSQL(sql);
		
		// One ContentValues is reused, and within a loop every key is overwritten on each row, so
		// no value carries over between rows of the same table.
		ContentValues cv = new ContentValues();

		for(int i=0; i<Income.length; i++){
			cv.put(Database.TRAP_NAME, Income[i]);
			cv.put(Database.INCOME, Income_Income[i]);
			cv.put(Database.PRICE, Income_Cost[i]);	
			cv.put(Database.LEVEL, Income_Level[i]);
			dbObject.insert(Database.INCOME_TABLE, null, cv);
		}
		
		// Clearing between tables matters: without it the income key would be carried into the
		// defense inserts, which have no such column, so those inserts would fail and return -1.
		cv.clear();
		
		for(int i=0; i<Defense.length; i++){
			cv.put(Database.TRAP_NAME, Defense[i]);
			cv.put(Database.DEFENSE, Defense_Defense[i]);
			cv.put(Database.PRICE, Defense_Cost[i]);	
			cv.put(Database.LEVEL, Defense_Level[i]);
			dbObject.insert(Database.DEFENSE_TABLE, null, cv);
		}
		
		cv.clear();
		
		for(int i=0; i<Action.length; i++){
			cv.put(Database.ABILITY_NAME, Action[i]);
			cv.put(Database.ATTACK, Action_Attack[i]);
			cv.put(Database.DEFENSE, Action_Defense[i]);	
			cv.put(Database.PRICE, Action_Price[i]);
			cv.put(Database.LEVEL, Action_Level[i]);
			cv.put(Database.UPKEEP, Action_Upkeep[i]);
			dbObject.insert(Database.ACTION_TABLE, null, cv);
		}
		
		cv.clear();
		
		for(int i=0; i<Regenerative.length; i++){
			cv.put(Database.ABILITY_NAME, Regenerative[i]);
			cv.put(Database.ATTACK, Regenerative_Attack[i]);
			cv.put(Database.DEFENSE, Regenerative_Defense[i]);	
			cv.put(Database.PRICE, Regenerative_Price[i]);
			cv.put(Database.LEVEL, Regenerative_Level[i]);
			cv.put(Database.UPKEEP, Regenerative_Upkeep[i]);
			dbObject.insert(Database.REGENERATIVE_TABLE, null, cv);
		}
		
		cv.clear();

		for(int i=0; i<Enhancements.length; i++){
			cv.put(Database.ABILITY_NAME, Enhancements[i]);
			cv.put(Database.ATTACK, Enhancements_Attack[i]);
			cv.put(Database.DEFENSE, Enhancements_Defense[i]);	
			cv.put(Database.PRICE, Enhancements_Price[i]);
			cv.put(Database.LEVEL, Enhancements_Level[i]);
			cv.put(Database.UPKEEP, Enhancements_Upkeep[i]);
			dbObject.insert(Database.ENHANCEMENTS_TABLE, null, cv);
		}
		
		cv.clear();
		
		// The user table starts empty, with the name as primary key; per-user columns in the
		// catalog tables are added later by addUser.
		sql = "CREATE TABLE " + Database.USER_TABLE + " ("+ Database.USER_NAME + " TEXT PRIMARY KEY NOT NULL," 
				+ Database.USER_CLASS + " TEXT," + Database.USER_CODE + " TEXT," + Database.USER_LEVEL + " INTEGER," 
				+ Database.MEMBERS + " INTEGER," + Database.USER_NOTE + " TEXT);";
		dbObject.execSQL(sql);
		
	}

	/**
	 * Ignores both version numbers and sets the level of three actions by name. The values equal
	 * what onCreate already seeds (Incapacitate is index 5 of Action_Level, which is 8), so fresh
	 * and upgraded databases hold the same levels.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ContentValues cv = new ContentValues();
		cv.put(Database.LEVEL, 8);
		db.update(Database.ACTION_TABLE, cv, "ability_name = 'Incapacitate'", null);
		cv.clear();
		cv.put(Database.LEVEL, 10);
		db.update(Database.ACTION_TABLE, cv, "ability_name = 'Rip-Off Arm'", null);
		cv.clear();
		cv.put(Database.LEVEL, 38);
		db.update(Database.ACTION_TABLE, cv, "ability_name = 'Plague'", null);
		cv.clear();
				
	}
		
	/**
	 * Returns false without changes if the name is already taken, compared case-insensitively, or
	 * is a catalog column's name. Otherwise it inserts the user row and adds an INTEGER column
	 * named after the user to all five catalog tables.
	 */
	public boolean addUser(String userName, String userLevel, String userCode, String userClass, String members, String userNote){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		// The match is case-insensitive, so with Bob stored, bob is refused too; SQLite column
		// names are case-insensitive, so a column named bob would clash with Bob anyway.
		if(controlUsers(userName)){
			return false;
		}
		else{
			cv.put(Database.USER_NAME, userName);
			// userLevel and members arrive as strings but their columns are INTEGER, and SQLite's
			// integer affinity stores numeric text such as "12" as the integer 12.
			cv.put(Database.USER_LEVEL, userLevel);
			cv.put(Database.USER_CODE, userCode);
			cv.put(Database.USER_CLASS, userClass);
			cv.put(Database.MEMBERS, members);
			cv.put(Database.USER_NOTE, userNote);
			// The row and the five columns are added together or not at all: a name that a catalog
			// table already uses as a column, such as level, fails its ALTER TABLE and is refused.
			db.beginTransaction();
			try{
				db.insert(Database.USER_TABLE, null, cv);
				Log.d("DDMS'ye", "Yazma islemi basarili.");
			
				String sql;
				// Quoting lets a name with spaces or quote marks become a column name and keeps it
				// from being read as SQL.
				String userColumn = quoteIdentifier(userName);
			
				sql = "ALTER TABLE " + Database.INCOME_TABLE + " ADD " + userColumn + " INTEGER;";
				db.execSQL(sql);
			
				sql = "ALTER TABLE " + Database.DEFENSE_TABLE + " ADD " + userColumn + " INTEGER;";
				db.execSQL(sql);
			
				sql = "ALTER TABLE " + Database.ACTION_TABLE + " ADD " + userColumn + " INTEGER;";
				db.execSQL(sql);
			
				sql = "ALTER TABLE " + Database.REGENERATIVE_TABLE + " ADD " + userColumn + " INTEGER;";
				db.execSQL(sql);
			
				sql = "ALTER TABLE " + Database.ENHANCEMENTS_TABLE + " ADD " + userColumn + " INTEGER;";
				db.execSQL(sql);
				db.setTransactionSuccessful();
			}catch(SQLiteException e){
				// Nothing was marked successful, so endTransaction in finally rolls back the user
				// row and any columns already added before false is returned.
				Log.d("eHata", e.getLocalizedMessage());
				return false;
			}finally{
				db.endTransaction();
			}
			
			db.close();
		}
		
		return true;
		
	}
	
	/**
	 * Removes the user row, then rebuilds each catalog table from its base columns plus the
	 * remaining users' columns, copying rows through a temporary backup table. Each table has its
	 * own transaction, so a failure is logged and rolls back that table alone while the next one
	 * is still rebuilt.
	 */
	public void deleteUser(String name){
		SQLiteDatabase db = getWritableDatabase();
		try{
			db.delete(Database.USER_TABLE, Database.USER_NAME + " = ?", new String[] { name });
			Log.d("DDMS'ye", "Silme islemi basarili");
		}catch(SQLiteException e){
			Log.d("eHata", e.getLocalizedMessage());
			
		}
		
		// This runs after the row is deleted, so the list holds only remaining users. With Ann,
		// Bob and Cy stored and Bob deleted, it returns , "Ann", "Cy", which is appended after
		// each fixed column list; with no users left it is empty and only the base columns
		// survive.
		String userColumns = getUsers(name);
		
		db.beginTransaction();
		try{
			// These column lists carry names only, so the recreated table declares no column types
			// and no NOT NULL on its name column, while the values are copied as they are.
			db.execSQL("CREATE TEMPORARY TABLE backup(trap_name, income, price, level" + userColumns + ");");
			db.execSQL("INSERT INTO backup SELECT trap_name, income, price, level" + userColumns + " FROM " + Database.INCOME_TABLE + ";");
			db.execSQL("DROP TABLE " + Database.INCOME_TABLE + ";");
			db.execSQL("CREATE TABLE " + Database.INCOME_TABLE + "(trap_name, income, price, level" + userColumns + ");");
			db.execSQL("INSERT INTO " + Database.INCOME_TABLE + " SELECT trap_name, income, price, level" + userColumns + " FROM backup;");
			// Dropping backup inside the transaction frees the name for the next table's rebuild.
			// If a step fails, the rollback also undoes the CREATE, so backup does not outlive a
			// failed attempt.
			db.execSQL("DROP TABLE backup;");
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e("Transaction Error", "Income Traps", e);
		}
		db.endTransaction();
		
		db.beginTransaction();
		try{
			db.execSQL("CREATE TEMPORARY TABLE backup(trap_name, defense, price, level" + userColumns + ");");
			db.execSQL("INSERT INTO backup SELECT trap_name, defense, price, level" + userColumns + " FROM " + Database.DEFENSE_TABLE + ";");
			db.execSQL("DROP TABLE " + Database.DEFENSE_TABLE + ";");
			db.execSQL("CREATE TABLE " + Database.DEFENSE_TABLE + "(trap_name, defense, price, level" + userColumns + ");");
			db.execSQL("INSERT INTO " + Database.DEFENSE_TABLE + " SELECT trap_name, defense, price, level" + userColumns + " FROM backup;");
			db.execSQL("DROP TABLE backup;");
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e("Transaction Error", "Defense Traps", e);
		}
		db.endTransaction();
		
		// The three ability tables share one layout, so one loop rebuilds them all with the same
		// statements.
		String[] equipment_tables = {Database.ACTION_TABLE, Database.REGENERATIVE_TABLE, Database.ENHANCEMENTS_TABLE};
		
		for (int i = 0; i < equipment_tables.length; i++) {
			db.beginTransaction();
			try{
				db.execSQL("CREATE TEMPORARY TABLE backup(ability_name, attack, defense, price, level, upkeep" + userColumns + ");");
				db.execSQL("INSERT INTO backup SELECT ability_name, attack, defense, price, level, upkeep" + userColumns + " FROM " + equipment_tables[i] + ";");
				db.execSQL("DROP TABLE " + equipment_tables[i] + ";");
				db.execSQL("CREATE TABLE " + equipment_tables[i] + "(ability_name, attack, defense, price, level, upkeep" + userColumns + ");");
				db.execSQL("INSERT INTO " + equipment_tables[i] + " SELECT ability_name, attack, defense, price, level, upkeep" + userColumns + " FROM backup;");
				db.execSQL("DROP TABLE backup;");
				db.setTransactionSuccessful();
			}catch(Exception e){
				Log.e("Transaction Error", "Abilities", e);
			}
			db.endTransaction();
		}
		
		db.close();
	}
	
	/**
	 * Builds the column list that deleteUser appends: each user name except selectedUser, compared
	 * case-sensitively, becomes a quoted identifier prefixed with a comma and a space. An empty
	 * user table gives an empty string, because getCount is 0 and the loop never reads the cursor.
	 */
	public String getUsers(String selectedUser){
		SQLiteDatabase dbObject = getReadableDatabase();
		String userColumns ="";
		String[] columns = {
			Database.USER_NAME
		};
		
		Cursor cursor = dbObject.query(Database.USER_TABLE, columns, null, null, null, null, null, null);
		
		cursor.moveToFirst();
		
		int row = cursor.getCount();
		
		for(int i=0; i<row; i++){
			if(!cursor.getString(0).equals(selectedUser))
				userColumns += ", " + quoteIdentifier(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
				
		return userColumns;
	}
	
	/**
	 * Scans every name in turn and returns true on the first case-insensitive match, closing the
	 * cursor on both the early return and the fall-through. A null name matches nothing, since
	 * equalsIgnoreCase returns false for null.
	 */
	public boolean controlUsers(String name){
		SQLiteDatabase dbObject = getReadableDatabase();
		String[] columns = {
				Database.USER_NAME
			};
			
			Cursor cursor = dbObject.query(Database.USER_TABLE, columns, null, null, null, null, null, null);
			
			cursor.moveToFirst();
			
			int row = cursor.getCount();
			
			for(int i=0; i<row; i++){
				if(cursor.getString(0).equalsIgnoreCase(name)){
					cursor.close();
					return true;
				}
				cursor.moveToNext();
			}
			cursor.close();
		
		return false;
	}	
	
	/**
	 * Because the user is dropped and added again, every value held in that user's catalog columns
	 * is lost, the new columns start as NULL, and the note becomes an empty string.
	 */
	public void resetAccount(String userName, int level, int members, String code, String userClass){
		deleteUser(userName);			
		addUser(userName, String.valueOf(level), code, userClass, String.valueOf(members), "");
	}
	
	/**
	 * Wraps the name in double quotes and doubles any quote inside, the SQL rule for quoted
	 * identifiers, so a"b becomes "a""b". A null name throws NullPointerException.
	 */
	private static String quoteIdentifier(String name){
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
}
