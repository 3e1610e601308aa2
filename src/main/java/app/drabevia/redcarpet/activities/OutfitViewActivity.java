/*
 * Shows a single outfit in OutfitDetailView and, when the signed-in user's email equals the
 * outfit's owner, adds Delete and Edit to the menu. Delete asks for confirmation, removes the
 * entity through the data-store endpoint behind a modal progress, and finishes with RESULT_OK once
 * the response is accepted. Edit hands the current outfit to RCUtils.startEditOutfitActivity.
 * Sharing is switched off in prepare.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.OutfitDetailView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class OutfitViewActivity extends RedCarpetBaseViewActivity<EOutfitModel, OutfitDetailView>
{
	private static final int MENU_ITEM_DELETE = 6;

	@Override
	protected void prepare(Bundle savedInstanceState)
	{
		super.prepare(savedInstanceState);
		setWithShare(false);
	}

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState)
	{
	}

	@Override
	public Class<? extends ObjectModel> getModelClass()
	{
		return EOutfitModel.class;
	}

	@Override
	public OutfitDetailView getMainView(EOutfitModel object, boolean refresh)
	{
		// A new view is built on every call; refresh makes it fill itself from the object right
		// away.
		OutfitDetailView detailView = new OutfitDetailView(getContext(), object);
		if (refresh)
		{
			detailView.updateView();
		}
		return detailView;
	}

	// menu
	//======================================================================================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Without a loaded object no owner check is possible, so only the base menu is shown.
		if (getCurrentObject() != null)
		{
			// Ownership is decided by comparing the profile email with the owner field, so only
			// the owner sees Delete and Edit.
			if (SessionManager.getUserProfile().getEmail().equals(getCurrentObject().getOwner()))
			{
				// Delete is identified by its item id in onOptionsItemSelected, while Edit carries
				// its own click listener.
				menu.add(0, MENU_ITEM_DELETE, 0, Ei18n.CONSTANTS.Delete()).setIcon(R.drawable.ic_delete_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				addMenuOptionButton(Menu.FIRST + 1, Ei18n.CONSTANTS.Edit(), menu, new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						RCUtils.startEditOutfitActivity(getContext(), getCurrentObject());
					}
				});
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items the base class handles are consumed first; only the rest reach the switch.
		if (super.onOptionsItemSelected(item))
		{
			return true;
		}
		switch (item.getItemId())
		{
		case MENU_ITEM_DELETE:
			EDialogUtils.showConfirmationDialog(this, Ei18n.CONSTANTS.Delete(), RCi18n.CONSTANTS.deleteClosetItemConfirmationMsg(), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Nothing is deleted until the user confirms.
					deleteThis();
				}
			});
			return true;

		default:
			return false;
		}
	}

	private void deleteThis()
	{
		// The key is wrapped in a one-element list, and the entity type is given as the runtime
		// class name of the current object.
		EBaseAppContext.getDSEndpoint(this).delete(Utils.createList(getCurrentObject().getKey()), getCurrentObject().getClass().getName(), LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>()
		{
			@Override
			public void onSuccess(ResponseInfo responseInfo, String s)
			{
				if (EAndroidUtils.handleResponseInfo(getContext(), responseInfo))
				{
					// RESULT_OK tells the caller the outfit is gone; an error response keeps the
					// screen open.
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}
}
