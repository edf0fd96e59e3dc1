/*
 * Covers the picker flow of MainActivity under Robolectric. The choose button must start a
 * GET_CONTENT intent for images. A result carrying a file URI must be decoded into originalImage
 * before the crop screen opens. A cancelled result must start nothing.
 */
package com.bramerel.sketch.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void choosingAPhotoOpensTheCropScreenWithIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		main.findViewById(R.id.btnChoosePhoto).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call sees only what
		// the result starts.
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// A real 30x20 PNG that onActivityResult opens through the content resolver by its file
		// URI.
		File png = new File(main.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Delivers the result to onActivityResult under the request code the pick intent was
		// started with.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(30, MainActivity.originalImage.getWidth());
		assertEquals(20, MainActivity.originalImage.getHeight());
		// The app's font, bold, on the title and the button.
		assertEquals(700, ((TextView) main.findViewById(R.id.txtMainTitle)).getTypeface().getWeight());
		assertEquals(700, ((TextView) main.findViewById(R.id.btnChoosePhoto)).getTypeface().getWeight());
	}

	@Test
	public void aCancelledPickStartsNothing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		main.findViewById(R.id.btnChoosePhoto).performClick();
		// With RESULT_CANCELED and no data, the first guard returns at once.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// The pick intent was already taken off the queue, so null means nothing further was
		// started.
		assertNull(shadow.getNextStartedActivity());
	}
}
