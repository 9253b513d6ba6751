package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad banner of Google's mobile ads SDK, which is not rebuilt here: a plain grey
 * strip of banner height that loads and shows no ads.
 */
public class AdView extends View {

	public AdView(final Context pContext) {
		super(pContext);
		setBackgroundColor(0xFF505050);
		setMinimumHeight(50);
	}
}
