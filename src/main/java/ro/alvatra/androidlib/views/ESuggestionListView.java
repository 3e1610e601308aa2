/*
 * List view of suggestion models backed by a SuggestionRecyclerAdapter that starts with an empty
 * linked list. Both constructors build and install the adapter. setSuggestionViewUpdateHandler
 * hands the handler straight to that adapter rather than storing it in this view's field.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;

import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import java.util.LinkedList;

import ro.alvatra.androidlib.base.SuggestionRecyclerAdapter;
import ro.alvatra.androidlib.base.SuggestionViewUpdateHandler;

public class ESuggestionListView extends EListView<ESuggestionModel> {

    private SuggestionRecyclerAdapter adapter;
    private SuggestionViewUpdateHandler suggestionViewUpdateHandler;

    public ESuggestionListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The handler field has not been assigned here, so the adapter starts without a handler
        // until setSuggestionViewUpdateHandler is called.
        adapter = new SuggestionRecyclerAdapter(getContext(), new LinkedList<ESuggestionModel>(), suggestionViewUpdateHandler);
        setDataAdapter(adapter);
    }

    public ESuggestionListView(Context context) {
        super(context);

        adapter = new SuggestionRecyclerAdapter(getContext(), new LinkedList<ESuggestionModel>(), suggestionViewUpdateHandler);

        setDataAdapter(adapter);
    }

    public void setSuggestionViewUpdateHandler(SuggestionViewUpdateHandler suggestionViewUpdateHandler) {
        adapter.setSuggestionViewUpdateHandler(suggestionViewUpdateHandler);
    }


    @Override
    public SuggestionRecyclerAdapter getDataAdapter() {
        return (SuggestionRecyclerAdapter) super.getDataAdapter();
    }
}
