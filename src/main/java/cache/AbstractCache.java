package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The store is set only by the constructor; subclasses reach it through getStore().
 */
public abstract class AbstractCache<TModel, CacheClass> {
    private CacheClass store;

    public abstract void put(@Nullable Object obj, @NonNull TModel tModel);

    public abstract TModel remove(@NonNull Object obj);

    public AbstractCache(@NonNull CacheClass cacheclass) {
        this.store = cacheclass;
    }

    public CacheClass getStore() {
        return this.store;
    }
}
