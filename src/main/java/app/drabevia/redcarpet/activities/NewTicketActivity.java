/*
 * Builds a ticket from NewTicketView, inserts it through the data-store endpoint, then uploads the
 * images attached to the view under the entity key the server returns, and ends with a dialog that
 * closes the activity. Images arrive as an activity result: each one is rotated if needed, scaled,
 * JPEG-compressed into a temp file and handed to the view. On API levels above 22 it asks for
 * write access to external storage at creation and finishes if that is denied. The Submit bar
 * button is disabled while the insert is pending and re-enabled when the endpoint answers.
 */
package app.drabevia.redcarpet.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import app.drabevia.redcarpet.views.NewTicketView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ETaskModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.FilePath;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.base.EBaseAppContext;

public class NewTicketActivity extends RedCarpetBaseActivity
{
	/**
	 * Request code compared in onActivityResult; results carrying any other code are ignored.
	 */
	private static final int SELECT_PICTURE = 5;
	private NewTicketView newTicketView;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState)
	{
		// The view is created before the bar buttons because the Submit listener reads its model.
		newTicketView = new NewTicketView(this, null);
		loadMainView(newTicketView);
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		setBarButtonsConnectors(createBarButtonConnectors());
		// Runs after the view is loaded; a denial is handled in onRequestPermissionsResult, which
		// finishes the activity.
		checkPermissoions();
	}

	private BarButtonConnect[] createBarButtonConnectors()
	{
		BarButtonConnect[] bbConnects = new BarButtonConnect[] { new BarButtonConnect("Submit", new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The model is read at click time, so it holds whatever the user has entered by
				// then.
				insertTicket(newTicketView.getObject());
			}
		}) };
		return bbConnects;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes fall through without touching the view.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == SELECT_PICTURE)
			{
				try
				{
					Uri selectedImageUri = data.getData();
					String selectedImagePath = FilePath.getPath(this, selectedImageUri);
					Bitmap sizeRotatedBmp = EImageUtils.rotateIfNeeded(this, selectedImagePath);
					// Temp file prefix numbered by the images already attached, so with two
					// attached it ends in 2; createTempFile adds its own unique part to the name.
					String fileName = "temptcktfsc" + newTicketView.getImagesCount();

					ByteArrayOutputStream os = new ByteArrayOutputStream();
					File f = File.createTempFile(fileName, ".jpg");
					// The 480 size here and the 70 JPEG quality below are also passed to
					// addImageWrap, so keep all three in step if either changes.
					Bitmap fBmp = EImageUtils.resizeBitmap(sizeRotatedBmp, 480);
					fBmp.compress(Bitmap.CompressFormat.JPEG, 70, os);
					// The whole JPEG is built in memory before anything is written to the file.
					byte[] byteArray = os.toByteArray();

					FileOutputStream fos = new FileOutputStream(f);
					fos.write(byteArray);
					fos.flush();
					fos.close();

					fBmp.recycle();

					Log.i(TAG_LOG, "Selected File Path:" + selectedImagePath);
					newTicketView.addImageWrap(f.getAbsolutePath(), 480, 70);
				}
				catch (Exception e)
				{
					// Any failure while reading, scaling or writing lands here, so the view gets
					// no image for that pick.
					EAndroidUtils.toast(this, "There was an error loading image!");
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode)
		{
		case 1:
		{
			// Only the first result is checked, matching the single permission requested with code
			// 1 in checkPermissoions; a denial closes the screen.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{

			}
			else
			{
				finish();
			}
			return;
		}
		}
	}

	// Android M permissions
	private void checkPermissoions()
	{
		// Runtime permissions start at API 23; on older versions the permission is granted at
		// install, so no prompt is shown.
		if (Build.VERSION.SDK_INT > 22)
		{
			if (!checkIfAlreadyhavePermission())
			{
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
			}
		}
	}

	private boolean checkIfAlreadyhavePermission()
	{
		int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void insertTicket(ETaskModel newTickerModel)
	{
		// Disabled so a second tap cannot send another insert while this one is pending.
		setBarButtonsEnabled(false);

		EBaseAppContext.getDSEndpoint(this).insertEntity(newTickerModel, null, new NAsyncCallback<ResponseInfo>()
		{
			@Override
			public void onSuccess(ResponseInfo result, String tag)
			{
				setBarButtonsEnabled(true);
				// Images are uploaded only after the insert is accepted, because they are attached
				// to the returned entity key; an error response leaves the user on the form.
				if (EAndroidUtils.handleResponseInfo(NewTicketActivity.this, result))
				{
					Log.i(TAG, "Inserted RC ticket!");
					uploadImages(result.getEntityKey());
				}
			}

			@Override
			public void onFailure(Throwable t, String tag)
			{
				super.onFailure(t, tag);
				setBarButtonsEnabled(true);
			}
		});
	}

	private void uploadImages(String refKey)
	{
		newTicketView.uploadImages(refKey, new NewTicketView.OnUploadsComplete()
		{
			@Override
			public void onUploadsComplete(boolean success, List<String> failedList)
			{
				// The failed list is not used; only the overall flag reaches the dialog text.
				done(success);
			}
		});
	}

	private void done(boolean success)
	{
		// The result is OK even when some uploads failed, because the ticket itself was stored.
		setResult(RESULT_OK);
		EDialogUtils.showAcceptDialog(this, "Success", "Your ticket was submitted! " + (success ? "" : "Some of your uploads may have failed!"), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				finish();
			}
		});
	}
}
