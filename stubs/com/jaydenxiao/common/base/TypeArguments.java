// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// builds a screen's presenter and model from the type arguments of its base class.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class TypeArguments {
    private TypeArguments() {
    }

    /** A new instance of the i-th type argument, or null for a raw subclass. */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Object screen, int i) {
        Type type = screen.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
