/*
 * Checks FilterFrameActivity end to end with a 40x30 picture, black on the left and white on the
 * right. Both rows must get previews. Tapping the sketch row must show a full-size sketch and mark
 * that row alone. Tapping the original row must show the very same bitmap again.
 */
package com.bramerel.sketch.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.bramerel.sketch.editor.adapter.EffectContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterFrameActivityTest {

	@Test
	public void sketchTurnsFlatAreasWhiteAndEdgesDarkAndOriginalBringsThePictureBack() {
		// Black on the left half, white on the right: one vertical edge in the middle.
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.WHITE);
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 20; x++) picture.setPixel(x, y, Color.BLACK);
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.originalImage = picture;
		FilterFrameActivity filter = Robolectric.buildActivity(FilterFrameActivity.class).setup().get();
		HorizontialListView list = filter.findViewById(R.id.listViewFilter);
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) assertNotNull(((EffectContainer) list.getItemAtPosition(i)).getPreview());

		// Position 1 is the sketch row.
		list.performItemClick(null, 1, 1);
		Bitmap sketch = ((BitmapDrawable) filter.imageView.getDrawable()).getBitmap();
		assertEquals(40, sketch.getWidth());
		assertEquals(30, sketch.getHeight());
		// At x = 2 every sample within 4 columns is black, so the blurred inverse is 255 and the
		// dodge gives white.
		assertEquals(Color.WHITE, sketch.getPixel(2, 15));
		// At x = 37 the gray is 255 and the inverse is 0, so the result stays white.
		assertEquals(Color.WHITE, sketch.getPixel(37, 15));
		// At x = 19 the window spans columns 15 to 23, four of which are white, so the blur is
		// 5*255/9 = 141. The gray is 0, so the result is black.
		assertEquals(Color.BLACK, sketch.getPixel(19, 15));
		assertTrue(((EffectContainer) list.getItemAtPosition(1)).isSelected());
		assertFalse(((EffectContainer) list.getItemAtPosition(0)).isSelected());

		list.performItemClick(null, 0, 0);
		// ORIGINAL hands back the source object itself, so identity holds.
		assertSame(picture, ((BitmapDrawable) filter.imageView.getDrawable()).getBitmap());
	}
}
