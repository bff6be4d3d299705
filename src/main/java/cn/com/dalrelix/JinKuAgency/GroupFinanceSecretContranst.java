/*
 * Shared constants: a fixed palette of theme colours and the nested operation enum.
 */
package cn.com.dalrelix.JinKuAgency;

import android.graphics.Color;

public class GroupFinanceSecretContranst {
	/**
	 * Seven opaque RGB colours, so valid indexes are 0 to 6.
	 */
	public static final int[] THEME_COLORS = new int[]{
			Color.rgb(217, 80, 138),
			Color.rgb(254, 149, 7),
			Color.rgb(73, 118, 237),
			Color.rgb(106, 167, 134),
			Color.rgb(97,202,100),
			Color.rgb(97,191,252),
			Color.rgb(255, 116, 1)
	};

	/**
	 * 用于标识添加、更新和查看的Operation操作
	 */
	public enum Operation {
		ADD, UPDATE, VIEW
	}

}
