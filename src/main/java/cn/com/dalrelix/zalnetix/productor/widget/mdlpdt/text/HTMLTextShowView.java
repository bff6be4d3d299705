package cn.com.dalrelix.zalnetix.productor.widget.mdlpdt.text;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HTMLTextShowView extends WebView
{

	Context					context;

	String					backgroundColor;

	String					fontColor;

	public HTMLTextShowView( Context context )
	{
		super(context);
		this.initView(context);
	}

	public HTMLTextShowView( Context context, AttributeSet attrs, int defStyle )
	{
		super(context, attrs, defStyle);
		this.initView(context);
	}

	public HTMLTextShowView( Context context, AttributeSet attrs )
	{
		super(context, attrs);
		this.initView(context);
	}

	int	fontSize;

	private void initView( Context context )
	{
		this.context = context;

		WebSettings settings = this.getSettings();

		// Wide viewport plus overview mode fit the page width to the view.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// Scripts stay off and images are not fetched automatically, so only the styled text is
		// shown.
		settings.setJavaScriptEnabled(false);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		settings.setAllowFileAccess(false);
		settings.setNeedInitialFocus(true);
		settings.setLoadsImagesAutomatically(false);// 不加载图片
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);

	}

	/**
	 * Uses whatever size and colours are set at call time, so call the setters first. An unset
	 * fontSize gives "font-size:0px" and an unset colour gives "null" in the style.
	 */
	public void setText(String string){
		showWebFont(this,string,fontSize,fontColor,backgroundColor);
	}

	/**
	 * 字体大小
	 */
	public int getFontSize(){
		return fontSize;
	}

	public void setFontSize(int fontSize){
		this.fontSize = fontSize;
	}

	public String getFontColor(){
		return fontColor;
	}

	public void setFontColor(String fontColor){
		this.fontColor = fontColor;
	}

	public String getBackgroundColor(){
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor){
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Static so any WebView can render text this way. Every call replaces the whole page rather
	 * than appending to it.
	 */
	public static void showWebFont(WebView webView,String text,int fontSize,String color,String bgColor){
		webView.setVerticalScrollBarEnabled(false);//设置是否应绘制一个垂直滚动条。
		String htmlData = "<![CDATA[<html> " +
				"<head></head> " +
				"<body style=\"background-color:"+bgColor+";text-align:justify;font-size:"+fontSize+"px;color:"+color+";text-indent:2em;\"> "
				+ text + " <p> " +
				"</body></html>";
		// The empty base URL and history URL mean no origin for relative links. The text is
		// declared as UTF-8 HTML.
		webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", "");
	 }
}
