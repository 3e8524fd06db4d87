/*
 * Supplies a shared no-argument Kotlin function whose invoke runs an empty body and returns Unit,
 * used as HeaderAdapter's default button action.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultButtonClickAction extends Lambda implements Function0 {
   public static final DefaultButtonClickAction INSTANCE = new DefaultButtonClickAction();

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   DefaultButtonClickAction() {
      super(0);
   }

   // Default button click action: does nothing.
   public final void run() {
   }
}
