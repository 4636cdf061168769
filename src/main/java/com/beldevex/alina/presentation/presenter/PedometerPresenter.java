/*
 * resume() registers with the shared DataModel, and destroy() unregisters and drops the view.
 * loadData shows today's card at once, and onModelLoaded shows it again whenever the model reports
 * new data. Each display sends the card itself, then statistics built from its step count.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.data.model.pedometer.DataModel;
import com.beldevex.alina.data.model.pedometer.ModelData;
import com.beldevex.alina.data.model.pedometer.PedometerStatistics;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.callback.ModelCallback;
import com.beldevex.alina.presentation.view.callback.StepView;

/**
 * 今日计步：把今天的记录和步数统计交给界面，有新的步数时更新
 */
public class PedometerPresenter implements ModelCallback {

    private StepView stepView;

    public PedometerPresenter(StepView stepView) {
        this.stepView = stepView;
    }

    /**
     * 开始接收今天记录的更新
     */
    public void resume() {
        getDataModel().addCallback(this);
    }

    public void loadData() {
        show(getDataModel().getTodayCard());
    }

    public void destroy() {
        getDataModel().removeCallback(this);
        stepView = null;
    }

    @Override
    public void onModelLoaded(ModelData data) {
        // Ignores a model update that arrives after destroy() has cleared the view.
        if (stepView != null) {
            show(data.getTodayCard());
        }
    }

    /**
     * Expects a non-null view, so loadData belongs between construction and destroy().
     */
    private void show(PedometerCardEntity card) {
        stepView.showCard(card);
        stepView.showStep(new PedometerStatistics(card.getStepCount()));
    }

    private DataModel getDataModel() {
        return AppContainer.peekInstance().getDataModel();
    }
}
