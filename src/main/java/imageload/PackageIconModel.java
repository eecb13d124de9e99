package imageload;

import com.bumptech.glide.load.Key;

/**
 * A model whose image is the launcher icon of an installed package. Glide loads it through
 * ora.lib.common.glide.AppIconModelLoader and caches it under the key that the model writes.
 */
public interface PackageIconModel extends Key {

    String getPackageName();
}
