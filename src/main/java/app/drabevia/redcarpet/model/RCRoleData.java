package app.drabevia.redcarpet.model;

import app.drabevia.redcarpet.RCUtils;

/**
 * Plain data holder for a role's name, plural form, icon name and form link, filled through the
 * constructor or the setters.
 */
public class RCRoleData {
    private String name;
    private String plural;
    private String formLink;
    private String iconName;

    public RCRoleData() {
    }

    /**
     * iconName comes before formLink in the arguments, unlike the field order, so callers must
     * pass them in this order.
     */
    public RCRoleData(String name, String plural, String iconName, String formLink) {
        this.name = name;
        this.plural = plural;
        this.formLink = formLink;
        this.iconName = iconName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlural() {
        return plural;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public String getFormLink() {
        return formLink;
    }

    public void setFormLink(String formLink) {
        this.formLink = formLink;
    }

    public String getIconName() {
        return iconName;
    }

    @SuppressWarnings("unused")
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Appends .png to iconName and passes it to RCUtils.readImageVersionURL; a null iconName gives
     * the file name null.png.
     */
    public String readIconPath() {
        return RCUtils.readImageVersionURL(iconName + ".png");
    }
}
