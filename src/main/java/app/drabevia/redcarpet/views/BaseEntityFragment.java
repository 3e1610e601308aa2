/*
 * Base fragment for screens built around one entity: onCreate reads it from the arguments under
 * ENTITY_VIEW_EXTRA when present. onCreateView inflates the subclass layout and calls
 * onCreateFragment to set it up, and onResume calls updateViewsContent each time the fragment
 * resumes, so the content is redrawn from the current entity.
 */
package app.drabevia.redcarpet.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

public abstract class BaseEntityFragment<O extends ObjectModel> extends Fragment {
    private O entity;

    protected abstract void onCreateFragment(View rootView);
    protected abstract void updateViewsContent(View rootView);
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("ENTITY_VIEW_EXTRA")) {
            // Unchecked cast: whatever Serializable is stored under the key is taken as O.
            entity = (O)getArguments().getSerializable("ENTITY_VIEW_EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onCreateFragment(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // getView is the view returned by onCreateView, so subclasses get the same root in both
        // callbacks.
        updateViewsContent(getView());
    }
    protected RCUser getCurrentUser(){
        return RedCarpetContext.get(getContext()).CurrentUser;
    }

    public O getEntity() {
        return entity;
    }

    public void setEntity(O user) {
        this.entity = user;
    }


}
