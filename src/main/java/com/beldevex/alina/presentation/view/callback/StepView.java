/*
 * Two-method view interface: one method receives PedometerStatistics, the other a
 * PedometerCardEntity.
 */
package com.beldevex.alina.presentation.view.callback;

import com.beldevex.alina.data.model.pedometer.PedometerStatistics;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

public interface StepView {
    void showStep(PedometerStatistics statistics);
    void showCard(PedometerCardEntity entity);
}
