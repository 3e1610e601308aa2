/*
 * Decides, for the base tips sync, whether a tip may be shown to the signed-in user, by matching
 * the user's kind against the type names the tip allows.
 */
package app.drabevia.redcarpet;

import android.content.Context;

import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ETipModel;

import java.util.List;

import ro.alvatra.androidlib.BaseTipsSync;

public class RCTipsSync extends BaseTipsSync {

    public RCTipsSync(Context ctx) {
        super(ctx);
    }

    @Override
    protected boolean allowTip(ETipModel tip) {
        List<String> allowedUserTypes = tip.getAllowedUserTypes();
        RCUser user = RedCarpetContext.getCurrentUser();

        if (user == null) return false;

        // A client-key user can qualify through either check below, but one that is neither
        // location nor brand gets no tip, even when "Normal" is allowed.
        if (!Utils.isEmpty(user.clientKey)) { //location or brand user
            if (RCUser.isLocation(user.contactModel) && allowedUserTypes.contains("Location")) {
                return true;
            }
            if (RCUser.isBrandOrReseller(user.contactModel) && allowedUserTypes.contains("Brand")) {
                return true;
            }
        }
        else {
            if (allowedUserTypes.contains("Normal")) {
                return true;
            }
        }

        return false;
    }

}
