package app.drabevia.redcarpet.activities.walkthrough;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;

import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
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
import ro.alvatra.androidlib.base.EBaseActivity;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;

/**
 * Loads device contacts that have an e-mail or phone, merges them per contact id, and uploads them
 * for the current user. onRequestComplete is called once on every path: permission denied, load
 * failure, upload success or upload failure.
 */
public abstract class ContactsAgendaManager {

    private Context context;

    private WalkthroughStepFragment step;

    public ContactsAgendaManager(Context context, WalkthroughStepFragment step) {
        this.step = step;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runtime permission requests exist only from API 23; below that the permission is granted at
     * install, so contacts load straight away. Request code 10 must match the case in
     * onRequestPermissionsResult. With an activity, the result goes to that activity, which has to
     * forward it here; without one, it goes to the step fragment.
     */
    public void checkAndRequestPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT > 22) {
            if (!step.checkIfAlreadyhavePermission(Manifest.permission.READ_CONTACTS)) {
                if (activity != null) {
                    activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 10);
                } else {
                    step.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 10);
                }
            } else {
                onContactsPermissions();
            }
        } else {
            onContactsPermissions();
        }
    }

    private void onContactsPermissions() {
        // Shown before the background work; every callback below hides it again.
        showModalLoading(true);
        EAndroidUtils.runInBackground(new NTaskOperation<List>("getallcontacts") {

            @Override
            public List executeOperation() throws IOException {
                Log.i("CAMngr", "Start contacts get");
                List allContacts = new LinkedList();
                // Keyed by contact id so that phone rows can find the model built from that
                // contact's e-mail row.
                Map<String, EContactModel> contactsMap = new HashMap<String, EContactModel>();
                String contactId;
                EContactModel emailContact;
                ContentResolver cr = getContext().getContentResolver();
                Cursor emailCur = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        PROJECTION_EMAIL2,
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                // A null cursor counts as no rows.
                if ((emailCur != null ? emailCur.getCount() : 0) > 0) {
                    while (emailCur != null && emailCur.moveToNext()) {
                        final String name =
                                emailCur.getString(emailCur.getColumnIndex(ContactsContract.
                                        CommonDataKinds.Phone.DISPLAY_NAME));
                        final String email = emailCur.getString(
                                emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        contactId = emailCur.getString(
                                emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        emailContact = new EContactModel();
                        emailContact.setKey(contactId);
                        emailContact.setFirstName(name);
                        emailContact.addEmail(email);
                        contactsMap.put(contactId, emailContact);
                    }
                }
                if (emailCur != null) {
                    emailCur.close();
                }
                // Phone numbers are merged into contacts already found by e-mail
                EContactModel phoneContact;
                Cursor pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        PROJECTION_PHONE2, null, null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                if ((pCur != null ? pCur.getCount() : 0) > 0) {
                    while (pCur != null && pCur.moveToNext()) {
                        final String name =
                                pCur.getString(
                                        pCur.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        final String phoneNb = pCur.getString(
                                pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                        contactId = pCur.getString(
                                pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        phoneContact = contactsMap.get(contactId);
                        // A contact with phones but no e-mail gets a model here, so it is uploaded
                        // too.
                        if (phoneContact == null) {
                            phoneContact = new EContactModel();
                            phoneContact.setKey(contactId);
                            phoneContact.setFirstName(name);
                            contactsMap.put(contactId, phoneContact);
                        }
                        // Several phone rows for one contact id all append to the same model.
                        phoneContact.addPhone(phoneNb);
                    }
                }
                if (pCur != null) {
                    pCur.close();
                }
                // The map's order is lost, so the list is re-sorted by name.
                allContacts.addAll(contactsMap.values());
                Collections.sort(allContacts, new Comparator<EContactModel>() {
                    @Override
                    public int compare(EContactModel econ1, EContactModel econ2) {

                        return econ1.getFirstName().compareTo(econ2.getFirstName());
                    }
                });
                Log.i("CAMngr", "End contacts get");
                return allContacts;
            }
        }, new NAsyncCallback<List>() {

            @Override
            public void onSuccess(List result, String message) {
                // The sorted list is the payload, sent under the current user's key.
                ActionRequest syncReq = new ActionRequest("syncUserPrivateContacts");
                syncReq.addParam("contactkey",
                        RedCarpetContext.get(getContext()).CurrentUser.getKey());
                syncReq.setData(result);
                RedCarpetContext.getDSEndpoint(getContext()
                        .getApplicationContext()).executeAction(syncReq, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse result, String message) {
                        showModalLoading(false);
                        EUIEventsTrackManager.getInstance().track("uploadContactsList");
                        onRequestComplete();
                    }

                    // A failed upload still ends the step, but only success is tracked.
                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        showModalLoading(false);
                        onRequestComplete();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                showModalLoading(false);
                onRequestComplete();
            }
        });
    }

    /**
     * Casts the context, so the manager must be built with an EBaseActivity.
     */
    private void showModalLoading(boolean show) {
        EBaseActivity context = (EBaseActivity)getContext();
        if (context != null) {
            context.showModalLoader(show);
        }
    }

    /**
     * Only request code 10 is handled; other codes are ignored. Status "0" marks a grant and "1" a
     * denial. On a grant, completion waits for the load and upload; on a denial it happens at
     * once.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                            int[] grantResults) {
        switch (requestCode) {
            case 10: {
                String permName = "ReadContacts";
                if (EAndroidUtils.checkPermissions(grantResults)) {
                    onContactsPermissions();
                    EUIEventsTrackManager.getInstance().track("permissionGive",
                            new String[]{"itemName", "status"},
                            new String[]{permName, "0"});
                } else {
                    EUIEventsTrackManager.getInstance().track("permissionGive",
                            new String[]{"itemName", "status"},
                            new String[]{permName, "1"});
                    onRequestComplete();
                }
                return;
            }
        }
    }

    public abstract void onRequestComplete();

    /**
     * Email and Phone rows share the display name and contact id column names, so the email
     * projection reuses the Phone constants.
     */
    private static final String[] PROJECTION_PHONE2 = new String[]{
      ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
      ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME , ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    private static final String[] PROJECTION_EMAIL2 = new String[]{
      ContactsContract.CommonDataKinds.Email.ADDRESS,
      ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME , ContactsContract.CommonDataKinds.Phone.CONTACT_ID};


}
