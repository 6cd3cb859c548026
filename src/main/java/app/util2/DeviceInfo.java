/*
 * Holds a width and height set only by the constructor; with no setters, the values stay fixed
 * afterwards.
 */
package app.util2;

public class DeviceInfo {
    private int height;
    private int width;

    public DeviceInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

}
