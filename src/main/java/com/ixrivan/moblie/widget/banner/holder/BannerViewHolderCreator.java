/*
 * Factory contract: createHolder returns a holder object of the generic Holder type.
 */
package com.ixrivan.moblie.widget.banner.holder;

/**
 * 创建holder
 */
public interface BannerViewHolderCreator<Holder> {
	Holder createHolder();
}
