package com.soltator.marketsection;

import selection.SelectionListener;

/** Keeps the market section that was picked, by its id. */
public class MarketSectionController implements SelectionListener {
    public Long selectedId;

    @Override
    public void n(Long id) {
        selectedId = id;
    }
}
