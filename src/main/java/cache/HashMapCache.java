package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HashMapCache<TModel> extends AbstractCache<TModel, Map<Object, TModel>> {
    /**
     * i only sets the initial HashMap capacity; the map grows freely and nothing here evicts
     * entries.
     */
    public HashMapCache(int i) {
        super(new HashMap<>(i));
    }

    /**
     * A null key is allowed, as HashMap accepts one.
     */
    @Override
    public void put(@Nullable Object obj, @NonNull TModel tModel) {
        getStore().put(obj, tModel);
    }

    @Override
    public TModel remove(@NonNull Object obj) {
        return getStore().remove(obj);
    }
}
