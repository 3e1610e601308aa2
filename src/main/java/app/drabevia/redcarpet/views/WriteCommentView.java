/*
 * A comment box bound to a parent object. Typing enables the send button; sending builds an
 * Activity notification keyed to the object (and to a parent comment when one is set) and inserts
 * it through the data-source endpoint with modal progress. The input is cleared before the request
 * and the text is restored on failure or when the response is not accepted. On success the
 * listener is told, user, post-photo and outfit stats get the comment along with an entity update
 * event, and a tracking event is recorded.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.views.EEditText;

public class WriteCommentView extends RCBaseObjectLinearView {

    private EEditText commentInput;
    private ImageButton sendButton;
    /**
     * When set, new comments are sent as replies: its key goes into the notification's slave key.
     */
    private ENotificationModel parentComment;
    private CommentInsertListener commentInsertListener;

    public WriteCommentView(Activity activity, ObjectModel parentObject) {
        super(activity, parentObject);
        commentInput = (EEditText) findViewById(R.id.commentInput);
        commentInput.setTextInputLayoutHint(RCi18n.CONSTANTS.writeComment());

        //send button
        sendButton = (ImageButton) findViewById(R.id.messageSendButton);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Any non-empty text enables sending, including whitespace only.
                sendButton.setEnabled(text.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertComment();
            }
        });

        // Sending starts disabled. Clearing the text right after also goes through the watcher,
        // which keeps the button disabled.
        sendButton.setEnabled(false);
        commentInput.setText("");
    }

    public void setParentComment(ENotificationModel parentComment) {
        this.parentComment = parentComment;
    }

    public void setCommentInsertListener(CommentInsertListener commentInsertListener) {
        this.commentInsertListener = commentInsertListener;
    }

    public void focusInput() {
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(commentInput.findFocus(), 0);
        }
    }

    public CommentInsertListener getCommentInsertListener() {
        return commentInsertListener;
    }

    private void insertComment() {
        final ENotificationModel en = new ENotificationModel();
        // The subtype is ProfileComment when the object is a user (setObject turns contacts into
        // RCUser) and Comment otherwise.
        en.setNotificationType("Activity");
        if (getObject() instanceof RCUser) {
            en.setNotificationSubtype("ProfileComment");
        } else {
            en.setNotificationSubtype("Comment");
        }
        final String message = commentInput.getText().toString();
        en.setMessage(message);
        // The master key ties the comment to the object it is written on.
        en.setMasterKey(getObject().getKey());
        if (parentComment != null) {
            en.setSlaveKey(parentComment.getKey());
        }

        // The input is cleared before the request; the text stays in the final local message so
        // either callback can put it back.
        commentInput.setText("");

        EBaseAppContext.getDSEndpoint(getContext()).insertEntity(en, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo response, String request) {
                // If handleResponseInfo returns false, the insert counts as rejected and the else
                // branch restores the typed text.
                if (EAndroidUtils.handleResponseInfo(getContext(), response)) {
                    if (commentInsertListener != null) {
                        commentInsertListener.onCommentInsert(en);
                    }
                    //update stats, if is the case
                    final String entityAddedType = getObject().getClass().getSimpleName();
                    // Only these three object types get their comment stats updated and an update
                    // event sent; other types are just tracked.
                    if (getObject() instanceof RCUser) {
                        ((RCUser)getObject()).userStats.addComment(en);
                        EAndroidUtils.sendEntityUpdateEvent(getContext(), getObject());
                    } else if (getObject() instanceof EPostPhotoModel) {
                        ((EPostPhotoModel)getObject()).getStats().addComment(en);
                        EAndroidUtils.sendEntityUpdateEvent(getContext(), getObject());
                    } else if (getObject() instanceof EOutfitModel) {
                        ((EOutfitModel)getObject()).getStats().addComment(en);
                        EAndroidUtils.sendEntityUpdateEvent(getContext(), getObject());
                    }
                    EUIEventsTrackManager.getInstance().track("commentAdded", new String[]{"key", "type", "owner"}, new String[]{getObject().getKey(), entityAddedType, getObject().getOwner()});
                } else {
                    commentInput.setText(message);
                }
            }

            @Override
            public void onFailure(Throwable error, String request) {
                // The base failure handling runs first, then the typed text is put back so the
                // user can retry.
                super.onFailure(error, request);
                commentInput.setText(message);
            }
        });
    }

    /**
     * Force using RCUser instead of EContactModel
     */
    @Override
    public void setObject(ObjectModel object) {
        // Wrapping every EContactModel as RCUser is what lets insertComment's RCUser checks mark
        // the comment as a profile comment and update user stats.
        if (object instanceof EContactModel) {
            super.setObject(new RCUser((EContactModel) object));
        } else {
            super.setObject(object);
        }
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.write_comment_view;
    }

    /**
     * Left empty: insertComment reads the bound object at send time, so nothing on screen depends
     * on it.
     */
    @Override
    public void updateView() {
    }

    public interface CommentInsertListener {

        /**
         * Called after a successful insert with the same notification object that was sent.
         */
        void onCommentInsert(ENotificationModel note);
    }
}
