package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.heidian.IRxAssBookRepositoryIml;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * Assbook pages. With no entrance port (VideoListFragment) a page holds videos; with a port
 * (AssBookListFragment) pictures, port 1 the single pictures and any other the collections.
 * loadById loads the pictures of one collection (GirlCollectionActivity).
 */
public class AssBookPresenter {

    private final IRxAssBookRepositoryIml repository = new IRxAssBookRepositoryIml();
    private final LoadView view;
    /**
     * Zero is the default, so a presenter whose port is never set loads videos.
     */
    private int entrancePort;

    public AssBookPresenter(LoadView view) {
        this.view = view;
    }

    public void setEntrancePort(int entrancePort) {
        this.entrancePort = entrancePort;
    }

    public void loadPage(int page) {
        // Must match setEntrancePort: 0 selects videos, and any other value is passed on to the
        // picture request.
        if (entrancePort == 0) {
            ListRequest.load(repository.getVideoList(page, NetConstant.INCREASE_PAGE), view);
        } else {
            ListRequest.load(repository.getWelfareList(page, NetConstant.INCREASE_PAGE, entrancePort), view);
        }
    }

    public void loadById(int id) {
        // No page argument: a single request for the whole collection.
        ListRequest.load(repository.getCollectionList(id), view);
    }
}
