/*
 * Single-method callback that receives a list of PedometerCardEntity records.
 */
package com.beldevex.alina.presentation.view.callback;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

import java.util.List;

public interface CardListCallback {
    void onListLoaded(List<PedometerCardEntity> list);
}
