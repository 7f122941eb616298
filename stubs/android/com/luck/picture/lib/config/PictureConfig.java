// Stand-in for PictureSelector's PictureConfig: media type and selection mode constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
}
