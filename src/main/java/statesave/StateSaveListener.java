package statesave;

import android.os.Bundle;

public interface StateSaveListener {
    void saveState(Bundle bundle);
}
