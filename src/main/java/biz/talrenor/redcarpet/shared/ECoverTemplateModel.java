package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

/**
 * A profile cover sold in the store: an HTML template that the profile shows. Its key is
 * "cover;" followed by its id, and a contact names its cover by that key in the custom data
 * field "coverID".
 */
@FatTableEntityName(name = "CoverTemplate")
public class ECoverTemplateModel extends EObjectModel {

    public static final String DEFAULT_COVER_KEY = "cover;rc_default_cover";

    private String id;
    private String html;
    private String category;
    private String description;
    private Double price;
    /**
     * Shown only to admins and test users.
     */
    private boolean testing;

    /**
     * The contact's cover key, or the default cover's when it has none.
     */
    public static String getCoverIdWithDefault(EContactModel contact) {
        String coverId = contact == null ? null : contact.getCustomDataMap().get("coverID");
        return coverId == null || coverId.isEmpty() ? DEFAULT_COVER_KEY : coverId;
    }

    public String getId() {
        return id;
    }

    /**
     * A cover is shown by its id (its name), e.g. as the title of its store screen.
     */
    @Override
    public String getVisualId() {
        return id;
    }

    public String getHtml() {
        return html;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public boolean isTesting() {
        return testing;
    }
}
