/*
 * Turns a decoded bitmap resource into a byte-array resource by compressing the bitmap as JPEG at
 * quality 100 into memory.
 */
package app.image.encode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {

  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapBytesEncoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    resource.get().compress(format, quality, os);
    // The bitmap is recycled right after compression, so the input resource must not be used again
    // once transcode returns.
    resource.recycle();
    byte[] data = os.toByteArray();
    return new BytesResource(data);
  }
}
