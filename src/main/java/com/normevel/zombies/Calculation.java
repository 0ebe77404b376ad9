/*
 * Does the numeric work behind the calculator screens: greedy purchase planning by profit per
 * cost, index-of-maximum searches, ordering units by value, and number grouping. calculateBest and
 * calculateBestNext price a unit at its base price plus a tenth of that price per unit owned. They
 * repeatedly take the unit with the best profit-to-cost ratio, add another tenth of its price to
 * its cost, and rank again. Units at Short.MAX_VALUE or with a zero ratio drop out, and checkStop
 * ends the run once none remain.
 */
package com.normevel.zombies;

import android.text.Html;
import android.text.Spanned;

import java.text.NumberFormat;
import java.util.Locale;

public class Calculation {

	/**
	 * Static, so setNumberOfUnit on any instance changes the value that every instance reads.
	 */
	private static int numberOfUnit;
	private long[] currentCost;
	private static float[] roi;
	private static long[] bestSelection; 
	private int[] bestSelectionNext; 
	/**
	 * Parsed from HTML once, when the class loads, and shown by the about dialogs of several
	 * screens.
	 */
	public static final Spanned ABOUT_TEXT = Html
			.fromHtml("<h2><font color='#FF0000'>About Zombies Calculator</font></h2><b>This application is a guide, " +
					"optimizer and calculator for your Storm8 Zombies Live game. This program has no connection to internet (except ads!)"
					
					
					+ " or your game, just an offline calculator that optimize your IMobsters account."
					
					+ "First screen of application lets you to add accounts and all accounts will be shown in this screen. You can select any account "
							+ "to go menu screen that you have added. For more information go to Help menu." +
							
							"<p>If you have any problem about application please contact me from contact@calc-app.example.<p>Sam Rivers" 
						+ "<br>Zombies Calculator<br>Version 1.1");
	
	public int getNumberOfUnit() {
		return numberOfUnit;
	}

	public void setNumberOfUnit(int numberOfUnit) {
		Calculation.numberOfUnit = numberOfUnit;
	}
	
	
	/**
	 * Returns the index of the largest value, the earliest one on ties. Elements after the first
	 * that are NaN, which a cost of 0 with an income of 0 produces, are skipped.
	 */
	public int findBestRoi(float array[])
	{
        if (array == null) {
            throw new IllegalArgumentException("The array must not be null");
        }
        if (array.length == 0) {
            throw new IllegalArgumentException("Array cannot be empty.");
        }

        float max = array[0];
        int index = 0;

        for (int i = 1; i < array.length; i++) {
        	if(Float.isNaN(array[i]))
        	{
        		continue;
        	}

            if (array[i] > max) {
                max = array[i];
                index = i;
            }
        }

        return index;
	}
	
	/**
	 * Returns one purchase count per unit plus a last slot holding the money left; the array is
	 * the one held in the static bestSelection field. With spendAll false, buying stops once the
	 * best-ratio unit costs at least the remaining money. With spendAll true, unaffordable units
	 * are dropped and cheaper ones keep being bought.
	 */
	public long[] calculateBest(int price[],int profit[],int[] numberOfUnit, long  money, boolean spendAll)
	{
		final int length = price.length;
		currentCost = new long[length];
		roi = new float[length];
		bestSelection = new long[length + 1];
		int index;
		
		for(int i=0; i<length; i++)
		{
			currentCost[i]=price[i];
			// The product is taken in long before dividing: price 1000 with 25 owned gives 1000 +
			// 25000/10 = 3500.
			currentCost[i]= currentCost[i] + (long)price[i]*numberOfUnit[i]/10;
			
			roi[i]= (float)profit[i] / (float)currentCost[i];
		}
		
		index = findBestRoi(roi);
		
		// Example: money 5000, unit A cost 3500 profit 70, unit B cost 1000 profit 10. A is
		// bought, leaving 1500, and A's cost rises to 3600. With spendAll false the result is
		// [1,0,1500]. With spendAll true A is dropped as unaffordable, B is bought and the result
		// is [1,1,500].
		while(money > currentCost[index] || spendAll)
		{
			// Units are capped at 32767, skip the ones that reached it
			while((numberOfUnit[index] + bestSelection[index])>= Short.MAX_VALUE)
			{
				roi[index] = 0;
				if(checkStop(roi))
				{
					bestSelection[length] = money;
					return bestSelection;
				}
					
				
				index = findBestRoi(roi);
			}
			
			// An unaffordable unit gets ratio 0 and the next best is tried; each newly chosen unit
			// is checked against the cap before the money test repeats.
			while(money < currentCost[index])
			{
				roi[index] = 0;
				
				if(checkStop(roi))
				{
					bestSelection[length] = money;
					return bestSelection;
				}
					
				
				index = findBestRoi(roi);
				
				while((numberOfUnit[index] + bestSelection[index])>= Short.MAX_VALUE)
				{
					roi[index] = 0;
					if(checkStop(roi))
					{
						bestSelection[length] = money;
						return bestSelection;
					}
						
				
					index = findBestRoi(roi);
				}
			}
		
			bestSelection[index]++;
			money = money - currentCost[index];
			// The increase is a tenth of the base price by int division, and the ratio is
			// recomputed so the next pick sees the higher cost.
			currentCost[index] = currentCost[index] + price[index] / 10;
			roi[index]= (float)profit[index] / (float)currentCost[index];
		
			index = findBestRoi(roi);
		}	
		
		bestSelection[length] = money;
		
		return bestSelection;
		
	}
	
	/**
	 * True when every entry is exactly 0 or NaN, which includes an empty array.
	 */
	public boolean checkStop(float[] roi)
	{
		for(int i=0; i<roi.length; i++)
		{
			if(roi[i] != 0 && !Float.isNaN(roi[i]))
			{
				return false;
			}
		}
		return true;
		
	}
	
	public long[] calculateBestDefAt(int[] array )
	{
		long[] bestSelection = new long[3];
		
		
		
		return bestSelection;
	}
	
	/**
	 * Index 0 is the starting candidate whatever its price. A later entry replaces it only when
	 * strictly larger and priced above 0, so ties keep the earliest.
	 */
	public int findMaximum(int array[], int price[])
	{
	    if (array == null) {
	    	throw new IllegalArgumentException("The array must not be null");
	    }
	    if (array.length == 0) {
	    	throw new IllegalArgumentException("Array cannot be empty.");
	    }

		int max = array[0];
	    int index = 0;
	        
	    for (int i = 1; i < array.length; i++) {
	    	if (array[i] > max && price[i]>0) {
	    		max = array[i];
	    		index = i;
	    	}
	    }
	        
	    return index;
	}
	
	public int findMaximum(int array[])
	{
	    if (array == null) {
	    	throw new IllegalArgumentException("The array must not be null");
	    }
	    if (array.length == 0) {
	    	throw new IllegalArgumentException("Array cannot be empty.");
	    }

		int max = array[0];
	    int index = 0;
	        
	    for (int i = 1; i < array.length; i++) {
	        if (array[i] > max) {
	    		max = array[i];
	    		index = i;
	    	}
	    }
	        
	    return index;
	}
	
	/**
	 * Returns rows of [index, units at that index] in descending order of value. Each chosen index
	 * is set to -1 in a copy, so later searches pass over it; values {5, 9, 7} give rows for
	 * indexes 1, 2, 0.
	 */
	public int[][] calculateInActionUnits(int[] array, int[] units)
	{
		int index = -1;
		int[][] statistics = new int[units.length][2]; 
		int[] attackdefence = new int[units.length];
		for(int i=0; i<units.length; i++)
			attackdefence[i]=array[i];
		int max;
		
		for(int i=0; i<units.length; i++)
		{
			max = findMaximum(attackdefence);
			if(max == -1)
				break;
			index++;
			statistics[index][0] = max;
			statistics[index][1] = units[max];
			attackdefence[max] = -1;
		}
		
		return statistics;
	}
	
	/**
	 * A later entry must also have zero upkeep to be chosen.
	 */
	public int findMaximum(int array[], int price[], int upkeep[])
	{
	    if (array == null) {
	    	throw new IllegalArgumentException("The array must not be null");
	    }
	    if (array.length == 0) {
	    	throw new IllegalArgumentException("Array cannot be empty.");
	    }

		int max = array[0];
	    int index = 0;
	        
	    for (int i = 1; i < array.length; i++) {
	        if (array[i] > max && price[i]>0 && upkeep[i]==0) {
	    		max = array[i];
	    		index = i;
	    	}
	    }
	        
	    return index;
	}
	
	public static String getCurrencyFormat(long number)
	{
		// German grouping puts a period between thousands, so 1234567 becomes "1.234.567".
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMANY);
		nf.setGroupingUsed(true);
		return nf.format(number);
	}
	
	public static String getCurrencyFormat(int number)
	{
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMANY);
		nf.setGroupingUsed(true);
		return nf.format(number);
	}
	
	/**
	 * Returns the next size unit indexes in the order the greedy ranking would buy them, ignoring
	 * money. counter holds only the units added in this run, so the cap test uses owned plus
	 * added. Slots stay -1 if the cap loop leaves no nonzero ratio first.
	 */
	public int[] calculateBestNext(int price[],int profit[],int[] numberOfUnit, int size)
	{
		final int length = price.length;
		currentCost = new long[length];
		roi = new float[length];
		bestSelectionNext = new int[size];
		int index;
		int[] counter = new int[numberOfUnit.length];
		
		for(int i=0; i<size; i++)
		{
			bestSelectionNext[i]=-1;
		}
		
		for(int i=0; i<length; i++)
		{
			currentCost[i]=price[i];
			currentCost[i]= currentCost[i] + (long)price[i]*numberOfUnit[i]/10;
			
			roi[i]= (float)profit[i] / (float)currentCost[i];
		}
		
		index = findBestRoi(roi);
		
		for(int i=0;size > i; i++)
		{
			while((numberOfUnit[index] + counter[index])>= Short.MAX_VALUE)
			{
				roi[index] = 0;
				if(checkStop(roi))
				{
					return bestSelectionNext;
				}
				
				index = findBestRoi(roi);
			}
			
			bestSelectionNext[i] = index;
			counter[index]++;
			currentCost[index] = currentCost[index] + price[index] / 10;
			roi[index]= (float)profit[index] / (float)currentCost[index];
		
			index = findBestRoi(roi);
		}	
		
		return bestSelectionNext;
	}
	
	
	
}
