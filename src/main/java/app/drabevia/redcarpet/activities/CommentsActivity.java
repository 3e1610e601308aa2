/*
 * Shows one commented entity (a profile, photo post, outfit or other object model) with a detail
 * header, a paged comment list and a write box, and switches between top-level comments and the
 * replies of one parent comment. The entity comes serialized in the intent or is fetched by key,
 * then init builds the views, wires the adapter listeners and a wrapping datasource, and loads the
 * first page. setModeReplyTo flips the shared replyToMode and replyToComment fields, which the
 * datasource wrapper, the layout listener, deleteComment and onBackPressed read. A broadcast
 * receiver registered in onResume and removed in onPause refreshes the list when a notification
 * for the same entity key arrives.
 */
package app.drabevia.redcarpet.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.CommentAdapter;
import app.drabevia.redcarpet.views.CommentDetailView;
import app.drabevia.redcarpet.views.CommentsList;
import app.drabevia.redcarpet.views.WriteCommentView;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import java.util.List;

import ro.alvatra.androidlib.ClientDatasourceCallback;
import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;

public class CommentsActivity extends RedCarpetBaseActivity {

    /**
     * Intent extra holding the key of a parent comment; when present, init opens the screen
     * directly in reply mode for that comment.
     */
    public static final String REQUEST_EXTRA_PARENT_COMMENT_KEY = "REQUEST_EXTRA_PARENT_COMMENT_KEY";

    /**
     * The entity whose comments are shown; it is filled from the intent and then overwritten by
     * init, with EContactModel values wrapped into RCUser first.
     */
    private ObjectModel object;
    private CommentsList commentsList;
    private CommentDetailView commentDetailView;
    private WriteCommentView writeCommentView;
    private BroadcastReceiver receiver;

    private String requestKey;
    private String requestClassName;
    private String parentCommentKey;

    /**
     * True while the list shows replies instead of top-level comments; read by the datasource
     * wrapper, the keyboard layout listener, deleteComment and onBackPressed.
     */
    private boolean replyToMode;
    /**
     * Parent comment whose replies are listed; it can be null in reply mode while the parent is
     * still being fetched, and the datasource wrapper only re-inserts it when it is non-null.
     */
    private ENotificationModel replyToComment;

    public CommentsActivity() {
        super();
        replyToMode = false;
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        // action bar
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setOverrideTitle(RCi18n.CONSTANTS.comments());

        // extract object
        object = (ObjectModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
        // Contact models are wrapped in RCUser so that the RCUser instanceof checks in init,
        // deleteComment and getProfileUser match profiles.
        if (object instanceof EContactModel) {
            object = new RCUser((EContactModel) object);
        }

        requestKey = getIntent().getStringExtra("REQUEST_ENTITY_KEY_EXTRA");
        requestClassName = getIntent().getStringExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA");
        parentCommentKey = getIntent().getStringExtra(REQUEST_EXTRA_PARENT_COMMENT_KEY);

        // Without a serialized entity it is fetched by class name and key, and init runs only from
        // the async callback, so until then no views exist; a null result shows the post-removed
        // message instead of the list.
        if (object != null) {
            init(object);
        }
        else {
            EBaseAppContext.getDSEndpoint(this).getEntityObject(requestClassName, requestKey, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                @Override
                public void onSuccess(ObjectModel result, String message) {
                    if (result == null) {
                        showNotFoundMessage(RCi18n.CONSTANTS.postRemovedByUser());
                    }
                    else {
                        if (result instanceof EContactModel) {
                            init(new RCUser((EContactModel) result));
                        }
                        else {
                            init(result);
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes through the list adapter and acts only on status 1: it tracks the event, then either
     * leaves reply mode or updates the comment stats of the given entity so the change propagates
     * as an entity update event.
     */
    public void deleteComment(final ENotificationModel comment, final ObjectModel entity) {

        commentsList.getDataAdapter().deleteEntity(comment, true, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo info, String message) {
                if (info != null && info.getStatus() == 1) {
                    EUIEventsTrackManager.getInstance().track("commentRemoved", new String[]{"key", "type", "owner"},
                            new String[]{getObject().getKey(), getObject().getClass().getSimpleName(), getObject().getOwner()});

                    ENotificationModel lastComment = null;

                    // A comment with a null slave key is treated as top level; deleting one while
                    // in reply mode goes back to the top-level list and skips the stats update.
                    if (comment.getSlaveKey() == null && replyToMode) {
                        setModeReplyTo(false, true, null);
                    }
                    else {


                        // lastComment is the first list entry other than the deleted one: for a
                        // list [A, B, C], deleting A gives B, deleting B or C gives A; with fewer
                        // than two entries it stays null.
                        if (commentsList.getData().size() > 1) {
                            if (((ObjectModel) commentsList.getData().get(0)).getKey().equals(comment.getKey())) {
                                lastComment = (ENotificationModel) commentsList.getData().get(1);
                            } else {
                                lastComment = (ENotificationModel) commentsList.getData().get(0);
                            }
                        }
                        // Each supported entity type keeps its own stats object, so the removal is
                        // applied per type and an update event is sent for it; any other entity
                        // type gets no stats change.
                        if (entity instanceof EPostPhotoModel) {
                            EPostPhotoModel entityToUpdate = (EPostPhotoModel) entity;
                            entityToUpdate.getStats().removeComment(comment, lastComment, false);
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), entityToUpdate);

                        } else if (entity instanceof EOutfitModel) {
                            EOutfitModel entityToUpdate = (EOutfitModel) entity;
                            entityToUpdate.getStats().removeComment(comment, lastComment, false);
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), entityToUpdate);

                        } else if (entity instanceof RCUser) {
                            RCUser entityToUpdate = (RCUser) entity;
                            entityToUpdate.userStats.removeComment(comment, lastComment, false);
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), entityToUpdate);
                        }
                    }
                }
                else
                {
                    // Any other outcome, including a null response, shows an error dialog with the
                    // response message.
                    EAndroidUtils.showErrorDialogByRole(getContext(), "Error deleting comment: " + ResponseInfo.toStringMessage(info), null);
                }
            }
        });
    }



    /**
     * The prompt is prefilled with the current text; the new text is set on the model before the
     * update request, so the local object holds the edited text even if the update later fails.
     */
    public void showEditCommentDialog(final ENotificationModel n) {
        EDialogUtils.showPromptDialog(getContext(), "Edit comment", "Message", n.getMessage(), new EDialogUtils.PromptCallback() {
            @Override
            public boolean onAction(String text) {

                n.setMessage(text);
                RedCarpetContext.getDSEndpoint(getContext()).updateEntity(n, null, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {
                    @Override
                    public void onSuccess(ResponseInfo info, String message) {
                        if (EAndroidUtils.handleResponseInfo(getContext(), info)) {
                            EUIEventsTrackManager.getInstance().track("commentEdited", new String[]{"key", "type", "owner"},
                                    new String[]{getObject().getKey(), getObject().getClass().getSimpleName(), getObject().getOwner()});
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), n);
                        }

                    }
                });

                // Returned at once, without waiting for the asynchronous update to finish.
                return true;
            }
        });
    }


    //
    // a simple getter for the object
    //
    public ObjectModel getObject() {
        return object;
    }

    // shortcuts

    private RCUser getProfileUser() {
        // Each shortcut returns null when the object is of a different type, so callers must
        // null-check.
        return getObject() instanceof RCUser ? (RCUser) getObject() : null;
    }

    private EPostPhotoModel getPost() {
        return getObject() instanceof EPostPhotoModel ? (EPostPhotoModel) getObject() : null;
    }

    private EOutfitModel getOutfit() {
        return getObject() instanceof EOutfitModel ? (EOutfitModel) getObject() : null;
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel entity) {
        super.onEntityUpdateReceived(entity);

        // Only an update for the same key as the shown entity replaces the header's object and
        // redraws it.
        if (getObject() != null && entity.getKey().equals(getObject().getKey())) {
            commentDetailView.setObject(entity);
            commentDetailView.updateView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // update the details view and comments list view
        if (getObject() != null && commentDetailView != null && commentsList != null) {
            commentDetailView.updateView();
            commentsList.refresh();
        }

        // filter the notifications
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle bundle = intent.getExtras();
                    String key = bundle.getString("key");

                    // refresh the comments list if notification comes also from this object
                    if (getObject() != null && getObject().getKey().equals(key)) {
                        commentsList.refresh();
                        getResultExtras(true).putString("response", "ok");
                    }
                }
            };
        }
        // add filter
        IntentFilter filter = new IntentFilter("MsgActivity-checkFilter");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    //
    // internal initialization
    //
    private void init(ObjectModel object) {
        this.object = object;

        // Profiles start a stats request and then check the profile comments preference; posts
        // read a commentsEnabled custom value that defaults to true when absent. A disabled case
        // shows a message and returns before any view is created.
        if (object instanceof RCUser) {
            loadUserStats();
            if (!RCClientPreferences.profileCommentsEnabled(getProfileUser().contactModel)) {
                showNotFoundMessage(RCi18n.CONSTANTS.commentsDisabledForProfile());
                return;
            }
        } else if (object instanceof EPostPhotoModel) {
            boolean commentsEnabled = ParserUtils.toBoolean(getPost().getCustomDataMap().get("commentsEnabled"), true);
            if (!commentsEnabled) {
                showNotFoundMessage(RCi18n.CONSTANTS.commentsDisabledForPost());
                return;
            }
        }

        // cancel the notification that opened this message
        RedCarpetContext.getNotifier(this).cancelNotifications(getClass(), "REQUEST_ENTITY_KEY_EXTRA", object.getKey());

        // create views
        commentDetailView = new CommentDetailView(this, object);
        writeCommentView = new WriteCommentView(this, object);

        // create the comments list
        commentsList = new CommentsList(this, object);
        commentsList.setNoResultsMessage(RCi18n.CONSTANTS.noComments());
        commentsList.getDataAdapter().setObject(object);
        // The adapter gets the entity and a back reference to the list it belongs to.
        commentsList.getDataAdapter().setCommentsList(commentsList);

        // A reply tap focuses the input and, only when not already in reply mode, switches to the
        // replies of that comment, so an open thread keeps its parent.
        commentsList.getDataAdapter().setReplyListener(new CommentAdapter.ReplyListener() {
            @Override
            public void onReply(ENotificationModel m, View replyView) {
                writeCommentView.focusInput();
                if (!replyToMode) {
                    setModeReplyTo(true, true, m);
                }
            }
        });

        // Showing a comment's replies switches to reply mode for it; hiding them returns to the
        // top-level list.
        commentsList.getDataAdapter().setViewHideRepliesListener(new CommentAdapter.ViewHideRepliesListener() {
            @Override
            public void onViewHideReplies(ENotificationModel m, boolean isVisible, View replyView) {
                if (isVisible) {
                    setModeReplyTo(true, true, m);
                }
                else {
                    setModeReplyTo(false, false, null);
                }
            }
        });

        commentsList.getDataAdapter().setLoadPreviousRepliesListener(new CommentAdapter.LoadPreviousRepliesListener() {
            @Override
            public void onLoadPreviousRepliesRequest() {
                // Loading previous replies simply requests the next page of the current query.
                commentsList.nextPage();
            }
        });

        // set the datasource
        commentsList.setDatasource(new EDatasource(getContext()) {
            @Override
            public void retrieveObjects(ClientDatasourceCallback callback) {
                // Retrieval is delegated to the default datasource; results pass through unchanged
                // unless reply mode is on with a known parent comment.
                super.retrieveObjects(new ClientDatasourceCallback() {
                    @Override
                    public void onDataRetrieved(ObjectModelList entities) {
                        // The parent comment is removed from the adapter's current entities, if
                        // found by key, and appended to the end of the retrieved page so it
                        // appears once alongside its replies.
                        if (entities != null && entities.getEntities() != null && replyToComment != null && replyToMode) {
                            int parentCommentIdx = -1;

                            // the parent comment is shown together with its replies:
                            // remove it from the adapter entities if present and append it to the retrieved list
                            int i = 0;
                            List<ENotificationModel> entitifsAdapter = commentsList.getDataAdapter().getEntities();
                            for (ENotificationModel entity : entitifsAdapter) {
                                if (entity.getKey().equals(replyToComment.getKey())) {
                                    parentCommentIdx = i;
                                    break;
                                }
                                i++;
                            }
                            if (parentCommentIdx >= 0) {
                                entitifsAdapter.remove(parentCommentIdx);
                            }
                            // append the parent comment to the retrieved list
                            entities.getEntities().add(replyToComment);

                            // The load-previous link is hidden when the doc filter has no next
                            // link, shown when the page reached the page size, else hidden; with
                            // size 20, nineteen replies plus the appended parent make 20 and show
                            // it.
                            if (entities.getDocFilter() != null && entities.getDocFilter().getNextLink() == null) {
                                commentsList.getDataAdapter().setShowLoadPreviousToParent(false);
                            } else if (entities.getEntities().size() >= getFilterModel().getSize()) {
                                commentsList.getDataAdapter().setShowLoadPreviousToParent(true);
                            } else {
                                commentsList.getDataAdapter().setShowLoadPreviousToParent(false);
                            }
                        }

                        // return the entities
                        callback.onDataRetrieved(entities);
                    }

                    @Override
                    public void onDataRetrieveError(Throwable ex) {
                        callback.onDataRetrieveError(ex);
                    }
                });
            }
        });

        // After a new comment is posted the list reloads and jumps to its first position.
        writeCommentView.setCommentInsertListener(new WriteCommentView.CommentInsertListener() {
            @Override
            public void onCommentInsert(ENotificationModel comment) {
                commentsList.refresh();
                commentsList.scrollTo(0);
            }
        });

        // add the views
        loadBottomView(writeCommentView);
        loadTopView(commentDetailView);
        loadMainView(commentsList);

        // initialize components
        commentDetailView.updateView();

        // initialize the list to load the first page
        commentsList.setPageSize(20);
        // Page size is set before initListComponent so that the first load already uses pages of
        // 20.
        initListComponent(commentsList, commentsList.getFilters());

        // show/hide the post detail view depending on keyboard visibility
        final View activityRootView = findViewById(R.id.root__action_activity_layout);
        // Keyboard guess: if the root view is more than 200 dp taller than the activity layout
        // (200 dp converted to pixels for the screen density), the header is hidden to make room;
        // in reply mode the header is left alone because setModeReplyTo already hid it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!replyToMode) {
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                    int diff = 200;
                    if (heightDiff > EAndroidUtils.convertDpToPixel(diff, getContext())) { // if more than diff dp, it's probably a keyboard...
                        commentDetailView.setVisibility(View.GONE);
                    } else {
                        commentDetailView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Reply mode is entered immediately with no parent, then entered again once the parent
        // comment is fetched; the second call clears and reloads the list with that parent's key.
        if (parentCommentKey != null) {
            setModeReplyTo(true, true, null);

            RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(ENotificationModel.class.getName(), parentCommentKey, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                @Override
                public void onSuccess(ObjectModel result, String message) {
                    setModeReplyTo(true, true, (ENotificationModel) result);
                }
            });
        }
    }


    private void loadUserStats() {
        // Requests a single stats record for the profile user's key with a fresh DocFilter.
        FilterModel filter = new FilterModel(EUserStatsModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
        filter.setSize(1);
        filter.setFilterParameter(getProfileUser().getKey());
        filter.setDocFilter(new DocFilter());

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String message) {
                List<EUserStatsModel> userStatsList = new Utils.ObjectListExtractor<EUserStatsModel>().extract(result);
                // An empty result leaves the stats untouched; the second null check covers the
                // object no longer being a profile when the callback runs. The stored stats are
                // what deleteComment later updates.
                if (userStatsList.size() > 0 && getProfileUser() != null) {
                    getProfileUser().userStats = userStatsList.get(0);
                }
            }
        });
    }

    /**
     * when replyToEntity is present this means that
     * a parent comment is selected and we will show
     * the replies of the parent comment.
     *
     * Otherwise the reply to mode will show
     * all the parent comments.
     *
     * @param replyToEntity the parent comment whose replies are shown, or null
     */
    private void setModeReplyTo(boolean enabled, boolean reverseOrder, ENotificationModel replyToEntity) {
        // The fields are set before the refresh below because the datasource wrapper reads them
        // while that refresh loads data.
        replyToMode = enabled;
        replyToComment = replyToEntity;

        if (replyToMode) {
            commentDetailView.setVisibility(View.GONE);
            commentsList.setParentKey(replyToEntity == null ? null : replyToEntity.getKey());
            commentsList.setNoResultsMessage(RCi18n.CONSTANTS.noReplies());
        }
        else {
            commentDetailView.setVisibility(View.VISIBLE);
            commentsList.setParentKey(null);
            commentsList.setNoResultsMessage(RCi18n.CONSTANTS.noComments());
            // replyToMode is false in this branch, so the load-previous link is always hidden
            // here.
            commentsList.getDataAdapter().setShowLoadPreviousToParent(replyToMode);
        }

        // Reply mode reverses the order and turns off automatic paging, so earlier replies load
        // only through the load-previous request.
        commentsList.setReverseOrder(replyToMode);
        commentsList.setAutoNextPage(!replyToMode); // When showing replies disable auto next page
        writeCommentView.setParentComment(replyToEntity);
        // Clearing before the forced refresh drops rows of the previous mode; the adapter is told
        // which comment's replies it shows only after the refresh has been started.
        commentsList.clearData();
        commentsList.refresh(true);
        commentsList.getDataAdapter().setRepliesOfCommentKey(replyToEntity != null ? replyToEntity.getKey() : null);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves reply mode and returns to the top-level list; only a back press
        // outside reply mode closes the activity.
        if (replyToMode) {
            setModeReplyTo(false, false, null);
        }
        else {
            super.onBackPressed();
        }
    }

}
