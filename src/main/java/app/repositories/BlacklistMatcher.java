/*
 * Predicate over a Contact that returns true as soon as any number in the list matches the
 * contact's number under PhoneNumberMatcher.matches. It returns false when none matches, and
 * always when the list is empty.
 */
package app.repositories;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.PhoneNumberMatcher;

public final class BlacklistMatcher extends Lambda implements Function1 {
   public final Context context;
   public final List<String> numbers;

   @Override
   public Object invoke(Object o) {
      Contact it = (Contact) o;
      Intrinsics.checkNotNullParameter(it, "it");
      List<String> numbers = this.numbers;
      Context context = this.context;
      Iterator<String> iterator = numbers.iterator();

      boolean matched;
      // Stops at the first match, so numbers after it are never tested.
      while(true) {
         if (iterator.hasNext()) {
            String number = iterator.next();
            if (!PhoneNumberMatcher.matches(context, number, it.contactNumber)) {
               continue;
            }

            matched = true;
            break;
         }

         // Reached only once the iterator is exhausted, which includes an empty list.
         matched = false;
         break;
      }

      return matched;
   }

   public BlacklistMatcher(List<String> numbers, Context context) {
      super(1);
      this.numbers = numbers;
      this.context = context;
   }
}
