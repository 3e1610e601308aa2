/*
 * Holds the results of scanning one image as a plain data object extending EObjectModel:
 * dimensions, a people count, eye and head area lists, boolean content flags, string lists of
 * labels, matched images, web labels and logos, a list of EImageObjectDataModel entries, and
 * brightness and sharpness values. Each field is read and written only through its getter and
 * setter pair. Setters do no validation or copying, so a list passed to a setter is stored by
 * reference and returned as is. Brightness and sharpness start at 100. Every other number starts
 * at 0, every flag at false and every list at null until set.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.List;

public class EImageScanDataModel extends EObjectModel{

    private double width ;
    private double height ;
    private int peopleCount;
    /**
     * Each entry is a Utils.SimpleEntry of two Double values; the class neither limits how many
     * entries the list holds nor checks the numbers.
     */
    private List<Utils.SimpleEntry<Double, Double>> eyesArea;
    private List<Double> headArea;
    private boolean hasHat;
    private boolean adult;
    private boolean spoof;
    private boolean medical;
    private boolean violence;
    private boolean racy;
    /**
     * labels, similarImages, identicImages, webLabels and logos are plain String lists that stay
     * null until their setters run, so callers must check for null before iterating.
     */
    private List<String> labels;
    private List<String> similarImages;
    private List<String> identicImages;
    private List<String> webLabels;
    private List<String> logos;
    /**
     * Holds EImageObjectDataModel entries, replaced as a whole through setObjects and returned as
     * the same list object.
     */
    private List<EImageObjectDataModel> objects;
    /**
     * Starts at 100 instead of 0, so a scan that never calls setBrightness reports 100; sharpness
     * below follows the same rule.
     */
    private double brightness = 100;
    private double sharpness = 100;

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

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }
    
    public void setBrightness(double brightness) {
		this.brightness = brightness;
	}
    public double getBrightness() {
		return brightness;
	}
    public void setSharpness(double sharpness) {
		this.sharpness = sharpness;
	}
    public double getSharpness() {
		return sharpness;
	}
	
	public void setObjects(List<EImageObjectDataModel> objects) {
		this.objects = objects;
	}
	public List<EImageObjectDataModel> getObjects() {
		return objects;
	}
	
    
    public List<Utils.SimpleEntry<Double, Double>> getEyesArea() {
        return eyesArea;
    }

    public void setEyesArea(List<Utils.SimpleEntry<Double, Double>> eyesArea) {
        this.eyesArea = eyesArea;
    }

    public List<Double> getHeadArea() {
        return headArea;
    }

    public void setHeadArea(List<Double> headArea) {
        this.headArea = headArea;
    }

    public boolean isHasHat() {
        return hasHat;
    }

    public void setHasHat(boolean hasHat) {
        this.hasHat = hasHat;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public boolean isSpoof() {
        return spoof;
    }

    public void setSpoof(boolean spoof) {
        this.spoof = spoof;
    }

    public boolean isMedical() {
        return medical;
    }

    public void setMedical(boolean medical) {
        this.medical = medical;
    }

    public boolean isViolence() {
        return violence;
    }

    public void setViolence(boolean violence) {
        this.violence = violence;
    }

    public boolean isRacy() {
        return racy;
    }

    public void setRacy(boolean racy) {
        this.racy = racy;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getSimilarImages() {
        return similarImages;
    }

    public void setSimilarImages(List<String> similarImages) {
        this.similarImages = similarImages;
    }

    public List<String> getIdenticImages() {
        return identicImages;
    }

    public void setIdenticImages(List<String> identicImages) {
        this.identicImages = identicImages;
    }

    public List<String> getWebLabels() {
        return webLabels;
    }

    public void setWebLabels(List<String> webLabels) {
        this.webLabels = webLabels;
    }

    public List<String> getLogos() {
        return logos;
    }

    public void setLogos(List<String> logos) {
        this.logos = logos;
    }

    @Override
    public String toString() {
        // Lists the people count, area lists, content flags and string lists; width, height,
        // brightness, sharpness and objects are not part of this text.
        return "EImageScanDataModel [peopleCount=" + peopleCount + ", eyesArea=" + eyesArea + ", headArea=" + headArea
                + ", hasHat=" + hasHat + ", adult=" + adult + ", spoof=" + spoof + ", medical=" + medical
                + ", violence=" + violence + ", racy=" + racy + ", labels=" + labels + ", similarImages="
                + similarImages + ", identicImages=" + identicImages + ", webLabels=" + webLabels + ", logos=" + logos
                + "]";
    }

}
