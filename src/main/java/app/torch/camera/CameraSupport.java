/*
 * An abstract base whose static initializer creates a Logger for this class when the class is
 * first loaded.
 */
package app.torch.camera;

import common.Logger;

public abstract class CameraSupport {
    static {
        Logger.create(CameraSupport.class);
    }
}
