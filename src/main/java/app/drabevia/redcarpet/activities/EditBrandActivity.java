/*
 * Lets the user edit a brand in two steps: a main-information step, then a logo-and-highlights
 * step reached through the menu's Next button once the view validates. Each image button sets the
 * crop settings (aspect ratio, title, and a tag such as "cover", "logo" or "highlight1" to
 * "highlight4") and then starts the inherited crop flow. The picked file is uploaded, and the
 * returned URLs are kept in newImagesUrl under that tag. saveBrand merges those URLs into the
 * view's model, sends it to the data endpoint, and copies the name, logo and cover into the
 * session's user contact. The back button returns from the last step to the first before leaving.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.EditBrandView;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class EditBrandActivity extends RedCarpetBaseActivity {

	private EditBrandView brandView;
	private EBrandModel brand;
	/**
	 * Uploaded image URLs keyed by crop tag, with a second returned URL stored under the tag plus
	 * "_thumbnail". Entries are never removed, so every save reapplies all images uploaded so far
	 * in this activity.
	 */
	private Map<String,String> newImagesUrl=new HashMap<String,String>();
	
	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(RCi18n.CONSTANTS.editBrand());
		brand=(EBrandModel) getObjectFromIntent();
	
		brandView=new EditBrandView(getContext(),brand);
		brandView.setChangeCoverPhotoClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cover settings are restored before each cover pick because logo and highlight
				// picks overwrite the shared crop settings with a 1:1 ratio and their own tag.
				resetToCropCoverParams();
				startChooseCrop();
				
			}
		});
		brandView.setChangeLogoClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseLogo();
				
			}
		});
		brandView.setChangeHighlight1ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(1);
				
			}
		});
		brandView.setChangeHighlight2ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(2);
				
			}
		});
		brandView.setChangeHighlight3ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(3);
				
			}
		});
		brandView.setChangeHighlight4ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(4);
				
			}
		});
		loadMainView(brandView);
		brandView.updateView();
		
		
	}
	
	private void setFirstStep(){
		brandView.setFirstStep();
		invalidateOptionsMenu();
		getBaseActionBar().setSubtitle(Ei18n.CONSTANTS.mainInformation());
	}
	private void setLastStep(){
		if(!brandView.validate())
			return;
		// Switches off finish-on-crop-cancel before showing the image step; onImagePickFinished
		// does the same after any non-cover pick.
		setFinishOnCropCancel(false);
		brandView.setLastStep();
		invalidateOptionsMenu();
		getBaseActionBar().setSubtitle("Logo & Highlights");
	}

	
	@Override
	protected void prepare(Bundle savedInstanceState) {
		// The cover crop settings are in place from the start, so the default crop flow yields a
		// cover.
		resetToCropCoverParams();
			
	}
	
	private void resetToCropCoverParams(){
		// A 3:2 ratio, for example 900 by 600.
		setCropActivityAspectRatioX(3);
		setCropActivityAspectRatioY(2);
		setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropPhoto());
		setCropActivityExtra("cover");
	}
	
	private void startChooseLogo() {
		setCropActivityAspectRatioX(1);
		setCropActivityAspectRatioY(1);
		setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropLogo());
		setCropActivityExtra("logo");
		startChooseCrop(null);
	}
	private void startChooseHighlight(int number) {
		setCropActivityAspectRatioX(1);
		setCropActivityAspectRatioY(1);
		setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropHighlight());
		// For number 2 this gives "highlight2", which onImagePickFinished and saveBrand match by
		// exact string.
		setCropActivityExtra("highlight"+number);
		startChooseCrop(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the base crop handler, and super.onActivityResult is not called
		// here.
		onCropActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onImagePickFinished(String path, int imgQuality, int imgSize, String cropActivityExtra) {
		// done becomes uploadImage's save flag. Only a cover upload triggers an immediate
		// saveBrand(false), which keeps the activity open; logo and highlight URLs wait for the
		// next save.
		boolean done=false;
		if("cover".equals(cropActivityExtra)){
			brandView.setCoverImageFilePath(path);
			done=true;
		}else{
			if("logo".equals(cropActivityExtra)){
				brandView.setLogoImageFilePath(path);
			}else if("highlight1".equals(cropActivityExtra)){
				brandView.setHighlight1ImageFilePath(path);
			}else if("highlight2".equals(cropActivityExtra)){
				brandView.setHighlight2ImageFilePath(path);
			}else if("highlight3".equals(cropActivityExtra)){
				brandView.setHighlight3ImageFilePath(path);
			}else if("highlight4".equals(cropActivityExtra)){
				brandView.setHighlight4ImageFilePath(path);
			}
			setFinishOnCropCancel(false);
		}
		uploadImage(cropActivityExtra, path, imgSize, imgQuality,done);
		
	}
	
	private void uploadImage(final String extra,String path,int imgSize,int imgQuality,final boolean save){
		Params pr = new Params("thumbWidth", "500");
		NAsyncCallback callback=new NAsyncCallback<String>(){

			@Override
			public void onSuccess(String result, String callbackExtra) {
				Log.i(TAG, "Image upload response: " + result);
				Utils.SimpleMessage sm = new Utils.SimpleMessage(result);
				if(EAndroidUtils.handleUploadResponse(getContext(),sm,true)){
					// With zero params no URL came back. Param 0 is the image URL, and param 1, if
					// present, is the thumbnail. For the tag "cover" this gives the keys "cover"
					// and "cover_thumbnail".
					if(sm.getParams().size()==0){
						EAndroidUtils.showErrorDialogByRole(getContext(), "Error uploading image: 0 params", "Could not upload image! Please check your internet connection and try again.");
					}else{
						if(sm.getParams().size()>1){
							String ourl=sm.getParams().get(1);
							newImagesUrl.put(extra+"_thumbnail", ourl);
						}
						newImagesUrl.put(extra, sm.getParams().get(0));
						if(save){
							saveBrand(false);
						}
					}
				}
			}
			
			@Override
			public void onFailure(Throwable caught, String callbackExtra) {
				super.onFailure(caught, callbackExtra);
				EAndroidUtils.showErrorDialogByRole(getContext(), "Error uploading image: " + caught.getMessage(), "Could not upload image! Please check your internet connection and try again.");

			}
		};
		// The category is "cover" for every tag, including logo and highlights.
		pr.put("category", "cover");
		pr.put("size", "" + imgSize);
		pr.put("quality", "" + imgQuality);
		EAndroidUtils.uploadImageDataWithAlert(this, getString(R.string.lambdaImageUrl), pr, path, callback);
		
	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// setFirstStep and setLastStep call invalidateOptionsMenu, so this rebuilds the menu with
		// Next on the first step and Save on the last.
		if (brandView.isFirstStep()){
			addMenuOptionButton(26, Ei18n.CONSTANTS.next_short(), menu, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					setLastStep();
				}
			});
		}else{
			addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					saveBrand(true);
					
				}
			});
		}
		
		
		
		return true;
	}
	
	/**
	 * A failed validation returns without saving. closeOnSave is true from the Save button and
	 * false after a cover upload.
	 */
	private void saveBrand(final boolean closeOnSave){
		if(!brandView.validate())
			return;
		// This local shadows the brand field; the edited model comes from the view.
		final EBrandModel brand=brandView.getBrand();
	
		String cover=newImagesUrl.get("cover");
		String cover_thumbnail=newImagesUrl.get("cover_thumbnail");
		String logo=newImagesUrl.get("logo");
		String h1=newImagesUrl.get("highlight1");
		String h2=newImagesUrl.get("highlight2");
		String h3=newImagesUrl.get("highlight3");
		String h4=newImagesUrl.get("highlight4");
		
		if(cover!=null){
			brand.setImageLink(cover);
		}
		if(cover_thumbnail!=null){
			brand.setThumbImageLink(cover_thumbnail);
		}
		if(logo!=null){
			brand.setLogo(logo);
		}
		// Each highlight URL replaces the entry at its index if the list is long enough, and is
		// appended otherwise. For example, with an empty list and only highlight3 uploaded, 0 is
		// not greater than 2, so the URL lands at index 0.
		List<String> hl = brand.getHighlights();
		// A new list is attached to the brand so the additions below end up in the saved model.
		if(hl==null){
			hl=new LinkedList<String>();
			brand.setHighlights(hl);
		}
		if(h1!=null){
			if(hl.size()>0){
				hl.set(0, h1);
			}else{
				hl.add(h1);
			}
		}
		if(h2!=null){
			if(hl.size()>1){
				hl.set(1, h2);
			}else{
				hl.add(h2);
			}
		}
		if(h3!=null){
			if(hl.size()>2){
				hl.set(2, h3);
			}else{
				hl.add(h3);
			}
		}
		if(h4!=null){
			if(hl.size()>3){
				hl.set(3, h4);
			}else{
				hl.add(h4);
			}
		}
		
		NAsyncCallback callback=new NAsyncCallback<ResponseInfo>(){

			@Override
			public void onSuccess(ResponseInfo result, String extra) {
				if(EAndroidUtils.handleResponseInfo(getContext(), result)){
			
					EAndroidUtils.toast(getContext(), "Place successfully updated");
					EAndroidUtils.sendEntityUpdateEvent(getContext(), brand);	
		
					// Name, nickname, logo and cover are mirrored into the session contact, which
					// then becomes the current user's contact model and gets its own update event.
					SessionManager.getUserContact().setCompanyName(brand.getName());
					SessionManager.getUserContact().updateNickName(brand.readNickname());
					SessionManager.getUserContact().setThumbImageLink(brand.getLogo());
					SessionManager.getUserContact().setImageLink(brand.getImageLink());
					RedCarpetContext.getCurrentUser().contactModel=SessionManager.getUserContact();
					
			
					EAndroidUtils.sendEntityUpdateEvent(getContext(), SessionManager.getUserContact());	
					if(closeOnSave)
						finish();
				}
				
			}
			
		};
		// A modal progress indicator is shown while the update runs.
		RedCarpetContext.getDSEndpoint(getContext()).updateEntity(brand, null, LoadingProgressType.MODAL_PROGRESS, callback);
		
		
		
	}
	
	@Override
	public void onBackPressed() {
		// From the first step this restores the cover crop settings and leaves; from the last step
		// it only returns to the first step.
		if (brandView.isFirstStep()){
			resetToCropCoverParams();
			super.onBackPressed();
		}else{
			this.setFirstStep();
		}
	}
	
	
	

}
