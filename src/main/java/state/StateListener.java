package state;

public interface StateListener {
}
