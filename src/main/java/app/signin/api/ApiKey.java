/*
 * Immutable key made from an Api, its options and a string, built only through the static create
 * factory. equals compares exactly the three fields that feed the hash, after quick null, identity
 * and type checks, so keys can serve in hash maps and sets.
 */
package app.signin.api;

import app.api.Api;
import app.client.ObjectHelper;

public final class ApiKey {
    private final Api api;
    private final Api.ApiOptions options;
    private final String key;
    private final int hash;

    private ApiKey(Api api, Api.ApiOptions options, String key) {
        this.api = api;
        this.options = options;
        this.key = key;
        // Computed once here, which holds because all three inputs are final fields.
        this.hash = ObjectHelper.hashCodeOf(api, options, key);
    }

    public static ApiKey create(Api api, Api.ApiOptions options, String key) {
        return new ApiKey(api, options, key);
    }

    public final String getName() {
        return this.api.getName();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ApiKey)) {
            return false;
        } else {
            ApiKey otherKey = (ApiKey) other;
            return ObjectHelper.equal(this.api, otherKey.api) && ObjectHelper.equal(this.options, otherKey.options) && ObjectHelper.equal(this.key, otherKey.key);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
