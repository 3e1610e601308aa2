/*
 * Shows tip groups as list rows and opens the matching onboarding screen when a row is tapped. A
 * row is one of three kinds, read from its fields: a single tip (category null, tip set), a
 * reference group (category "Tip", key is the reference key) or a category group (any other
 * category). The tap listener and updateHolder both branch on these same fields, so the two must
 * change together. createDefaultHolder looks up a row's views once, and updateHolder refills them
 * on each bind, showing a "new" label from the read state kept in tipsSync.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.ETipModel;

import ro.alvatra.androidlib.BaseTipsSync;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

public class TipGroupsAdapter extends EntityListViewAdapter<TipGroupsAdapter.TipGroupModel> {

    private BaseTipsSync tipsSync;

    /**
     * The tap listener is set here, so every adapter opens onboarding screens through the same
     * tipsSync that its rows read their unread state from.
     */
    public TipGroupsAdapter(Context ctx, final BaseTipsSync tipsSync) {
        super(ctx);
        this.tipsSync = tipsSync;
        setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object object, int position, View v) {
                TipGroupModel tipGroup = (TipGroupModel) object;
                // A tip with no category opens just that tip; a group opens all tips under its key
                // or its category.
                if (tipGroup.category == null && tipGroup.tip != null) { //single tip
                    OnboardingViewActivity.startOnboardingActivity(TipGroupsAdapter.this.getContext(), tipGroup.tip, tipsSync);
                } else if (tipGroup.category.equals("Tip")) { //ref tips
                    // For a reference group the model key is passed as the reference key.
                    OnboardingViewActivity.startOnboardingByRefsActivity(TipGroupsAdapter.this.getContext(), tipGroup.getKey(), null, Ei18n.CONSTANTS.back(), tipsSync);
                } else { //category tips
                    OnboardingViewActivity.startOnboardingByCategoryActivity(TipGroupsAdapter.this.getContext(), tipGroup.category, null, Ei18n.CONSTANTS.back(), tipsSync);
                }
            }
        });
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.tip_group_row;
    }

    @Override
    public void updateHolder(EntityRowViewHolder<TipGroupModel> eRowViewHolder, TipGroupModel entity) {
        TipGroupHolder tipGroupHolder = (TipGroupHolder) eRowViewHolder;
        tipGroupHolder.name.setText(entity.name);
        tipGroupHolder.details.setText(entity.description);
        EImageUtils.loadImage(getContext(), tipGroupHolder.icon, entity.getImageLink());
        if (entity.category == null && entity.tip != null) { //single tip
            // A single tip is checked on its own read state.
            if (!tipsSync.isTipRead(entity.tip)) {
                tipGroupHolder.newLabel.setVisibility(View.VISIBLE);
            } else {
                tipGroupHolder.newLabel.setVisibility(View.GONE);
            }
        } else {
            // For any group, the model key is used as a reference to look for unread tips.
            if (tipsSync.referenceHasUnreadTip(entity.getKey())) {
                tipGroupHolder.newLabel.setVisibility(View.VISIBLE);
            } else {
                tipGroupHolder.newLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View inflated) {
        // Every row gets this holder, so the cast in updateHolder always holds for rows made here.
        TipGroupHolder holder = new TipGroupHolder(inflated);
        holder.details = (TextView) inflated.findViewById(R.id.details);
        holder.name = (TextView) inflated.findViewById(R.id.name);
        holder.icon = (ImageView) inflated.findViewById(R.id.icon);
        holder.newLabel = (TextView) inflated.findViewById(R.id.newLabel);
        // The label text never changes, so it is set once per inflated row and not on every bind.
        holder.newLabel.setText(Ei18n.CONSTANTS.New());
        return holder;
    }

    @Override
    public int getCheckBoxId() {
        // The row layout has no checkbox or star, so -1 is returned in place of a view id.
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    /**
     * Carries the row text and image through the inherited key and image link. tip is set only for
     * single-tip rows.
     */
    public static class TipGroupModel extends EObjectModel {
        public String name;
        public String description;
        public String category;
        public ETipModel tip;
    }

    private static class TipGroupHolder extends EntityRowViewHolder<TipGroupModel> {
        TextView details;
        TextView name;
        ImageView icon;
        TextView newLabel;

        public TipGroupHolder(View v) {
            super(v);
        }

    }

}
