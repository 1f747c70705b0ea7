/*
 * Drives a cursor-backed suggestion adapter. performFiltering runs the host's query on the
 * filter's worker thread and wraps the cursor as FilterResults. publishResults then swaps that
 * cursor into the host on the UI thread. The host must be a CursorAdapter, because every method
 * casts it to one. A query that throws is logged and reported as zero results.
 */
package app.suggestion;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.Objects;

public class SuggestionFilter extends Filter {

   public Host host;

   public SuggestionFilter(Host host) {
      this.host = host;
   }

   @Override
   public CharSequence convertResultToString(Object resultValue) {
      return ((CursorAdapter) host).convertToString((Cursor) resultValue);
   }

   @Override
   public FilterResults performFiltering(CharSequence constraint) {
      Cursor cursor = null;
      CursorAdapter adapter =  (CursorAdapter) host;
      Objects.requireNonNull(adapter);
      String query = constraint == null ? "" : constraint.toString();
         try {
            cursor = adapter.runQueryOnBackgroundThread(query);
            // The count itself is unused; the call fills the cursor window.
            if (cursor != null) {
               cursor.getCount();
            }
         } catch (RuntimeException e) {
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            cursor = null;
         }


      FilterResults results = new FilterResults();
      if (cursor != null) {
         results.count = cursor.getCount();
         results.values = cursor;
      } else {
         results.count = 0;
         results.values = null;
      }

      return results;
   }

   @Override
   public void publishResults(CharSequence constraint, FilterResults results) {
      Cursor oldCursor = ((CursorAdapter) host).getCursor();

      // Null results leave the current cursor showing, and the same cursor is never swapped in
      // twice; changeCursor closes the cursor it replaces.
      if (results.values != null && results.values != oldCursor) {
         ((CursorAdapter) host).changeCursor((Cursor) results.values);
      }
   }

   public interface Host {
   }

}
