/*
 * Supplies a ViewPager with one page per image entry, and each page is a freshly inflated grid
 * item layout. instantiateItem inflates the view, binds the entry at that position and adds it to
 * the container, while destroyItem removes it. The page view itself is the key object, which is
 * why isViewFromObject compares by identity. Binding shows raw image bytes when present and also
 * passes the entry's url to ImageDisplayUtils with a head-logo placeholder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.entity.ImageTranEntity.ImageTranSubEntity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter
{
	Context context;
	
	// 用于加载临时图片
	DisplayImageOptions.Builder displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.app_default_erro_icon)
	.showImageForEmptyUri(R.drawable.app_default_erro_icon)
	.showImageOnFail(R.drawable.app_default_erro_icon) 
	.cacheInMemory(true)  
	.cacheOnDisc(true)  
	.considerExifParams(true)  
	.bitmapConfig(Bitmap.Config.ARGB_8888)  
	.imageScaleType(ImageScaleType.EXACTLY)   
	.resetViewBeforeLoading(true);  

	// 列表数据
	ArrayList<ImageTranSubEntity> items;

	/**
	 * items must be non-null, because getCount and binding read it directly.
	 */
	public ImagePagerAdapter(ArrayList<ImageTranSubEntity> items, Context context)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	public View createItemView(ViewGroup container, int position) {
		
		View rView = null;
		// 创建列表项
		rView = LayoutInflater.from(context).inflate(
				R.layout.common_obtain_fragment_gridview_item, null, false);
		// The view is inflated without a parent and bound before it is added with match-parent
		// size, so each page fills the pager.
		bindItemView(position, rView);
		// 添加视图
		container.addView(rView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return rView;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return createItemView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	/**
	 * 绑定项
	 * 
	 * @param position
	 * @param rView
	 */
	public void bindItemView(int position, View rView)
	{
		Object tag = rView.getTag();
		ImageViewHolder holder = null;
		// The first time, a holder is injected and stored on the view; a view that is already
		// tagged reuses its tag, which must be an ImageViewHolder.
		if (tag == null)
		{
			holder = new ImageViewHolder(this);
			ViewInjector.getInstance().inject(holder, rView);
			rView.setTag(holder);
		} else
		{
			holder = (ImageViewHolder) tag;
		}

		// 绑定数据
		ImageTranSubEntity entity = items.get(position);
		// 绘制控件
		if (entity != null)
		{
			// Clears the holder's views before new data is drawn; a null entity skips all binding
			// and leaves the view as inflated.
			ViewInjector.reset(holder);
			
			if (entity != null)
			{
				// The whole byte array is decoded and shown when it is present.
				if(entity.imageByte != null){
					// 绑定图片
					Bitmap bitmap = BitmapFactory.decodeByteArray(entity.imageByte, 0, entity.imageByte.length);
					holder.imageView.setImageBitmap(bitmap);
					holder.imageView.setVisibility(View.VISIBLE);
				}
				// 填充内容
				ImageDisplayUtils.displayImageOrPlaceholder(entity.url, holder.imageView, R.drawable.common_default_head_logo);
				// The url is passed to ImageDisplayUtils even when it is null or a bitmap was just
				// set, and visibility is forced on here only for a non-null url.
				if (entity.url != null)
				{
					holder.imageView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
