package app.drawable;

import android.graphics.drawable.Drawable;
import decode.DecodeOptions;
import decode.ResourceDecoder;
import resource.Resource;

public class DrawableDecoder implements ResourceDecoder {
   @Override
   public boolean handles(Object source, DecodeOptions options) {
      Drawable drawable = (Drawable) source;
      // Accepts every source; a non-Drawable source fails on the cast with ClassCastException.
      return true;
   }

   @Override
   public Resource decode(Object source, int width, int height, DecodeOptions options) {
      Drawable drawable = (Drawable) source;
      // A null source yields no resource instead of a failure.
      if (drawable == null) {
         return null;
      }
      return new SimpleDrawableResource(drawable);
   }
}
