/*
 * Wraps a post, outfit or user profile in a list of its comment notifications, loaded through a
 * single server filter whose method is picked from the object's type. The constructor normalizes
 * the object first, because createFilters reads both its type and its key, and only then wires the
 * adapter, datasource and filter. Long-press actions hand deletion and editing to the hosting
 * CommentsActivity. setParentKey writes a "parent" label into the selected filter, so it depends
 * on the constructor having set the filters.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;

import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;

/**
 * Shows the comments of a post, an outfit or a user profile. Long-press Delete and Edit are
 * offered only on comments the signed-in user owns.
 */
public class CommentsList extends EListView {

    private ObjectModel object;
    private String parentKey;
    private CommentAdapter adapter;

    public CommentsList(Context context, ObjectModel object) {
        super(context);
        // This must run before createFilters, since the filter is built from the object's type and
        // key; a null object makes createFilters throw on getKey.
        setObject(object);

        adapter = new CommentAdapter(context);
        setRowClickEnabled(false);
        setDatasource(new EDatasource(context));
        setDataAdapter(adapter);
        setFilters(createFilters(), null);
        setDivider(null);

        // The switch below matches on the item's position in this array, 0 for Delete and 1 for
        // Edit, so reordering the titles swaps the actions.
        setLongPressActions(new String[]{Ei18n.CONSTANTS.Delete(), Ei18n.CONSTANTS.Edit()}, new ContextActionsListener<ENotificationModel>() {
            @Override
            public void onMenuItemSelected(String menuTitle, int itemId, ENotificationModel obj) {
                switch (itemId) {
                    case 0:
                        // When the list is hosted by anything other than a CommentsActivity, a
                        // menu selection does nothing.
                        if (getCommentsActiviy() != null) {
                            // The normalized object is passed, so a contact arrives here as an
                            // RCUser.
                            getCommentsActiviy().deleteComment(obj, getObject());
                        }
                        break;
                    case 1:
                        if (getCommentsActiviy() != null) {
                            getCommentsActiviy().showEditCommentDialog(obj);
                        }
                        break;
                }
            }

            @Override
            public boolean shouldShow(ENotificationModel obj) {
                // A comment with a null owner fails this comparison, so its menu is hidden.
                return SessionManager.getUserProfile().getEmail().equals(obj.getOwner());
            }
        });
    }

    public ObjectModel getObject() {
        return object;
    }

    public void setObject(ObjectModel object) {
        // Wrapping contacts lets getUser's instanceof test, and so the profile-comments branch in
        // createFilters, match them.
        if (object instanceof EContactModel) {
            this.object = new RCUser((EContactModel) object);
        } else {
            this.object = object;
        }
    }

    private RCUser getUser() {
        // Null for anything that is not an RCUser, including posts and outfits.
        return (getObject() instanceof RCUser) ? ((RCUser) getObject()) : null;
    }

    private EPostPhotoModel getPost() {
        return (getObject() instanceof EPostPhotoModel) ? ((EPostPhotoModel) getObject()) : null;
    }

    /**
     * Null when the context is not a CommentsActivity; callers check for that.
     */
    public CommentsActivity getCommentsActiviy() {
        if (getContext() instanceof CommentsActivity) {
            return (CommentsActivity) getContext();
        }
        return null;
    }

    private List<FilterModel> createFilters() {
        // Posts and outfits take precedence over users: their comments are of the subtype
        // "Comment" (see WriteCommentView). Any other object gets a null method.
        String method = null;
        if (getPost() != null || object instanceof EOutfitModel) {
            method = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getPostComments";
        } else if (getUser() != null) {
            method = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProfileComments";
        }

        FilterModel filter = new FilterModel(
                ENotificationModel.class.getName(),
                method,
                RCi18n.CONSTANTS.comments(),
                "0");

        // The commented object's key is the filter's only parameter.
        filter.setFilterParameter(object.getKey());

        // An empty Labels object is set here so setParentKey can add to it without a null check.
        filter.setLabels(new Labels());
        return Utils.createList(new FilterModel[]{filter});
    }

    /**
     * The key is also written as the "parent" label of the selected filter; this method does not
     * reload the list itself.
     */
    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
        getSelectedFilter().getLabels().put("parent", parentKey);
    }

    @Override
    public CommentAdapter getDataAdapter() {
        return adapter;
    }
}
