/*
 * Binds each contact row's title to the contact's name and its subtitle to its email.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class TestListAdapter extends EntityListViewAdapter<EContactModel> {

  public TestListAdapter(Context context) {
    super(context);
  }

  @Override
  public void updateHolder(EntityRowViewHolder holder, EContactModel model) {
    holder.title.setText(model.getName());
    holder.subtitle.setText(model.readEmail());
  }
}
