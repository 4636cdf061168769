/*
 * Keeps today's pedometer record in memory and reads and writes day records through the
 * AppDatabase fetched from AppContainer on every call. getTodayCard compares the cached record's
 * date with the current date and, when they differ, loads that day's row or creates and saves a
 * fresh one, so a running process moves to the new day on its first call after midnight. addSteps
 * charges steps to the current minute, saves the record and hands a ModelData snapshot to every
 * registered ModelCallback; load sends the same notification after forcing a re-read.
 */
package com.beldevex.alina.data.model.pedometer;

import android.content.Context;

import com.beldevex.alina.data.model.database.AppDatabase;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.callback.CardListCallback;
import com.beldevex.alina.presentation.view.callback.ModelCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 数据模型：通过数据库读写每天的计步记录，持有今天的记录
 */
public class DataModel {

    /**
     * 新的一天的默认目标步数
     */
    public static final int DEFAULT_TARGET_STEP_COUNT = 10000;

    /**
     * Null until the first getTodayCard call; save does nothing before then.
     */
    private PedometerCardEntity today;
    private final List<ModelCallback> callbacks = new ArrayList<>();

    public DataModel(Context context) {
    }

    /**
     * 录入初始数据：今天的记录（没有时以默认目标新建）
     */
    public void loadInitialData() {
        getTodayCard();
    }

    /**
     * 从数据库重新读取今天的记录，并通知回调
     */
    public void load() {
        // Clearing the cache makes getTodayCard read the row from the database again instead of
        // reusing the object in memory.
        today = null;
        getTodayCard();
        notifyCallbacks();
    }

    /**
     * 今天的记录载入或更新时通知 callback
     */
    public void addCallback(ModelCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ModelCallback callback) {
        callbacks.remove(callback);
    }

    private void notifyCallbacks() {
        ModelData data = new ModelData(today);
        // Looping over a copy lets a callback add or remove callbacks while being notified without
        // disturbing the iteration.
        for (ModelCallback callback : new ArrayList<>(callbacks)) {
            callback.onModelLoaded(data);
        }
    }

    /**
     * 今天的记录；日期变了就换成新一天的记录
     */
    public PedometerCardEntity getTodayCard() {
        // Today's date in the default time zone as yyyy-MM-dd, the same form used as the database
        // key.
        String date = formatDate(System.currentTimeMillis());
        if (today == null || !today.getDate().equals(date)) {
            PedometerCardEntity card = getDatabase().getCard(date);
            if (card == null) {
                // A day with no row starts at 0 steps, the default target and no detail, and is
                // written at once so later reads find it.
                card = new PedometerCardEntity(date, 0, DEFAULT_TARGET_STEP_COUNT, null);
                getDatabase().saveCard(card);
            }
            today = card;
        }
        return today;
    }

    /**
     * 把新走的步数记入今天的记录
     */
    public void addSteps(int steps) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Minute of the day from 0 to 1439; for example 14:05 gives 14 * 60 + 5 = 845.
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Going through getTodayCard means steps counted after midnight land in the new day's
        // record.
        getTodayCard().addSteps(minute, steps);
        save();
        notifyCallbacks();
    }

    /**
     * 保存今天的记录
     */
    public void save() {
        if (today != null) {
            getDatabase().saveCard(today);
        }
    }

    /**
     * 某天的记录，没有时为 null
     */
    public PedometerCardEntity getCard(String date) {
        return getDatabase().getCard(date);
    }

    /**
     * 所有记录，日期新的在前
     */
    public List<PedometerCardEntity> getCards() {
        return getDatabase().getCards();
    }

    /**
     * 把所有记录交给 callback，日期新的在前
     */
    public void loadCards(CardListCallback callback) {
        callback.onListLoaded(getCards());
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    private AppDatabase getDatabase() {
        return AppContainer.peekInstance().getDatabase();
    }
}
