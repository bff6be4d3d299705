/*
 * Opens the main product-choosing fragment from the given activity, passing the source type in a
 * bundle under the key "ComeFrom"; because it is stored with putSerializable, the type must stay
 * Serializable.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import android.app.Activity;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;

public class MdlPdtChooseProductorHelper {
	public static void chooseProductorForType(Activity activity, MdlPdtType.MdlPdtSourceType sourceType){
		Bundle bundle = new Bundle();
		bundle.putSerializable("ComeFrom", sourceType);
		MdlPdtStartActivityHelper.startFragment(activity, null, MdlPdtMainChooseLayoutFragment.class, bundle);			
	}
}
