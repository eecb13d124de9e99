package contract;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * The files of one WhatsApp kind: loaded, then what is left after a clean.
 */
public interface WhatsAppCleanerJunkMessageView extends BaseView {
    Context getContext();

    void onJunkFilesLoaded(List<FileInfo> junkFiles);

    void onFilterFinished(List<FileInfo> filterFiles);
}
