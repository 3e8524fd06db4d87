/*
 * Supplies a shared one-argument Kotlin function that ignores its Integer argument and returns
 * Unit, serving as HeaderAdapter's default item click action.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class DefaultItemClickAction extends Lambda implements Function1 {
   public static final DefaultItemClickAction INSTANCE = new DefaultItemClickAction();

   @Override
   public Object invoke(Object argument) {
      // The generic entry casts its argument to Integer, so a non-Integer argument throws
      // ClassCastException.
      this.invoke((Integer)argument);
      return Unit.INSTANCE;
   }

   DefaultItemClickAction() {
      super(1);
   }

   // Default item click action: does nothing.
   public final void invoke(@Nullable Integer it) {
   }
}
