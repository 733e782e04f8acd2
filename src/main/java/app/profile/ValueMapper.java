/*
 * Mapping function with two modes chosen by kind: MERCHANT_ID (0) maps a Merchant to its id.
 * KEY_STREAM (1), or any other kind, maps a HashMap to a stream of its keys, which suits flatMap.
 */
package app.profile;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.HashMap;
import java.util.function.Function;

public final class ValueMapper implements Function {
   public static final ValueMapper MERCHANT_ID = new ValueMapper(0);
   public static final ValueMapper KEY_STREAM = new ValueMapper(1);
   public final int kind;

   public ValueMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      switch (kind) {
         case 0:
            return ((Merchant) value).getId();
         default:
            return ((HashMap) value).keySet().stream();
      }
   }
}
