package json;

public final class JsonFields {

    public interface KeyFilter {
        boolean hasJsonKey(String key);
    }
}
