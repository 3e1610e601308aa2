/*
 * Creates or edits a location event in two steps: main information with a cover photo, then a logo
 * and three highlight images. Each image pick runs the base class crop flow, configured with an
 * aspect ratio, a title and a tag ("cover", "logo", "highlight1" to "highlight3").
 * onImagePickFinished routes the file to the view by that tag and uploads it, storing the returned
 * URL in newImagesUrl under the same tag. saveEvent copies those URLs into the event and then
 * inserts or updates it. For an existing event, a new cover is saved right after its upload
 * finishes.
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
import app.drabevia.redcarpet.views.NewEventView;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class NewEventActivity extends RedCarpetBaseActivity {
	
	public static final String LOCATION_EXTRA = "LOCATION_EXTRA";
	
	private ELocationEventModel event;
	private ELocationModel location;
	private NewEventView eventView;
	/**
	 * Uploaded image URLs keyed by crop tag, plus "<tag>_thumbnail" entries when the server
	 * returns a thumbnail. Entries are added only on a successful upload, and saveEvent reads
	 * them.
	 */
	private Map<String, String> newImagesUrl = new HashMap<String, String>();
	/**
	 * Decides between insert and update in saveEvent and picks the matching success toast.
	 */
	private boolean newEvent = true;
	

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		
		// A null object from the intent means a new event is being created.
		this.event = (ELocationEventModel)getObjectFromIntent();
		
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		
		setTitle(getActivityTitle());
		
		this.location = (ELocationModel) getIntent().getSerializableExtra(LOCATION_EXTRA);
		
		if (event == null) {
			newEvent = true;
			this.event = new ELocationEventModel();
			// A new event takes its location key from the current user's clientKey. When a
			// location extra is supplied, its logo and description images are used as the starting
			// values.
			this.event.setLocationKey(getCurrentUser().clientKey);
			if (this.location != null) {
                this.event.setLogo(this.location.getLogo());
				this.event.setDescriptionImages(this.location.getDescriptionImages());
			}
		} else {
			newEvent = false;
		}
		
		eventView = new NewEventView(getContext(), event);
		
		eventView.setChangeCoverPhotoClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetToCropCoverParams();
				startChooseCrop();
			}
		});

        eventView.setChangeLogoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChooseLogo();
            }
        });
		
		eventView.setChangeHighlight1ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(1);
			}
		});
		
		eventView.setChangeHighlight2ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(2);
			}
		});
		eventView.setChangeHighlight3ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startChooseHighlight(3);
			}
		});
		
		loadMainView(eventView);
		
		eventView.updateView();
		
		// A keyless event opens the cover crop immediately, so creation begins with choosing a
		// cover.
		if (this.event.getKey() == null) {
			startChooseCrop();
		}
	}

	protected String getActivityTitle() {
		if (event == null || event.getKey() == null) {
			return RCi18n.CONSTANTS.newEvent();
		} else {
			return RCi18n.CONSTANTS.editEvent();
		}
	}

	private void setFirstStep() {
		eventView.setFirstStep();
		invalidateOptionsMenu();
		getBaseActionBar().setSubtitle(Ei18n.CONSTANTS.mainInformation());
	}

	private void setLastStep() {
		// Moving to the second step requires the first step to validate. The base flag for
		// finishing on crop cancel is cleared before the logo and highlight picks.
		if (!eventView.validate()) return;

		setFinishOnCropCancel(false);
		eventView.setLastStep();
		invalidateOptionsMenu();
		getBaseActionBar().setSubtitle("Logo & Highlights");
	}

	
	@Override
	protected void prepare(Bundle savedInstanceState) {
		// Presets the crop parameters for the cover, so the initial startChooseCrop in
		// onRedCarpetCreate crops a cover.
		resetToCropCoverParams();
	}
	
    private void resetToCropCoverParams() {
    	// Covers crop at 3:2. The title and subtitle are passed as one string joined by ';'.
    	setCropActivityAspectRatioX(3);
    	setCropActivityAspectRatioY(2);
    	setCropActivityTitleSubtitle(getActivityTitle() + ";" + RCi18n.CONSTANTS.cropPhoto());
    	setCropActivityExtra("cover");
	}

    private void startChooseLogo() {
        // Logos and highlights crop 1:1. The tag set here comes back as the extra in
        // onImagePickFinished.
        setCropActivityAspectRatioX(1);
        setCropActivityAspectRatioY(1);
        setCropActivityTitleSubtitle(getActivityTitle() + ";" + RCi18n.CONSTANTS.cropLogo());
        setCropActivityExtra("logo");
        startChooseCrop(null);
    }

    private void startChooseHighlight(int index) {
    	setCropActivityAspectRatioX(1);
    	setCropActivityAspectRatioY(1);
    	setCropActivityTitleSubtitle(getActivityTitle() + ";" + RCi18n.CONSTANTS.cropHighlight());
    	setCropActivityExtra("highlight" + index);
    	startChooseCrop(null);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every activity result goes to the base class crop handler instead of the default
    	// implementation.
    	onCropActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onImagePickFinished(String filePath, int quality, int size, String extra) {
    	// Only a cover change on an existing event saves immediately. The other images are
    	// uploaded now but reach the event only when Done is pressed.
    	boolean saveAfter = false;
    	if ("cover".equals(extra)) {
    		eventView.setCoverImageFilePath(filePath);
    		if (!newEvent) {
    			saveAfter = true;
    		}
		} else {
			if ("logo".equals(extra)) {
				eventView.setLogoImageFilePath(filePath);
			} else if ("highlight1".equals(extra)) {
				eventView.setHighlight1ImageFilePath(filePath);
			} else if ("highlight2".equals(extra)) {
				eventView.setHighlight2ImageFilePath(filePath);
			} else if ("highlight3".equals(extra)) {
				eventView.setHighlight3ImageFilePath(filePath);
			}

			setFinishOnCropCancel(false);
		}

    	uploadImage(extra, filePath, size, quality, saveAfter);
    }

    private void uploadImage(final String imagePathPrefix, final String filePath, final int size, final int quality, final boolean saveAfter) {
		// Every image uses category "cover" and a thumbnail width of 500, whatever its tag; size
		// and quality come from the crop step.
		Params params = new Params("thumbWidth", "500");
		
		NAsyncCallback callback = new NAsyncCallback<String>() {
			
			@Override
			public void onFailure(Throwable caught, String displayMsg) {
				super.onFailure(caught, displayMsg);
				EAndroidUtils.showErrorDialogByRole(NewEventActivity.this.getContext(), 
						  "Error uploading image: " + caught.getMessage(),
						  "Could not upload image! Please check your internet connection and try again.");
			}
			
			@Override
			public void onSuccess(final String response, String method) {
				Log.i(TAG, "Image upload response: " + response);
				Utils.SimpleMessage msg = new Utils.SimpleMessage(response);
				if (EAndroidUtils.handleUploadResponse(getContext(), msg, true)) {
					
					if (msg.getParams().size() == 0) {
						EAndroidUtils.showErrorDialogByRole(NewEventActivity.this.getContext(), 
								  "Error uploading image: 0 params",
								  "Could not upload image! Please check your internet connection and try again.");
						return;
					}

					String imageThumbnail = null;
					if (msg.getParams().size() > 1) {
						imageThumbnail = msg.getParams().get(1);
						// Thumbnails are stored under "<tag>_thumbnail", e.g. "cover_thumbnail",
						// but saveEvent reads only the cover thumbnail.
						newImagesUrl.put(imagePathPrefix + "_thumbnail", imageThumbnail);
					}

					newImagesUrl.put(imagePathPrefix, msg.getParams().get(0));
					// Saving after a cover upload passes false, so the activity stays open for
					// further edits.
					if (saveAfter) {
						saveEvent(false);
					}
				}
			}
			
		};

		params.put("category", "cover");
		params.put("size", size + "");
		params.put("quality", quality + "");
		EAndroidUtils.uploadImageDataWithAlert(this, this.getString(R.string.lambdaImageUrl), params, filePath, callback);
    }

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// invalidateOptionsMenu in the step changes rebuilds this menu: Next on the first step,
		// Done on the second.
		if (eventView.isFirstStep()) {
			addMenuOptionButton(26, Ei18n.CONSTANTS.next_short(), menu, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setLastStep();
				}
			});
		} else {
			addMenuOptionButton(25, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					saveEvent(true);
				}
			});
		}
        return true;
	}

	private void saveEvent(final boolean finishOnSaveDone) {
		if (!eventView.validate()) return;
		
		final ELocationEventModel event = eventView.getEvent();

		// Tags with no successful upload return null here, which leaves the event's existing
		// values untouched.
		String coverImageUrl = newImagesUrl.get("cover");
		String coverImageThumbnailUrl = newImagesUrl.get("cover_thumbnail");
        String logoUrl = newImagesUrl.get("logo");
		String highlight1ImageUrl = newImagesUrl.get("highlight1");
		String highlight2ImageUrl = newImagesUrl.get("highlight2");
		String highlight3ImageUrl = newImagesUrl.get("highlight3");


		if (coverImageUrl != null) {
			event.setImageLink(coverImageUrl);
		}
		if (coverImageThumbnailUrl != null) {
			event.setThumbImageLink(coverImageThumbnailUrl);
		}

        if (logoUrl != null) {
            event.setLogo(logoUrl);
        }

		
		List<String> descriptionImages = event.getDescriptionImages();
		if (descriptionImages == null) {
			descriptionImages = new LinkedList<String>();
			event.setDescriptionImages(descriptionImages);
		}
		
		
		// Each highlight replaces its slot if the list is long enough and is appended otherwise.
		// For example, with an empty list and only highlight2 uploaded, the highlight1 check is
		// skipped and highlight2 is appended at index 0, not index 1.
		if (highlight1ImageUrl != null) {
			if (descriptionImages.size() > 0) {
				descriptionImages.set(0, highlight1ImageUrl);
			} else {
				descriptionImages.add(highlight1ImageUrl);
			}
		}
		if (highlight2ImageUrl != null) {
			if (descriptionImages.size() > 1) {
				descriptionImages.set(1, highlight2ImageUrl);
			} else {
				descriptionImages.add(highlight2ImageUrl);
			}
		}
		if (highlight3ImageUrl != null) {
			if (descriptionImages.size() > 2) {
				descriptionImages.set(2, highlight3ImageUrl);
			} else {
				descriptionImages.add(highlight3ImageUrl);
			}
		}

		
		NAsyncCallback callback = new NAsyncCallback<ResponseInfo>() {

    		@Override
    		public void onSuccess(ResponseInfo response, String method) {
    			if (EAndroidUtils.handleResponseInfo(getContext(), response)) {
    				// The update broadcast is sent only for edits; new events get only the toast.
    				if (newEvent) {
    					EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.eventSuccessfullyAdded());
    				} else {
    					EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.eventSuccessfullyUpdated());
    					EAndroidUtils.sendEntityUpdateEvent(getContext(), event);
    				}
    				
    				if (finishOnSaveDone) {
    					finish();
    				}
    			}
    		}
    	};

		if (newEvent) {
			RedCarpetContext.getDSEndpoint(getContext()).insertEntity(event, LoadingProgressType.MODAL_PROGRESS, callback);
		} else {
			// Existing events are updated with a modal progress indicator, like inserts.
			RedCarpetContext.getDSEndpoint(getContext()).updateEntity(event, null, LoadingProgressType.MODAL_PROGRESS, callback);
		}
	}
	
	@Override
	public void onBackPressed() {
		// On the first step, back restores the cover crop parameters and leaves; on the second
		// step, it returns to the first step.
		if (eventView.isFirstStep()) {
			resetToCropCoverParams();
			super.onBackPressed();
		} else {
			setFirstStep();
		}
	}

}
