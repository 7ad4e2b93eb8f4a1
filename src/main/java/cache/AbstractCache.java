/*
 * Keeps a backing store fixed at construction and leaves put and remove to subclasses, which work
 * on it through getStore.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractCache<TModel, CacheClass> {
    private CacheClass store;

    public abstract void put(@Nullable Object key, @NonNull TModel model);

    public abstract TModel remove(@NonNull Object key);

    public AbstractCache(@NonNull CacheClass store) {
        this.store = store;
    }

    public CacheClass getStore() {
        return this.store;
    }
}
