/*
 * Deletes a file or directory tree by first renaming each entry to a millisecond-timestamp name in
 * its parent, then deleting it. Directories are emptied by recursing on their children before the
 * directory itself is removed.
 */
package unnamed;

import java.io.File;

public class FileDeleter {
	// 先重命名, 再递归删除
	public static void deletePath(String path) {

		File todel = new File(path);

		String parent = todel.getParent();

		String temp = parent + File.separator + System.currentTimeMillis();

		File todel2 = new File(temp);
		todel.renameTo(todel2);

		// If the rename failed, the renamed path doesn't exist and nothing is deleted.
		if (!todel2.exists()) {
			return;
		}

		if (todel2.isFile()) {
			deleteFile(todel2);
			return;
		} else if (todel2.isDirectory()) {
			File[] todeletes = todel2.listFiles();
			if (todeletes == null || todeletes.length == 0) {
				todel2.delete();
				return;
			}

			for (File f : todeletes) {
				deletePath(f.getAbsolutePath());
			}

			todel2.delete();
		}

	}

	// 先改成新的名称, 再删除
	public static boolean deleteFile(File todel2) {
		if (todel2 == null) {
			return false;
		}
		String parent = todel2.getParent();

		String temp = parent + File.separator + System.currentTimeMillis();

		File todel3 = new File(temp);

		todel2.renameTo(todel3);

		return todel3.delete();

	}

}
