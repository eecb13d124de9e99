package ej;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import ora.lib.clipboardmanager.model.ClipContent;

public interface ClipboardView extends BaseView {
    Context getContext();

    /**
     * primaryClip is null when the clipboard holds no text.
     */
    void showClipContents(String primaryClip, List<ClipContent> history);
}
