/*
 * Runtime-visible annotation with one optional string; because that member is named value, usages
 * may pass the string without naming it.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 总结 使用@interface自定义注解时，自动继承了java.lang.annotation.Annotation接口
 * 注解方法不能有参数
 * 注解方法的返回类型局限于原始类型，字符串，枚举，注解，以及上述类型的数组
 * 注解方法可以有默认值，default value
 * 注解可以有注解成员，注解元素必须有确定的值，要么在定义注解的默认值中规定，要么在使用注解时指定，非基本类型的注解元素的值不可为null */
@Retention(RetentionPolicy.RUNTIME)
public @interface DownloadStatus
{
    String value() default "";
}
