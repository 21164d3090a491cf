/*
 * Base for model objects: gives every subclass a JSON form of itself through Gson and a reflective
 * copy of each field.
 */
package com.gallatix.bank.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 接口模型基类
 *
 */
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 逐字段复制(含父类字段)；字段值按引用复制，不复制其指向的对象
     *
     * @param t 被复制的对象
     * @param <T> 对象类型
     * @return 复制出的新对象，失败时可能为null
     */
    public <T> T deepCopy(T t) {
        // A null argument throws here, outside the try, rather than returning null.
        Class<T> tClass = (Class<T>) t.getClass();
        T model = null;
        try {
            // Needs a no-argument constructor; if copying fails after this point, the partly
            // filled object is still returned.
            model = tClass.newInstance();
            for (Class<?> c = tClass; c != null && c != Object.class; c = c.getSuperclass()) {
                Field[] fs = c.getDeclaredFields();
                for (Field field : fs) {
                    // Static fields such as serialVersionUID belong to the class, so they are
                    // skipped.
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(model, field.get(t));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
