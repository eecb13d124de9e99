package contract;

import mvp.Presenter;

import scanresult.ResultData;

public interface WhatsAppCleanerMainContract extends Presenter {
    void scanJunk();

    void calculateJunk(ResultData resultData);
}
