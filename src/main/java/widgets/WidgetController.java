package widgets;

public final class WidgetController {

    public interface Callback {
    }
}
