/*
 * Stores one pedometer record per calendar day in a single SQLite table keyed by the date string,
 * through the platform's SQLiteOpenHelper, which creates the file and calls onCreate the first
 * time a readable or writable database is requested. getCard and getCards read rows back through
 * readCard, which maps columns by name into PedometerCardEntity, and saveCard writes one entity as
 * a whole row. Because the date column is the primary key, saving a card for a day that already
 * has a row replaces that row instead of adding a second one.
 */
package com.beldevex.alina.data.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据库：计步记录，每天一条
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alina.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs; the table layout
     * created below belongs to version 1.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CARD = "pedometer_card";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_STEP_COUNT = "step_count";
    private static final String COLUMN_TARGET_STEP_COUNT = "target_step_count";
    private static final String COLUMN_DETAIL = "detail";

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The date text is the primary key, so it both identifies the day and gives getCards its
        // order, since zero-padded year-month-day strings sort alphabetically in date order;
        // detail may be null, the two counts may not.
        db.execSQL("CREATE TABLE " + TABLE_CARD + " ("
                + COLUMN_DATE + " TEXT PRIMARY KEY, "
                + COLUMN_STEP_COUNT + " INTEGER NOT NULL, "
                + COLUMN_TARGET_STEP_COUNT + " INTEGER NOT NULL, "
                + COLUMN_DETAIL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 某天的记录，没有记录时返回 null
     */
    public PedometerCardEntity getCard(String date) {
        // Exact match on the date string, so a key written in any other format finds no row and
        // the method returns null.
        Cursor cursor = getReadableDatabase().query(TABLE_CARD, null, COLUMN_DATE + " = ?",
                new String[]{date}, null, null, null);
        try {
            return cursor.moveToFirst() ? readCard(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 所有记录，日期新的在前
     */
    public List<PedometerCardEntity> getCards() {
        List<PedometerCardEntity> cards = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CARD, null, null, null, null, null,
                COLUMN_DATE + " DESC");
        try {
            while (cursor.moveToNext()) {
                cards.add(readCard(cursor));
            }
        } finally {
            cursor.close();
        }
        return cards;
    }

    /**
     * 写入一天的记录，同一天的旧记录被替换
     */
    public void saveCard(PedometerCardEntity card) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, card.getDate());
        values.put(COLUMN_STEP_COUNT, card.getStepCount());
        values.put(COLUMN_TARGET_STEP_COUNT, card.getTargetStepCount());
        values.put(COLUMN_DETAIL, card.getDetail());
        // CONFLICT_REPLACE removes the row with the same date and inserts this one, so every
        // column, including a null detail, comes from the given card.
        getWritableDatabase().insertWithOnConflict(TABLE_CARD, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Columns are looked up by name, so the result does not depend on column order in the full-row
     * queries above; a missing column throws.
     */
    private PedometerCardEntity readCard(Cursor cursor) {
        return new PedometerCardEntity(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STEP_COUNT)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TARGET_STEP_COUNT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DETAIL)));
    }
}
