package com.ixrivan.moblie.base.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the io scheduler, results on the main thread.
 */
public class SchedulersCompat {
    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        // subscribeOn moves the upstream work to io; observeOn delivers results on the main
        // thread, where views may be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
