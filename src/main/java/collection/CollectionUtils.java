package collection;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks and simple filter and map operations on collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True when the collection is null or has no element. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when the map is null or has no entry. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True when the collection has at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Returns a new list of the elements that the predicate accepts, in iteration order. */
    public static <T> ArrayList<T> filter(Collection<T> collection, Predicate<? super T> predicate) {
        ArrayList<T> result = new ArrayList<>();
        if (collection != null) {
            for (T item : collection) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Returns a new list of the function's result for each element, in iteration order. */
    public static <T, R> ArrayList<R> map(Collection<T> collection, Function<? super T, ? extends R> function) {
        ArrayList<R> result = new ArrayList<>();
        if (collection != null) {
            for (T item : collection) {
                result.add(function.apply(item));
            }
        }
        return result;
    }

    /** True when the predicate accepts at least one element. */
    public static <T> boolean anyMatch(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection != null) {
            for (T item : collection) {
                if (predicate.test(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
