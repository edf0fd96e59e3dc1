/*
 * Shows the shared MainActivity.originalImage in a crop view with an ad banner, a horizontal list
 * of crop-ratio options, and rotate, mirror and crop buttons. Tapping an option clears every
 * selection flag in listaEffectos, marks the tapped entry, sets the matching crop mode and redraws
 * the list. The adapter draws from that same list. The crop button writes the cropped bitmap back
 * to MainActivity.originalImage and then opens the filter screen. The no-crop option opens the
 * filter screen without writing anything back.
 */
package com.bramerel.sketch.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.bramerel.sketch.editor.adapter.EffectContainer;
import com.bramerel.sketch.editor.adapter.EffectsListAdapterCrop;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends Activity{

	private Bitmap sourceImage;
	CropImageView cropImageView;
	private List<EffectContainer> listaEffectos;
	private EffectsListAdapterCrop adapter;
	private TextView theSpinner;
	private TextView cropTitle;
	/**
	 * Toggled by mirror(): an odd number of calls yields the mirrored copy, and an even number
	 * yields the source. onCreate() resets it, so each crop screen starts unmirrored.
	 */
	static boolean isMirrored=false;
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);	
		    setContentView(R.layout.crop_image_2);
		    
		    AdView mAdView = findViewById(R.id.adViewMob2);

	        // Initiate a generic request to load it with an ad
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView.loadAd(adRequest);
		    
		    	// Keeping the unflipped bitmap here means every mirror tap flips the original,
		    	// never an already flipped copy.
		    	sourceImage=MainActivity.originalImage;  // bitmap original
		    	isMirrored=false;
		        
		       cropImageView = findViewById(R.id.cropImageViewAA);

		        cropImageView.setFrameColor(CropActivity.this.getResources().getColor(R.color.somecolor));
		        cropImageView.setHandleColor(CropActivity.this.getResources().getColor(R.color.somecolor));

		        cropImageView.setGuideColor(CropActivity.this.getResources().getColor(R.color.somecolor));

		     cropImageView.setImageBitmap(sourceImage);
		    	  
		    	  theSpinner=findViewById(R.id.mongoTextAA);
		    	  
		    	  cropTitle=findViewById(R.id.txtCropTitle);
		    	  
		    	  MainActivity.setTypeFace(CropActivity.this.cropTitle, CropActivity.this);
		    
		    HorizontialListView horizontalListViewCrop = findViewById(R.id.listViewCropAA);
		  
		      
		    

		    // Besides returning the list, this call assigns the listaEffectos field. The click
		    // handler iterates that field, and the adapter gets the same list instance, so flags
		    // set there appear after notifyDataSetChanged().
		    List<EffectContainer> listaEffectosCrop=generarListaCrop2();

		    adapter = new EffectsListAdapterCrop(listaEffectosCrop,getApplicationContext());
		    horizontalListViewCrop.setAdapter(adapter);
		    

		    
		  
		    Button btnCrop=findViewById(R.id.btnCropImageAA);
		    
		   btnCrop.setOnClickListener(new View.OnClickListener() {
				

				public void onClick(View v) {
					
				
					
					showSpinner();
					// The shared image holds the crop result before the next screen starts.
					MainActivity.originalImage=CropActivity.this.cropImageView.getCroppedBitmap();
					openFilterIntent();
					
					
				}
			});

		   MainActivity.setTypeFace(btnCrop, CropActivity.this);
		    ImageButton btnRotate=findViewById(R.id.btnRotateAA);
		    
			
		    btnRotate.setOnClickListener(new View.OnClickListener() {
				

				public void onClick(View v) {
					cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);			
				}
			});
		   
		    
		    ImageButton btnMirror=findViewById(R.id.btnInvertAA);
		    
			
		    btnMirror.setOnClickListener(new View.OnClickListener() {
				

				public void onClick(View v) {
					
					// This always passes sourceImage, not the view's current bitmap. Because
					// mirror() toggles isMirrored, successive taps alternate between a new flipped
					// copy and the original.
					cropImageView.setImageBitmap(mirror(sourceImage));   // mirror image
				}
			});

		    /////////////////////// End Buttons  ///////////////////////
		  
		    
		    horizontalListViewCrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		 			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		 				// Obtener el elemento seleccionado
		 				EffectContainer  filterSelected = (EffectContainer) parent.getItemAtPosition(position);
		 				

		 				// Clearing every flag and then setting the one with the same effectId
		 				// leaves only the tapped option marked, since each id occurs once in the
		 				// list.
		 				for (EffectContainer ef: listaEffectos){         // marcamos todos como no seleccionados
		 					           
		 					ef.setSelected(false);
		 				}
		 				
		 				for (EffectContainer ef2: listaEffectos){
		 					
		 					if (ef2.getEffectId()==filterSelected.getEffectId()){
		 						
		 						ef2.setSelected(true);
		 						break;
		 					}
		 				}
		 				
		 				
		 				// The ids are the ones given in generarListaCrop2(), for example 2 maps to
		 				// RATIO_1_1. Id 10 changes no crop mode and leaves
		 				// MainActivity.originalImage as it was, so the next screen gets the
		 				// uncropped image.
		 				switch (filterSelected.getEffectId()) {
		 				case 1:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
						break;
		 				case 2:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
						break;
		 				case 3:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);			
						break;
		 				case 4:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);			
						break;
		 				case 5:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);			
						break;
		 				case 6:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);			
						break;
		 				case 7:
		 					cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);			
						break;
		 				case 10:
		 					showSpinner();
		 					openFilterIntent();
		 					break;
		 				}
		 					
		 				
		 				 // This redraws the rows so the selection marker follows the tapped
		 				 // option.
		 				 adapter.notifyDataSetChanged(); 
		 			}
		 			
		 			  	});
		   
		 
		
	  }
	  
	  
	  /**
	   * preScale(-1, 1) negates x, which gives a left-right flip. createBitmap applies the matrix
	   * over the full w by h area, and false turns off filtering during the transform. The second
	   * branch hands back the very bitmap it was given.
	   */
	  public static Bitmap mirror(Bitmap mainImage) {
	        if (!isMirrored) {
	            int w = mainImage.getWidth();
	            int h = mainImage.getHeight();

	            Matrix matrix = new Matrix();
	            matrix.preScale(-1.0f, 1.0f);
	            isMirrored = true;
	            return Bitmap.createBitmap(mainImage, 0, 0, w, h, matrix, false);
	        } else {
	            isMirrored = false;
	            return mainImage;
	        }
	    }
	  
	  
	  /**
	   * The display order differs from the id order. Rows show no-crop (10), fit (1), free (7),
	   * then 1:1, 4:3, 3:4, 16:9 and 9:16. Only the 1:1 entry starts marked as selected.
	   */
	  private List<EffectContainer> generarListaCrop2() {
		    
		  listaEffectos = new ArrayList<EffectContainer>();
		  
		    EffectContainer fit=new EffectContainer(1, R.string.fit);
		    EffectContainer oneone=new EffectContainer(2, R.string.o11);
		    oneone.setSelected(true);
		    EffectContainer cuatrotres=new EffectContainer(3, R.string.o43);
		    EffectContainer trescuatro=new EffectContainer(4, R.string.o34);
		    EffectContainer seisnueve=new EffectContainer(5, R.string.o169);
		    EffectContainer nueveseis=new EffectContainer(6, R.string.o916);
		    EffectContainer free=new EffectContainer(7, R.string.free);
		    EffectContainer nocrop=new EffectContainer(10, R.string.nocrop);
		    listaEffectos.add(nocrop);
		    listaEffectos.add(fit);
		    listaEffectos.add(free);
		    listaEffectos.add(oneone);
		    listaEffectos.add(cuatrotres);
		    listaEffectos.add(trescuatro);
		    listaEffectos.add(seisnueve);   
		    listaEffectos.add(nueveseis);
		    
		    return listaEffectos;
		   }
	  
	  /**
	   * finish() only schedules this activity's close, so the intent is still started afterwards.
	   * The interstitial is requested through MainActivity.app once the new screen is launched.
	   */
	  private void openFilterIntent(){
		  
		  finish();
			
			  Intent i2 = new Intent(this, FilterFrameActivity.class); 
				startActivity(i2); 
				MainActivity.app.showInterstitial();

	  }
	  
	  /**
	   * The spinner is never hidden again, because both callers go on to finish this activity.
	   */
	  private void showSpinner(){
		  
		  theSpinner.setVisibility(View.VISIBLE);
	  }
	  
	  	 
	  
	  
}
