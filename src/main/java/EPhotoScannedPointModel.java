/*
 * Holds the data of one scanned photo on top of EObjectModel, stored under the entity name
 * "PhotoScannedPoint" given by the class annotation. The data is a source image string, a width
 * and a height as doubles, a list of EImageObjectDataModel entries, one EImageScanDataModel and
 * three lists of strings. Each getter returns the field as stored, and each setter assigns the
 * given reference without checks. Null values are therefore kept, and a list stays shared with the
 * caller, so changing it after a get or set changes this model.
 */
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EImageObjectDataModel;
import biz.talrenor.platform.generic.shared.entities.EImageScanDataModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

import java.util.List;

@FatTableEntityName(name = "PhotoScannedPoint")
public class EPhotoScannedPointModel extends EObjectModel {


    private String sourceImage;
    /**
     * width and height are plain doubles with no unit or range enforced here, and they read 0.0
     * until set; the object and list fields stay null until set.
     */
    private double width;
    private double height;
    private List<EImageObjectDataModel> objects;

    private EImageScanDataModel apiScanData;

    private List<String> basedOnFaceObjects;

    private List<String> clickedOnObjects;
    private List<String> suggestions;


    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public List<EImageObjectDataModel> getObjects() {
        return objects;
    }

    public void setObjects(List<EImageObjectDataModel> objects) {
        this.objects = objects;
    }

    public EImageScanDataModel getApiScanData() {
        return apiScanData;
    }

    public void setApiScanData(EImageScanDataModel apiScanData) {
        this.apiScanData = apiScanData;
    }

    public List<String> getBasedOnFaceObjects() {
        return basedOnFaceObjects;
    }

    public void setBasedOnFaceObjects(List<String> basedOnFaceObjects) {
        this.basedOnFaceObjects = basedOnFaceObjects;
    }

    public List<String> getClickedOnObjects() {
        return clickedOnObjects;
    }

    public void setClickedOnObjects(List<String> clickedOnObjects) {
        this.clickedOnObjects = clickedOnObjects;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
