package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

/**
 * Who liked an object lately: "Liked by" and the last likers of a post, a closet item or a user. It hides
 * when there are none.
 */
public class LikesBarView extends LinearLayout {

    private final TextView likersText;
    private ObjectModel object;

    public LikesBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        likersText = new TextView(context);
        addView(likersText);
    }

    public void setObject(ObjectModel object) {
        this.object = object;
    }

    public void updateView() {
        List<String> lastLikes = null;
        if (object instanceof EPostPhotoModel && ((EPostPhotoModel) object).getStats() != null) {
            lastLikes = ((EPostPhotoModel) object).getStats().getLastLikes();
        } else if (object instanceof RCUser && ((RCUser) object).userStats != null) {
            lastLikes = ((RCUser) object).userStats.getLastLikes();
        } else if (object instanceof EPhotoItemModel && ((EPhotoItemModel) object).getStats() != null) {
            lastLikes = ((EPhotoItemModel) object).getStats().getLastLikes();
        }
        if (Utils.isListEmpty(lastLikes)) {
            setVisibility(GONE);
        } else {
            likersText.setText("Liked by " + Utils.createCommaString(lastLikes));
            setVisibility(VISIBLE);
        }
    }
}
