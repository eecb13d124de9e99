package contract;

import java.util.HashSet;
import java.util.List;

import mvp.Presenter;

import ora.lib.whatsappcleaner.model.FileInfo;

public interface WhatsAppCleanerJunkMessageContract extends Presenter {
    void loadJunkFiles(List<FileInfo> scanFiles);

    void filterJunkFiles(List dirFiles, HashSet selectedPaths);
}
