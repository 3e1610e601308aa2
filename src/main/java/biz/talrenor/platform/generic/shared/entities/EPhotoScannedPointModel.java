/*
 * Entity stored under the name PhotoScannedPoint. It holds the result of scanning a photo: the
 * source image and its width and height, the scan data and detected objects for that image, and a
 * matching set of scan data and objects for a person image. Three lists of strings record
 * suggestions, clicked objects and face-based objects. The class only stores and returns these
 * values. Each setter keeps the reference it is given, so a caller that later changes a list also
 * changes this model.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

@FatTableEntityName(name ="PhotoScannedPoint")
public class EPhotoScannedPointModel extends EObjectModel {
	private String sourceImage;
	private List<EImageObjectDataModel> imageObjects;
	/**
	 * Width and height are doubles that read 0 until they are set.
	 */
	private double width;
	private double height;
	private EImageScanDataModel imageScanData;
	/**
	 * The person image has its own scan data and object list, separate from the source image's.
	 */
	private EImageScanDataModel personScanData;
	private List<EImageObjectDataModel> personObjects;
	private String personImage;

	/**
	 * These three lists stay null until set, so callers must check for null before iterating.
	 */
	private List<String> suggestions;
	private List<String> clickedOnObjects;
	private List<String> basedOnFaceObjects;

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
	public List<EImageObjectDataModel> getImageObjects() {
		return imageObjects;
	}
	public void setImageObjects(List<EImageObjectDataModel> imageObjects) {
		this.imageObjects = imageObjects;
	}
	public EImageScanDataModel getImageScanData() {
		return imageScanData;
	}
	public void setImageScanData(EImageScanDataModel imageScanData) {
		this.imageScanData = imageScanData;
	}
	public String getPersonImage() {
		return personImage;
	}
	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}
	public EImageScanDataModel getPersonScanData() {
		return personScanData;
	}
	public void setPersonScanData(EImageScanDataModel personScanData) {
		this.personScanData = personScanData;
	}
	public List<EImageObjectDataModel> getPersonObjects() {
		return personObjects;
	}
	public void setPersonObjects(List<EImageObjectDataModel> personObjects) {
		this.personObjects = personObjects;
	}


}
