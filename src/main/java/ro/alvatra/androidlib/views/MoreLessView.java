/*
 * Description text that can be collapsed and expanded in one of two modes. In button mode the
 * description is hidden, and a More/Less button toggles it between hidden and fully shown. In the
 * default mode there is no button, and tapping the description toggles it between maxLines lines
 * and no limit. setMoreButtonModeEnabled switches modes and resets to that mode's collapsed state;
 * setExpandVisible forces either state.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.i18n.Ei18n;

public class MoreLessView extends EBaseLinearView {

    private TextView description;
    private Button buttonMore;

    private boolean moreButtonMode = false;

    public MoreLessView(Context context) {
        super(context);

        init();
    }

    public MoreLessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

        description = (TextView) findViewById(R.id.description);
        description.setVisibility(View.GONE);
        buttonMore = (Button) findViewById(R.id.buttonMore);
        buttonMore.setText(Ei18n.CONSTANTS.More());
        buttonMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description's visibility is the only state kept; GONE means collapsed, so
                // this tap expands it.
                boolean expand = description.getVisibility() == View.GONE;

                if (expand) {
                    description.setVisibility(View.VISIBLE);
                    buttonMore.setText(Ei18n.CONSTANTS.Less());
                } else {
                    description.setVisibility(View.GONE);
                    buttonMore.setText(Ei18n.CONSTANTS.More());
                }
            }
        });

        // Applies the default mode (false), so a new view shows the description clickable and cut
        // to two lines.
        setMoreButtonModeEnabled(moreButtonMode);
    }

    private int maxLines = 2;

    public void setMaxLines(int count) {
        // The count is only stored here. It reaches the text view on the next collapse tap, on a
        // switch to the default mode, or on setExpandVisible(true) in that mode.
        maxLines = count;
    }

    public void setDescriptionGravity(int gravity) {
        description.setGravity(gravity);
    }

    public void setMoreButtonModeEnabled(boolean enabled) {
        moreButtonMode = enabled;

        if (moreButtonMode) {
            // Removing the listener keeps taps on the description from changing its line limit in
            // button mode.
            description.setOnClickListener(null);

            buttonMore.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);
            // In button mode the description is never cut; it is either hidden or shown whole.
            description.setMaxLines(Integer.MAX_VALUE);
            description.setClickable(false);
        } else {
            buttonMore.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);

            description.setClickable(true);
            description.setMaxLines(maxLines);
            description.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer.MAX_VALUE marks the expanded state. A tap while expanded cuts the
                    // text back to maxLines, say 2, and any other tap lifts the limit.
                    if (description.getMaxLines() == Integer.MAX_VALUE) {
                        description.setMaxLines(maxLines);
                    } else {
                        description.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            });
        }
    }

    public void setExpandVisible(boolean visible) {
        // Passing true shows the collapsed state with a way to expand it. Passing false shows the
        // full text, and in button mode also hides the button.
        if (moreButtonMode) {
            if (visible) {
                description.setVisibility(View.GONE);
                buttonMore.setText(Ei18n.CONSTANTS.More());
                buttonMore.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.VISIBLE);
                buttonMore.setText(Ei18n.CONSTANTS.Less());
                buttonMore.setVisibility(View.GONE);
                description.setMaxLines(Integer.MAX_VALUE);
            }
        } else {
            if (visible) {
                buttonMore.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);
                description.setMaxLines(maxLines);
            } else {
                description.setVisibility(View.VISIBLE);
                description.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.more_less_view;
    }


}
