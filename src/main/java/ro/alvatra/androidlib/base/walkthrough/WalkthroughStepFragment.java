/*
 * Base class for one walkthrough page. It inflates a shared frame with a title, HTML info text and
 * a logo, then places the subclass's own inner layout into the frame's container. Title and
 * message come from the abstract `generate` methods during `onCreateView`. The visibility setters
 * store their flag, so a call made before the view exists still applies once the view is built.
 * The hosting `WalkthroughActivity` calls `onPageDisplayed`, `moveToNextStep`, `getNextStepText`,
 * `onShowLoading` and `onActivityResult` on the current step. A step can also advance itself
 * through `signalStepCompleted`, optionally gated by a listener.
 */
package ro.alvatra.androidlib.base.walkthrough;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.ResponseInfo;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.ShowsLoading;
import ro.alvatra.androidlib.base.EBaseActivity;
import ro.alvatra.androidlib.base.EBaseFragment;
import ro.alvatra.androidlib.i18n.Ei18n;

public abstract class WalkthroughStepFragment extends EBaseFragment implements ShowsLoading {
    public static final String TAG_LOG = "WalkthroughStepFragment";
    private TextView infoMessageView;
    private TextView titleView;
    private ImageView logo;
    private String title;
    private String infoMessage;
    /**
     * Kept so `onCreateView` can reapply visibility chosen before the views existed.
     */
    private boolean titleVisible = true;
    private boolean infoMessageVisible = true;
    private WalkthroughStepFinishListener walkthroughStepFinishListener;
    /**
     * Set after the first shown loader and never cleared here, so only the first show request
     * displays the loader.
     */
    private boolean firstShownLoader = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TextView getInfoMessageView() {
        return infoMessageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getLogo() {
        return logo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int fragWalkthroughReference = R.layout.walkthrough_fragment_layout;
        // The container is passed for layout parameters only; the view is not attached, since the
        // pager adds the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(fragWalkthroughReference, container, false);
        titleView = (TextView) view.findViewById(R.id.title);
        infoMessageView = (TextView) view.findViewById(R.id.infoText);
        // Together with the `LinkMovementMethod` set in `setStepInfoMessage`, this lets links
        // inside the HTML message be tapped.
        infoMessageView.setClickable(true);

        logo = (ImageView) view.findViewById(R.id.logo);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.container);
        View innerView = getActivity().getLayoutInflater().inflate(getInnerViewLayoutId(), container, false);
        onCreateInnerView(innerView);
        // Clears the container so it holds only this step's inner view.
        viewGroup.removeAllViews();
        viewGroup.addView(innerView);
        setStepTitle(generateStepTitle());
        setStepInfoMessage(generateStepInfoMessage());

        // Reapplies the stored flags to the newly found views.
        setStepTitleVisible(titleVisible);
        setStepInfoMessageVisible(infoMessageVisible);
        return view;
    }

    /**
     * The text is stored even when the view is not built yet; the view is updated only if it
     * exists.
     */
    private void setStepTitle(String newTitle) {
        this.title = newTitle;
        if (titleView != null) {
            titleView.setText(newTitle);
        }
    }

    private void setStepInfoMessage(String infoMsg) {
        this.infoMessage = infoMsg;

        if (infoMessageView != null) {
            infoMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            // The message is parsed as HTML, so markup such as links is rendered rather than shown
            // literally.
            infoMessageView.setText(Html.fromHtml(infoMsg));
        }
    }

    protected abstract int getInnerViewLayoutId();

    protected abstract void onCreateInnerView(View innerView);

    protected abstract String generateStepTitle();

    protected abstract String generateStepInfoMessage();

    /**
     * The activity puts this on its Next button when the page is selected; override it for a
     * different label, e.g. on the last step.
     */
    protected String getNextStepText() {
        return Ei18n.CONSTANTS.next_short();
    }

    public void setStepTitleVisible(boolean stepTitleVisible) {
        this.titleVisible = stepTitleVisible;
        if (titleView != null) titleView.setVisibility(stepTitleVisible ? View.VISIBLE : View.GONE);
    }

    public void setStepInfoMessageVisible(boolean stepInfoMessageVisible) {
        this.infoMessageVisible = stepInfoMessageVisible;
        if (infoMessageView != null) infoMessageView.setVisibility(stepInfoMessageVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowLoading(boolean status) {
        if (status && firstShownLoader) {
            return;
        }
        showModalLoading(status);
        if (status) {
            firstShownLoader = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    // Have a screen display moment to perform custom actions
    public void onPageDisplayed() {

    }

    /**
     * Default lets Next always advance; override to return false to hold the user on this page.
     */
    public boolean moveToNextStep() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setWalkthroughStepFinishListener(WalkthroughStepFinishListener walkthroughStepFinishListener) {
        this.walkthroughStepFinishListener = walkthroughStepFinishListener;
    }

    public WalkthroughStepFinishListener getWalkthroughStepFinishListener(){
        return walkthroughStepFinishListener;
    }

    /**
     * Does nothing once detached. With no listener it advances at once; with a listener it
     * advances only when `onStepCompleted` returns true.
     */
    protected void signalStepCompleted(ResponseInfo resourceInfo) {
        // Assumes the host is a `WalkthroughActivity`; any other host fails on this cast.
        WalkthroughActivity wta = (WalkthroughActivity) getActivity();
        if (wta != null) {
            if (getWalkthroughStepFinishListener() != null) {
                if (getWalkthroughStepFinishListener().onStepCompleted(resourceInfo)) {
                    wta.showNextStep();
                }
            } else {
                wta.showNextStep();
            }
        }
    }

    public void showModalLoading(boolean status) {
        // A null activity (fragment detached) makes this a no-op.
        EBaseActivity act = (EBaseActivity) getActivity();
        if (act != null) act.showModalLoader(status);
    }

    public boolean checkIfAlreadyhavePermission(String permissionText) {
        // Without a context, such as before attach, the permission counts as not held.
        if(getContext() == null) {
            return false;
        }

        int result = ContextCompat.checkSelfPermission(getContext(), permissionText);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
}
