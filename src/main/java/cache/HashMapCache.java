package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HashMapCache<TModel> extends AbstractCache<TModel, Map<Object, TModel>> {
    /**
     * capacity only sets the starting size; the map grows freely and nothing here evicts
     * entries.
     */
    public HashMapCache(int capacity) {
        super(new HashMap<>(capacity));
    }

    /**
     * A null key is allowed, as HashMap accepts one.
     */
    @Override
    public void put(@Nullable Object key, @NonNull TModel model) {
        getStore().put(key, model);
    }

    @Override
    public TModel remove(@NonNull Object key) {
        return getStore().remove(key);
    }
}
