// Stand-in for the ad SDK's banner view (com.google.ads.AdView): the ad service is not rebuilt.
// It is a plain, empty View that a layout can inflate, and loadAd loads nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
