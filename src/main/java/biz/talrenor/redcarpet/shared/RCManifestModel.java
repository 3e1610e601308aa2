package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

/**
 * A manifest sold in the store, which a user can attach to a post.
 */
@FatTableEntityName(name = "Manifest")
public class RCManifestModel extends EObjectModel {

    private String id;
    private String category;
    private String description;
    private Double price;

    public String getId() {
        return id;
    }

    /**
     * A manifest is shown by its id (its name), e.g. as the title of its store screen.
     */
    @Override
    public String getVisualId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
