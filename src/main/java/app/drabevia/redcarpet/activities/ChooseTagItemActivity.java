/*
 * Lets the user choose an item for a tag at a position given by the "x" and "y" intent extras,
 * each -1 when absent. Both values are passed to ChooseTagItemView before updateView runs, and the
 * Done menu button asks the view to select its current item.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ChooseTagItemView;

import ro.alvatra.androidlib.i18n.Ei18n;

public class ChooseTagItemActivity extends RedCarpetBaseActivity {
    public static final String SELECTED_ITEM_EXTRA = "SELECTED_ITEM_EXTRA";
    private ChooseTagItemView chooseTagItemView;
    private int requestedX = -1;
    private int requestedY = -1;
    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(RCi18n.CONSTANTS.addItem());

        Intent intent = getIntent();
        requestedX = intent.getIntExtra("x", -1);
        requestedY = intent.getIntExtra("y", -1);
        chooseTagItemView = new ChooseTagItemView(getContext());

        chooseTagItemView.setRequestedX(requestedX);
        chooseTagItemView.setRequestedY(requestedY);
        loadMainView(chooseTagItemView);

        chooseTagItemView.updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Done button, added with id 25, hands the choice to the view's selectCurrentItem; the
        // activity does not read the selection itself.
        addMenuOptionButton(25, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseTagItemView.selectCurrentItem();

            }
        });
        return true;
    }
}
