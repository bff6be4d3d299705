/*
 * A marker annotation for fields with no attributes, kept at runtime so reflective code can detect
 * it.
 */
package cn.com.dalrelix.zalnetix.sdk.intector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface NoV {

}
