/*
 * Turns a list of EffectContainer into filter rows, each with a preview bitmap over a round
 * background and a label. The selected entry gets the green background drawable and green text,
 * while every other entry gets the plain drawable and white text. Like the crop adapter, it works
 * on the caller's list reference and uses positions as item ids.
 */
package com.bramerel.sketch.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.sketch.editor.MainActivity;
import com.bramerel.sketch.editor.R;

import java.util.List;

public class EffectsListAdapterFilter extends BaseAdapter {

	private List<EffectContainer> listaEffectos;
	private Context mContext;


	public EffectsListAdapterFilter(List<EffectContainer> effectos, Context mContext) {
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
	 * Rows are inflated once and then reused, with their child views cached in a holder kept in
	 * the row's tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;
		// Ayudará a mantener la referencia de cada Vista dentro del patrón ViewHolder
		
		if (convertView == null) { // Comprueba si una vista existente se está reutilizando, sino la infla

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.effect_element_filter, parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.imagenEffecto = convertView.findViewById(R.id.imgEffect);
			viewHolder.nombreEffecto=convertView.findViewById(R.id.txtEffect);	

			convertView.setTag(viewHolder);

		}
		
		else { 
			viewHolder = (ViewHolderItem) convertView.getTag();
			
		}
		
		EffectContainer unEffecto = (EffectContainer)getItem(position);                  

		
		if (unEffecto != null) {
			// The label is a string resource id, which this setText overload resolves.
			viewHolder.nombreEffecto.setText(unEffecto.getLabel());
			
			MainActivity.setTypeFace(viewHolder.nombreEffecto, this.mContext);
			
			// A container whose preview was never set passes null here, which leaves the image
			// empty.
			viewHolder.imagenEffecto.setImageBitmap(unEffecto.getPreview());  // bitmap de previo a efecto
			
			// Both branches set the background and the text colour, so a reused row never keeps
			// another row's highlight.
			if (unEffecto.isSelected()){
				
				viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydotagreen);  // dota verde
				viewHolder.nombreEffecto.setTextColor(Color.parseColor("#5cd622"));
				
			}else {
				viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydota);  // dota 
				viewHolder.nombreEffecto.setTextColor(Color.WHITE);
			}
			
				
		 }
			
				
		 return convertView;	
	}
		
	static class ViewHolderItem {
		ImageView imagenEffecto;
		TextView nombreEffecto;
	

		}
	
	

}
