/*
 * Builds search suggestions from manifests and cover templates and translates between suggestion
 * reference types and model class names. Both factory methods start from createWithDefaultFields,
 * then set title, subtitle, keywords and reference type. The two lookup methods mirror each other
 * for cover, manifest, brand and product and hand any other value to the base convertor.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.EObjectSuggestionConvertor;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

public class RCSuggestionConvertor extends EObjectSuggestionConvertor {

    /**
     * Keywords join id and description with one space; a null description appears as the text
     * "null".
     */
    public static ESuggestionModel fromManifest(RCManifestModel manifest) {

        ESuggestionModel result = createWithDefaultFields(manifest);

        result.setTitle(manifest.getId());
        result.setSubtitle(manifest.getDescription());
        result.setKeywordsText(manifest.getId() + " " + manifest.getDescription());
        result.setReferenceType(RedCarpetBaseConstants.SUGGESTION_MANIFEST);

        return result;
    }

    public static ESuggestionModel fromCover(ECoverTemplateModel cover) {

        ESuggestionModel result = createWithDefaultFields(cover);

        result.setTitle(cover.getId());
        result.setSubtitle(cover.getDescription());
        result.setKeywordsText(cover.getId() + " " + cover.getDescription());
        result.setReferenceType(RedCarpetBaseConstants.SUGGESTION_COVER);

        return result;
    }

    /**
     * A null or unknown type matches no branch, since equals is called on the constants, and goes
     * to the base lookup.
     */
    public static String getObjectClassName( String referenceType ) {

        if (RedCarpetBaseConstants.SUGGESTION_COVER.equals(referenceType)) {
            return ECoverTemplateModel.class.getName();
        }

        if (RedCarpetBaseConstants.SUGGESTION_MANIFEST.equals(referenceType)) {
            return RCManifestModel.class.getName();
        }

        if (RedCarpetBaseConstants.SUGGESTION_BRAND.equals(referenceType)) {
            return EBrandModel.class.getName();
        }

        if (RedCarpetBaseConstants.SUGGESTION_PRODUCT.equals(referenceType)) {
            return EPhotoItemModel.class.getName();
        }

        return EObjectSuggestionConvertor.getObjectClassName(referenceType);
    }

    /**
     * Inverse of getObjectClassName for the four local types, so mapping one of them to a class
     * name and back returns the same constant.
     */
    public static String getReferenceType( String objectClassName ) {

        if (ECoverTemplateModel.class.getName().equals(objectClassName)) {
            return RedCarpetBaseConstants.SUGGESTION_COVER;
        }

        if (RCManifestModel.class.getName().equals(objectClassName)) {
            return RedCarpetBaseConstants.SUGGESTION_MANIFEST;
        }

        if (EPhotoItemModel.class.getName().equals(objectClassName)) {
            return RedCarpetBaseConstants.SUGGESTION_PRODUCT;
        }

        if (EBrandModel.class.getName().equals(objectClassName)) {
            return RedCarpetBaseConstants.SUGGESTION_BRAND;
        }

        return EObjectSuggestionConvertor.getReferenceType(objectClassName);
    }
}
