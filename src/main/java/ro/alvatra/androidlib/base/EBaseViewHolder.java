/*
 * Base RecyclerView view holder that carries one bound item of type O, plus optional star, date
 * and checkbox views. When the item is selected or cleared, it tints or untints its row and passes
 * the event to the owning adapter's touch listener. setAdapter must be called before either
 * callback fires, because both read the adapter without a null check.
 */
package ro.alvatra.androidlib.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import ro.alvatra.androidlib.views.EBaseListViewAdapter;
import ro.alvatra.androidlib.views.ItemTouchHelperViewHolder;
import ro.alvatra.androidlib.views.Star;

public abstract class EBaseViewHolder<O> extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    public Star star;
    public DateTextView date;
    public CheckBox checkBox;

    private EBaseListViewAdapter adapter;

    public O getObject() {
        return object;
    }

    public void setObject(O object) {
        this.object = object;
    }

    private O object;

    public EBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(0x66FF6644);
        if (adapter.getAdapterItemTouchListener() != null){
            adapter.getAdapterItemTouchListener().onItemSelected(this);
        }
    }

    @Override
    public void onItemClear() {
        // Colour 0 is fully transparent, which removes the selection tint.
        itemView.setBackgroundColor(0);
        if (adapter.getAdapterItemTouchListener() != null){
            adapter.getAdapterItemTouchListener().onItemClear(this);
        }
    }

    public void setAdapter(EBaseListViewAdapter o) {
        this.adapter = o;
    }

    public EBaseListViewAdapter getAdapter(){
        return adapter;
    }

}
