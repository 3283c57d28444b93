/*
 * Copies same-named fields from one object into another by reflection. convert walks the target's
 * classes up to Object, looks each instance field up on the source, skips it when the chosen side
 * marks it NotConvert, rebuilds lists marked ListItemType, and under ConvertIfDiff writes only a
 * changed value.
 */
package com.ixrivan.moblie.utils.BeanConvertor;

import com.ixrivan.moblie.utils.BeanConvertor.anno.ConvertIfDiff;
import com.ixrivan.moblie.utils.BeanConvertor.anno.ListItemType;
import com.ixrivan.moblie.utils.BeanConvertor.anno.NotConvert;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the fields that two beans share by name and type from one into the other.
 * toBean reads the annotations on the target's fields, fromBean those on the source's.
 */
public class BeanConvertor {

    /**
     * Copies src into the bean target and returns target.
     */
    public static <T> T toBean(Object src, T target) {
        return convert(src, target, false);
    }

    /**
     * Copies the bean src into target and returns target.
     */
    public static <T> T fromBean(Object src, T target) {
        return convert(src, target, true);
    }

    private static <T> T convert(Object src, T target, boolean annotatedOnSource) {
        // A null on either side copies nothing; the target, possibly null, comes back as given.
        if (src == null || target == null) {
            return target;
        }
        // Fields declared in superclasses are copied too; the loop stops before Object.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field targetField : c.getDeclaredFields()) {
                if (Modifier.isStatic(targetField.getModifiers()) || Modifier.isFinal(targetField.getModifiers())) {
                    continue;
                }
                // The source field may be declared anywhere in the source's class chain; a name
                // missing there is simply skipped.
                Field srcField = findField(src.getClass(), targetField.getName());
                if (srcField == null) {
                    continue;
                }
                Field annotated = annotatedOnSource ? srcField : targetField;
                if (annotated.isAnnotationPresent(NotConvert.class)) {
                    continue;
                }
                try {
                    srcField.setAccessible(true);
                    targetField.setAccessible(true);
                    Object value = srcField.get(src);
                    ListItemType itemType = annotated.getAnnotation(ListItemType.class);
                    // Each element becomes a new item-type instance filled by toBean, which reads
                    // that instance's own annotations; a null element yields a blank instance. The
                    // new list is set without checking the target field's declared type.
                    if (itemType != null && value instanceof List) {
                        List<Object> items = new ArrayList<>();
                        for (Object item : (List<?>) value) {
                            items.add(toBean(item, itemType.instantiate().newInstance()));
                        }
                        value = items;
                    } else if (!targetField.getType().isAssignableFrom(srcField.getType())) {
                        continue;
                    }
                    if (annotated.isAnnotationPresent(ConvertIfDiff.class)) {
                        Object old = targetField.get(target);
                        // Null-safe equals: an unchanged value leaves the target field untouched.
                        if (old == null ? value == null : old.equals(value)) {
                            continue;
                        }
                    }
                    targetField.set(target, value);
                } catch (IllegalAccessException | InstantiationException e) {
                    // Fields already written stay written, so a failure leaves the target partly
                    // copied.
                    throw new IllegalStateException(e);
                }
            }
        }
        return target;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // The nearest declaration wins; a static one there ends the search with null even
                // if a superclass has an instance field of that name.
                return Modifier.isStatic(field.getModifiers()) ? null : field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
