/*
 * Shows the stored pedometer cards in a vertical list. onCreate wires the RecyclerView to an empty
 * PedometerAdapter, then asks the app container's data model to load the cards, passing this
 * activity as the CardListCallback. The rows are filled only when onListLoaded hands the loaded
 * cards to the adapter.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.adapter.PedometerAdapter;
import com.beldevex.alina.presentation.view.callback.CardListCallback;

import java.util.List;

/**
 * 计步记录：每天一行，点一行打开那一天的详情
 */
public class MineActivity extends BaseActivity implements CardListCallback {

    private PedometerAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_pedometer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PedometerAdapter();
        recyclerView.setAdapter(mAdapter);
        // mAdapter is assigned before this call because onListLoaded writes to it.
        AppContainer.peekInstance().getDataModel().loadCards(this);
    }

    @Override
    public void onListLoaded(List<PedometerCardEntity> list) {
        // The loaded list goes straight to the adapter; this is the only place where this screen
        // fills its rows.
        mAdapter.setEntities(list);
    }
}
