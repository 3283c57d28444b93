/*
 * View contract for showing and closing a loading indicator.
 */
package com.ixrivan.moblie.base.rx;

public interface IBasicView {
    void showLoading();
    void closeLoading();
}
