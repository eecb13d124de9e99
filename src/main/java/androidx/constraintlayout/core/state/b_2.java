package androidx.constraintlayout.core.state;

import android.widget.ImageView;

import applist.BaseAppListAdapter;

import imageloader.ImageLoader;

import model.LockedApp;

/**
 * The app's dispatcher for app-list item helpers: the case number picks the branch.
 */
public final class b_2 implements BaseAppListAdapter.ItemHelper {
    public final int c;

    public b_2(int caseNumber) {
        this.c = caseNumber;
    }

    @Override
    public void loadIcon(ImageView imageView, LockedApp app) {
        switch (c) {
            case 14:
                // The icon comes from the package manager through the app's Glide module.
                ImageLoader.with(imageView.getContext()).load(app).into(imageView);
                return;
            default:
                throw new IllegalArgumentException("Unknown case " + c);
        }
    }
}
