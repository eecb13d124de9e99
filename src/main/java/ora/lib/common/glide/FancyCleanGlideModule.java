package ora.lib.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import imageload.PackageIconModel;

/**
 * The app's Glide setup: package icon models load through AppIconModelLoader.
 */
public final class FancyCleanGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(PackageIconModel.class, Drawable.class, new AppIconModelLoader.Factory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * Clears Glide's disk cache off the main thread.
     */
    public static final class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        private final Context context;

        public ClearCacheTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Glide.get(context).clearDiskCache();
            return null;
        }
    }
}
