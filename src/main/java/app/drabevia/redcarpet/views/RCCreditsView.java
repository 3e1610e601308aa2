/*
 * Shows the user's credit transactions in a filtered list under three tabs, above a WebView that
 * renders a balance card from an HTML asset template. init gives the tab layout and the EListView
 * the same filter order, so a tab position selects the filter at the same index. When data for the
 * first filter arrives, the first row's currentBalance becomes the shown balance and is copied
 * into the user's reserved maps. For offset 0 that data also triggers a delayed card render.
 * Tapping a row that points at a contact fetches it and opens a profile or location screen.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;

public class RCCreditsView extends EBaseLinearView {
    /**
     * Asset read by loadCardTemplate; createHtml fills its placeholders such as ${balance} and
     * ${cardNumber}.
     */
    public static final String TEMPLATE_ASSET_FILENAME = "rcc_card_template.html";

    private EListView listView;
    private RCViewTabLayout rcTabLayout;

    private WebView webView;
    private String cardTemplateHtml;

    /**
     * Card values substituted into the template; they start empty and are set by the data update
     * listener before a card render.
     */
    private String balanceString = "";
    private String name = "";
    private String nickname = "";
    private String cardNumber = "";

    public RCCreditsView(Context context) {
        super(context);
        init();
    }

    public RCCreditsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Selecting or reselecting a tab collapses the action view and applies the list filter whose
     * index equals the tab position.
     */
    private TabLayout.OnTabSelectedListener tabsListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            selectTab(tab);
        }

        public void selectTab(TabLayout.Tab tab) {
            getActivity().getSupportActionBar().collapseActionView();
            listView.selectFilter(tab.getPosition());
        }
    };

    private void init() {
        // Child views are looked up by id, so the layout named by getLayoutInflationId must
        // already be inflated when init runs.
        rcTabLayout = (RCViewTabLayout) findViewById(R.id.rcTabLayout);
        rcTabLayout.setFilters(createFilters());
        rcTabLayout.addOnTabSelectedListener(tabsListener);
        // createFilters is called separately for the tabs and the list; both copies have the same
        // order, which keeps tab positions and filter indexes aligned.
        listView = new EListView(getContext());
        listView.setRememberSelectedFilter(false);
        listView.setDataAdapter(new RCCreditsAdapter(getContext()));
        listView.setFilters(createFilters(), null);
        listView.init();
        listView.setNoResultsMessage(RCi18n.CONSTANTS.noTransactions());
        // A row acts only when it points at a Contact with a non-null key.
        listView.setRowListener(new EListViewRowListener<ENotificationModel>() {
            @Override
            public void onObjectSelected(ENotificationModel entity, int position, View v) {
                if ("Contact".equals(entity.getSlaveEntityType()) && entity.getSlaveKey() != null) {
                    getAndShowProfile(entity.getSlaveKey());
                }

            }
        });
        listView.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int filterIndex, FilterModel filter) {
            }
        });

        listView.addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {

            // Per-listener flag: the first card render resizes and re-shows the WebView, and later
            // renders only update its content.
            private boolean firstLoaded = false;

            public void onDataUpdateFinalized(List<ObjectModel> result) {
                // The balance is read only while filter 0, the All list, is selected, using
                // currentBalance from the first row; an empty value or an empty list gives "0".
                if(listView.getSelectedFilterIndex()==0){
                    List  entities = listView.getDataAdapter().getEntities();
                    if(entities!=null&&entities.size()>0){
                        String balance = ((ENotificationModel)entities.get(0)).getReservedDataMap().get("currentBalance");
                        if(Utils.isEmpty(balance)){
                            balanceString = "0";
                        }else{
                            balanceString = EAndroidUtils.formatNumber(ParserUtils.toDouble(balance), 4) + "";
                        }

                    }else{
                        balanceString = "0";
                    }
                    // The formatted balance is stored under "balance" for both the current user
                    // and the session contact, and only when a session contact exists.
                    if(SessionManager.getUserContact()!=null) {
                        RedCarpetContext.getCurrentUser().addToReservedMap("balance", balanceString);
                        SessionManager.getUserContact().addToReservedMap("balance", balanceString);
                    }
                    // Card fields are refreshed only for a result whose filter offset is 0.
                    if(listView.getSelectedFilter().getOffset()==0) {
                        cardNumber = generateCardNumber();
                        name = RedCarpetContext.get(getContext()).CurrentUser.contactModel.getName();
                        nickname = RedCarpetContext.get(getContext()).CurrentUser.nickname;

                        // The render runs 100 ms later on the Handler of the creating thread,
                        // reading the card fields set just above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!firstLoaded) {
                                    // On the first render the WebView is set to 1 dp high and
                                    // hidden, then to wrap-content and shown, before updateCard
                                    // loads the HTML and a new layout pass is requested.
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            (int) EAndroidUtils.convertDpToPixel(1, getContext())));
                                    webView.setVisibility(View.INVISIBLE);
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));

                                    webView.setVisibility(View.VISIBLE);
                                    updateCard();

                                    webView.invalidate();
                                    webView.requestLayout();


                                    firstLoaded = true;

                                } else {

                                    updateCard();
                                }
                            }
                        }, 100);

                    }
                }
                        }
        });

        rcTabLayout.loadView(listView);

        webView = (WebView) findViewById(R.id.webview);
        // The WebView draws in software and stays invisible until updateCard shows it.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVisibility(View.INVISIBLE);
        webView.setVerticalScrollBarEnabled( false );
        webView.setHorizontalScrollBarEnabled( false );

        // The listener removes itself on the first layout pass in which the WebView has a positive
        // measured height.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(webView.getMeasuredHeight()>0) {
                    webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ((Activity)getContext()).runOnUiThread(()->{
                    });

                }
            }
        });
        // createHtml needs this template, and it is reached only from the delayed card render.
        cardTemplateHtml = loadCardTemplate(getContext());
    }

    /**
     * Loads the contact by key through the data source endpoint. A contact with a clientIdentifier
     * custom value opens the location view for that identifier, otherwise the user profile opens.
     * A null result opens nothing.
     */
    private void getAndShowProfile(String key) {
        RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(),
                key, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey",
                new NAsyncCallback<ObjectModel>() {
                    @Override
                    public void onSuccess(ObjectModel result, String message) {
                        if(result!=null) {
                            EContactModel model = (EContactModel) result;

                            String clientIdentifier = model.getCustomDataMap().get( "clientIdentifier");

                            if(clientIdentifier == null) {

                                RCUtils.startUserProfileActivity(getContext(), model);

                            }else {
                                RCUtils.startLocationViewActivity(getContext(), clientIdentifier);

                            }

                        }
                    }
                });

    }

    /**
     * Returns the template as one string, or null if the asset cannot be read. readLine drops line
     * endings, so lines are joined with no separator: "<div>" and "</div>" become "<div></div>".
     */
    public static String loadCardTemplate(Context context) {
        String templateHtml = null;
        // Loads the card template from the assets.
        try (InputStream inputStream = context.getAssets().open(TEMPLATE_ASSET_FILENAME)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder templateHtmlBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                templateHtmlBuilder.append(line);
            }
            templateHtml = templateHtmlBuilder.toString();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return templateHtml;
    }

    /**
     * Filters come in the order All, income, outgoing, with last arguments "0", "1", "2"; the
     * balance logic depends on All being at index 0.
     */
    private List<FilterModel> createFilters(){
        List<FilterModel> list = Utils.createList(new FilterModel[]{new FilterModel(ENotificationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getMyTransactions", Ei18n.CONSTANTS.All(),"0"),
                new FilterModel(ENotificationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getIncomeTransactions", RCi18n.CONSTANTS.transactionsIn(),"1"),
                new FilterModel(ENotificationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getOutgoingTransactions", RCi18n.CONSTANTS.transactionsOut(),"2")});

        return list;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_credits_view;
    }

    /**
     * Re-applies the list's default filter through EListView.selectDefaultFilter.
     */
    public void updateView() {

        listView.selectDefaultFilter(true);
    }
    /**
     * Last HTML loaded into the WebView; updateCard skips loadData when the new card is identical.
     */
    private String lastCard = null;

    private void updateCard(){

       String cardContent = createHtml();
        if (!cardContent.equals(lastCard)) {
            webView.loadData(cardContent, "text/html", "utf-8");
            lastCard = cardContent;
        }
        // Visibility is set even when the content is unchanged.
        webView.setVisibility(View.VISIBLE);

    }

    /**
     * Each image name passes through RCUtils.readImageVersionURL before substitution, and
     * String.replace swaps every occurrence of each placeholder.
     */
    private String createHtml() {

        String imageBaseUrl = "rcc_card_base_layer_v2.jpg";
        String secondLayerUrl = "rcc_logo_round.png";
        String radioImage = "ic_nfc_radio_tag.png";

        imageBaseUrl = RCUtils.readImageVersionURL(imageBaseUrl);

        secondLayerUrl = RCUtils.readImageVersionURL(secondLayerUrl);

        radioImage = RCUtils.readImageVersionURL(radioImage);
        return cardTemplateHtml.replace("${rccCardImageUrl}", imageBaseUrl).
                replace("${signatureUrl}",
                        secondLayerUrl).
                replace("${radioIcon}",
                        radioImage).replace("${balance}", balanceString).replace("${name}", name)
                .replace("${nickname}", nickname).replace("${cardNumber}", cardNumber);
    }

    /**
     * Left-pads the user's bec with zeros to 16 characters, e.g. "12345" becomes
     * "0000000000012345"; a longer bec is left unpadded.
     */
    private String generateCardNumber() {

        String bec = Utils.createNotNullString(RedCarpetContext.get(getContext()).CurrentUser.contactModel.getBec());
        if(bec.length()<16){
            for (int i=bec.length();i<16;i++){
                bec="0"+bec;
            }
        }
        StringBuffer card = new StringBuffer(bec);
        //Add spaces
        for(int i=0;i<3;i++){
            // Offsets 4, 9 and 14 allow for spaces already inserted, giving "0000 0000 0001 2345"
            // for the example above.
            card.insert(i*5+4, " ");
        }
        return card.toString();
    }
}
