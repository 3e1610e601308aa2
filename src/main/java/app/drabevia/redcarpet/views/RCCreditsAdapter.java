/*
 * Binds credit and transaction notifications to list rows. createDefaultHolder looks up the row's
 * date, title, content, subtitle and icon views once per row view. updateHolder then fills them
 * for each ENotificationModel: the message plus an optional commission note, a signed amount as
 * the title, and the running balance as the subtitle. It also sets an icon chosen by subtype and a
 * title colour chosen by the amount's sign. Amounts and balances go through
 * EAndroidUtils.formatNumber with 4 as its second argument.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class RCCreditsAdapter extends EntityListViewAdapter<ENotificationModel> {

    /**
     * Row holder that adds an icon view to the fields inherited from EntityRowViewHolder;
     * createDefaultHolder fills all of them.
     */
    private class NotifHolder extends EntityRowViewHolder{
        ImageView icon;

        public NotifHolder(View convertView) {
            super(convertView);
        }

    }

    public RCCreditsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_credit_notif_row;
    }

    /**
     * Both this and getCheckBoxId return -1 in place of a view id, and createDefaultHolder looks
     * up neither a star nor a checkbox view.
     */
    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View convertView) {
        NotifHolder defaultHolder = new NotifHolder(convertView);
        defaultHolder.date = (DateTextView) convertView.findViewById(R.id.row_date);
        defaultHolder.title = (TextView) convertView.findViewById(R.id.row_title);
        defaultHolder.content = (TextView) convertView.findViewById(R.id.row_content);
        defaultHolder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
        defaultHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
        return defaultHolder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder<ENotificationModel> holder, ENotificationModel entity) {

        // The cast relies on holders coming from createDefaultHolder, which always builds a
        // NotifHolder.
        NotifHolder tholder = (NotifHolder) holder;

        String message = entity.getMessage();


        // The note is added only when the reserved data holds a commission that parses above zero,
        // e.g. "2.5" appends " (Payed commission: 2.5 " plus the value type and ")".
        String commission = entity.getReservedDataMap().get("commission");
        if (!Utils.isEmpty(commission) && ParserUtils.toDouble(commission, 0.0) > 0) {
            message += " (Payed commission: " + commission + " " + Utils.createNotNullString(entity.getValueType()) + ")";
        }


        Double price = entity.getValue();
        // Outgoing amounts are negated, so a value of 12.5 shows as -12.5 and later takes the
        // colorPrimary title colour.
        if ("Outgoing".equals(entity.getNotificationSubtype())) {
            price = -price;
        }

        String priceS = "";
        priceS += EAndroidUtils.formatNumber(price, 4);


        String currentBalance = entity.getReservedDataMap().get("currentBalance");

        // The subtitle stays "N/A" when the notification carries no currentBalance.
        String subS = "N/A";
        if(!Utils.isEmpty(currentBalance)) {
            subS = "";
            subS += EAndroidUtils.formatNumber(ParserUtils.toDouble(currentBalance), 4);
        }


        tholder.content.setText(message);
        tholder.title.setText(priceS);
        tholder.subtitle.setText(subS);
        tholder.date.setDate(entity.getCreationTime());

        // Subtypes other than the four listed leave the resource id at 0.
        int icon = 0;
        if ("Bonus".equals(entity.getNotificationSubtype())) {
            icon = R.drawable.icon_bonus;
        } else if ("Income".equals(entity.getNotificationSubtype())) {
            icon = R.drawable.icon_wire_transfer;
        } else if ("Outgoing".equals(entity.getNotificationSubtype())) {
            icon = R.drawable.icon_withdrawal;
        } else if ("Deposit success".equals(entity.getNotificationSubtype())) {
            icon = R.drawable.icon_deposit_success;
        }
        tholder.icon.setImageResource(icon);


        // Zero counts as non-negative and gets the dark grey colour.
        if (price >= 0.0) {
            tholder.title.setTextColor(getContext().getResources().getColor(R.color.rcDarkGrey));
        } else {
            tholder.title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }


}
