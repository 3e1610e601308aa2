/*
 * Lists device contacts in a RecyclerView, reading them in a background task and giving the result
 * to PhoneContactListAdapter. Start-up calls displayContacts, which runs displayAddresses: it
 * reads every email row, then every phone row, merges them into one EContactModel per contact id
 * and sorts the list by name. On API levels above 22 READ_CONTACTS is requested first and loading
 * starts only after it is granted; a denial shows a toast and leaves the list empty.
 * displayForEach loads contacts differently, with one phone query per contact.
 */
package app.drabevia.redcarpet.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import app.drabevia.redcarpet.views.PhoneContactListAdapter;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class PhoneContactsActivity extends RedCarpetBaseActivity
{
	private RecyclerView listView;
	private PhoneContactListAdapter adapter;

	/**
	 * Columns of the contacts table; from Honeycomb on the primary display name column is
	 * requested.
	 */
	@SuppressLint("InlinedApi")
	private static final String[] PROJECTION = { ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME };

	private static final String[] PROJECTION_PHONE = { ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Photo.DISPLAY_NAME_PRIMARY };
	private static final String[] PROJECTION_EMAIL = { ContactsContract.CommonDataKinds.Email.DATA };
	/**
	 * The variants ending in 2 add CONTACT_ID, which displayAddresses needs to join email and
	 * phone rows to the same contact.
	 */
	private static final String[] PROJECTION_PHONE2 = { ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Photo.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
	private static final String[] PROJECTION_EMAIL2 = { ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Photo.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Email.CONTACT_ID };

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState)
	{
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		listView = new RecyclerView(getContext());
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		listView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
		loadMainView(listView);
		adapter = new PhoneContactListAdapter(getContext());
		listView.setAdapter(adapter);

		// Below API 23 the permission is granted at install, so contacts load at once.
		if (Build.VERSION.SDK_INT > 22)
		{
			if (!checkIfAlreadyhavePermission(Manifest.permission.READ_CONTACTS))
			{
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS }, 1);
			}
			else
			{
				displayContacts();
			}
		}
		else
		{
			displayContacts();
		}
	}

	public void displayContacts()
	{
		displayAddresses();
	}

	public void displayForEach()
	{
		showLoading(true);
		EAndroidUtils.runInBackground(new NTaskOperation<List>("getallcontacts")
		{
			@Override
			public List executeOperation() throws IOException
			{
				Log.i(TAG_LOG, "Start contacts get");
				List<EContactModel> result = new LinkedList<>();
				ContentResolver cr = getContentResolver();
				Cursor cursorContact = cr.query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
				// A null cursor counts as zero rows and gives an empty list.
				int count = cursorContact != null ? cursorContact.getCount() : 0;
				if (count > 0)
				{
					while (cursorContact != null && cursorContact.moveToNext())
					{
						String contactId = cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts._ID));
						String contactName = cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						EContactModel c = new EContactModel();
						c.setKey(contactId);
						c.setFirstName(contactName);
						// One phone query per contact, so the cost grows with the number of
						// contacts.
						Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								PROJECTION_PHONE,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
								new String[] { contactId },
								null);
						while (phoneCursor.moveToNext())
						{
							String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
							c.addPhone(phoneNumber);
						}
						phoneCursor.close();
						result.add(c);
					}
				}
				if (cursorContact != null)
				{
					cursorContact.close();
				}
				Log.i(TAG_LOG, "End contacts get");
				return result;
			}
		}, new NAsyncCallback<List>()
		{
			@Override
			public void onSuccess(List result, String tag)
			{
				adapter.setEntities(result);
				adapter.notifyDataSetChanged();
				showLoading(false);
			}
		});
	}

	private void displayAddresses()
	{
		showLoading(true);
		EAndroidUtils.runInBackground(new NTaskOperation<List>("getallcontacts")
		{
			@Override
			public List executeOperation() throws IOException
			{
				Log.i(TAG_LOG, "Start contacts get");
				List<EContactModel> result = new LinkedList<>();
				// Keyed by contact id so that email and phone rows of the same contact merge into
				// one model.
				Map<String, EContactModel> r = new HashMap<>();
				ContentResolver cr = getContentResolver();
				Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
						PROJECTION_EMAIL2,
						null,
						null,
						ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " ASC");

				// A null cursor counts as zero rows; the phone pass below still runs.
				int count = emailCursor != null ? emailCursor.getCount() : 0;
				if (count > 0)
				{
					while (emailCursor != null && emailCursor.moveToNext())
					{
						String contactName = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.DISPLAY_NAME_PRIMARY));
						String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
						String contactId = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
						EContactModel c = new EContactModel();
						c.setKey(contactId);
						c.setFirstName(contactName);
						c.addEmail(email);
						r.put(contactId, c);
					}
				}
				if (emailCursor != null)
				{
					emailCursor.close();
				}

				Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						PROJECTION_PHONE2,
						null,
						null,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
				count = phoneCursor != null ? phoneCursor.getCount() : 0;
				if (count > 0)
				{
					while (phoneCursor != null && phoneCursor.moveToNext())
					{
						String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.DISPLAY_NAME_PRIMARY));
						String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
						String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
						// A phone row is added to the model built from that contact's email rows;
						// a contact with phones but no email gets a new model here. A contact with
						// one email and two phones ends as one model holding all three.
						EContactModel c = r.get(contactId);
						if (c == null)
						{
							c = new EContactModel();
							c.setKey(contactId);
							c.setFirstName(contactName);
							r.put(contactId, c);
						}
						c.addPhone(number);
					}
				}
				if (phoneCursor != null)
				{
					phoneCursor.close();
				}
				// The map's iteration order is arbitrary, so the merged list is sorted here rather
				// than relying on the ASC order of the queries.
				result.addAll(r.values());
				Collections.sort(result, new Comparator<EContactModel>()
				{
					@Override
					public int compare(EContactModel object1, EContactModel object2)
					{
						// Models without a name sort after all named ones, and two unnamed ones
						// compare equal; names compare with String.compareTo, which is
						// case-sensitive, so "Zoe" sorts before "adam".
						if (object1.getFirstName() == null)
						{
							return object2.getFirstName() == null ? 0 : 1;
						}
						if (object2.getFirstName() == null)
						{
							return -1;
						}
						return object1.getFirstName().compareTo(object2.getFirstName());
					}
				});
				Log.i(TAG_LOG, "End contacts get");
				return result;
			}
		}, new NAsyncCallback<List>()
		{
			@Override
			public void onSuccess(List result, String tag)
			{
				// The adapter's list is replaced and fully redrawn before the loader is hidden.
				adapter.setEntities(result);
				adapter.notifyDataSetChanged();
				showLoading(false);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode)
		{
		case 1:
		{
			// Request code 1 matches the READ_CONTACTS request made in onRedCarpetCreate.
			boolean ok = EAndroidUtils.checkPermissions(grantResults);
			if (ok)
			{
				displayContacts();
			}
			else
			{
				EAndroidUtils.toast(getContext(), "Please give permission for contacts!");
			}
			break;
		}
		}
	}
}
