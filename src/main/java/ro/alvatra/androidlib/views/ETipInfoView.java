/*
 * Small tip panel showing a title, the localized tip word between dashes, and a message text set
 * by callers. Both constructors run init, which looks up the two text views of the tip_info_view
 * layout. setInfoTextMessage depends on that lookup having found the message view.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.i18n.Ei18n;

public class ETipInfoView extends EBaseLinearView {

    private TextView infoTextMessage;

    public ETipInfoView(Context context) {
        super(context);

        init();
    }

    public ETipInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

        infoTextMessage = (TextView) findViewById(R.id.infoTextMessage);

        TextView textViewTitle = (TextView) findViewById(R.id.infoTextTitle);
        textViewTitle.setText("- " + Ei18n.CONSTANTS.tip() + " -");

    }

    public void setInfoTextMessage(String text) {
        infoTextMessage.setText(text);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.tip_info_view;
    }

}
