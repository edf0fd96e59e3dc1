/*
 * Shows the picture from MainActivity.originalImage with a row of two effects: the unchanged
 * picture and a pencil sketch, each previewed on a thumbnail 96 pixels wide. Tapping a row marks
 * that row alone as selected. It then redraws the large view from the full-size source, so effects
 * never stack. sketch reduces the picture to luminance, blurs an inverted copy with a horizontal
 * and then a vertical box pass, and colour-dodges the gray picture with that blur.
 */
package com.bramerel.sketch.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bramerel.sketch.editor.adapter.EffectContainer;
import com.bramerel.sketch.editor.adapter.EffectsListAdapterFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterFrameActivity extends Activity {

	private static final int ORIGINAL = 1;
	private static final int SKETCH = 2;

	private Bitmap sourceImage;
	ImageView imageView;
	private List<EffectContainer> listaEffectos;
	EffectsListAdapterFilter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_frame);

		// Read once, at creation, so a later change to the static field is not picked up; it must
		// already be set, or getWidth below throws.
		sourceImage = MainActivity.originalImage;
		imageView = findViewById(R.id.imgFiltered);
		imageView.setImageBitmap(sourceImage);

		// Keeps the aspect ratio at 96 pixels wide: a 40x30 picture gives 96*30/40 = 72 rows.
		// Math.max keeps a very wide picture from getting zero rows, which createScaledBitmap
		// rejects.
		Bitmap small = Bitmap.createScaledBitmap(sourceImage, 96, Math.max(1, 96 * sourceImage.getHeight() / sourceImage.getWidth()), true);
		listaEffectos = new ArrayList<EffectContainer>();
		for (int id : new int[] {ORIGINAL, SKETCH}) {
			// Rows are added in the order ORIGINAL then SKETCH, so positions 0 and 1 hold those
			// effects.
			EffectContainer effect = new EffectContainer(id, id == SKETCH ? R.string.sketch : R.string.original);
			effect.setPreview(applyFilter(id, small));
			listaEffectos.add(effect);
		}
		// Position 0 is ORIGINAL, which matches the unfiltered picture already shown.
		listaEffectos.get(0).setSelected(true);

		adapter = new EffectsListAdapterFilter(listaEffectos, getApplicationContext());
		HorizontialListView horizontalListViewFilter = findViewById(R.id.listViewFilter);
		horizontalListViewFilter.setAdapter(adapter);
		horizontalListViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EffectContainer filterSelected = (EffectContainer) parent.getItemAtPosition(position);
				for (EffectContainer ef : listaEffectos) {
					// Compared by identity, so exactly the tapped row ends selected.
					ef.setSelected(ef == filterSelected);
				}
				// Filters the full source, not the thumbnail, on every tap and on the UI thread.
				// Each blur pass reads up to 9 values per pixel.
				imageView.setImageBitmap(applyFilter(filterSelected.getEffectId(), sourceImage));
				// Redraws the rows so their selection marks follow the new flags.
				adapter.notifyDataSetChanged();
			}
		});
	}

	private static Bitmap applyFilter(int effectId, Bitmap image) {
		// ORIGINAL, and any other id, returns the very same Bitmap object, not a copy.
		return effectId == SKETCH ? sketch(image) : image;
	}

	/**
	 * Pencil sketch: the gray picture colour-dodged with a blurred, inverted copy of itself, so
	 * flat areas come out white and edges dark.
	 */
	static Bitmap sketch(Bitmap image) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] pixels = new int[w * h];
		image.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] gray = new int[pixels.length];
		int[] inverted = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Integer luma weights summing to 1000, so white gives 255 and black gives 0. Alpha is
			// dropped.
			gray[i] = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
			inverted[i] = 255 - gray[i];
		}
		// A 9-wide horizontal pass followed by a 9-tall vertical pass, which approximates a 9x9
		// box average up to rounding.
		int[] blurred = boxBlur(boxBlur(inverted, w, h, 1, 0), w, h, 0, 1);
		for (int i = 0; i < pixels.length; i++) {
			// Colour dodge, where the first branch avoids dividing by zero. Flat white: gray 255,
			// blur 0, giving 255*255/255 = 255. Flat black: blur 255, giving 255. Dark pixel next
			// to white: gray 0, blur below 255, giving 0, so edges turn black.
			int v = blurred[i] >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - blurred[i]));
			pixels[i] = Color.rgb(v, v, v);
		}
		// Same size as the input, opaque gray.
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Averages each value with those up to 4 steps away along (dx, dy). */
	private static int[] boxBlur(int[] values, int w, int h, int dx, int dy) {
		int[] out = new int[values.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int sum = 0, n = 0;
				// Window of 9 samples. Out-of-range samples are skipped and n counts only those
				// kept, so an edge pixel averages 5 values.
				for (int d = -4; d <= 4; d++) {
					int xx = x + d * dx, yy = y + d * dy;
					if (xx >= 0 && xx < w && yy >= 0 && yy < h) {
						sum += values[yy * w + xx];
						n++;
					}
				}
				// n is at least 1 because d = 0 always falls inside. Integer division rounds down.
				out[y * w + x] = sum / n;
			}
		}
		return out;
	}
}
