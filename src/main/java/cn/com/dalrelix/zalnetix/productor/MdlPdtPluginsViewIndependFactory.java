/*
 * Maps a source and entity pair to a registered item view class and its integer view type.
 * getOnlyKey resolves a lookup string in priority order and falls back to a default key when the
 * string is unregistered. getOnlyKeyType and getViewIndepend both go through getOnlyKey into
 * regPool. One of them returns the entry's number and the other a new instance of its class.
 */
package cn.com.dalrelix.zalnetix.productor;

import android.util.Log;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListIndependItemnterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtMainCFTTypeBankFinancingItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtMainCFTTypeOtherFinancingItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtMainMFTypeAllOverItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtMainMFTypeBestFundItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtMainMFTypeCurrencyFundItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeBestFundChooseItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeBestFundSearchItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeDefaultChooseItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeDefaultItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeDefaultSearchItemView;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeDefaultSelectItemView;

import java.util.HashMap;

public class MdlPdtPluginsViewIndependFactory {
	/**
	 * Lookup string to RegPool entry, filled by the instance initializer when the factory is
	 * constructed.
	 */
	HashMap<String,RegPool> regPool = new HashMap<String, RegPool>(){
		private static final long serialVersionUID = 1L;

	{
		// Keys for these four entries are the enum descriptions; entry 0 under "default" is
		// getOnlyKey's usual fallback.
		put(MdlPdtPluginsViewIndependDefault.Default.getDescrible(), new RegPool(0, MdlPdtProductorTypeDefaultItemView.class));
		put(MdlPdtPluginsViewIndependDefault.Default_Search.getDescrible(), new RegPool(1, MdlPdtProductorTypeDefaultSearchItemView.class));
		put(MdlPdtPluginsViewIndependDefault.Default_Choose.getDescrible(), new RegPool(2, MdlPdtProductorTypeDefaultChooseItemView.class));
		put(MdlPdtPluginsViewIndependDefault.Default_Has_Select.getDescrible(), new RegPool(3, MdlPdtProductorTypeDefaultSelectItemView.class));
		put("MdlPdtMainMFTypeBestFundItemView", new RegPool(4, MdlPdtMainMFTypeBestFundItemView.class));
		put("MdlPdtMainMFTypeCurrencyFundItemView", new RegPool(5, MdlPdtMainMFTypeCurrencyFundItemView.class));
		put("MdlPdtMainCFTTypeBankFinancingItemView", new RegPool(6, MdlPdtMainCFTTypeBankFinancingItemView.class));
		put("MdlPdtMainCFTTypeOtherFinancingItemView", new RegPool(7, MdlPdtMainCFTTypeOtherFinancingItemView.class));
		// Key built by joining two enum descriptions; a resolved key must equal this text exactly
		// to select type 8.
		put(MdlPdtType.MdlPdtSourceType.Main_Search.getDescrible() + MdlPdtType.MdlPdtMFType.BestFund.getDescrible(), new RegPool(8, MdlPdtProductorTypeBestFundSearchItemView.class));
		put("MdlPdtProductorTypeBestFundChooseItemView", new RegPool(9, MdlPdtProductorTypeBestFundChooseItemView.class));
		put("MdlPdtMainMFTypeAllOverItemView", new RegPool(10, MdlPdtMainMFTypeAllOverItemView.class));
	}};
	
	private MdlPdtPluginsViewIndependFactory(){}
	
	public static MdlPdtPluginsViewIndependFactory instance;
	
	/**
	 * The lock ensures that concurrent first calls create only one factory; later calls reuse the
	 * stored instance.
	 */
	public static MdlPdtPluginsViewIndependFactory getInstance(){
		synchronized (MdlPdtPluginsViewIndependFactory.class) {
			if(instance == null){
				instance = new MdlPdtPluginsViewIndependFactory();
			}
		}
		return instance;
	}
	
	/**
	 * With eleven distinct keys this is 11, so every number from getOnlyKeyType lies between 0 and
	 * count minus one.
	 */
	public int getViewTypeCount(){
		return regPool.size();
	}
	
	public Class getViewIndependClass(String onlyKey){
		 return regPool.get(onlyKey).real;
	}
	
	/**
	 * 获取唯一标识key
	 * */
	public int getOnlyKeyType(MdlPdtSourceInterface mpsi,MdlPdtCommonEntityInerface mpcei){
		String onlyKey = getOnlyKey(mpsi,mpcei);
		return regPool.get(onlyKey).key;
	}
	
	/***
	 * 获取显示层插件
	 * */
	public MdlPdtPluginsViewListIndependItemnterface getViewIndepend(MdlPdtSourceInterface mpsi,MdlPdtCommonEntityInerface mpcei){
		String onlyKey = getOnlyKey(mpsi,mpcei);
		Class union = regPool.get(onlyKey).real;
		if(union == null){
			union = MdlPdtProductorTypeDefaultItemView.class;
		}
		try {
			// Needs an accessible no-argument constructor; each call creates a new view object.
			return (MdlPdtPluginsViewListIndependItemnterface) union.newInstance();
		} catch (Exception e) {
			// Any failure, including a failed cast, is logged and becomes a null return that
			// callers must handle.
			Log.e("MdlPdtPluginsViewIndependFactory", e.getMessage());
			return null;
		}
	}
	
	/**
	 * 获取唯一标识
	 * */
	private String getOnlyKey(MdlPdtSourceInterface mpsi,MdlPdtCommonEntityInerface mpcei){
		String onlyKey = null;
		//1.优先通过实现生成key接口实现获取key
		if(mpsi.getOnlyKeyGenerateListener() != null){
			// Step 1: a source-supplied key generator wins; a null result falls through to step 2,
			// and a non-null one still faces the registry check below.
			onlyKey = mpsi.getOnlyKeyGenerateListener().getOnlyKey(mpsi, mpcei);
		}
		//2.获取唯一显示界面，即此类型显示界面只允许在一个界面中展示，不允许在多界面或同界面多位置中显示
		if(onlyKey == null){
			// An empty page value counts as absent, so only non-empty text pins the key.
			if(mpsi.getOnlyOnePageValue() != null && !mpsi.getOnlyOnePageValue().equals("")){
				onlyKey = mpsi.getOnlyOnePageValue();
			}else{
				//3.通过实体父类型字段和实体子类型具体字段来获取唯一key
				MdlPdtType mpt = MdlPdtType.getMdlPdtType(mpcei.getType());
				String source = mpsi.getDescrible();
				String type = mpt.getDescrible();
				String child = "";
				// The subtype comes from the entity's ext map; without it child stays empty, so
				// source S and type T give key S+T.
				if(mpcei.getExt() != null && mpcei.getExt().get("subType") != null){
					child = mpcei.getExt().get("subType");
					switch (mpt) {
					case MF:
						// Only MF entities map the raw subtype to its fund description; other
						// types append the raw ext value.
						child = MdlPdtType.MdlPdtMFType.getMdlPdtMFType(child).getDescrible();
						break;
					case Default:
						break;
					default:
						break;
					}
				}
				onlyKey = source + type + child;
			}
		}
		// Any unregistered key becomes "default", or the source's not-found default when supplied;
		// that replacement is not rechecked.
		if(regPool.get(onlyKey) == null){
			onlyKey = MdlPdtPluginsViewIndependDefault.Default.getDescrible();
			if(mpsi.getNotFindOnlyPageDefault() != null){
				onlyKey = mpsi.getNotFindOnlyPageDefault().getDescrible();
			}
		}
		return onlyKey;
	}
	
	/**
	 * key is the view type from getOnlyKeyType; real is the class getViewIndepend instantiates.
	 */
	static class RegPool{
		public Integer key;
		public Class<? extends MdlPdtPluginsViewListIndependItemnterface> real; 
		
		public RegPool(Integer key, Class<? extends MdlPdtPluginsViewListIndependItemnterface> real){
			this.key = key;
			this.real = real;
		}
	}
	
	/**
	 * 默认显示层PluginsViewIndependDefault
	 * */
	public enum  MdlPdtPluginsViewIndependDefault{
		Default("default"),Default_Search("default.search"),Default_Choose("default.choose"),Default_Has_Select("default.has.select");
		
		private final String describle;
	
		private MdlPdtPluginsViewIndependDefault(String value) {
			describle = value;
		}
	
		public String getDescrible() {
			return describle;
		}
	}
}
