/*
 * Base fragment for profile screens: the profile's RCUser comes from the arguments, and a subclass
 * passes its root view to setupAndUpdateViewsContent, which stores it for getRootView and calls
 * updateViewsContent.
 */
package app.drabevia.redcarpet.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCUser;

public abstract class BaseProfileFragment extends Fragment {
    private RCUser user;
    private View rootView;

    public abstract void updateViewsContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("app.drabevia.redcarpet.CurrentUser")) {
            user = (RCUser)getArguments().getSerializable("app.drabevia.redcarpet.CurrentUser");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The app context's CurrentUser, which can differ from the user read from the arguments.
     */
    protected RCUser getCurrentUser(){
        return RedCarpetContext.get(getContext()).CurrentUser;
    }
    protected View getRootView() {
        return rootView;
    }

    /**
     * getRootView returns null until this has been called.
     */
    protected void setupAndUpdateViewsContent(View rootView) {
        this.rootView = rootView;
        updateViewsContent();
    }

    public RCUser getUser() {
        return user;
    }

    public void setUser(RCUser user) {
        this.user = user;
    }


}
