/*
 * A container with one destroy hook, a visibility hint and access to its root view.
 */
package com.ixrivan.moblie.base.container.container;

import android.view.View;

public interface IContainer extends ViewLifeCycle {
    void setUserVisibleHint(boolean isVisibleToUser);

    View getView();

}
