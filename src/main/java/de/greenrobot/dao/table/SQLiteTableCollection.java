/*
 * Finds entity classes annotated with SQLiteLinkTable when constructed and records each with its
 * DAO class. Two system properties keyed by the config name steer the scan: realScan, a semicolon
 * list of substrings a class name must contain, and ignore, a list that excludes names.
 * scanForModel gathers candidates from the app's dex, from the class path when the dex cannot be
 * opened, or from class-path roots when sourceDir is null. scanForModelClasses turns each
 * candidate into a class name and filters it, and doAnalysis loads it and fills tableClass and
 * daoMap, which the getters hand out directly.
 */
package de.greenrobot.dao.table;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import dalvik.system.DexFile;

import de.greenrobot.dao.AbstractDao;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SQLiteTableCollection {
	
	private String ignore;
	private String realScan;
	
	protected Application application;
	protected final Set<Class<?>> tableClass =  Collections.synchronizedSet(new HashSet<Class<?>>());
	protected final Map<Class<?>,Class<? extends AbstractDao<?,?>>> daoMap =  Collections.synchronizedMap(new HashMap<Class<?>,Class<? extends AbstractDao<?,?>>>());
	
	public SQLiteTableCollection(Application application,String config){
		this.application = application;
		ignore = System.getProperty(SQLiteConstant.DEFAULT_LABEL+"."+config+"."+SQLiteConstant.DB_IGNORE_SCAN);
		realScan = System.getProperty(SQLiteConstant.DEFAULT_LABEL+"."+config+"."+SQLiteConstant.DB_REAL_SCAN);
		/**把要来管理的数据库进行支持容纳*/
		try {
			// If scanning throws IOException, construction still succeeds with whatever classes
			// were recorded before the failure.
			scanForModel(this.application);
		} catch (IOException e) {
		}
	}
	
	public Set<Class<?>> getTableClass(){
		return tableClass;
	}
	
	public Map<Class<?>,Class<? extends AbstractDao<?, ?>>> getDaoMap(){
		return daoMap;
	}
	
	
	private void scanForModel(Application application) throws IOException {
		String pkg = application.getPackageName();
		ApplicationInfo ai = application.getApplicationInfo();

		List<String> paths = new ArrayList<String>();
		if (ai.sourceDir != null) {
			try {
			DexFile df = new DexFile(ai.sourceDir);
			for (Enumeration<String> iter = df.entries(); iter.hasMoreElements();) {
				String className = iter.nextElement();
				// With realScan unset nothing is collected here, so on this path no class is
				// scanned. Matching is by substring: for realScan "com.a.model;com.b.db",
				// "com.a.model.User" is added once, because the break stops at the first match.
				if(realScan != null){
					String[] valArr = realScan.split(";");
					for(String val : valArr){
						if(className.contains(val)){
							paths.add(className);
							break;
						}
					}
				}
			}
			} catch (RuntimeException e) {
				// No dex to list on a JVM host (Robolectric): each realScan package is listed from the class path.
				for (String val : realScan == null ? new String[0] : realScan.split(";")) {
					for (Enumeration<URL> dirs = application.getClassLoader().getResources(val.replace('.', '/')); dirs.hasMoreElements();) {
						File[] files = new File(dirs.nextElement().getFile()).listFiles();
						for (int i = 0; files != null && i < files.length; i++) {
							if (files[i].getName().endsWith(".class")) {
								paths.add(val + "." + files[i].getName().substring(0, files[i].getName().length() - 6));
							}
						}
					}
				}
			}
		} else {
			// Without a sourceDir, every class-path root whose path contains "bin" is walked as a
			// directory tree.
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			Enumeration<URL> resources = classLoader.getResources("");
			while (resources.hasMoreElements()) {
				URL r = resources.nextElement();
				String path = r.getFile();
				if (path.contains("bin")) {
					paths.add(path);
				}
			}
		}

		// Entries are either plain class names from the two dex paths or directory paths from the
		// class-path roots, and scanForModelClasses handles both.
		for (String path : paths) {
			scanForModelClasses(new File(path), pkg, application.getClass().getClassLoader());
		}
	}

	// 扫描指定包下的全部 SQLiteLinkTable 类
	private void scanForModelClasses(File path, String pkg, ClassLoader classLoader) {
		if (path.isDirectory()) {
			for (File child : path.listFiles()) {
				scanForModelClasses(child, pkg, classLoader);
			}
		} else {
			String className = path.getName();
			// A bare class name has no separator, so its path equals its name and it is used as
			// is; a real file path is converted instead.
			if (!path.getPath().equals(className)) {
				className = path.getPath();
				if (className.endsWith(".class")) {
					// For example, .../bin/classes/com/foo/app/User.class with pkg com.foo.app
					// becomes ...bin.classes.com.foo.app.User, then com.foo.app.User after the cut
					// at the last occurrence of pkg; names without pkg are dropped.
					className = className.substring(0, className.length() - 6).replace("/", ".");
				} else {
					return;
				}
				int indexAt = className.lastIndexOf(pkg);
				if (indexAt < 0) {
					return;
				}
				className = className.substring(indexAt);
			}

			// A class matching several realScan entries is analysed once per match, and the set
			// and the map absorb the repeats.
			if(realScan != null){
				String[] valArr = realScan.split(";");
				for(String val : valArr){
					if(className.contains(val)){
						doAnalysis(classLoader,className);
					}
				}
				
			}  else{
				boolean filter = false;
				// The ignore list only applies when realScan is unset.
				if(realScan == null && ignore != null){
					String[] valArr = ignore.split(";");
					for(String val : valArr){
						if(className.contains(val)){
							filter = true;
							break;
						}
					}
				}
				if(!filter){
					doAnalysis(classLoader,className);
				}
			}
		}
	}
	
	private void doAnalysis(ClassLoader classLoader,String className){
		try {
			// Loading with initialize false reads the annotation without running the class's
			// static initializers.
			Class<?> clazz = Class.forName(className,false,classLoader);
			if(className.startsWith("com.example.ormtest")){
				clazz.getAnnotations();
			}
			if(SQLiteAnnotationHelper.isAnnotationTable(clazz)){	//说明是数据库的表处理
				SQLiteLinkTable pd = clazz.getAnnotation(SQLiteLinkTable.class);
				// An empty dao name or a class not assignable to AbstractDao leaves the entity
				// unrecorded; a class that cannot be found is printed by the catch below and
				// skipped.
				if(pd!= null && !pd.dao().equals("")){
					Class<AbstractDao> claz = AbstractDao.class;
					Class<?> daoCls = Class.forName(pd.dao(),false,classLoader);
					if(claz.isAssignableFrom(daoCls)){	//这个是来自于是泛型的多级判断
						Class claz0 = daoCls.asSubclass(AbstractDao.class);
						tableClass.add(clazz);
						daoMap.put(clazz, claz0);
						
					}
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
