package result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DataPair;

/**
 * Holds a result for the screen that observes it; a Callback posts into it
 * (androidx.constraintlayout.helper.widget.a_2 case 21).
 */
public class ResultViewModel extends ViewModel {
    public final MutableLiveData<DataPair<Object, Object>> resultData = new MutableLiveData<>();

    public static final class Callback {
        public final ResultViewModel outer;

        public Callback(ResultViewModel outer) {
            this.outer = outer;
        }
    }
}
