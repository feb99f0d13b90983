package com.bk.sdk.common.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置一个注解类，利用注解标注某个属性的id
 * 后面可通过反射获取该注解及注解参数，并且可以设置其值
 */
@Target(ElementType.FIELD)//注解目标
@Retention(RetentionPolicy.RUNTIME)//注解的生命周期
public @interface BindView {
    /**
     * 元素id
     */
    int id();

    /**
     * 是否添加点击事件
     */
    boolean click() default false;
}
