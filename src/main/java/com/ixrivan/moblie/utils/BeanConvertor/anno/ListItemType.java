/*
 * Runtime field annotation whose single element, instantiate, names a class for the items of a
 * list field, readable by reflection.
 */
package com.ixrivan.moblie.utils.BeanConvertor.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指定列表的每个子项对应的ValueObject的类型。这个类型可以通过反射来得到。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ListItemType {
    Class instantiate();
}
