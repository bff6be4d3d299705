/*
 * Lists the chat extension menu entries, each pairing a display label with a drawable resource id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu;

import cn.com.dalrelix.zalnetix.sdk.R;

public enum ChatMenuType {
	/** 定位 */
	Location("定位", R.drawable.easemob_chat_menu_location),

	/** 图片 */
	Picture("图片", R.drawable.easemob_chat_menu_picture),

	/** 财富体检 */
	WealthExam("财富体检", R.drawable.easemob_chat_menu_examian),

	/** 理财规划 */
	GuiHua("理财规划", R.drawable.easemob_chat_menu_guihua),
	
	/** 风险评测 */
	Risk("风险评测", R.drawable.easemob_chat_menu_risk),
			
	/** 保险规划 */
	Insurance("保险规划", R.drawable.easemob_chat_menu_insurance),
			
	/** 教育理财 */
	Edu("教育理财", R.drawable.easemob_chat_menu_edu),
	
	Live("理财规划", R.drawable.easemob_chat_menu_live);
	
	;
	/**
	 * Public and settable; each constant exists once per process, so a change through setName or
	 * setImage is seen by every user of that constant, including adapters built afterwards.
	 */
	public String name;
	public int image;

	ChatMenuType(String name, int image) {
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
