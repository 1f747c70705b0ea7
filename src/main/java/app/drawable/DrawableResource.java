package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import resource.Preparable;
import resource.Resource;
import graphics.BitmapProvider;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Preparable {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public Object getResource() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Drawables with constant state yield a new instance per call; those without are returned
        // as the same shared object.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void prepareForDraw() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof BitmapProvider) {
            bitmap = ((BitmapProvider) drawable).getBitmap();
        } else {
            // Only bitmap-backed drawables have a bitmap to prepare.
            return;
        }
        bitmap.prepareToDraw();
    }
}
