/*
 * Builds a statistics screen for one player from a local database. onCreate reads three unit
 * tables into parallel per-category arrays held in fields: owned count, price, attack, defense,
 * upkeep and name. It also reads two building tables into income and defense totals, using only
 * rows at or below the player's level. It then asks Calculation for the best-value row of each
 * category and for an ordered in-action selection, and runs equipmentsInActionCalculation for
 * attack, then for defense, then calculationsUnusedEquipments, once per category; these share
 * counts and totals through fields, so that order matters. bestCostCalculation prices the units
 * still missing to reach the ally count, every result is written to TextViews once, and the
 * options menu opens help, an about box or closes the screen.
 */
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
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Statistics extends Activity {	
	/**
	 * Output views, each looked up once in onCreate and written once at the end of it; nothing
	 * else reads them.
	 */
	private TextView attackPysicalText, attackSensoryText, attackTransformationText, defensePysicalText, 	defenseSensoryText, defenseTransformationText, defenseSlaveText, levelText, incomeText, upkeepText,
		 netIncomeText, attackText, defenseText, memberText, bestAttackUnit, bestDefenseUnit, optimumUnit, 
	bestAttackUnitNoUpkeep, bestDefenseUnitNoUpkeep, optimumUnitNoUpkeep, unitText, actionAttackText, actionDefenseText, 
	wastedUpkeepText, unusedUnitText, unusedUnitsList, minimumLevelToAttackText;

	/**
	 * Each cursor is read front to back once and closed right after its loop, before the database
	 * helper itself is closed.
	 */
	private Cursor cursorPysical, cursorSensory, cursorTransformation, cursorIncome, cursorDefense;

	// Others
	private String actionAttackDefenseStr, unusedUnitsStr = "", name, classType;
	/**
	 * attackDefensePoint is the point total of the last equipmentsInActionCalculation call; ally
	 * is the smaller of members and level*5 and caps how many units of one category are counted.
	 */
	private int level, members, attackDefensePoint, ally;
	/**
	 * Both totals are reset in onCreate and then summed over all three
	 * calculationsUnusedEquipments calls, so they cover every category together.
	 */
	private long actionUpkeep, unusedUnitGain;

	/**
	 * Parallel arrays for action_table rows: index i in every array describes the same row, in
	 * cursor order.
	 */
	private int[] pysicalNumberOfItem, pysicalPrice, pysicalAttack, pysicalDefense, pysicalUpkeep;
	private String[] pysicalUnitName;

	/**
	 * Parallel arrays for regenerative_table rows, filled in cursor order like the action arrays.
	 */
	private int[] sensoryNumberOfItem, sensoryPrice, sensoryAttack, sensoryDefense, sensoryUpkeep;
	private String[] sensoryUnitName;

	/**
	 * Parallel arrays for enhancements_table rows, filled in cursor order like the other two
	 * categories.
	 */
	private int[] transformationNumberOfItem, transformationPrice, 	transformationAttack, transformationDefense,transformationUpkeep;
	private String[] transformationUnitName;

	private   SQLiteDatabase dbObject;
	private Database myDb;

	/**
	 * Per-row unit counts for the category being processed. These are reallocated for each
	 * category, so their length always matches that category's arrays.
	 */
	private int[]  controlUnitsForUpkeep, controlUnitsForUpkeepAttackDefense, controlUnitsForUpkeepAttack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.statistics);

		//ad code
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		attackPysicalText = (TextView) findViewById(R.id.attackPysical);
		attackSensoryText = (TextView) findViewById(R.id.attackSensory);
		attackTransformationText = (TextView) findViewById(R.id.attackTransformation);
		defensePysicalText = (TextView) findViewById(R.id.defensePysical);
		defenseSensoryText = (TextView) findViewById(R.id.defenseSensory);
		defenseTransformationText = (TextView) findViewById(R.id.defenseTransformation);
		defenseSlaveText = (TextView)findViewById(R.id.defenseSlave);
		levelText = (TextView)findViewById(R.id.level);
		incomeText = (TextView)findViewById(R.id.income);
		upkeepText = (TextView)findViewById(R.id.upkeep);
		netIncomeText = (TextView)findViewById(R.id.netIncome);
		attackText = (TextView)findViewById(R.id.attack);
		defenseText = (TextView)findViewById(R.id.unitDefense);
		memberText = (TextView)findViewById(R.id.alliance);
		bestAttackUnit = (TextView)findViewById(R.id.bestAttackUnit);
		bestDefenseUnit = (TextView)findViewById(R.id.bestDefenseUnit);
		optimumUnit = (TextView)findViewById(R.id.optimumUnit);
		bestAttackUnitNoUpkeep = (TextView)findViewById(R.id.bestAttackUnitNoUpkeep);
		bestDefenseUnitNoUpkeep = (TextView)findViewById(R.id.bestDefenseUnitNoUpkeep);
		optimumUnitNoUpkeep = (TextView)findViewById(R.id.optimumUnitNoUpkeep);
		unitText = (TextView)findViewById(R.id.unit);
		actionAttackText = (TextView)findViewById(R.id.actionAttackUnitsText);
		actionDefenseText = (TextView)findViewById(R.id.actionDefenseUnitsText);
		wastedUpkeepText = (TextView)findViewById(R.id.wastedUpkeep);
		unusedUnitText = (TextView) findViewById(R.id.unusedUnit);
		unusedUnitsList= (TextView) findViewById(R.id.unusedUnitsText);
		minimumLevelToAttackText = (TextView) findViewById(R.id.minimumLevelToAttack);

		// Create or Open Database
		myDb = new Database(getApplicationContext(), Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
		// A read-only handle is enough, because this screen only runs SELECT queries.
		dbObject = myDb.getReadableDatabase();

		Bundle extras = getIntent().getExtras();
		// Without extras, name, level, classType and members keep their defaults (null or 0).
		if(extras !=null){
			name = extras.getString("name");
			level = extras.getInt("level");
			classType = extras.getString("classType");
			members = extras.getInt("members");
		}

		// Get data from table for calculation
		String select = "Select "+name+", price, attack, defense, upkeep, ability_name From action_table Where level <= "+level;
		cursorPysical = dbObject.rawQuery(select, null);

		select = "Select "+name+", price, attack, defense, upkeep, ability_name From regenerative_table Where level <= "+level;
		cursorSensory= dbObject.rawQuery(select, null);

		select = "Select "+name+", price, attack, defense, upkeep, ability_name From enhancements_table Where level <= "+level;
		cursorTransformation = dbObject.rawQuery(select, null);

		// Each cursor must sit on its first row before getInt is called; when a query returns no
		// rows, its count is 0 and the loop below never reads it.
		cursorPysical.moveToFirst();
		cursorSensory.moveToFirst();
		cursorTransformation.moveToFirst();

		// upKp and numberOfUnits add up over all three categories; upKp is a long because upkeep
		// times count is widened before it is multiplied.
		long upKp = 0;
		int numberOfUnits = 0;
		// Holds the row counts of the three categories in order (action, regenerative,
		// enhancements); slots 1 and 2 are filled after their cursors are read.
		int[] unitNumberCounter = {cursorPysical.getCount(), 0, 0};

		pysicalNumberOfItem = new int[unitNumberCounter[0]];
		pysicalPrice = new int[unitNumberCounter[0]];
		pysicalAttack = new int[unitNumberCounter[0]];
		pysicalDefense = new int[unitNumberCounter[0]];
		pysicalUpkeep = new int[unitNumberCounter[0]];
		pysicalUnitName = new String[unitNumberCounter[0]];
		for (int i = 0; i < unitNumberCounter[0]; i++) {
			pysicalNumberOfItem[i] = cursorPysical.getInt(0);
			pysicalPrice[i] = cursorPysical.getInt(1);
			pysicalAttack[i] = cursorPysical.getInt(2);
			pysicalDefense[i] = cursorPysical.getInt(3);
			pysicalUpkeep[i] = cursorPysical.getInt(4);
			pysicalUnitName[i] = cursorPysical.getString(5);
			// The cast to long happens before the multiply, so a large upkeep times count cannot
			// overflow int; for example, upkeep 40 with 25 owned adds 1000.
			upKp = upKp + ((long) pysicalUpkeep[i]*pysicalNumberOfItem[i]);
			numberOfUnits = numberOfUnits + pysicalNumberOfItem[i];

			cursorPysical.moveToNext();
		}
		cursorPysical.close();

		// The regenerative arrays are sized from this cursor's row count, so they stay parallel
		// with the rows read below.
		unitNumberCounter[1] = cursorSensory.getCount();
		sensoryNumberOfItem = new int[unitNumberCounter[1]];
		sensoryPrice = new int[unitNumberCounter[1]];
		sensoryAttack = new int[unitNumberCounter[1]];
		sensoryDefense = new int[unitNumberCounter[1]];
		sensoryUpkeep = new int[unitNumberCounter[1]];
		sensoryUnitName = new String[unitNumberCounter[1]];
		for (int i = 0; i < unitNumberCounter[1]; i++) {
			sensoryNumberOfItem[i] = cursorSensory.getInt(0);
			sensoryPrice[i] = cursorSensory.getInt(1);
			sensoryAttack[i] = cursorSensory.getInt(2);
			sensoryDefense[i] = cursorSensory.getInt(3);
			sensoryUpkeep[i] = cursorSensory.getInt(4);
			sensoryUnitName[i] = cursorSensory.getString(5);
			upKp = upKp + ((long) sensoryUpkeep[i]*sensoryNumberOfItem[i]);
			numberOfUnits = numberOfUnits + sensoryNumberOfItem[i];
			cursorSensory.moveToNext();
		}
		cursorSensory.close();

		// The enhancements arrays are sized the same way, from this cursor's own row count.
		unitNumberCounter[2] = cursorTransformation.getCount();
		transformationNumberOfItem = new int[unitNumberCounter[2]];
		transformationPrice = new int[unitNumberCounter[2]];
		transformationAttack = new int[unitNumberCounter[2]];
		transformationDefense = new int[unitNumberCounter[2]];
		transformationUpkeep = new int[unitNumberCounter[2]];
		transformationUnitName = new String[unitNumberCounter[2]];
		for (int i = 0; i < unitNumberCounter[2]; i++) {
			transformationNumberOfItem[i] = cursorTransformation.getInt(0);
			transformationPrice[i] = cursorTransformation.getInt(1);
			transformationAttack[i] = cursorTransformation.getInt(2);
			transformationDefense[i] = cursorTransformation.getInt(3);
			transformationUpkeep[i] = cursorTransformation.getInt(4);
			transformationUnitName[i] = cursorTransformation.getString(5);
			upKp = upKp + ((long) transformationUpkeep[i]*transformationNumberOfItem[i]);
			numberOfUnits = numberOfUnits + transformationNumberOfItem[i];
			cursorTransformation.moveToNext();
		}
		cursorTransformation.close();

		// get income
		select = "Select "+name+", income From income_table Where level <= "+level;
		cursorIncome = dbObject.rawQuery(select, null);
		cursorIncome.moveToFirst();
		long incomeBuilding = 0;
		int rowCountBuilding = cursorIncome.getCount();
		for(int i = 0; i < rowCountBuilding; i++){
			incomeBuilding = incomeBuilding + ((long) cursorIncome.getInt(0) * cursorIncome.getInt(1));
			cursorIncome.moveToNext();
		}
		cursorIncome.close();

		// get defense
		select = "Select "+name+", defense From defense_table Where level <= "+level;
		cursorDefense = dbObject.rawQuery(select, null);
		cursorDefense.moveToFirst();
		long defenseBuilding = 0;
		rowCountBuilding = cursorDefense.getCount();
		for(int i = 0; i < rowCountBuilding; i++){
			defenseBuilding = defenseBuilding + ((long) cursorDefense.getInt(0) * cursorDefense.getInt(1));
			cursorDefense.moveToNext();
		}
		cursorDefense.close();
		// Every cursor is already closed, and dbObject is not used after this point, so the helper
		// can be closed here.
		myDb.close();


		// Combined attack plus defense per row, passed to findMaximum to pick the optimum row; for
		// example, attack 12 and defense 8 give 20.
		int[] pysicalAttackDefense = new int[unitNumberCounter[0]];

		for (int j = 0; j < unitNumberCounter[0]; j++) {
			pysicalAttackDefense[j] = pysicalAttack[j]+ pysicalDefense[j];
		}

		int[] sensoryAttackDefense = new int[unitNumberCounter[1]];
		for (int j = 0; j < unitNumberCounter[1]; j++) {
			sensoryAttackDefense[j] =  sensoryAttack[j]+ sensoryDefense[j];
		}

		int[] transformationAttackDefense= new int[unitNumberCounter[2]];
		for (int j = 0; j < unitNumberCounter[2]; j++) {
			transformationAttackDefense[j] = transformationAttack[j]+ transformationDefense[j];
		}

		// calculation object
		int[][] bestAction;
		// Each findMaximum result is used below as a row index into the same category's arrays;
		// the three-argument form also takes upkeep and feeds the No Upkeep views.
		Calculation calc = new Calculation();

		//Optimum data
		int maxpysicalAttack = calc.findMaximum(pysicalAttack, pysicalPrice);
		int maxpysicalDefense = calc.findMaximum(pysicalDefense, pysicalPrice);
		int optimumpysical = calc.findMaximum(pysicalAttackDefense, pysicalPrice);
		int maxpysicalAttackNoUpKeep = calc.findMaximum(pysicalAttack, pysicalPrice, pysicalUpkeep);
		int maxpysicalDefenseNoUpKeep = calc.findMaximum(pysicalDefense, pysicalPrice, pysicalUpkeep);
		int optimumpysicalNoUpKeep = calc.findMaximum(pysicalAttackDefense, pysicalPrice, pysicalUpkeep);

		int maxsensoryAttack = calc.findMaximum(sensoryAttack, sensoryPrice);
		int maxsensoryDefense = calc.findMaximum(sensoryDefense, sensoryPrice);
		int optimumsensory = calc.findMaximum(sensoryAttackDefense, sensoryPrice);
		int maxsensoryAttackNoUpKeep = calc.findMaximum(sensoryAttack, sensoryPrice, sensoryUpkeep);
		int maxsensoryDefenseNoUpKeep =calc.findMaximum(sensoryDefense, sensoryPrice, sensoryUpkeep);
		int optimumsensoryNoUpKeep = calc.findMaximum(sensoryAttackDefense, sensoryPrice, sensoryUpkeep);

		int maxtransformationAttack = calc.findMaximum(transformationAttack, transformationPrice);
		int maxtransformationDefense = calc.findMaximum(transformationDefense, transformationPrice);
		int optimumtransformation = calc.findMaximum(transformationAttackDefense, transformationPrice);
		int maxtransformationAttackNoUpKeep = calc.findMaximum(transformationAttack, transformationPrice, transformationUpkeep);
		int maxtransformationDefenseNoUpKeep = calc.findMaximum(transformationDefense, transformationPrice, transformationUpkeep);
		int optimumtransformationNoUpKeep = calc.findMaximum(transformationAttackDefense, transformationPrice, transformationUpkeep);

		// ally = min(members, level*5); for example, level 10 with 60 members gives 50, and with
		// 30 members gives 30.
		if(members >= level*5)
			ally = level*5;
		else 
			ally = members;

		// The third argument picks the category arrays: 0 is action, 1 is regenerative, 2 is
		// enhancements.
		long bestpysicalCostAttack = bestCostCalculation(ally, maxpysicalAttack, 0);
		long bestpysicalCostDefense = bestCostCalculation(ally, maxpysicalDefense, 0);
		long bestpysicalCostOptimum = bestCostCalculation(ally, optimumpysical, 0);
		long bestpysicalCostAttackNoUpKeep = bestCostCalculation(ally, maxpysicalAttackNoUpKeep, 0);
		long bestpysicalCostDefenseNoUpKeep = bestCostCalculation(ally, maxpysicalDefenseNoUpKeep, 0);
		long bestpysicalCostOptimumNoUpKeep = bestCostCalculation(ally, optimumpysicalNoUpKeep, 0);

		long bestsensoryCostAttack = bestCostCalculation(ally, maxsensoryAttack, 1);
		long bestsensoryCostDefense = bestCostCalculation(ally, maxsensoryDefense, 1);
		long bestsensoryCostOptimum = bestCostCalculation(ally, optimumsensory, 1);
		long bestsensoryCostAttackNoUpKeep = bestCostCalculation(ally, maxsensoryAttackNoUpKeep, 1);
		long bestsensoryCostDefenseNoUpKeep = bestCostCalculation(ally, maxsensoryDefenseNoUpKeep, 1);
		long bestsensoryCostOptimumNoUpKeep = bestCostCalculation(ally, optimumsensoryNoUpKeep, 1);

		long besttransformationCostAttack = bestCostCalculation(ally, maxtransformationAttack, 2);
		long besttransformationCostDefense = bestCostCalculation(ally, maxtransformationDefense, 2);
		long besttransformationCostOptimum = bestCostCalculation(ally, optimumtransformation, 2);
		long besttransformationCostAttackNoUpKeep = bestCostCalculation(ally, maxtransformationAttackNoUpKeep, 2);
		long besttransformationCostDefenseNoUpKeep = bestCostCalculation(ally, maxtransformationDefenseNoUpKeep, 2);
		long besttransformationCostOptimumNoUpKeep = bestCostCalculation(ally, optimumtransformationNoUpKeep, 2);


		// calculation total defense,unused for on action  units
		// attack
		actionUpkeep = 0;
		// Reset before the three category passes, because calculationsUnusedEquipments only ever
		// adds to these fields.
		unusedUnitGain = 0;
		long attackPoint = 0;
		long attackPysicalPoint = 0;
		long attackSensoryPoint = 0;
		long attackTransformationPoint = 0;
		// defense
		long defensePoint = 0;
		long defensePysicalPoint = 0;
		long defenseSensoryPoint = 0;
		long defenseTransformationPoint = 0;
		// unused unit for on action  attack
		String actionAttack = "";
		String actionDefense = "";
		// Sized for the action category, since calculationsUnusedEquipments indexes them by row
		// within the category being processed.
		controlUnitsForUpkeep = new int[unitNumberCounter[0]];
		controlUnitsForUpkeepAttackDefense = new int[unitNumberCounter[0]];
		controlUnitsForUpkeepAttack = new int[unitNumberCounter[0]];
		//Action Unit
		// pysical unit calculation
		bestAction = calc.calculateInActionUnits(pysicalAttack, pysicalNumberOfItem);
		// The text and points from this call land in the actionAttackDefenseStr and
		// attackDefensePoint fields, so they must be copied out before the next call overwrites
		// them.
		equipmentsInActionCalculation(bestAction, pysicalUnitName, pysicalAttack);
		actionAttack = actionAttack+actionAttackDefenseStr;
		attackPoint = attackPoint+attackDefensePoint;
		attackPysicalPoint = attackPysicalPoint+ attackDefensePoint;
		// Snapshots the counts from the attack pass, because the defense pass below raises entries
		// in controlUnitsForUpkeepAttackDefense to the larger of its own count and the attack
		// count.
		for (int y = 0; y < unitNumberCounter[0]; y++) {
			controlUnitsForUpkeepAttack[y] = controlUnitsForUpkeepAttackDefense[y];
		}
		bestAction = calc.calculateInActionUnits(pysicalDefense, pysicalNumberOfItem);
		equipmentsInActionCalculation(bestAction, pysicalUnitName, pysicalDefense);
		actionDefense = actionDefense+actionAttackDefenseStr;
		defensePoint = defensePoint+attackDefensePoint;
		defensePysicalPoint = defensePysicalPoint+ attackDefensePoint;
		// unused units for pysical
		calculationsUnusedEquipments(pysicalUnitName, pysicalUpkeep, pysicalPrice, pysicalNumberOfItem);
		// sensory calculation
		controlUnitsForUpkeep = new int[unitNumberCounter[1]];
		controlUnitsForUpkeepAttackDefense = new int[unitNumberCounter[1]];
		controlUnitsForUpkeepAttack = new int[unitNumberCounter[1]];
		bestAction = calc.calculateInActionUnits(sensoryAttack, sensoryNumberOfItem);
		equipmentsInActionCalculation(bestAction, sensoryUnitName, sensoryAttack);
		actionAttack = actionAttack+actionAttackDefenseStr;
		attackPoint = attackPoint+attackDefensePoint;
		attackSensoryPoint = attackSensoryPoint+ attackDefensePoint;
		for (int y = 0; y < unitNumberCounter[1]; y++) {
			controlUnitsForUpkeepAttack[y] = controlUnitsForUpkeepAttackDefense[y];
		}
		bestAction = calc.calculateInActionUnits(sensoryDefense, sensoryNumberOfItem);
		equipmentsInActionCalculation(bestAction, sensoryUnitName, sensoryDefense);
		actionDefense = actionDefense+actionAttackDefenseStr;
		defensePoint = defensePoint+attackDefensePoint;
		defenseSensoryPoint = defenseSensoryPoint+ attackDefensePoint;
		// unused units for sensory
		calculationsUnusedEquipments(sensoryUnitName, sensoryUpkeep, sensoryPrice, sensoryNumberOfItem);

		//Transformation calculation
		controlUnitsForUpkeep = new int[unitNumberCounter[2]];
		controlUnitsForUpkeepAttackDefense = new int[unitNumberCounter[2]];
		controlUnitsForUpkeepAttack = new int[unitNumberCounter[2]];
		bestAction = calc.calculateInActionUnits(transformationAttack, transformationNumberOfItem);
		equipmentsInActionCalculation(bestAction, transformationUnitName, transformationAttack);
		actionAttack = actionAttack+actionAttackDefenseStr;
		attackPoint = attackPoint+attackDefensePoint;
		attackTransformationPoint = attackTransformationPoint+ attackDefensePoint;
		for (int y = 0; y < unitNumberCounter[2]; y++) {
			controlUnitsForUpkeepAttack[y] = controlUnitsForUpkeepAttackDefense[y];
		}
		bestAction = calc.calculateInActionUnits(transformationDefense, transformationNumberOfItem);
		equipmentsInActionCalculation(bestAction, transformationUnitName, transformationDefense);
		actionDefense = actionDefense+actionAttackDefenseStr;
		defensePoint = defensePoint+attackDefensePoint;
		defenseTransformationPoint = defenseTransformationPoint+ attackDefensePoint;
		// unused units for transformation
		calculationsUnusedEquipments(transformationUnitName, transformationUpkeep, transformationPrice, transformationNumberOfItem);

		// Below level 4 the minimum is the level itself; from level 4 up it is 75% of the level
		// rounded up, for example level 10 gives 7.5, which becomes 8.5 and shows as 8, while
		// level 8 gives exactly 6 and stays 6.
		double minimumLevelToAttack = level*75.0/100.0;
		if(level < 4){
			minimumLevelToAttack = level;
		}else{
			if((int)minimumLevelToAttack != minimumLevelToAttack)
				minimumLevelToAttack = minimumLevelToAttack+1;
		}
		// Write output to Text View
		attackPysicalText.setText(": "+Calculation.getCurrencyFormat(attackPysicalPoint));
		attackSensoryText.setText(": "+ Calculation.getCurrencyFormat(attackSensoryPoint));
		attackTransformationText.setText(": "+Calculation.getCurrencyFormat(attackTransformationPoint));
		defensePysicalText.setText(": "+ Calculation.getCurrencyFormat(defensePysicalPoint));
		defenseSensoryText.setText(": "+ Calculation.getCurrencyFormat(defenseSensoryPoint));
		defenseTransformationText.setText(": "+Calculation.getCurrencyFormat(defenseTransformationPoint));
		// The cast drops the fraction left by the +1 step above, which is what completes the
		// round-up.
		minimumLevelToAttackText.setText("You Can Attack Minimum Level "+(int)minimumLevelToAttack);
		unusedUnitsList.setText(unusedUnitsStr);
		incomeText.setText(": "+ Calculation.getCurrencyFormat(incomeBuilding));
		defenseSlaveText.setText(": "+ Calculation.getCurrencyFormat(defenseBuilding));
		levelText.setText(": "+String.valueOf(level));
		// Shows members against the cap of level*5, while ally holds the capped value used in
		// every calculation.
		memberText.setText(": "+String.valueOf(members)+" of "+String.valueOf(level*5));
		upkeepText.setText(": "+Calculation.getCurrencyFormat(upKp));
		netIncomeText.setText(": "+Calculation.getCurrencyFormat(incomeBuilding-upKp));
		// The cap is ally*3, one ally-sized allotment for each of the three categories.
		unitText.setText(": "+numberOfUnits+" of "+ally*3);
		attackText.setText(": "+Calculation.getCurrencyFormat(attackPoint));
		defenseText.setText(": "+Calculation.getCurrencyFormat(defensePoint));
		unusedUnitText.setText(": "+ Calculation.getCurrencyFormat(unusedUnitGain));
		// Wasted upkeep is the total upkeep of all owned units minus the upkeep of the units kept
		// in the action selections; for example, 5000 total with 3200 in action shows 1800.
		wastedUpkeepText.setText(": "+Calculation.getCurrencyFormat(upKp - actionUpkeep));
		actionAttackText.setText(actionAttack);
		actionDefenseText.setText(actionDefense);
		// For each category, "Ability to Learn" is ally minus the owned count of the chosen row, 0
		// once the owned count reaches ally, and upkeep covers only those units. Cost comes from
		// bestCostCalculation, which is 0 then too.
		bestAttackUnit.setText("\nFor BEST ACTION ATTACK\n"+
				"\tAbility Name: "+pysicalUnitName[maxpysicalAttack]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[maxpysicalAttack])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) pysicalUpkeep[maxpysicalAttack]*Math.max(0, ally - pysicalNumberOfItem[maxpysicalAttack]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostAttack)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) pysicalAttack[maxpysicalAttack]* ally)+"\n\n"+
				"For BEST REGENERATIVE ATTACK\n"+
				"\tAbility Name: "+sensoryUnitName[maxsensoryAttack]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[maxsensoryAttack])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) sensoryUpkeep[maxsensoryAttack]*Math.max(0, ally - sensoryNumberOfItem[maxsensoryAttack]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostAttack)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) sensoryAttack[maxsensoryAttack]* ally)+"\n\n"+
				"For BEST ENHANCEMENTS ATTACK\n"+
				"\tAbility Name: "+transformationUnitName[maxtransformationAttack]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[maxtransformationAttack])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[maxtransformationAttack]*Math.max(0, ally - transformationNumberOfItem[maxtransformationAttack]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostAttack)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[maxtransformationAttack]* ally)+"\n\n"+
				"TOTAL FOR BEST ATTACK\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostAttack+bestpysicalCostAttack+bestsensoryCostAttack)+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[maxtransformationAttack]*Math.max(0, ally - transformationNumberOfItem[maxtransformationAttack])+
						(long) sensoryUpkeep[maxsensoryAttack]*Math.max(0, ally - sensoryNumberOfItem[maxsensoryAttack])+
						(long) pysicalUpkeep[maxpysicalAttack]*Math.max(0, ally - pysicalNumberOfItem[maxpysicalAttack]))+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[maxtransformationAttack]* ally+
						(long) sensoryAttack[maxsensoryAttack]* ally+(long) pysicalAttack[maxpysicalAttack]* ally)+"\n");

		// Uses the rows chosen by the three-argument findMaximum and leaves out upkeep lines;
		// Ability to Learn and Cost are still 0 once the owned count reaches ally.
		bestAttackUnitNoUpkeep.setText("\n\nFor BEST ACTION ATTACK(No Upkeep)\n"+
				"\tAbility Name: "+pysicalUnitName[maxpysicalAttackNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[maxpysicalAttackNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostAttackNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) pysicalAttack[maxpysicalAttackNoUpKeep]* ally)+"\n\n"+
				"For BEST REGENERATIVE ATTACK(No Upkeep)\n"+
				"\tAbility Name: "+sensoryUnitName[maxsensoryAttackNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[maxsensoryAttackNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostAttackNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) sensoryAttack[maxsensoryAttackNoUpKeep]* ally)+"\n\n"+
				"For BEST ENHANCEMENTS ATTACK(No Upkeep)\n"+
				"\tAbility Name: "+transformationUnitName[maxtransformationAttackNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[maxtransformationAttackNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostAttackNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[maxtransformationAttackNoUpKeep]* ally)+"\n\n"+
				"TOTAL FOR BEST ATTACK(No Upkeep)\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostAttackNoUpKeep+bestpysicalCostAttackNoUpKeep
						+bestsensoryCostAttackNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[maxtransformationAttackNoUpKeep]* ally+
						(long) sensoryAttack[maxsensoryAttackNoUpKeep]* ally+(long) pysicalAttack[maxpysicalAttackNoUpKeep]* ally)+"\n");

		// Mirrors the attack block with the defense-based rows and costs; the TOTAL lines add the
		// three categories' values.
		bestDefenseUnit.setText("\n\nFor BEST ACTION DEFENSE\n"+
				"\tAbility Name: "+pysicalUnitName[maxpysicalDefense]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[maxpysicalDefense])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) pysicalUpkeep[maxpysicalDefense]*Math.max(0, ally - pysicalNumberOfItem[maxpysicalDefense]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostDefense)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) pysicalDefense[maxpysicalDefense]* ally)+"\n\n"+
				"For BEST REGENERATIVE DEFENSE\n"+
				"\tAbility Name: "+sensoryUnitName[maxsensoryDefense]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[maxsensoryDefense])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) sensoryUpkeep[maxsensoryDefense]*Math.max(0, ally - sensoryNumberOfItem[maxsensoryDefense]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostDefense)+"\n"+

				"\tDefense Point: "+Calculation.getCurrencyFormat((long) sensoryDefense[maxsensoryDefense]* ally)+"\n\n"+
				"For BEST ENHANCEMENTS DEFENSE\n"+
				"\tAbility Name: "+transformationUnitName[maxtransformationDefense]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[maxtransformationDefense])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[maxtransformationDefense]*Math.max(0, ally - transformationNumberOfItem[maxtransformationDefense]))+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostDefense)+"\n"+

				"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[maxtransformationDefense]* ally)+"\n\n"+
				"TOTAL FOR BEST DEFENSE\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostDefense+bestpysicalCostDefense
						+bestsensoryCostDefense)+"\n"+
						"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[maxtransformationDefense]*Math.max(0, ally - transformationNumberOfItem[maxtransformationDefense])+
								(long) sensoryUpkeep[maxsensoryDefense]*Math.max(0, ally - sensoryNumberOfItem[maxsensoryDefense])+
								(long) pysicalUpkeep[maxpysicalDefense]*Math.max(0, ally - pysicalNumberOfItem[maxpysicalDefense]))+"\n"+
								"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[maxtransformationDefense]* ally+
										(long) sensoryDefense[maxsensoryDefense]* ally+(long) pysicalDefense[maxpysicalDefense]* ally)+"\n");

		// Defense counterpart of the No Upkeep attack block, built the same way from the defense
		// rows chosen with upkeep.
		bestDefenseUnitNoUpkeep.setText("\n\nFor BEST ACTION DEFENSE(No Upkeep)\n"+
				"\tAbility Name: "+pysicalUnitName[maxpysicalDefenseNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[maxpysicalDefenseNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostDefenseNoUpKeep)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) pysicalDefense[maxpysicalDefenseNoUpKeep]* ally)+"\n\n"+
				"For BEST REGENERATIVE DEFENSE(No Upkeep)\n"+
				"\tAbility Name: "+sensoryUnitName[maxsensoryDefenseNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[maxsensoryDefenseNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostDefenseNoUpKeep)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) sensoryDefense[maxsensoryDefenseNoUpKeep]* ally)+"\n\n"+
				"For BEST ENHANCEMENTS DEFENSE(No Upkeep)\n"+
				"\tAbility Name: "+transformationUnitName[maxtransformationDefenseNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[maxtransformationDefenseNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostDefenseNoUpKeep)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[maxtransformationDefenseNoUpKeep]* ally)+"\n\n"+
				"TOTAL FOR BEST DEFENSE(No Upkeep)\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostDefenseNoUpKeep+bestpysicalCostDefenseNoUpKeep
						+bestsensoryCostDefenseNoUpKeep)+"\n"+
						"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[maxtransformationDefenseNoUpKeep]* ally+
								(long) sensoryDefense[maxsensoryDefenseNoUpKeep]* ally+(long) pysicalDefense[maxpysicalDefenseNoUpKeep]* ally)+"\n");

		// Upkeep in this block is the row's upkeep times the full ally count, not times the number
		// still to learn, while Cost still covers only the missing units.
		optimumUnit.setText("\n\nFor OPTIMUM ACTION\n"+
				"\tAbility Name: "+pysicalUnitName[optimumpysical]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[optimumpysical])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) pysicalUpkeep[optimumpysical]* ally)+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostOptimum)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) pysicalAttack[optimumpysical]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) pysicalDefense[optimumpysical]* ally)+"\n\n"+
				"For OPTIMUM REGENERATIVE\n"+
				"\tAbility Name: "+sensoryUnitName[optimumsensory]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[optimumsensory])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) sensoryUpkeep[optimumsensory]* ally)+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostOptimum)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) sensoryAttack[optimumsensory]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) sensoryDefense[optimumsensory]* ally)+"\n\n"+

				"For OPTIMUM ENHANCEMENTS\n"+
				"\tAbility Name: "+transformationUnitName[optimumtransformation]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[optimumtransformation])+"\n"+
				"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[optimumtransformation]* ally)+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostOptimum)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[optimumtransformation]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[optimumtransformation]* ally)+"\n\n"+
				"TOTAL FOR OPTIMUM\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostOptimum+bestpysicalCostOptimum
						+bestsensoryCostOptimum)+"\n"+
						"\tUpkeep: "+Calculation.getCurrencyFormat((long) transformationUpkeep[optimumtransformation]* ally+
								(long) sensoryUpkeep[optimumsensory]* ally+(long) pysicalUpkeep[optimumpysical]* ally)+"\n"+
								"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[optimumtransformation]* ally+
										(long) sensoryAttack[optimumsensory]* ally+(long) pysicalAttack[optimumpysical]* ally)+"\n"+
										"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[optimumtransformation]* ally+
												(long) sensoryDefense[optimumsensory]* ally+(long) pysicalDefense[optimumpysical]* ally)+"\n");

		// Same as the optimum block above, but with the rows chosen by the three-argument
		// findMaximum and without upkeep lines.
		optimumUnitNoUpkeep.setText("\n\nFor OPTIMUM ACTION(No Upkeep)\n"+
				"\tAbility Name: "+pysicalUnitName[optimumpysicalNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - pysicalNumberOfItem[optimumpysicalNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestpysicalCostOptimumNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) pysicalAttack[optimumpysicalNoUpKeep]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) pysicalDefense[optimumpysicalNoUpKeep]* ally)+"\n\n"+
				"For OPTIMUM REGENERATIVE(No Upkeep)\n"+
				"\tAbility Name: "+sensoryUnitName[optimumsensoryNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - sensoryNumberOfItem[optimumsensoryNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(bestsensoryCostOptimumNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) sensoryAttack[optimumsensoryNoUpKeep]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) sensoryDefense[optimumsensoryNoUpKeep]* ally)+"\n\n"+

				"For OPTIMUM ENHANCEMENTS(No Upkeep)\n"+
				"\tAbility Name: "+transformationUnitName[optimumtransformationNoUpKeep]+"\n"+
				"\tAbility to Learn: "+Math.max(0, ally - transformationNumberOfItem[optimumtransformationNoUpKeep])+"\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostOptimumNoUpKeep)+"\n"+
				"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[optimumtransformationNoUpKeep]* ally)+"\n"+
				"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[optimumtransformationNoUpKeep]* ally)+"\n\n"+
				"TOTAL FOR OPTIMUM(No Upkeep)\n"+
				"\tCost: "+Calculation.getCurrencyFormat(besttransformationCostOptimumNoUpKeep+bestpysicalCostOptimumNoUpKeep+
						bestsensoryCostOptimumNoUpKeep)+"\n"+
						"\tAttack Point: "+Calculation.getCurrencyFormat((long) transformationAttack[optimumtransformationNoUpKeep]* ally+
								(long) sensoryAttack[optimumsensoryNoUpKeep]* ally+(long) pysicalAttack[optimumpysicalNoUpKeep]* ally)+"\n"+
								"\tDefense Point: "+Calculation.getCurrencyFormat((long) transformationDefense[optimumtransformationNoUpKeep]* ally+
										(long) sensoryDefense[optimumsensoryNoUpKeep]* ally+(long) pysicalDefense[optimumpysicalNoUpKeep]* ally)+"\n");
	}

	/**
	 * Walks bestAction in order and takes counts until ally units are used. It writes "name
	 * :count" lines into actionAttackDefenseStr and adds attackDefense[row]*count to
	 * attackDefensePoint. For example, with ally 10 and rows {2,6},{0,7},{1,3}: 6 of row 2 fit
	 * (limit 6), then only 4 of row 0 (limit 10), and row 1 is skipped. It also raises
	 * controlUnitsForUpkeepAttackDefense[row] to the largest count used, so the caller must size
	 * that array for this category first.
	 */
	public void equipmentsInActionCalculation(int[][] bestAction, String[] unitName, int[] attackDefense){
		// The loop bound is the category's row count, so bestAction is expected to have at least
		// that many rows.
		int rowCount = unitName.length, currentLimit = 0;
		// Both outputs are reset on each call, so every call reports only its own pass.
		actionAttackDefenseStr = "";
		attackDefensePoint = 0;

		for(int x = 0; x < rowCount;x++){
			// Rows with a zero count add nothing and do not count toward the limit.
			if (bestAction[x][1] != 0){
				// If the whole count fits under the remaining room it is taken; a count equal to
				// the room goes to the else branch, which takes the same number and sets the limit
				// to ally.
				if(bestAction[x][1] < (ally - currentLimit)){
					actionAttackDefenseStr = actionAttackDefenseStr+unitName[bestAction[x][0]]+" :"+bestAction[x][1]+"\n";
					attackDefensePoint = attackDefensePoint + attackDefense[bestAction[x][0]]*bestAction[x][1];
					// Keeps the larger count, so after the defense pass each entry holds the
					// maximum of the attack and defense use of that row.
					if(controlUnitsForUpkeepAttackDefense[bestAction[x][0]] < bestAction[x][1])
						controlUnitsForUpkeepAttackDefense[bestAction[x][0]] = bestAction[x][1];
					currentLimit = currentLimit+bestAction[x][1];
				}else
					if(ally != currentLimit){
						actionAttackDefenseStr = actionAttackDefenseStr+unitName[bestAction[x][0]]+" :"+(ally - currentLimit)+"\n";
						attackDefensePoint = attackDefensePoint + attackDefense[bestAction[x][0]]*(ally - currentLimit);
						if(controlUnitsForUpkeepAttackDefense[bestAction[x][0]] < (ally - currentLimit))
							controlUnitsForUpkeepAttackDefense[bestAction[x][0]] = (ally - currentLimit);
						// Setting the limit straight to ally closes the selection for the rest of
						// the loop.
						currentLimit = ally;
					}
			}	
		}	
	}

	/**
	 * Runs after both passes of one category. For each row it takes units kept = max(attack count,
	 * combined count) and adds their upkeep to actionUpkeep. It adds 3/5 of the price of each
	 * owned unit not kept to unusedUnitGain, and lists rows whose owned count is above the kept
	 * count. For example, price 100 with 10 owned and 4 kept adds 3*100*6/5 = 360 and the line
	 * "name :6". All three outputs keep adding up across calls.
	 */
	public void calculationsUnusedEquipments(String[] unitName, int[] upkeep, int[] price, int[] numberOfItem){
		int rowCount = unitName.length;
		for(int x = 0; x < rowCount;x++){
			// Rows used by neither pass keep 0 in the freshly allocated controlUnitsForUpkeep.
			if(controlUnitsForUpkeepAttack[x] > 0 || controlUnitsForUpkeepAttackDefense[x] > 0){
				if(controlUnitsForUpkeepAttack[x] >= controlUnitsForUpkeepAttackDefense[x])
					controlUnitsForUpkeep[x] = controlUnitsForUpkeepAttack[x];
				else
					controlUnitsForUpkeep[x] = controlUnitsForUpkeepAttackDefense[x];
			}
		}
		for(int x = 0; x < rowCount;x++){
			if (controlUnitsForUpkeep[x] > 0)
				actionUpkeep = actionUpkeep + (long) controlUnitsForUpkeep[x]* upkeep[x];
			if(price[x] > 0 && numberOfItem[x] > 0)
				unusedUnitGain = unusedUnitGain+ ((3L * price[x] * (numberOfItem[x] - controlUnitsForUpkeep[x]))/5L);
			// Only rows with owned units beyond those kept are listed, so fully used rows add no
			// line.
			if (numberOfItem[x] > controlUnitsForUpkeep[x]){
				unusedUnitsStr = unusedUnitsStr+unitName[x]+" :"+(numberOfItem[x] - controlUnitsForUpkeep[x])+"\n";
			}
		}
	}

	/**
	 * Cost of buying the units missing to reach ally for row max of the category chosen by type:
	 * price times (ally minus owned). For example, ally 50, owned 20 and price 300 give 9000. When
	 * owned is at or above ally, or type is not 0, 1 or 2, the result is 0.
	 */
	public long bestCostCalculation(int ally,int max, int type){
		long bestCost = 0;
		if (type == 0){
			if(ally > pysicalNumberOfItem[max])
				bestCost = (long) pysicalPrice[max]*(ally - pysicalNumberOfItem[max]);
		}else if (type == 1){
			if(ally > sensoryNumberOfItem[max])
				bestCost = (long) sensoryPrice[max]*(ally -sensoryNumberOfItem[max]  );
		}else if (type == 2) 
			if(ally > transformationNumberOfItem[max])
				bestCost = (long) transformationPrice[max]*(ally - transformationNumberOfItem[max]);

		// The parameter ally shadows the field; callers in onCreate pass the field value.
		return bestCost;

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflating into the menu passed in and returning true makes the menu show.
		inflater.inflate(R.menu.options, menu);
		return true;
	}
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true to consume the event; any other id goes to the Activity
		// default.
		switch (item.getItemId()) {
		case R.id.about:
			about();
			return true;
		case R.id.help:
			goHelp();
			return true;
		case R.id.back:
			// finish closes only this screen.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	public void goHelp(){
		// An explicit Intent for the Help activity in this app.
		Intent goHelp = new Intent(this, Help.class);
		startActivity(goHelp);	
	}
	protected void about() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		// The message text is a shared constant on Calculation; the neutral button gets a null
		// listener, so tapping it only closes the box.
		alertbox.setMessage(Calculation.ABOUT_TEXT);
		alertbox.setNeutralButton("Ok", null);
		alertbox.show();
	}

}
