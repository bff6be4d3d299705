package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.NoV;

/**
 * Fills the {@link InV} fields of a screen or holder from a root view.
 * <ul>
 * <li>{@code @InV(id = ..)} finds the view by its id; {@code @InV(name = "..")} finds it by the
 * field of that name in the given R id class (the sdk R by default).</li>
 * <li>{@code on = true} sets the target, when it is a {@link View.OnClickListener}, as the view's
 * click listener. The boolean overloads also set the enabled state: {@code true} leaves those
 * views disabled (read-only pages enable the ones they use), {@code false} enables them.</li>
 * <li>The static {@link #bind} family hides every injected view of a holder except the
 * {@link NoV} ones, so that a recycled row shows only what the next bind fills in.</li>
 * </ul>
 */
public class ViewInjector2 {

	private static final ViewInjector2 INSTANCE = new ViewInjector2();

	private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();

	protected ViewInjector2() {
	}

	public static ViewInjector2 getInstance() {
		return INSTANCE;
	}

	public void inject(Object target, View root) {
		inject(target, root, R.id.class);
	}

	public void inject(Object target, View root, Class<?> idClass) {
		injectViews(target, root, idClass);
		wire(target, root, idClass, null);
	}

	public void inject(Object target, View root, boolean disable) {
		injectViews(target, root, R.id.class);
		wire(target, root, R.id.class, disable);
	}

	public void injectByName(Object target, View root, Class<?> idClass) {
		inject(target, root, idClass);
	}

	public void injectViews(Object target, View root) {
		injectViews(target, root, R.id.class);
	}

	public void injectViews(Object target, View root, Class<?> idClass) {
		for (Field field : fieldsOf(target.getClass())) {
			View view = root.findViewById(idOf(field, idClass));
			if (view == null) {
				continue; // a second root (a list header) binds only the views it holds
			}
			try {
				field.set(target, view);
			} catch (IllegalArgumentException e) {
				throw new IllegalStateException("@InV " + target.getClass().getName() + "." + field.getName()
						+ " is " + field.getType().getName() + ", the layout holds " + view.getClass().getName(), e);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void injectListeners(Object target, View root, boolean disable) {
		wire(target, root, R.id.class, disable);
	}

	private void wire(Object target, View root, Class<?> idClass, Boolean disable) {
		if (!(target instanceof View.OnClickListener)) {
			return;
		}
		for (Field field : fieldsOf(target.getClass())) {
			if (!field.getAnnotation(InV.class).on()) {
				continue;
			}
			View view = root.findViewById(idOf(field, idClass));
			if (view == null) {
				continue;
			}
			view.setOnClickListener((View.OnClickListener) target);
			if (disable != null) {
				view.setEnabled(!disable);
			}
		}
	}

	public static void bind(Object holder) {
		for (Field field : fieldsOf(holder.getClass())) {
			if (field.getAnnotation(NoV.class) != null || !View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			try {
				View view = (View) field.get(holder);
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static void bindHolder(Object holder) {
		bind(holder);
	}

	public static void prepare(Object holder) {
		bind(holder);
	}

	public static void reset(Object holder) {
		bind(holder);
	}

	public static void resetViews(Object holder) {
		bind(holder);
	}

	public static void clear(Object holder) {
		bind(holder);
	}

	/** The numeric id, or the id named by the annotation (or else by the field) in idClass. */
	private static int idOf(Field field, Class<?> idClass) {
		InV inV = field.getAnnotation(InV.class);
		if (inV.id() != -1) {
			return inV.id();
		}
		String name = inV.name().length() > 0 ? inV.name() : field.getName();
		try {
			return idClass.getField(name).getInt(null);
		} catch (Exception e) {
			throw new IllegalStateException("no id " + name + " in " + idClass.getName() + " for "
					+ field.getDeclaringClass().getName() + "." + field.getName(), e);
		}
	}

	/** The InV fields of the class and its own superclasses (the platform's are left out). */
	private static List<Field> fieldsOf(Class<?> type) {
		synchronized (FIELDS) {
			List<Field> fields = FIELDS.get(type);
			if (fields == null) {
				fields = new ArrayList<Field>();
				for (Class<?> c = type; c != null && !isPlatform(c); c = c.getSuperclass()) {
					for (Field field : c.getDeclaredFields()) {
						if (field.getAnnotation(InV.class) != null && !Modifier.isStatic(field.getModifiers())) {
							field.setAccessible(true);
							fields.add(field);
						}
					}
				}
				FIELDS.put(type, fields);
			}
			return fields;
		}
	}

	private static boolean isPlatform(Class<?> c) {
		String name = c.getName();
		return name.startsWith("java.") || name.startsWith("android.");
	}
}
