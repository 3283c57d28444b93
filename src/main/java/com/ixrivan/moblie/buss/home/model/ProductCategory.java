package com.ixrivan.moblie.buss.home.model;

import com.ixrivan.moblie.buss.merchant.bean.LeftBean;

/**
 * A product category of the search filter.
 */
public class ProductCategory extends LeftBean {
}
