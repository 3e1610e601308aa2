/*
 * A two-step form for creating an event. It holds a cover image, a logo, three highlight images,
 * name and description fields, a category chosen from the "eventsCategories" setting, and start
 * and end dates and times. The date and time buttons keep their chosen Date in their view tag; the
 * picker dialogs rewrite those tags, validate checks them, and getEvent joins each date and time
 * pair into the model. formBuilder is only created in updateView, so updateView must run before
 * validate or getEvent. Image clicks go to listeners supplied by the caller, who then passes the
 * picked file through the set*ImageFilePath methods.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.ESearchableNameValueSpinner;

public class NewEventView extends RCBaseObjectLinearView<ELocationEventModel> {

	private FormDtoBuilder formBuilder;
	/**
	 * Both formatters use the default locale and time zone; "HH:mm" is 24-hour to match the
	 * 24-hour time picker, so 2:05 pm shows as 14:05.
	 */
	private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, MMM dd");
	private ImageView logoView;
	private Button changeLogo;
	private ImageView highlight1View;
	private Button changeHighlight1;
	private ImageView highlight2View;
	private Button changeHighlight2;
	private ImageView highlight3View;
	private Button changeHighlight3;
	/**
	 * Records which of the two layouts is showing; only setFirstStep and setLastStep change it.
	 */
	private boolean firstStep = true;
	private Button startTimeButton;
	private Button startDateButton;
	private Button endTimeButton;
	private Button endDateButton;
	private ImageView coverImageView;
	private Button changeCoverPhoto;
	private ESearchableNameValueSpinner categorySpinner;

	public NewEventView(Activity activity, ELocationEventModel object) {
		super(activity, object);
		coverImageView = (ImageView) findViewById(R.id.image);
		changeCoverPhoto = (Button) findViewById(R.id.changeCoverPhoto);

		logoView = (ImageView) findViewById(R.id.logo);
		changeLogo = (Button) findViewById(R.id.changeLogo);
		changeLogo.setText(RCi18n.CONSTANTS.changeLogo());
		
		highlight1View = (ImageView) findViewById(R.id.highlights1);
		changeHighlight1 = (Button) findViewById(R.id.changeHighlights1);
		changeHighlight1.setText(RCi18n.CONSTANTS.changeHighlight());
		highlight2View = (ImageView) findViewById(R.id.highlights2);
		changeHighlight2 = (Button) findViewById(R.id.changeHighlights2);
		changeHighlight2.setText(RCi18n.CONSTANTS.changeHighlight());
		highlight3View = (ImageView) findViewById(R.id.highlights3);
		changeHighlight3 = (Button) findViewById(R.id.changeHighlights3);
		changeHighlight3.setText(RCi18n.CONSTANTS.changeHighlight());

		startTimeButton = (Button) findViewById(R.id.startTime);
		startDateButton = (Button) findViewById(R.id.startDate);
		endTimeButton = (Button) findViewById(R.id.endTime);
		endDateButton = (Button) findViewById(R.id.endDate);

		// Each dialog opens at the model's start or end date, not at the button's tag, but the
		// picked value is merged into the tag. A date picked earlier therefore survives a later
		// time pick.
		OnClickListener dateTimeListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == startTimeButton) {
					showTimePickerDialog(getObject().getStartDate(), startTimeButton);
				} else if (v == startDateButton) {
					showDatePickerDialog(getObject().getStartDate(), startDateButton);
				} else if (v == endTimeButton) {
					showTimePickerDialog(getObject().getEndDate(), endTimeButton);
				} else if (v == endDateButton) {
					showDatePickerDialog(getObject().getEndDate(), endDateButton);
				}
			}
		};

		startTimeButton.setOnClickListener(dateTimeListener);
		startDateButton.setOnClickListener(dateTimeListener);
		endTimeButton.setOnClickListener(dateTimeListener);
		endDateButton.setOnClickListener(dateTimeListener);

		// Names and values are the same array, so the selected value is the displayed category
		// text.
		String[] categories = ApplicationContext
				.getSettingList("eventsCategories").toArray(new String[] {});

		categorySpinner = (ESearchableNameValueSpinner) findViewById(R.id.category);
		categorySpinner.setData(categories, categories);

		// A new form always opens on the first step.
		setFirstStep();
	}

	public boolean validate() {
		// Fails if updateView has not yet created formBuilder.
		if (!formBuilder.validate()) {
			return false;
		}

		// A tag stays null when the model has no date and the user has not yet used that button's
		// picker.
		if (startDateButton.getTag() == null) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.setStartDateErrMsg());
			return false;
		}
		if (startTimeButton.getTag() == null) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.setStartTimeErrMsg());
			return false;
		}
		if (endDateButton.getTag() == null) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.setEndDateErrMsg());
			return false;
		}
		if (endTimeButton.getTag() == null) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.setEndTimeErrMsg());
			return false;
		}

		Date startDate = (Date) startDateButton.getTag();
		Date startTime = (Date) startTimeButton.getTag();

		Date endDate = (Date) endDateButton.getTag();
		Date endTime = (Date) endTimeButton.getTag();

		// Start and end are each built from a date tag and a time tag, since the two pickers edit
		// separate tags.
		Date start = EAndroidUtils.getDateTime(startDate, startTime);
		Date end = EAndroidUtils.getDateTime(endDate, endTime);

		// Only an end strictly before the start is rejected, so equal start and end pass.
		if (end.before(start)) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.setEndDateAfterStartDateErrMsg());
			return false;
		}

		return true;
	}

	/**
	 * Does not check the tags itself; call validate first so that no null date or time reaches
	 * getDateTime.
	 */
	public ELocationEventModel getEvent() {
		ELocationEventModel model = getObject();
		formBuilder.setObject(model);
		formBuilder.packAll();

		Date startDate = (Date) startDateButton.getTag();
		Date startTime = (Date) startTimeButton.getTag();

		Date endDate = (Date) endDateButton.getTag();
		Date endTime = (Date) endTimeButton.getTag();

		Date start = EAndroidUtils.getDateTime(startDate, startTime);
		Date end = EAndroidUtils.getDateTime(endDate, endTime);

		model.setStartDate(start);
		model.setEndDate(end);

		model.setCategory(categorySpinner.getSelectedValue());

		return model;
	}

	public void setFirstStep() {
		firstStep = true;
		findViewById(R.id.firstLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.secondLayout).setVisibility(View.GONE);
	}

	public void setLastStep() {
		firstStep = false;
		findViewById(R.id.firstLayout).setVisibility(View.GONE);
		findViewById(R.id.secondLayout).setVisibility(View.VISIBLE);
	}

	public boolean isFirstStep() {
		return firstStep;
	}

	@Override
	public void updateView() {
		ELocationEventModel object = getObject();

		EImageUtils.loadImage(getContext(), coverImageView, object.getImageLink(),
				R.mipmap.missing_event);
		EImageUtils.loadImage(getContext(), logoView, object.getLogo(), R.mipmap.missing_event);

		// Only the first three entries are shown; a highlight view with no matching entry keeps
		// its current image. The three checks are independent ifs, each testing the list size on
		// its own.
		List<String> highlights = object.getDescriptionImages();
		if (highlights != null) {
			if (highlights.size() > 0) {
				EImageUtils.loadImage(getContext(), highlight1View, highlights.get(0),
						R.mipmap.missing_event);
			} if (highlights.size() > 1) {
				EImageUtils.loadImage(getContext(), highlight2View, highlights.get(1),
						R.mipmap.missing_event);
			} if (highlights.size() > 2) {
				EImageUtils.loadImage(getContext(), highlight3View, highlights.get(2),
						R.mipmap.missing_event);
			}
		}

		// Rebuilt on every updateView, with the name field registered with a validator and the
		// description without one.
		formBuilder = new FormDtoBuilder(this, object);
		formBuilder.addPropery(R.id.name, "name", new InputValidator(null, false));
		formBuilder.addPropery(R.id.description, "description");
		formBuilder.putAll();

		categorySpinner.setSelectedValue(object.getCategory());

		// The full Date goes on both the date button and the time button; each picker then changes
		// only its own fields of that copy.
		startTimeButton.setTag(object.getStartDate());
		startDateButton.setTag(object.getStartDate());
		endTimeButton.setTag(object.getEndDate());
		endDateButton.setTag(object.getEndDate());

		// Buttons whose tag is null keep their existing label.
		updateDateButton(startDateButton);
		updateDateButton(endDateButton);
		updateTimeButton(startTimeButton);
		updateTimeButton(endTimeButton);
	}

	private void setImageFilePath(ImageView imgView, String s) {
		// Decodes the file at full resolution on the calling thread, and keeps the path in the
		// tag.
		Bitmap bm = BitmapFactory.decodeFile(s);
		imgView.setImageBitmap(bm);
		imgView.setTag(s);
	}

	public void setCoverImageFilePath(String s) {
		setImageFilePath(coverImageView, s);
	}

	public void setLogoImageFilePath(String s) {
		setImageFilePath(logoView, s);
	}

	public void setHighlight1ImageFilePath(String s) {
		setImageFilePath(highlight1View, s);
	}

	public void setHighlight2ImageFilePath(String s) {
		setImageFilePath(highlight2View, s);
	}

	public void setHighlight3ImageFilePath(String s) {
		setImageFilePath(highlight3View, s);
	}

	/**
	 * The button and the image itself both trigger the same listener.
	 */
	public void setChangeCoverPhotoClickListener(OnClickListener l) {
		changeCoverPhoto.setOnClickListener(l);
		coverImageView.setOnClickListener(l);
	}

	public void setChangeLogoClickListener(OnClickListener l) {
		changeLogo.setOnClickListener(l);
		logoView.setOnClickListener(l);
	}

	public void setChangeHighlight1ClickListener(OnClickListener l) {
		changeHighlight1.setOnClickListener(l);
		highlight1View.setOnClickListener(l);
	}

	public void setChangeHighlight2ClickListener(OnClickListener l) {
		changeHighlight2.setOnClickListener(l);
		highlight2View.setOnClickListener(l);
	}

	public void setChangeHighlight3ClickListener(OnClickListener l) {
		changeHighlight3.setOnClickListener(l);
		highlight3View.setOnClickListener(l);
	}

	private void updateDateButton(Button button) {
		Date date = (Date) button.getTag();
		if (date != null) {
			button.setText(dateFormatter.format(date));
		}
	}

	private void updateTimeButton(Button button) {
		Date date = (Date) button.getTag();
		if (date != null) {
			button.setText(timeFormatter.format(date));
		}
	}

	public void showTimePickerDialog(Date date, final Button button) {
		Calendar c = Calendar.getInstance();
		// With no date, the dialog opens at the current time.
		if (date == null) {
			date = new Date();
		}
		c.setTime(date);

		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Only hour and minute are replaced; the tag's day, seconds and milliseconds stay.
				// For example, a tag at 09:30:42 becomes 14:05:42 on the same day after picking
				// 14:05.
				Calendar c = Calendar.getInstance();
				Date date = (Date) button.getTag();
				if (date == null) {
					date = new Date();
				}
				c.setTime(date);
				c.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c.set(Calendar.MINUTE, minute);
				button.setTag(c.getTime());
				updateTimeButton(button);
			}
		}, hour, minute, true);

		dialog.show();
	}

	public void showDatePickerDialog(Date date, final Button button) {
		Calendar c = Calendar.getInstance();
		if (date == null) {
			date = new Date();
		}
		c.setTime(date);

		int year = c.get(Calendar.YEAR);
		// Calendar and DatePickerDialog both count months from 0, so the value passes through
		// without adjustment.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar c = Calendar.getInstance();
						Date date = (Date) button.getTag();
						if (date == null) {
							date = new Date();
						}
						c.setTime(date);
						// Only the year, month and day change; the time of day already in the tag
						// is kept.
						c.set(Calendar.YEAR, year);
						c.set(Calendar.MONTH, monthOfYear);
						c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						button.setTag(c.getTime());
						updateDateButton(button);
					}
				}, year, month, day);

		dialog.show();
	}

	@Override
	public int getLayoutInflationId() {
		// The layout that supplies every view id looked up in this class.
		return R.layout.new_event_view;
	}

}
