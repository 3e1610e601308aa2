/*
 * A welcome header for the wall. It fills its title, message and button text from localized
 * constants, and the button opens the discover-friends activity. Both constructors call init right
 * after the base constructor, so init relies on the layout named by getLayoutInflationId already
 * being inflated when it looks up its views.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.walkthrough.RCDiscoverFriendsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import ro.alvatra.androidlib.base.EBaseLinearView;

public class WallMessageHeader extends EBaseLinearView {

    private TextView messageView;
    private TextView titleView;

    private Button discoverPeopleButton;

    public WallMessageHeader(Context context) {
        super(context);
        init();
    }

    public WallMessageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        discoverPeopleButton = (Button) findViewById(R.id.discoverPeopleButton);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        
        titleView.setText(RCi18n.CONSTANTS.wallWelcomeTitle());
        messageView.setText(RCi18n.CONSTANTS.wallWelcomeMessage());
        discoverPeopleButton.setText(RCi18n.CONSTANTS.discoverFriends());
        discoverPeopleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the view's context but started through getActivity().
                Intent intent = new Intent(getContext(), RCDiscoverFriendsActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.wall_message_header;
    }
}
