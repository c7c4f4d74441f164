package com.dravovel.app;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public final class RxExt {
    /**
     * Puts the query on the io scheduler, so no request runs on the main thread.
     */
    public static <T> Flowable<T> prepare(Flowable<T> query) {
        // Only the subscription moves; results still arrive on the io thread.
        return query.subscribeOn(Schedulers.io());
    }

    private RxExt() {
    }
}
