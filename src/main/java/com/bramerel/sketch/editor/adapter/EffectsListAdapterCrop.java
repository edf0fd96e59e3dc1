/*
 * Turns a list of EffectContainer into rows for a horizontal list view. Each row shows the
 * option's label in the app typeface, plus a marker image that is visible only for the selected
 * entry. The adapter keeps the caller's list reference rather than copying it, so flags changed
 * through that list show after notifyDataSetChanged(). Item ids are simply positions.
 */
package com.bramerel.sketch.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.sketch.editor.MainActivity;
import com.bramerel.sketch.editor.R;

import java.util.List;

public class EffectsListAdapterCrop extends BaseAdapter {

	private List<EffectContainer> listaEffectos;
	private Context mContext;


	public EffectsListAdapterCrop(List<EffectContainer> effectos, Context mContext) {
		super();
		this.listaEffectos = effectos;
		this.mContext = mContext;
		}	

	public int getCount() {
		return listaEffectos.size();
	}

	public Object getItem(int position) {
		return listaEffectos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView reuses the holder stored in its tag, so findViewById runs only once
	 * for each inflated row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;
		// Ayudará a mantener la referencia de cada Vista dentro del patrón ViewHolder
		
		if (convertView == null) { // Comprueba si una vista existente se está reutilizando, sino la infla

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.effect_element_crop, parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.imagenEffecto = convertView.findViewById(R.id.imgEffect);
			viewHolder.txtCropR=convertView.findViewById(R.id.txtCropRatio);
			viewHolder.selectedElement=convertView.findViewById(R.id.imgSelectedElement);	

			convertView.setTag(viewHolder);

		}
		
		else { 
			viewHolder = (ViewHolderItem) convertView.getTag();
			
		}
		
		EffectContainer unEffecto = (EffectContainer)getItem(position);                  

		
		if (unEffecto != null) {
			
			MainActivity.setTypeFace(viewHolder.txtCropR, this.mContext); 
			
			// getLabel() is a string resource id, so this uses the setText(int) overload that
			// resolves the resource.
			viewHolder.txtCropR.setText(unEffecto.getLabel());
				
			// Both branches set the visibility because a recycled row may still show the previous
			// row's marker. INVISIBLE keeps the marker's space, so marked and unmarked rows stay
			// the same size.
			if (unEffecto.isSelected()) viewHolder.selectedElement.setVisibility(View.VISIBLE);
			else {
				viewHolder.selectedElement.setVisibility(View.INVISIBLE);
				
			}
		}
			
				
		 return convertView;	
	}
		
	
	static class ViewHolderItem {
		ImageView imagenEffecto;
		ImageView selectedElement;
		TextView txtCropR;

		}

}
