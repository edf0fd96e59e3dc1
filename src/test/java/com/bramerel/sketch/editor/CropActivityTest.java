/*
 * Drives CropActivity under Robolectric against a CropImageView whose frame is always the largest
 * centred rectangle of the chosen ratio. Each test builds MainActivity first and puts a 60x40
 * picture, red on the left and blue on the right, into MainActivity.originalImage. It then starts
 * a fresh crop screen and taps ratio rows or buttons found by id. Rows are found by effect id, not
 * by position, so the tests do not depend on row order.
 */
package com.bramerel.sketch.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Adapter;

import com.bramerel.sketch.editor.adapter.EffectContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

	/**
	 * One object for the whole test class, repainted by every startCrop; tests compare it by
	 * identity.
	 */
	private final Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);

	/** A 60x40 picture, red on its left half and blue on its right, on a new crop screen. */
	private CropActivity startCrop() {
		picture.eraseColor(Color.BLUE);
		for (int y = 0; y < 40; y++) {
			for (int x = 0; x < 30; x++) picture.setPixel(x, y, Color.RED);
		}
		// Leaves MainActivity.app pointing at a live instance before the crop screen starts.
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.originalImage = picture;
		return Robolectric.buildActivity(CropActivity.class).setup().get();
	}

	/** Taps the ratio row of that effect id and returns its position. */
	private static int tapRow(CropActivity crop, int effectId) {
		HorizontialListView list = crop.findViewById(R.id.listViewCropAA);
		for (int i = 0; i < list.getCount(); i++) {
			if (((EffectContainer) list.getItemAtPosition(i)).getEffectId() == effectId) {
				// Fires the list's OnItemClickListener with a null view, passing the position as
				// the id too.
				list.performItemClick(null, i, i);
				return i;
			}
		}
		// A missing effect id fails the test instead of tapping some other row.
		throw new AssertionError("no row " + effectId);
	}

	private static Bitmap shown(CropActivity crop) {
		return ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap();
	}

	private static void assertFilterScreenStarted(CropActivity crop) {
		assertTrue(crop.isFinishing());
		// The started intent is checked by its target class name only.
		assertEquals(FilterFrameActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRatioRowSetsThatRatioAndMarksThatRowAlone() {
		CropActivity crop = startCrop();
		// Row 5 must give 16:9. On 60x40: fw = min(60, round(40*16/9 = 71.1)) = 60 and fh =
		// min(40, round(60*9/16 = 33.75)) = 34, so 60/34 = 1.76, within 0.05 of 1.78.
		int row = tapRow(crop, 5);
		Bitmap cropped = crop.cropImageView.getCroppedBitmap();
		assertEquals(16f / 9, (float) cropped.getWidth() / cropped.getHeight(), 0.05);

		HorizontialListView list = crop.findViewById(R.id.listViewCropAA);
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so its mark reflects the
			// current selection flags.
			View mark = adapter.getView(i, null, list).findViewById(R.id.imgSelectedElement);
			assertEquals(i == row ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
		}
	}

	@Test
	public void rotateSwapsWidthAndHeight() {
		CropActivity crop = startCrop();
		// Row 7 must give a frame that covers the whole picture, since after the turn the full
		// 40x60 picture is expected back.
		tapRow(crop, 7);
		crop.findViewById(R.id.btnRotateAA).performClick();
		Bitmap cropped = crop.cropImageView.getCroppedBitmap();
		assertEquals(40, cropped.getWidth());
		assertEquals(60, cropped.getHeight());
	}

	@Test
	public void mirrorTwiceGivesTheMirroredPictureThenTheOriginalOnEachNewScreen() {
		// Mirroring on an earlier screen must not carry over: on the new screen a single tap must
		// still give the mirrored picture.
		startCrop().findViewById(R.id.btnInvertAA).performClick();
		CropActivity crop = startCrop();
		crop.findViewById(R.id.btnInvertAA).performClick();
		assertEquals(Color.BLUE, shown(crop).getPixel(0, 0));
		assertEquals(Color.RED, shown(crop).getPixel(59, 0));
		crop.findViewById(R.id.btnInvertAA).performClick();
		// A second tap must show the original object itself, not a mirrored-back copy.
		assertSame(picture, shown(crop));
	}

	@Test
	public void cropHandsOnTheCroppedPictureAndOpensTheFilterScreen() {
		CropActivity crop = startCrop();
		crop.findViewById(R.id.btnCropImageAA).performClick();
		// With no row tapped, the crop is 40x40, the largest square in 60x40.
		assertEquals(40, MainActivity.originalImage.getWidth());
		assertEquals(40, MainActivity.originalImage.getHeight());
		assertFilterScreenStarted(crop);
	}

	@Test
	public void noCropOpensTheFilterScreenWithThePictureUnchanged() {
		CropActivity crop = startCrop();
		// Row 10 skips cropping and moves straight on, leaving originalImage as the same object.
		tapRow(crop, 10);
		assertSame(picture, MainActivity.originalImage);
		assertFilterScreenStarted(crop);
	}
}
