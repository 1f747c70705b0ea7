// Stand-in for androidx.viewbinding:viewbinding (not served by the registry here): the interface
// the app's view binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
