package model;

/**
 * Two values handed on together.
 */
public final class DataPair<F, S> {
    public final F first;
    public final S second;

    public DataPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
