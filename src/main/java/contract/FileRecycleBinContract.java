package contract;

import java.util.HashSet;

import mvp.Presenter;

/**
 * The WhatsApp file recycle bin's presenter: ids are RecycledFile ids.
 */
public interface FileRecycleBinContract extends Presenter {
    void cleanFiles(HashSet fileIds);

    void restoreFiles(HashSet fileIds);

    void refresh();
}
