package taskresult;

import java.util.function.Consumer;

import taskcards.TaskCard;

/**
 * For cards embedded in another screen (fromType 100): the cards drop their own background
 * colour and take the host's.
 */
public final class CardPostProcessor implements Consumer<Object> {
    @Override
    public void accept(Object item) {
        if (item instanceof TaskCard) {
            ((TaskCard) item).backgroundColor = 0;
        }
    }
}
