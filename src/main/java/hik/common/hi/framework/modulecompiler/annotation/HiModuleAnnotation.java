/*
 * Class retention keeps the annotation in class files but not at run time, so reflection cannot
 * read it.
 */
package hik.common.hi.framework.modulecompiler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a module and its menus (the source of its HiModuleInfo$$HiProxy); arrays match by index.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HiModuleAnnotation {

    String moduleName();

    /**
     * The i-th key pairs with the i-th image and tab image; all three arrays default to empty for
     * a module without menus.
     */
    String[] menuKey() default {};

    String[] menuImage() default {};

    String[] menuTabImage() default {};
}
