/*
 * Lets the user reorder the "more" menu items by dragging them in a three-column grid. Tapping
 * "done" saves the new order to RCUtils.moreMenuItems, writes it into the user profile's custom
 * data and sends that data to the server, closing the screen once the server accepts it.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.views.MoreItemsReorderAdapter;
import app.drabevia.redcarpet.views.RCMoreMenuItem;

import biz.talrenor.platform.generic.shared.ResponseInfo;

import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class MoreItemsReorderActivity extends RedCarpetBaseActivity {

    private MoreItemsReorderAdapter adapter;
    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActionBar().setSubtitle("Tap the icons and drag to reorder");

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new MoreItemsReorderAdapter(getContext());
        adapter.setEntities(RCUtils.createMoreMenuPreferenceList(getContext()));
        recyclerView.setAdapter(adapter);
        // Drag-and-drop is enabled after the adapter is attached, since the call is given the
        // RecyclerView it works on.
        adapter.setDragDropReorderEnable(true, recyclerView);

        loadMainView(recyclerView);
        setActivityBackground(R.color.rcDarkGrey);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        addMenuOptionButton(0, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory order changes at once, before the server save, so it stays changed
                // even if saving fails.
                RCUtils.moreMenuItems = adapter.getEntities();

                // Store the new order as a semicolon-separated list of item keys
                Map<String, String> userconfig = SessionManager.getUserProfile().getCustomDataMap();
                // Keys are joined with a trailing separator: items with keys a, b and c give
                // "a;b;c;", and an empty list gives "".
                String menuOrder = "";
                for (RCMoreMenuItem rcMoreMenuItem : RCUtils.moreMenuItems)
                    menuOrder += rcMoreMenuItem.getKey() + ";";
                // The order is put into the map returned by the profile, and that same map is
                // passed on to be saved.
                userconfig.put("pref_moreMenuOrder", menuOrder);

                EAndroidUtils.toast(MoreItemsReorderActivity.this.getContext(), "Saving preferences...");
                RCUtils.saveUserPreferences(userconfig, MoreItemsReorderActivity.this.getContext(), new NAsyncCallback<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo result, String context) {
                        // The screen closes only for an accepted response; otherwise it stays open
                        // so the user can try again.
                        if (EAndroidUtils.handleResponseInfo(MoreItemsReorderActivity.this.getContext(), result)){
                            MoreItemsReorderActivity.this.finish();
                            EAndroidUtils.toast(MoreItemsReorderActivity.this.getContext(), "Preferences saved");
                        }
                    }
                });
            }
        });
        // Returning true keeps the options menu, with its done button, on screen.
        return true;
    }
}
