package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Gives access to the loaders of a lifecycle owner.
 */
public abstract class LoaderManager {
	/**
	 * Returns a LoaderManager for the given owner, backed by the owner's
	 * {@link androidx.lifecycle.ViewModelStore}.
	 */
	public static <T extends LifecycleOwner & ViewModelStoreOwner>
	androidx.loader.app.LoaderManager getInstance(T owner) {
		// Each call builds a new LoaderManagerImpl; the type bound requires the owner to be both a
		// LifecycleOwner and a ViewModelStoreOwner, so its own store can back it.
		return androidx.loader.app.LoaderManager.getInstance(owner);
	}

	/**
	 * Print the LoaderManager's state into the given stream.
	 *
	 * @param prefix prefix for the printed text.
	 * @param fd     The raw file descriptor that the dump is being sent to.
	 * @param writer a {@link PrintWriter} to use for writing textual output to the stream.
	 * @param args   additional arguments to the dump request.
	 */
	@Deprecated
	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
