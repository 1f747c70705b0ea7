package app.image.encode;

import decode.DecodeOptions;

import resources.Resource;

/**
 * Converts a resource of type Z into a resource of type R.
 */
public interface ResourceTranscoder<Z, R> {
  public abstract Resource<R> transcode(Resource<Z> toTranscode, DecodeOptions options);
}
