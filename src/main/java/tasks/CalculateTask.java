package tasks;

import cleanermodel.FileCategory;

import java.util.List;

import task.BaseAsyncTask;

/**
 * Adds up the size of the junk category of a WhatsApp scan.
 */
public final class CalculateTask extends BaseAsyncTask<Void, Void, Long> {
    public interface Callback {
        void onCalculateFinished(long junkSize);
    }

    public final List<FileCategory> items;
    public Callback callback;

    public CalculateTask(List<FileCategory> items) {
        this.items = items;
    }

    @Override
    public Long runInBackground(Void... params) {
        long junkSize = 0;
        for (FileCategory category : items) {
            if (category.type == FileCategory.TYPE_JUNK) {
                junkSize += category.size;
            }
        }
        return junkSize;
    }

    @Override
    public void onTaskCompleted(Long junkSize) {
        if (callback != null) {
            callback.onCalculateFinished(junkSize);
        }
    }
}
