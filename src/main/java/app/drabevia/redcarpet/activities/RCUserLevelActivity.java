/*
 * Shows a contact's level statistics. It first uses a stats object passed in the intent, if one is
 * given, and then refreshes the figures from the server's getUserStats data source. refreshStats
 * keeps the stats field and the stats view in step: it asks for one record for the passed contact,
 * or for the session user's contact when nothing was passed, and builds the view on the first data
 * if none exists yet. After a phone verification result, it sends a validatePhone action and
 * refreshes or closes depending on the response. The action bar offers a screenshot share of the
 * stats view and a help link read from application settings.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.RCUserLevelStatsView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;

public class RCUserLevelActivity extends RedCarpetBaseActivity {

    private RCUserLevelStatsView userLevelStatsView;
    private EUserStatsModel stats;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        setTitle(RCi18n.CONSTANTS.levelStats());
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // May be null. The screen then stays empty until refreshStats returns at least one record.
        stats = (EUserStatsModel) getIntent().getSerializableExtra("stats");

        if(stats != null){
            userLevelStatsView = new RCUserLevelStatsView(this.getContext(), stats);
            // The contact extra is applied only to a view built from intent stats. A view created
            // later by refreshStats gets no contact.
            EContactModel contact = (EContactModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
            userLevelStatsView.setContact(contact);
            loadMainView(userLevelStatsView);
            userLevelStatsView.updateView();
        }

        // Runs even when stats came in the intent, so the figures shown first are replaced by the
        // server's copy.
        refreshStats();
    }

    private void refreshStats() {
        FilterModel filterModel = new FilterModel(EUserStatsModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
        // Only one record is requested, and only the first one is used.
        filterModel.setSize(1);
        // Uses the contact key from stats once stats exist, so every later refresh asks about the
        // same contact instead of the session user.
        filterModel.setFilterParameter(stats == null ? SessionManager.getUserContact().getKey() : stats.getContactKey());
        filterModel.setDocFilter(new DocFilter());

        EBaseAppContext.getDSEndpoint(this.getContext()).getEntities(filterModel, new NAsyncCallback<ObjectModelList>() {

            @Override
            public void onSuccess(ObjectModelList result, String warnMsg) {
                List<EUserStatsModel> entities = new Utils.ObjectListExtractor<EUserStatsModel>().extract(result);
                // An empty result leaves the current stats and view unchanged.
                if(entities.size() > 0){
                    stats = entities.get(0);
                    // This path runs when no stats came in the intent: the first data creates and
                    // loads the view.
                    if(userLevelStatsView == null){
                        userLevelStatsView = new RCUserLevelStatsView(getContext(), stats);
                        loadMainView(userLevelStatsView);
                    }
                    userLevelStatsView.setObject(stats);
                    userLevelStatsView.updateView();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including cancellations, are ignored.
        if(resultCode == RESULT_OK) {
            if (requestCode == 5) {
                refreshStats();
            } else if (requestCode == RCActivityResultConstants.REQUEST_PHONE_VERIF) {

                // stats is dereferenced below, so this branch relies on stats having been set by
                // the intent or by an earlier refresh.
                String phone = data.getStringExtra("phone");
                ActionRequest req = new ActionRequest("validatePhone");
                req.addParam("contactkey", stats.getContactKey());
                req.addParam("value", phone);
                req.addParam("addNew", "true");

                RedCarpetContext.getDSEndpoint(getContext()).executeAction(req, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ActionResponse>() {

                    @Override
                    public void onSuccess(ActionResponse response, String warnMsg) {

                        // When handleActionResponse returns true, the stats are reloaded to show
                        // the verified phone. When it returns false, the activity finishes.
                        if (EAndroidUtils.handleActionResponse(getContext(), response)) {
                            refreshStats();
                        }else{
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, ITEM_INFO, 0, "Info").setIcon(R.mipmap.ic_info_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, ITEM_SHARE, 0, "Share").setIcon(R.drawable.ic_share_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored; this method decides the return value itself.
        super.onOptionsItemSelected(item);
        int itemId = item.getItemId();

        if (itemId == ITEM_SHARE) {
            // Share does nothing until the stats view exists, but the item is still reported as
            // handled.
            if (userLevelStatsView != null) {
                EAndroidUtils.shareViewScreenshotExternal(RCi18n.CONSTANTS.levelStats(), userLevelStatsView, this);
            }
            return true;
        }else {

            if (itemId == ITEM_INFO) {
                // Without a levelStatsHelpLink setting, the info tap is consumed silently and no
                // event is tracked.
                String infoURL = ApplicationContext.getSettingValue("levelStatsHelpLink", null);
                if (infoURL != null) {
                    EUIEventsTrackManager.getInstance().track("levelStatsInfoClick");
                    RCUtils.startWebViewActivity(this.getContext(), infoURL);
                }
                return true;
            }
        }

        return false;
    }

}
