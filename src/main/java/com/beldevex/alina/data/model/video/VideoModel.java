/*
 * Declares an empty model class with no fields or methods.
 */
package com.beldevex.alina.data.model.video;

public class VideoModel {
}
