/*
 * Adds no behaviour to Gallery; it only supplies the constructor that layout inflation calls with
 * attributes.
 */
package com.bramerel.sketch.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling row of adapter views that reports a tapped row, with its position,
 * through AdapterView.OnItemClickListener.
 */
public class HorizontialListView extends Gallery {

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
