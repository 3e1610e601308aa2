/*
 * Sets up a contact list view with a fresh data source and a TestListAdapter to draw its rows.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.views.EListView;

public class TestListView extends EListView<EContactModel> {

  public TestListView(Context context) {
    super(context);
    setDatasource(new EDatasource(context));
    setDataAdapter(new TestListAdapter(context));
  }
}
