package recentobserver;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import recentmodel.LaunchRecord;

/**
 * Hands loaded launches (from any thread) to the presenter's LiveData.
 */
public final class LaunchesObserver implements Consumer<List<LaunchRecord>> {
    public final MutableLiveData<List<LaunchRecord>> liveData;

    public LaunchesObserver(MutableLiveData<List<LaunchRecord>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void accept(List<LaunchRecord> records) {
        liveData.postValue(records);
    }
}
