/*
 * Shows a shortened form of a text, built by EAndroidUtils.createMoreHtml, and swaps it with the
 * full text on each tap. setMoreText stores the full text, shows the short form and installs the
 * toggle listener, so taps do nothing until it has run; getFullText returns the stored text.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.EAndroidUtils;

@SuppressWarnings({"unused", "UnusedDeclaration"})
public class MoreTextView extends AppCompatTextView {
    // Starts empty rather than null, so getFullText has a value before setMoreText is first
    // called.
    private String fullText = "";
    private boolean expanded;

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Each call replaces the click listener and starts collapsed. The listener keeps this call's
    // text and maxChars so it can rebuild the short form.
    public void setMoreText(final String text, final int maxChars){
        fullText = Utils.createNotNullString(text);
        CharSequence moreLesSrc = EAndroidUtils.createMoreHtml(text, maxChars);
        setText(moreLesSrc);
        expanded = false;
        setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded){
                    setText(fullText);
                }else{
                    CharSequence moreLesSrc = EAndroidUtils.createMoreHtml(text, maxChars);
                    setText(moreLesSrc);
                }
            }
        });
    }

    public String getFullText() {
        return fullText;
    }
}
