// Stand-in for the ads library's banner view, which is not served here: it takes the calls the
// screens make and shows nothing; no ad is ever requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Does nothing in this stub, unlike the ads library, which requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

}
