/*
 * Options key identified by an optional API name. Two keys are equal when their names are equal,
 * and toBundle carries the name under the "api" entry.
 */
package app.client;

import android.os.Bundle;

import app.api.Api;

public class ApiKey implements Api.ApiOptions {
   /**
    * The builder never assigns its name field, so this key has a null name and toBundle returns an
    * empty Bundle.
    */
   public static final ApiKey EMPTY = builder().build();
   private final String apiName;

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      String name = this.apiName;
      if (name != null) {
         bundle.putString("api", name);
      }

      return bundle;
   }

   @Override
   public final int hashCode() {
      return ObjectHelper.hashCodeOf(new Object[]{this.apiName});
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ApiKey)) {
         return false;
      } else {
         ApiKey key = (ApiKey)other;
         // ObjectHelper.equal treats two null names as equal, so every unnamed key equals every
         // other unnamed key.
         return ObjectHelper.equal(this.apiName, key.apiName);
      }
   }

   ApiKey(String apiName, ApiOptionsBase options) {
      this.apiName = apiName;
   }

   public static ApiKeyBuilder builder() {
      return new ApiKeyBuilder(null);
   }

   public static class ApiKeyBuilder {
      private String apiName;

      ApiKeyBuilder(ApiOptions options) {
      }

      public ApiKey build() {
         return new ApiKey(this.apiName, null);
      }
   }
}
