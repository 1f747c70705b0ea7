package util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnezo.callblocker.R;

public final class ContactImageLoader {
    /**
     * Shows the image at uri, or the plain contact placeholder when there is none.
     */
    public static void load(ImageView imageView, Uri uri) {
        // The request is tied to the lifecycle of the view's host. The same drawable shows while
        // loading and on failure.
        Glide.with(imageView).load(uri).placeholder(R.drawable.ic_contact).error(R.drawable.ic_contact).into(imageView);
    }
}
