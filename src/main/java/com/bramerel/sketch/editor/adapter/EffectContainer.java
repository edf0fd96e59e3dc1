/*
 * Holds one option for the effect lists. It has an id that the crop screen switches on, a string
 * resource id used as its label, an optional preview bitmap, and a selected flag that the adapters
 * read to draw the highlight.
 */
package com.bramerel.sketch.editor.adapter;

import android.graphics.Bitmap;

public class EffectContainer {
	
	private int label;
	private int effectId; 
	private Bitmap preview;
	private boolean isSelected;
	
	/**
	 * The parameter order is id first, then label. Preview stays null and selection false until
	 * set.
	 */
	public EffectContainer(int id, int label) {
		super();
		
		this.label = label;
		this.effectId=id;
	}

	public int getLabel() {
		return label;
	}

	public void setLabel(int label) {
		this.label = label;
	}

	public int getEffectId() {
		return effectId;
	}

	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}

	public Bitmap getPreview() {
		return preview;
	}

	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	

	

}
