package ro.alvatra.androidlib;

/**
 * A width and a height, e.g. an aspect ratio.
 */
public class Dimension {

    public float width;
    public float height;

    public Dimension(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
