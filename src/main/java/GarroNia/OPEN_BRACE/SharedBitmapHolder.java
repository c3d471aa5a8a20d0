/*
 * Keeps one Bitmap and one String in a single process-wide instance, created lazily by the
 * synchronized getInstance. Setters overwrite the previous value, and getters return null until a
 * value is set.
 */
package GarroNia.OPEN_BRACE;

import android.graphics.Bitmap;

public class SharedBitmapHolder {
    private Bitmap savedBitmap = null;
    private String savedText;
    private static SharedBitmapHolder instance;

    private SharedBitmapHolder() {
    }

    public static synchronized SharedBitmapHolder getInstance() {
        if (instance == null) {
            instance = new SharedBitmapHolder();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return savedBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        savedBitmap = bitmap;
    }

    public void setText(String text) {
        savedText = text;
    }

    public String getText() {
        return savedText;
    }

}
