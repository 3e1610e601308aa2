/*
 * Fills the navigation drawer header with the contact's name and nickname, a fixed "my profile"
 * label and the contact's image. The views are looked up once in the constructor, and updateView
 * rewrites all of them from the current object.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.EBaseObjectRelativeView;
import ro.alvatra.androidlib.i18n.Ei18n;

public class DrawerHeader extends  EBaseObjectRelativeView<EContactModel>
{
    private TextView name, email;
    private ImageView icon;

    public DrawerHeader(Activity activity, EContactModel object)
    {
        super(activity, object);
        name = (TextView) findViewById(R.id.profileName);
        email = (TextView) findViewById(R.id.email);
        icon = (ImageView) findViewById(R.id.profileIcon);
    }

    @Override
    public int getLayoutInflationId()
    {
        return R.layout.rc_drawer_header;
    }

    @Override
    public void updateView()
    {
        // With no contact set, the header keeps whatever it showed before.
        if (getObject() == null)
        {
            return;
        }

        // A missing name or nickname is left out. The
        // result looks like "Name \n@nick".
        StringBuilder nickname = new StringBuilder(getObject().getName() == null ? "" : String.valueOf(getObject().getName()));
        Object nick = getObject().getCustomDataMap().get("nickName");
        if (nick != null)
        {
            nickname.append(" \n@").append(nick);
        }

        name.setText(nickname.toString());

        // The second text view shows a fixed label, not the contact's email.
        email.setText(Ei18n.CONSTANTS.myProfile());

        // The placeholder URL covers users without an image; missing_user is the fallback while
        // loading or on error.
        String imageUrl = RCUtils.getUserImageOrPlaceholder(getObject(), true);
        EImageUtils.loadImage(getContext(), icon, imageUrl, R.mipmap.missing_user);
    }
}
