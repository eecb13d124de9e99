package contract;

import java.util.Set;

import mvp.Presenter;
import photomodel.PhotoItem;

/**
 * Presenter of the similar-photos screen: scans for groups of similar photos and moves the chosen
 * ones into the photo recycle bin.
 */
public interface SimilarPhotosPresenter extends Presenter {
    void startScan();

    void deletePhotos(Set<PhotoItem> photos);
}
