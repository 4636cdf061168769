/*
 * Single-method callback that hands a PedometerCard to its implementer.
 */
package com.beldevex.alina.presentation.view.callback;

import com.beldevex.alina.data.model.pedometer.PedometerCard;

public interface CardDataCallback {
    void onDataLoaded(PedometerCard data);
}
