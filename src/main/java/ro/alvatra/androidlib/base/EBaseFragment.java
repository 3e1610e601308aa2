package ro.alvatra.androidlib.base;

import android.support.v4.app.Fragment;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

public class EBaseFragment extends Fragment {

    /**
     * Called when an entity has been updated
     */
    public void onEntityUpdateReceived(ObjectModel doId){
    }
}
