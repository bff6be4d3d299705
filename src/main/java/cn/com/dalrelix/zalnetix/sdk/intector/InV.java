/*
 * A field annotation kept at runtime so it can be read reflectively. It carries a name, an id that
 * defaults to -1, and a flag that defaults to false.
 */
package cn.com.dalrelix.zalnetix.sdk.intector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface InV {
	String name() default "";
	int id() default -1;
	boolean on() default false;
}
