/*
 * Concrete DrawableResource for any Drawable, reporting its runtime class and a size estimated
 * from its intrinsic pixels.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {

   public SimpleDrawableResource(Drawable drawable) {
      super(drawable);
   }

   @Override
   public int getSize() {
      // Four bytes a pixel, so 100 by 50 gives 20000; the floor of 1 catches zero or negative
      // products, such as width -1 by height 50.
      return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
   }

   @Override
   public Class<Drawable> getResourceClass() {
      return (Class<Drawable>) drawable.getClass();
   }

   @Override
   public void recycle() {
      // Do nothing
   }

}
