/*
 * Shows a user's profile level: a half gauge with progress toward the next level, five level cards
 * with the current one highlighted, a quality star rating, the next level's requirements and
 * rewards, and a web view filled from an HTML template. updateView drives all of it: it resets
 * every card's style, highlights the current level, builds both detail tables from the next
 * level's stats (or the current ones at the top level) and then requests the template. The
 * template arrives asynchronously from the data endpoint, and createMessageVariables fills its
 * placeholders from the current level's stats map and scores. The validate buttons in the
 * requirements table start an email confirmation request or a phone verification screen.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELevelStatsModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.BaseWebView;
import ro.alvatra.androidlib.views.SimpleDetailView;

public class RCUserLevelStatsView extends EBaseObjectLinearView<EUserStatsModel> {

    private RCHalfGauge gaugeView;

    private TextView basicView;
    private TextView fairView;
    private TextView goodView;
    private TextView greatView;
    private TextView awesomeView;

    /**
     * Keys 0 to 4 are profile level numbers; updateView looks up the current level here, so a
     * level outside that range finds no entry and get returns null.
     */
    private Map<Integer, TextView> levelTextViews = new HashMap<Integer, TextView>();
    private Map<Integer, CardView> levelCardViews = new HashMap<Integer, CardView>();

    private CardView basicCardView;
    private CardView fairCardView;
    private CardView goodCardView;
    private CardView greatCardView;
    private CardView awesomeCardView;

    private RatingBar ratingBar;
    private TextView userNameLabel;
    /**
     * Only its name is used, for the label in updateView, so set it before updateView runs or the
     * label stays empty.
     */
    private EContactModel contact;

    private BaseWebView webView;
    private SimpleDetailView levelDetails;
    private SimpleDetailView rewardsDetails;

    public RCUserLevelStatsView(Activity context, EUserStatsModel object) {
        super(context, object);

        gaugeView = (RCHalfGauge) findViewById(R.id.halfGauge);

        webView = (BaseWebView) findViewById(R.id.webView);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        levelDetails = (SimpleDetailView) findViewById(R.id.levelDetails);
        rewardsDetails = (SimpleDetailView) findViewById(R.id.rewardsDetails);

        basicCardView=(CardView) findViewById(R.id.basicCard);
        fairCardView=(CardView) findViewById(R.id.fairCard);
        goodCardView=(CardView) findViewById(R.id.goodCard);
        greatCardView=(CardView) findViewById(R.id.greatCard);
        awesomeCardView=(CardView) findViewById(R.id.awesomeCard);

        basicView = (TextView) findViewById(R.id.basicText);
        // Level names come from RCUtils by the same 0 to 4 index used as the key in both maps
        // below, so labels, cards and map entries line up.
        basicView.setText(RCUtils.getProfileLevelName(0));
        fairView = (TextView) findViewById(R.id.fairText);
        fairView.setText(RCUtils.getProfileLevelName(1));
        goodView = (TextView) findViewById(R.id.goodText);
        goodView.setText(RCUtils.getProfileLevelName(2));
        greatView = (TextView) findViewById(R.id.greatText);
        greatView.setText(RCUtils.getProfileLevelName(3));
        awesomeView = (TextView)  findViewById(R.id.awesomeText);
        awesomeView.setText(RCUtils.getProfileLevelName(4));

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        userNameLabel = (TextView) findViewById(R.id.username);

        // views indexed by profile level
        levelTextViews.put(0, basicView);
        levelTextViews.put(1, fairView);
        levelTextViews.put(2, goodView);
        levelTextViews.put(3, greatView);
        levelTextViews.put(4, awesomeView);

        levelCardViews.put(0, basicCardView);
        levelCardViews.put(1, fairCardView);
        levelCardViews.put(2, goodCardView);
        levelCardViews.put(3, greatCardView);
        levelCardViews.put(4, awesomeCardView);
    }

    public void setContact(EContactModel contact) {
        this.contact = contact;
    }

    public EContactModel getContact() {
        return contact;
    }

    /**
     * The requirements of a level: a met one shows the validated icon, an unmet email or phone
     * validation a button that starts it; the post and check-in counts it asks for follow.
     */
    private void buildLevelDetails(SimpleDetailView table, ELevelStatsModel levelStats) {
        // Cleared first so rows from an earlier updateView are not kept next to the new ones.
        table.clear();
        addRequirement(table, levelStats.isRequirementName(), RCi18n.CONSTANTS.fullNameSet(), levelStats.isAchievedName(), null);
        addRequirement(table, levelStats.isRequirementPhoto(), RCi18n.CONSTANTS.goodPhotoOfYou(), levelStats.isAchievedPhoto(), null);
        // The validate button is built on every call, but addRequirement only shows it for a
        // required item that is not yet achieved.
        addRequirement(table, levelStats.isRequirementVerifiedEmail(), RCi18n.CONSTANTS.emailValidation(), levelStats.isAchievedVerifiedEmail(),
                createButton(Ei18n.CONSTANTS.validate(), v -> requestEmailValidation()));
        addRequirement(table, levelStats.isRequirementVerifiedPhone(), RCi18n.CONSTANTS.phoneValidation(), levelStats.isAchievedVerifiedPhone(),
                createButton(Ei18n.CONSTANTS.validate(), v -> requestPhoneValidation()));
        addRequirement(table, levelStats.isRequirementBirthDate(), RCi18n.CONSTANTS.birthdaySet(), levelStats.isAchievedBirthDate(), null);
        // These two rows are added whatever the requirement flags say; a count of 3 is shown as
        // the string "3".
        table.addElement(RCi18n.CONSTANTS.numberOfPosts(), "" + levelStats.getRequirementPostCount(), true);
        table.addElement(RCi18n.CONSTANTS.checkins(), "" + levelStats.getRequirementCheckinCount(), true);
    }

    /**
     * Not required gives no row; required and achieved gives the green check icon; required and
     * unmet gives the action, or an empty TextView when action is null, so an unmet photo
     * requirement shows its title with nothing beside it.
     */
    private void addRequirement(SimpleDetailView table, boolean required, String title, boolean achieved, View action) {
        if (required) {
            table.addElement(title, achieved ? createValidatedIcon() : action != null ? action : new TextView(getContext()), true, null);
        }
    }

    private void loadDriveTemplateHtml() {
        // A next level of -1 marks the top level.
        boolean maxLevel = getObject().getCurrentLevelStats().getNextLevel() == -1;
        List<String> values = ApplicationContext.getSettingList("levelStatsDriveTemplateIDs");
        // The setting must list at least two template ids, index 0 for users below the top level
        // and index 1 for the top level; with fewer, nothing is requested and the web view keeps
        // what it had.
        if (values.size() < 2) {
            return;
        }
        String templateId = maxLevel ? values.get(1) : values.get(0);
        // Asks the server for the chosen template's HTML in the language from
        // EAndroidUtils.getSettingLanguage, with the addNew and type parameters fixed.
        ActionRequest request = new ActionRequest("getDriveHtmlContent");
        request.addParam("keyParam", templateId);
        request.addParam("addNew", "true");
        request.addParam("type", "text/html");
        request.addParam("language", EAndroidUtils.getSettingLanguage(getContext()));

        EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String resultInfo) {
                // Only a response accepted by handleActionResponse is used; its "value" param
                // holds the raw template, whose placeholders are replaced from
                // createMessageVariables before it is shown.
                if (EAndroidUtils.handleActionResponse(getContext(), response)) {
                    String template = response.getParams().get("value");
                    Map<String, String> messageVariables = createMessageVariables();
                    template = Utils.replaceTemplateValues(template, messageVariables);
                    webView.loadSimpleHtml(template);
                }
            }
        });
    }

    private ImageView createValidatedIcon() {
        ImageView iconImg = new ImageView(getContext());
        iconImg.setColorFilter(getContext().getResources().getColor(R.color.holo_green_dark));
        iconImg.setImageResource(R.mipmap.ic_validated);
        // The zero size is a placeholder: the next two lines set the height to 20 dp in pixels and
        // copy it to the width, making the icon square.
        iconImg.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        iconImg.getLayoutParams().height = (int) EAndroidUtils.convertDpToPixel(20, getContext());
        iconImg.getLayoutParams().width = iconImg.getLayoutParams().height;
        return iconImg;
    }

    private View createButton(String label, View.OnClickListener onClickListener) {
        TextView button = new TextView(getContext());
        button.setLayoutParams(LayoutParamsUtils.createWrapParams());
        // The label is shown in upper case at size 14 in scaled pixels, while the padding values
        // are raw pixels.
        button.setText(label.toUpperCase());
        button.setTextSize(14);
        button.setPadding(10, 4, 10, 4);
        button.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        button.setOnClickListener(onClickListener);
        return button;
    }

    private void buildRewardsDetails(SimpleDetailView table, ELevelStatsModel levelStats) {
        table.clear();
        // updateView passes the next level's stats, or the current ones at the top level, so this
        // row appears only while a higher level exists; current level 2 with stats for level 3
        // shows it.
        if (levelStats.getLevel() > getObject().getCurrentLevel()) {
            table.addElement(RCi18n.CONSTANTS.levelReached(), levelStats.getRewardLevelReached() + " RCC");
        }

        // Reward amounts are suffixed with " RCC", the discount with "%".
        table.addElement(RCi18n.CONSTANTS.purchaseByYourTags(), levelStats.getRewardTagGeneratedPurchase() + " RCC");
        table.addElement(RCi18n.CONSTANTS.postUpload(), levelStats.getRewardPost() + " RCC");
        table.addElement(RCi18n.CONSTANTS.checkin(), levelStats.getRewardCheckin() + " RCC");
        table.addElement(RCi18n.CONSTANTS.purchaseDiscount(), levelStats.getRewardPurchaseDiscount() + "%");
    }

    private void requestEmailValidation() {
        // Nothing is sent until the user confirms the dialog.
        EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.emailValidation(), Ei18n.CONSTANTS.emailValidationConfirmMsg(),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActionRequest request = new ActionRequest("validateEmail");
                request.addParam("contactkey", getObject().getContactKey());
                // Sends the contact key of the shown stats; on an accepted response the user gets
                // a toast and the hosting activity is finished, closing this screen.
                RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String resultInfo) {
                        if (EAndroidUtils.handleActionResponse(getContext(), response)) {
                            EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.emailSentMsg());
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    private void requestPhoneValidation() {
        // The phone flow runs in an activity started by RCUtils, unlike the email flow, which is a
        // single request.
        RCUtils.startPhoneNumberVerificationActivity(getActivity(), true);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.user_level_stats_view;
    }

    @Override
    public void updateView() {
        // Runs first because the steps below style only the current level; without the reset, a
        // level highlighted by an earlier call would stay highlighted.
        clearStylesViews();

        // Without a contact the label is emptied rather than left as it was.
        String contactName=getContact()==null?"":getContact().getName();
        userNameLabel.setText(contactName);

        EUserStatsModel userStatsModel = getObject();
        ELevelStatsModel currentLevelStats = userStatsModel.getCurrentLevelStats();
        // At the top level there are no next-level stats, so the requirements and rewards tables
        // show the current level's figures.
        ELevelStatsModel nextLevelStats = userStatsModel.getNextLevelStats() != null ? userStatsModel.getNextLevelStats() : currentLevelStats;
        int percentageToNextLevelInt = userStatsModel.readLevelProgress();
        gaugeView.setValue(percentageToNextLevelInt);

        // The current level's label grows from the reset size 13 to 15.
        levelTextViews.get(currentLevelStats.getLevel()).setTextSize(15);
        // Levels 2 to 4 get white text and levels 0 and 1 black, on the card colour RCUtils gives
        // for that level.
        if(currentLevelStats.getLevel()>1){
            levelTextViews.get(currentLevelStats.getLevel()).setTextColor(Color.WHITE);
        }else{
            levelTextViews.get(currentLevelStats.getLevel()).setTextColor(Color.BLACK);
        }
        levelCardViews.get(currentLevelStats.getLevel()).setCardBackgroundColor(RCUtils.getProfileLevelColor(currentLevelStats.getLevel()));
        ratingBar.setRating(userStatsModel.getUserQualityRating());
        buildLevelDetails(levelDetails, nextLevelStats);
        buildRewardsDetails(rewardsDetails, nextLevelStats);

        // Runs last; its result arrives later and fills the web view apart from the tables.
        loadDriveTemplateHtml();
    }

    private Map<String, String> createMessageVariables() {
        EUserStatsModel userStatsModel = getObject();
        ELevelStatsModel currentLevelStats = userStatsModel.getCurrentLevelStats();
        HashMap<String, String> interactionsMap = currentLevelStats.getStatsMap();
        // A null stats map is replaced with an empty one, so the lookups below give null instead
        // of failing.
        if (interactionsMap == null) {
            interactionsMap = new HashMap<String, String>();
        }

        // Posts, stars and days go into the template as the raw strings from the map, null when
        // absent.
        String totalPosts = interactionsMap.get("posts");
        String totalStars = interactionsMap.get("stars");

        String numStarsPerPost = "0";
        int totalStarsInt = ParserUtils.toInt(totalStars, 0);
        int totalPostsInt = ParserUtils.toInt(totalPosts, 0);
        // Zero posts leaves the average at "0"; otherwise 17 stars over 4 posts is 4.25, floored
        // to "4".
        if (totalPostsInt != 0) {
            numStarsPerPost = formatFloorInt((1.0 * totalStarsInt) / totalPostsInt, 2) + "";
        }

        String currentScore = formatFloorInt(currentLevelStats.getCurrentScore(), 2);
        // Name of the level after the current one, looked up from its level number.
        String nextLevel = RCUtils.getProfileLevelName(userStatsModel.getCurrentLevelStats().getNextLevel());
        String maxScore = formatFloorInt(currentLevelStats.getHighestScore(), 2);
        String nextLevelScore = formatFloorInt(currentLevelStats.getNextLevelScore(), 2);
        String timeInterval = interactionsMap.get("days");
        // Points still needed, floored: a next level score of 120 and a current score of 87.5 give
        // 32.5, shown as "32".
        String pointsRequired = formatFloorInt((currentLevelStats.getNextLevelScore() - currentLevelStats.getCurrentScore()), 2);
        String updateTime = EAndroidUtils.getStringDate(userStatsModel.getUpdateTime());
        Map<String, String> messageVariables = new HashMap<String, String>();
        messageVariables.put("totalPosts", totalPosts);
        messageVariables.put("totalStars", totalStars);
        messageVariables.put("currentScore", currentScore);
        messageVariables.put("nextLevelName", nextLevel);
        messageVariables.put("maxScore", maxScore);
        messageVariables.put("nextLevelScore", nextLevelScore);
        messageVariables.put("timeInterval", timeInterval);
        messageVariables.put("pointsRequired", pointsRequired);
        messageVariables.put("updateTime", updateTime);
        messageVariables.put("averageStarsPerPost", numStarsPerPost);
        return messageVariables;
    }

    /**
     * Floors the value and prints it as an int, so 3.99 gives "3" and -0.5 gives "-1".
     */
    private String formatFloorInt(double value, int decimals) {
        int floorValue = (int) Math.floor(value);
        return floorValue + "";
    }

    /**
     * Puts every card back to white and every label to size 13 grey, the unselected look that
     * updateView then overrides for the current level.
     */
    private void clearStylesViews() {
        for (Map.Entry<Integer, CardView> entry : levelCardViews.entrySet()) {
            entry.getValue().setCardBackgroundColor(Color.WHITE);
        }
        for(Map.Entry<Integer, TextView> entry: levelTextViews.entrySet()){
            entry.getValue().setTextSize(13);
            entry.getValue().setTextColor(Color.GRAY);
        }
    }
}
