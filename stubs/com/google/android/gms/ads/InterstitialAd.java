/* Stand-in for the Google Mobile Ads InterstitialAd, which no registry here serves: no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Does nothing here; the library's InterstitialAd shows a loaded full-screen ad.
	 */
	public void show() {
	}
}
