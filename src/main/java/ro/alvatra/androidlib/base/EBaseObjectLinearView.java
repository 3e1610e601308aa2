/*
 * A base linear view bound to one ObjectModel that reloads it by key on swipe-to-refresh. The
 * reloaded object is not stored here; it is sent out as an entity update event, and subclasses
 * redraw through updateView.
 */
package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;

/**
 * A generic view for objects
 */
public abstract class EBaseObjectLinearView<O extends ObjectModel> extends EBaseLinearView {
    private O object;


    /**
     * Stores the object before wiring the swipe listener and calling initView, so initView can
     * read getObject; the attribute constructor leaves the object null and skips swipe setup.
     */
    public EBaseObjectLinearView(Activity activity, O object) {
        super(activity);
        setObject(object);
        initSwipeIfPresent();
        initView();
    }

    public EBaseObjectLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Uses the runtime class of the current object as the entity type for the refresh request, so
     * it needs a non-null object.
     */
    protected String getByKeyRefreshClassName() {
        return getObject().getClass().getName();
    }

    protected void initView() {

    }


    protected void initSwipeIfPresent() {
        setSwipeListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshObjectModel();
            }
        });
    }

    /**
     * Returns when there is no object. A null key means nothing can be fetched, so it only redraws
     * and stops the spinner. Otherwise both callbacks stop the spinner, and a response accepted by
     * handleObjectModelResponse is broadcast as an entity update.
     */
    protected void refreshObjectModel() {
        if (!(getObject() != null && getObject() instanceof ObjectModel)) {
            return;
        }
        String className =  getByKeyRefreshClassName();
        final String oid = getObject().getKey();
        final String datasource = getByKeyRefreshDatasource();
        if (oid == null) {
            updateView();
            setSwipeRefreshing(false);
            return;
        }

        EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(className, oid, datasource, new NAsyncCallback<ObjectModel>() {
            @Override
            public void onFailure(Throwable caught, String errMsg) {
                setSwipeRefreshing(false);
                super.onFailure(caught, errMsg);
            }

            @Override
            public void onSuccess(ObjectModel objectModel, String message) {
                setSwipeRefreshing(false);
                if (EAndroidUtils.handleObjectModelResponse(getContext(), objectModel)) {
                    EAndroidUtils.sendEntityUpdateEvent(getContext(), objectModel);
                }
            }
        });

    }

    /**
     * Defaults to no datasource; subclasses override it to send one with the refresh request.
     */
    protected String getByKeyRefreshDatasource() {
        return null;
    }


    public abstract void updateView();

    public O getObject() {
        return object;
    }

    public void setObject(O object) {
        this.object = object;
    }

    /**
     * The cast requires the view to be created with an AppCompatActivity as its context.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) getContext();
    }
}
