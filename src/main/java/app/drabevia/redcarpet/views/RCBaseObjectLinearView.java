/*
 * Abstract base for object-backed linear views that passes both constructors to the parent and
 * fixes the key-lookup refresh datasource to one server datasource name and method, joined by <>.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public abstract class RCBaseObjectLinearView<O extends ObjectModel> extends EBaseObjectLinearView<O> {
	public RCBaseObjectLinearView(Activity activity, O object) {
		super(activity, object);
	}

	public RCBaseObjectLinearView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getByKeyRefreshDatasource() {
		return "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey";
	}
}
