package com.ixrivan.moblie.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 所有的IProvider接口均继承这个接口
 */
public interface IBaseProvider extends IProvider{
}
