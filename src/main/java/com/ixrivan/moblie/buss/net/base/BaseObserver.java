/*
 * Turns RxJava observer callbacks into two subclass hooks: onSuccess for a non-null value, and
 * onError(ResultException) for every failure. A null value, an HTTP error or any other throwable
 * is wrapped in a ResultException, shown as a toast through commHandException, and then passed to
 * the subclass hook. A ResultException with code "114" instead clears the login flag in
 * UserManager and skips the toast. onSubscribe and onComplete do nothing, so subclasses get no
 * disposal handle.
 */
package com.ixrivan.moblie.buss.net.base;

import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.utils.SToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 *
 * 描述：api模块的基本的返回基类
 */

public abstract class BaseObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        if (result == null) {
            ResultException exception = new ResultException("通信错误");
            exception.setErrorType("network");
            handException(exception);
        } else {
            onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {//服务器返回的错误
            // Code "114" marks the user as logged out and reaches the subclass onError without a
            // toast.
            if ("114".equals(((ResultException) e).getErrorCode())) {//登录失效
                UserManager.getInstance().setLogin(false);
                onError((ResultException) e);
            } else {
                handException((ResultException) e);
            }
        } else if (e instanceof HttpException) {  //HTTP错误
            ResultException exception = new ResultException(e.getMessage());
            exception.setErrorType("other");
            // The HTTP status becomes a string error code, so a 500 response yields code "500"
            // with the exception's own message.
            exception.setErrorCode(((HttpException) e).code() + "");
            if(((HttpException) e).code()==404){
                exception.setMessage("网络异常");
            }
            handException(exception);
        } else {   //其它错误
            ResultException exception = new ResultException(e.getMessage());
            exception.setErrorType("other");
            handException(exception);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * The toast comes first and the subclass hook second, so every non-114 failure is shown before
     * the subclass sees it.
     */
    private void handException(ResultException exception) {
        commHandException(exception);
        onError(exception);
    }

    /**
     * 通用的异常处理，弹框提示云云
     *
     * @param exception
     */
    protected void commHandException(ResultException exception) {
        // Subclasses may override this to replace the toast; the "114" path never calls it.
        SToast.showToast(exception.getMessage());
    }

    /**
     * 请求成功
     *
     * @param result
     */
    protected abstract void onSuccess(T result);


    /**
     * 请求失败
     *
     * @param exception
     */
    protected abstract void onError(ResultException exception);

}
