/*
 * Single-method callback that hands a ModelData instance to its implementer.
 */
package com.beldevex.alina.presentation.view.callback;

import com.beldevex.alina.data.model.pedometer.ModelData;

public interface ModelCallback {
    void onModelLoaded(ModelData data);
}
