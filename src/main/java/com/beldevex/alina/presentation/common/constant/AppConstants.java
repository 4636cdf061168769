package com.beldevex.alina.presentation.common.constant;

import android.os.Environment;

import java.io.File;

/**
 * The folder of downloaded header pictures, and the pictures the header tiles look for there.
 */
public class AppConstants {

    /**
     * Read once, when the class loads. ImageDownloader saves into a folder under the file names of
     * the two constants below.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Alina" + File.separator + "image";

    public static final String DEFAULT_PIC_ONE = IMAGE_DIR + File.separator + "default_pic_one.jpg";

    public static final String DEFAULT_PIC_TWO = IMAGE_DIR + File.separator + "default_pic_two.jpg";
}
