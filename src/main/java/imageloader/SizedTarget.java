package imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target of a fixed size that hands the loaded resource to onResourceReady(Object).
 */
public abstract class SizedTarget<T> extends CustomTarget<T> {

    public SizedTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(@NonNull Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
