/*
 * Fills fields marked with BindView by looking each id up under a root view through reflection,
 * and optionally registers the owner as that view's click listener. Activities search their
 * window's decor view, fragments their own root view.
 */
package com.bk.sdk.common.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public class Annotate {
    /**
     * 利用Java的反射机制，通过获取所有属性，遍历属性的注解，
     * 如果属性上拥有某注解，就可以获取所有信息。得到这些信息之后，就可以进行统一的操作。
     *
     * @param object 带有注解属性的对象
     * @param view   用于查找控件的根视图
     */
    protected static void injectViews(Object object, View view) {
        Class<?> cls = object.getClass();
        // getDeclaredFields returns only fields declared on the runtime class itself, so annotated
        // fields inherited from a superclass are not injected.
        Field[] fields = cls.getDeclaredFields();

        if (fields == null || fields.length <= 0)
            return;

        for (Field field : fields) {
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView == null)
                continue;

            int id = bindView.id();
            boolean click = bindView.click();

            try {
                field.setAccessible(true);

                // With click set, the owner must implement View.OnClickListener; otherwise the
                // cast throws, the exception is printed, and the field is left unassigned.
                if (click) {
                    view.findViewById(id).setOnClickListener((View.OnClickListener) object);
                }

                field.set(object, view.findViewById(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化页面Activity
     *
     * @param activity
     */
    public static void init(Activity activity) {
        injectViews(activity, activity.getWindow().getDecorView());
    }

    /**
     * 初始化Fragment
     *
     * @param fragment
     */
    public static void init(Fragment fragment) {
        injectViews(fragment, fragment.getView());
    }
}
