/*
 * Entry screen: a button opens the system content picker for any image. The chosen picture is
 * decoded into the static originalImage, and then the crop screen starts. Later screens read and
 * replace that field rather than receiving the bitmap through an intent. app holds the most
 * recently created instance.
 */
package com.bramerel.sketch.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	/**
	 * Shared with the later screens; decoded at full size, with no downsampling.
	 */
	public static Bitmap originalImage;
	public static MainActivity app;
	static final int PICK_IMAGE = 1;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		app = this;

		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().build());

		setTypeFace(findViewById(R.id.txtMainTitle), this);
		Button btnChoose = findViewById(R.id.btnChoosePhoto);
		setTypeFace(btnChoose, this);
		btnChoose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Another request code, a cancel, or a result without a URI returns early, and nothing
		// starts.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			originalImage = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// On a read failure originalImage keeps its previous value and the crop screen is not
			// opened.
			return;
		}
		startActivity(new Intent(this, CropActivity.class));
	}

	public void showInterstitial() {
		interstitial.show();
	}

	// Loaded once: the adapters set it on every row they draw.
	private static Typeface typeFace;

	public static void setTypeFace(TextView view, Context context) {
		// Created on the first call and reused by every later view.
		if (typeFace == null) typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansCondensed-Bold.ttf");
		view.setTypeface(typeFace);
	}
}
