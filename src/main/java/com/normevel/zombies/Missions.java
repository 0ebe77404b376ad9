/*
 * Shows a four-tab screen of mission tables, with an ad banner and an options menu. onCreate
 * registers tabs tagged "1" to "4" and uses this activity as their content factory.
 * createTabContent turns each tag into a fixed slice of a tab-separated mission table and renders
 * each row through missions() as HTML. missions() numbers rows using the shared missionNumber
 * field, so every tab resets that field before formatting its rows. The menu opens the about
 * dialog, starts Help, or finishes the activity.
 */
package com.normevel.zombies;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Missions extends TabActivity implements TabContentFactory 
{
	/**
	 * Index i is the indicator label for the tab tagged i+1; the spaces pad the labels to similar
	 * widths.
	 */
	private String[] missionTabs = new String[]{"     Slums     ", "    Parkside    ","    Downtown    "," Countryside "};
	/**
	 * Shared between createTabContent and missions(). It is reset to 0 per tab, and missions()
	 * pre-increments it, so numbering restarts at 1 on every tab; rows 10 to 19 show as Mission 1
	 * to 10 on tab 2.
	 */
	private int missionNumber; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout has to be set before findViewById below can find the ad view.
		setContentView(R.layout.missions);
		
		// Load ad from Google
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		//Creating tabs
		TabHost tabHost = getTabHost();
		
		// Tab for First Mission
        TabSpec firstspec = tabHost.newTabSpec("1");
        firstspec.setIndicator(missionTabs[0]);
        // Because this activity is the content factory, createTabContent is called with this
        // spec's tag, "1".
        firstspec.setContent(this);
        
        // Tab for Second Mission
        TabSpec secondspec = tabHost.newTabSpec("2");
        secondspec.setIndicator(missionTabs[1]);
        secondspec.setContent(this);

        // Tab for Third Mission
        TabSpec thirdspec = tabHost.newTabSpec("3");
        thirdspec.setIndicator(missionTabs[2]);
        thirdspec.setContent(this);

        // Tab for Forth Mission
        TabSpec forthspec = tabHost.newTabSpec("4");
        forthspec.setIndicator(missionTabs[3]);
        forthspec.setContent(this);
        
        // Adding all Tabs
        tabHost.addTab(firstspec);
        tabHost.addTab(secondspec);
        tabHost.addTab(thirdspec);
        tabHost.addTab(forthspec);
        
        
	}
	
	
	@Override
	public View createTabContent(String tag) {
		// Each row holds tab-separated fields: level, mission name, energy, horde, flesh low, high
		// and average, flesh per energy, exp, exp per energy and minutes to charge, then optional
		// count/name requirement pairs. The numbers are display text only and are never parsed.
		TextView tv;
		
		// Mission Information
		String[] missionInformation = {
			"1	Escape from the Morgue	8	1	3	5	4	0,50	1	0,125	5",
			"1	Feed on Pedestrians	26	1	10	18	14	0,54	3	0,115	15	1	Bash",
			"1	Resist Vampire Attack	42	1	12	35	24	0,56	5	0,119	25	1	Rush",
			"2	Defeat Local Gangsters	60	2	20	50	35	0,58	8	0,133	30	2	Bash	1	Fleshy Insides",
			"3	Feast on Police Officer	74	1	24	68	46	0,62	9	0,122	40	1	Throw	2	Fleshy Insides",
			"4	Infiltrate Goth Club	88	2	32	84	58	0,66	10	0,114	45	2	Scream",
			"5	Defeat Vampire Gang	100	2	40	96	68	0,68	11	0,110	50	2	Throw	1	Flesh Scent",
			"6	Follow the Vampires Underground	114	3	48	115	82	0,71	13	0,114	60	3	Bite",
			"7	Defeat Vampire Lord	125	4	60	125	93	0,74	14	0,112	65	3	Scream	1	Thick Skin",
			"8	Raid Hospital for Flesh	138	5	72	148	110	0,80	15	0,109	70	1	Incapacitate	2	Flesh Scent",
			"9	Attack a Stray Werewolf	150	5	65	184	125	0,83	16	0,107	75	2	Incapacitate	2	Wound Healing",
			"10	Capture a Scientist	162	6	75	210	143	0,88	17	0,105	85	1	Rip-Off Arm	4	Flesh Scent",
			"12	Infiltrate Laboratory	176	7	80	245	163	0,92	18	0,102	90	5	Rush	2	Night Vision",
			"14	Raise a Zombie	190	5	100	275	188	0,99	19	0,100	95	5	Scream	4	Flesh Scent",
			"15	Trail Werewolf Pack	204	8	110	340	225	1,10	21	0,103	105	5	Throw	3	Night Vision",
			"17	Enter Sewer through River	216	10	140	390	265	1,23	22	0,102	110	4	Wound Healing	2	Underwater Breathing",
			"20	Attack Sewer Beasts	228	9	175	455	315	1,38	23	0,101	115	5	Rip-Off Arm	4	Thick Skin",
			"23	Take out Werewolf Guards	240	13	200	540	370	1,54	24	0,100	120	4	Night Vision	2	Poison Flesh",
			"25	Defeat Werewolf Leader	256	15	225	650	438	1,71	26	0,102	130	2	Strangle	1	Rancid Smell",
			"27	Break Into Morgue	272	17	275	745	510	1,88	29	0,107	140	8	Limb Recovery	6	Flesh Scent	3	Poison Flesh",
			"30	Raise Zombie Army	285	20	300	870	585	2,05	31	0,109	145	3	Strangle	6	Night Vision",
			"34	Destroy City Square	300	24	350	1.000	675	2,25	33	0,110	150	5	Poison Breath	3	Rampage	3	Limb Recovery",
			"37	Take Down Army	312	27	340	1.200	770	2,47	36	0,115	160	5	Rampage	2	Undead Strength",
			"40	Level City Hall	326	30	400	1.360	880	2,70	39	0,120	165	3	Tear Out Organ	2	Poison Flesh",
			"44	Fend off Vampire Assassins	340	35	480	1.540	1.010	2,97	41	0,121	170	6	Poison Breath	3	Essence Drain	3	Poison Flesh",
			"47	Torture Information out of Vampire	354	41	560	1.750	1.155	3,26	42	0,119	180	4	Tear Out Organ	5	Essence Drain	8	Undead Strength",
			"50	Escape from Slayers	368	48	640	2.000	1.320	3,59	44	0,120	185	5	Tear Out Organ	3	Organ Absorption	3	sRancid Smell",
			"55	Drive Vampires out of Caves	385	56	800	2.200	1.500	3,90	45	0,117	195",
			"60	Locate Laboratory Extension	400	62	940	2.500	1.720	4,30	48	0,120	200",
			"65	Obtain Manufactured Disease	418	70	1.150	2.800	1.975	4,72	50	0,120	210",
			"70	Trick Slayers into Attacking Vampires	432	78	1.250	3.200	2.225	5,15	51	0,118	220",
			"75	Spread Disease to Farm Animals	446	85	1.420	3.600	2.510	5,63	52	0,117	225",
			"80	Locate Vampire Lair	465	94	1.700	4.000	2.850	6,13	54	0,116	235",
			"85	Raid Countryside Cemeteries for Bodies	484	102	1.800	4.700	3.250	6,71	57	0,118	245",
			"90	Spread Disease to Slayers	500	110	2.000	5.700	3.850	7,70	60	0,120	250",
			"95	Infiltrate Vampire Lair	518	120	2.100	7.000	4.550	8,78	62	0,120	260",
			"100	Defeat the First Elder	534	130	2.400	8.200	5.300	9,93	70	0,131	270"
		};
		
		tv =  new TextView(this);
		
		// Text view for selected Tab is created
		switch (Integer.parseInt(tag)) {			
			// The tag comes from Integer.parseInt, so only tags "1" to "4" reach these cases; a
			// tag that is not a number would throw before the switch runs.
			case 1:
				// Rows 0-9 go to this tab, 10-19 to tab 2, 20-26 to tab 3 and 27-36 to tab 4. Which
				// tab a row appears on depends only on its array position, not its level.
				missionNumber = 0;
				// The row strings are joined left to right, so the missions() calls run in array
				// order and number the rows 1 to 10. Html.fromHtml turns the markup into styled
				// text, and "<p>" separates the missions.
				tv.setText(Html.fromHtml(
						missions(missionInformation[0])+"<p>"+
						missions(missionInformation[1])+"<p>"+
						missions(missionInformation[2])+"<p>"+
						missions(missionInformation[3])+"<p>"+
						missions(missionInformation[4])+"<p>"+
						missions(missionInformation[5])+"<p>"+
						missions(missionInformation[6])+"<p>"+
						missions(missionInformation[7])+"<p>"+
						missions(missionInformation[8])+"<p>"+
						missions(missionInformation[9])+"<p>"
						));
			break;
			
			case 2:
				// This must be set before the expression below is evaluated, because each
				// missions() call in it increments the counter.
				missionNumber = 0;
				tv.setText(Html.fromHtml(
						missions(missionInformation[10])+"<p>"+
						missions(missionInformation[11])+"<p>"+
						missions(missionInformation[12])+"<p>"+
						missions(missionInformation[13])+"<p>"+
						missions(missionInformation[14])+"<p>"+
						missions(missionInformation[15])+"<p>"+
						missions(missionInformation[16])+"<p>"+
						missions(missionInformation[17])+"<p>"+
						missions(missionInformation[18])+"<p>"+
						missions(missionInformation[19])+"<p>"
						));		
			break;
			
			case 3:	
				// This tab has only seven rows, 20 to 26.
				missionNumber = 0;
				tv.setText(Html.fromHtml(
						missions(missionInformation[20])+"<p>"+
						missions(missionInformation[21])+"<p>"+
						missions(missionInformation[22])+"<p>"+
						missions(missionInformation[23])+"<p>"+
						missions(missionInformation[24])+"<p>"+
						missions(missionInformation[25])+"<p>"+
						missions(missionInformation[26])+"<p>"
						));			
			break;
			
			case 4:
				// This tab takes the last ten rows, 27 to 36. A row added to the array appears
				// only if it is listed in one of these cases.
				missionNumber = 0;
				tv.setText(Html.fromHtml(
						missions(missionInformation[27])+"<p>"+
						missions(missionInformation[28])+"<p>"+
						missions(missionInformation[29])+"<p>"+
						missions(missionInformation[30])+"<p>"+
						missions(missionInformation[31])+"<p>"+
						missions(missionInformation[32])+"<p>"+
						missions(missionInformation[33])+"<p>"+
						missions(missionInformation[34])+"<p>"+
						missions(missionInformation[35])+"<p>"+
						missions(missionInformation[36])+"<p>"
						));				
			break;
			
			default:
				// Only a tag outside "1" to "4" reaches this case.
				tv.setText("Sorry, there is a problem!");
			break;
		}
		
		return tv;
	}
	
	
	/**
	 * Builds one mission's HTML block: a fixed label for each of the first eleven fields, then the
	 * requirement list. It also advances missionNumber, so calling it outside a tab's sequence
	 * shifts later numbering.
	 */
	public String missions(String info){
		
		// The pattern "\\t" splits on tab characters. Every row needs at least eleven fields, or
		// the index reads below throw ArrayIndexOutOfBoundsException.
		String[] infoArray = info.split("\\t");
		String missionStr;
		
		// The counter is incremented before it is read, so the first call after a reset prints
		// "Mission 1".
		missionStr = "<h4><font color='#FF0000'>Mission "+ ++missionNumber + "</font></h4><b><font color='#0000FF'>Level</b> : </font>"+infoArray[0]+"<br>" + 
		"<b><font color='#0000FF'>Mission</b> : </font>" + infoArray[1]+"<br>" +
		"<b><font color='#0000FF'>Energy</b> : </font>" + infoArray[2]+"<br>" +
		"<b><font color='#0000FF'>Horde</b> : </font>" + infoArray[3]+"<br>" +
		"<b><font color='#0000FF'>Flesh Low</b> : </font>" + infoArray[4]+"<br>" +
		"<b><font color='#0000FF'>Flesh High</b> : </font>" + infoArray[5]+"<br>" +
		"<b><font color='#0000FF'>Flesh Avg</b> : </font>" + infoArray[6]+"<br>" +
		"<b><font color='#0000FF'>Flesh / Energy</b> : </font>" + infoArray[7]+"<br>" +
		"<b><font color='#0000FF'>Exp</b> : </font>" + infoArray[8]+"<br>" +
		"<b><font color='#0000FF'>Exp / Energy</b> : </font>" + infoArray[9]+"<br>" +
		"<b><font color='#0000FF'>Mins To Charge</b> : </font>" + infoArray[10]+"<br>"; 
		
		// A row without requirements has exactly 11 fields, and each requirement adds two more. So
		// fewer than 13 fields means there is nothing to list.
		if(infoArray.length<13)
			missionStr += "<b><font color='#0000FF'>Requirements</b> </font>: No Requirements";
		else{
			missionStr += "<b><font color='#0000FF'>Requirements</b> :</font><br>";
			// Requirements are read as count/name pairs starting at index 11. For "Feed on
			// Pedestrians", index 11 is "1" and index 12 is "Bash", which renders as "Bash x1".
			// Rows must add complete pairs, because the loop reads i+1.
			for(int i = 11; i < infoArray.length;i+=2)
				missionStr += "	" + infoArray[i+1]+" x"+infoArray[i]+"<br>";
		}
		
				
		return missionStr;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true lets the inflated options menu be shown.
		inflater.inflate(R.menu.options, menu);
		return true;
	}
	
	//Handles item selections
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        // Any item not handled in this switch goes to the superclass.
        switch (item.getItemId()) {
            case R.id.about:  
            	about(); //Shows the about dialog
                return true;
            case R.id.help:
            	goHelp();
            return true;
            case R.id.back:
            	// Closes this screen and returns to the activity that started it.
            	finish();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
        
    }
	
	// Calls Help Activity
	public void goHelp()
    {
		// An explicit intent starts the Help activity on top of this one.
		Intent goHelp = new Intent(this,Help.class);
    	startActivity(goHelp);
    }
	
	protected void about(){	    		
    	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
    	// The dialog text comes from Calculation.ABOUT_TEXT, the same text the other screens show.
    	alertbox.setMessage(Calculation.ABOUT_TEXT); //Get the text from Calculation
    	// With a null listener, the Ok button only dismisses the dialog.
    	alertbox.setNeutralButton("Ok", null);
    	alertbox.show();
    }
	
	

}
