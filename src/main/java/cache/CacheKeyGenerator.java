/*
 * Builds a non-null cache key from an argument array.
 */
package cache;

import androidx.annotation.NonNull;

public interface CacheKeyGenerator<CacheKeyType> {
    @NonNull
    CacheKeyType generate(@NonNull Object[] args);
}
