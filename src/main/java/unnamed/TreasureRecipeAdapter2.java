/*
 * Shows one editable row per TreasureRecipeEntity, each with an amount field, a ruler and a
 * progress bar, and turns the typed amounts into each entity's share of their total. Rows are
 * inflated once per productId and kept in itemViews, and the helper methods read the amount fields
 * from those cached rows. Edits and focus changes feed a TimeoutWatchdog whose ControllerHandler
 * later calls refreshTotal. refreshTotal sums the fields; when the sum is nonzero, distributeFunds
 * writes proportion and investmentQuota back into the entities, moves the bars, sets totalText and
 * notifies resultListener. isComplete then reports whether the proportions reach 1 and the last
 * refresh found input.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.WideNumberProgressBar;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView.OnItemClickListener;
import cn.com.dalrelix.zalnetix.sdk.widget.progress.ruler.ScaleRulerScrollView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreasureRecipeAdapter2 extends BaseAdapter implements android.view.View.OnFocusChangeListener, OnItemClickListener {
	/**
	 * DeleteItemListener removes entries from this list directly and then calls
	 * notifyDataSetChanged.
	 */
	List<TreasureRecipeEntity> entities;
	/**
	 * Created lazily by onFocusChange, FundsTextWatcher or initScheduler, and started on first
	 * use; stopScheduler stops it.
	 */
	TimeoutWatchdog inputScheduler;
	TextView totalText;
	Context context;
	/**
	 * Row views keyed by productId. distributeFunds, getFilledEntities, sumFunds and focusItem
	 * look rows up here, so each entity needs a drawn row before those methods run.
	 */
	private HashMap<String, View> itemViews = new HashMap<String, View>();
	/**
	 * Records the last amount text per product; only distributeFunds writes it.
	 */
	private HashMap<String, String> inputTexts = new HashMap<String, String>();
	ScrollView parentScroll;
	DialogResultListener resultListener;

	/**
	 * Set by refreshTotal: true after a nonzero total was distributed, false after a zero total.
	 */
	private boolean hasValidInput = false;



	DecimalFormat wholeFormat = new DecimalFormat("#,###,###.00");
	DecimalFormat preciseFormat = new DecimalFormat("#,###,###.0000");

	public TreasureRecipeAdapter2(Context context, TextView totalText, List<TreasureRecipeEntity> entities,DialogResultListener resultListener) {
		super();
		this.context = context;
		this.totalText = totalText;
		this.entities = entities;
		// Replaces null quotas and proportions with 0 so that the string parsing in getView and
		// isComplete always sees a number.
		this.normalizeEntities();
		this.resultListener=resultListener;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so the index passed to onItemClick equals the row position.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TreasureRecipeEntity currentEntity = entities.get(position);
		// item views are cached per product, the recycled view is not used
		convertView = itemViews.get(entities.get(position).productId);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wealth_recipe, parent, false);
			itemViews.put(entities.get(position).productId, convertView);
		}
		// Returns false, so the touch is not consumed and still reaches the children.
		LinearLayout mTouchTesh = (LinearLayout) ViewHolder.get(convertView, R.id.touchTesh);
    	mTouchTesh.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		final TextView title = (TextView) ViewHolder.get(convertView, R.id.text_treasure_title);
		final EditText vText = (EditText) ViewHolder.get(convertView, R.id.text_treasure_funds);
		vText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Passing false lets the nearest enclosing ScrollView keep intercepting touches
				// that begin on the amount field.
				setScrollInterception(v, false);
				return false;
			}
		});
		title.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		final ScaleRulerScrollView vSeekbar = (ScaleRulerScrollView) ViewHolder.get(convertView, R.id.rulerView_predicition_tager);
		vSeekbar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		ImageView deleteImage = (ImageView) ViewHolder.get(convertView, R.id.img_delect);
		// The listener captures the position at bind time and removes whichever entity sits there
		// when it is clicked.
		deleteImage.setOnClickListener(new DeleteItemListener(this, position));

		vText.setSaveEnabled(true);
		vText.addTextChangedListener(new FundsTextWatcher(this, vText));
		vText.setOnFocusChangeListener(this);
		vText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		vText.getPaint().setAntiAlias(true);
		
		vSeekbar.setScaleRulerScrollViewListener(new RulerResultListener(this,vText));
		// The quota is parsed through its string form, and only a positive integer part is shown.
		// For example, a quota of 2500.75 shows "2500", while the ruler is set to 2500.75.
		if(Double.valueOf(currentEntity.getInvestmentQuota()+"").intValue()>0){
			vText.setText(Double.valueOf(currentEntity.getInvestmentQuota()+"").intValue()+"");
			vSeekbar.setSelectValue(Double.valueOf(currentEntity.getInvestmentQuota()+"").floatValue());
			vText.setTextColor(context.getResources().getColor(R.color.text_ff700d));
			vText.setTextSize(18);
		}
		currentEntity.getProportion().doubleValue();
		
		String assetType = currentEntity.getAssetType();
		title.setText(currentEntity.getProductName());
		
		// For asset types that map to MF, the product number is appended in parentheses after the
		// name.
		if (assetType != null && MdlPdtType.getMdlPdtType(assetType) == MdlPdtType.MF) {
			title.setText(currentEntity.getProductName() + "(" + currentEntity.getProductNum() + ")");
		}
		return convertView;
	}

	/**
	 * Always returns true while holding the adapter's lock. The value goes to the watchdog's
	 * setState together with the current time.
	 */
	final boolean isFocusAllowed() {
		synchronized (this) {

			return true;
		}
	}
	/**
	 * Runs from ControllerHandler when the watchdog's timeout message arrives. It holds the same
	 * lock as isFocusAllowed, so the two cannot overlap.
	 */
	final void refreshTotal() {
		synchronized (this) {

			if (totalText == null) {
				return;
			}
				int[] info = sumFunds();
				int total = info[0];
				// A zero sum, for example when every field is empty, clears the total and marks
				// the input as not valid.
				if (total == 0) {
					totalText.setText("");				
					hasValidInput = false;
				} else {
					distributeFunds(total);
					resultListener.onResultSelect(true);
					hasValidInput = true;
				}
		}
	}
	/**
	 * Adds the proportions as BigDecimal and truncates the result. For example, 0.3333 + 0.6667 =
	 * 1.0000 gives 1 and defers to hasValidInput, while 0.9999 gives 0 and returns false.
	 */
	public boolean isComplete(){
		BigDecimal sum = new BigDecimal(0);
		for (int inum = 0; inum < entities.size(); inum++) {
			TreasureRecipeEntity temp = entities.get(inum);
			sum=sum.add(new BigDecimal(temp.getProportion()+""));
			
		}
		if(sum.intValue()<1){
			return false;
		}
		return hasValidInput;
	}
	

	/**
	 * Converts each positive amount into a share of total. Trace for the amounts 100 and 200 with
	 * total 300: the first gets 100/300, rounded to 0.3333, which is 33.33 percent. The last gets
	 * (100 - 33.33)/100 = 0.6667, which is 66.67 percent, so the shares add up to 1.
	 */
	private void distributeFunds(int total) {
		List<TreasureRecipeEntity> requiredValues = getFilledEntities();
		float percentSum = 0;
		for (int inum = 0; inum < requiredValues.size(); inum++) {
			TreasureRecipeEntity temp = requiredValues.get(inum);
			View view = itemViews.get(temp.getProductId());
			EditText vText = (EditText) ViewHolder.get(view, R.id.text_treasure_funds);
			WideNumberProgressBar vSeekbar = (WideNumberProgressBar) ViewHolder.get(view, R.id.recipe_seekbar);
			ScaleRulerScrollView vSeekRuler = (ScaleRulerScrollView) ViewHolder.get(view, R.id.rulerView_predicition_tager);
			Double fundsValue = Double.valueOf(vText.getText()+"");
			float resPercent = 0;
			Double finalValue = 0.00;
			// roundValue first rounds half-up to four places, and preciseFormat then keeps four
			// decimals.
			finalValue = Double.valueOf(preciseFormat.format(roundValue(fundsValue / Double.valueOf(total))));
			// the last entry takes the remainder so the percentages add up to 100
			if (inum == (requiredValues.size() - 1)) {
				// This overwrites the ratio just computed for the last entry, so its own amount
				// does not affect its share.
				finalValue = Double.valueOf(preciseFormat.format(Double.valueOf(100 - percentSum)/100));
			}
			resPercent = Float.valueOf(preciseFormat.format(Double.valueOf(finalValue * 100)));
			percentSum +=resPercent;
			// Float additions can leave percentSum slightly off 100, so the last bar absorbs the
			// difference. Only the last pass writes the total into totalText; earlier passes clear
			// it.
			if (inum == (requiredValues.size() - 1)) {
				if(percentSum<100){
					resPercent +=(100-percentSum);
				}else if(percentSum>100){
					resPercent -=(percentSum-100);
				}
				
				totalText.setText(total+"");
				resultListener.onResultSelect(true);
			} else {
				totalText.setText("");
				resultListener.onResultSelect(true);
			}
			// Animates over 800 only when the bar's progress differs from the new percentage.
			if (vSeekbar.getProgress() != resPercent) {
				vSeekbar.setProgress(resPercent, 800);
			}
			vSeekRuler.setSelectValue(Double.valueOf(fundsValue).floatValue());
			temp.proportion = finalValue;
			temp.investmentQuota = fundsValue;
			inputTexts.put(temp.getProductId(), vText.getText() + "");
		}
		// When no field holds a positive amount, the total text is cleared.
		if (requiredValues.size() <= 0) {
			totalText.setText("");
		}
	}

	/**
	 * Rounds half-up to four decimal places, for example 1/3 to 0.3333. The BigDecimal is built
	 * from the double's binary value.
	 */
	public Double roundValue(Double p) {
		return new BigDecimal(p.doubleValue()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Returns the entities whose field holds a positive integer. Empty, zero or negative fields
	 * reset their bars, proportion and quota to 0. Relies on getView having
	 * cached a row for every entity.
	 */
	public ArrayList<TreasureRecipeEntity> getFilledEntities() {
		ArrayList<TreasureRecipeEntity> results = new ArrayList<TreasureRecipeEntity>();
		for (int inum = 0; inum < entities.size(); inum++) {
			TreasureRecipeEntity temp = entities.get(inum);
			View view = itemViews.get(temp.getProductId());
			EditText vText = (EditText) ViewHolder.get(view, R.id.text_treasure_funds);
			WideNumberProgressBar vSeekbar = (WideNumberProgressBar) ViewHolder.get(view, R.id.recipe_seekbar);
			ScaleRulerScrollView vSeekRuler = (ScaleRulerScrollView) ViewHolder.get(view, R.id.rulerView_predicition_tager);
			if (vText.getText() == null || "".equals(vText.getText()+"")) {
				vText.setTextSize(12);
				temp.proportion = 0.0000;
				temp.investmentQuota = 0.00;
				vSeekbar.setProgress(0F);
				vSeekRuler.setSelectValue(0F);
			} else {
				// Parses the whole text as an integer, so "0" or "-5" ends up in the reset branch
				// below.
				if (Integer.valueOf(vText.getText()+"") > 0) {
					results.add(temp);
				} else {
					temp.proportion = 0.0000;
					temp.investmentQuota = 0.00;
					vSeekbar.setProgress(0F);
					vSeekRuler.setSelectValue(0F);
				}
			}
		}
		return results;
	}

	/**
	 * Adds the integer value of every non-empty field, for example "100", "" and "200" give 300.
	 * Empty fields are shrunk to size 12 along the way. Only the first element of the result is
	 * read by refreshTotal.
	 */
	private int[] sumFunds() {
		int sum = 0;
		for (int inum = 0; inum < entities.size(); inum++) {
			TreasureRecipeEntity temp = entities.get(inum);
			View view = itemViews.get(temp.getProductId());
			EditText vText = (EditText) ViewHolder.get(view, R.id.text_treasure_funds);
			if (vText.getText() == null || "".equals(vText.getText()+"")) {
				vText.setTextSize(12);
			} else {
				sum += Integer.valueOf(vText.getText()+"");
			}
		}
		return new int[] { sum, 0 };
	}

	private void normalizeEntities() {
		for (int inum = 0; inum < entities.size(); inum++) {
			TreasureRecipeEntity temp = entities.get(inum);
			if (temp.investmentQuota == null) {
				temp.investmentQuota = Double.valueOf(0);
			}
			if (temp.proportion == null) {
				temp.proportion = 0D;
			}
		}
	}
	/**
	 * Binds the handler to the calling thread's Looper, so this must run on a thread that has one,
	 * such as the UI thread.
	 */
	public void initScheduler() {
		inputScheduler = new TimeoutWatchdog(new ControllerHandler(this, Looper.myLooper()));
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {			
			if (parentScroll != null) {
				// Scrolls the parent so the field's top plus 80 pixels is at the top. This only
				// happens after setParentScroll.
				int top = view.getTop();
				parentScroll.scrollTo(0, top + 80);
			}
		}
		// schedule a delayed recalculation of the totals
		if (inputScheduler == null) {
			inputScheduler = new TimeoutWatchdog(new ControllerHandler(this, Looper.myLooper()));

		}
		// Runs on both focus gain and focus loss, so leaving a field also schedules a
		// recalculation.
		if (!inputScheduler.running) {
			inputScheduler.start();
		}
		Long ms = System.currentTimeMillis();
		boolean focusable = isFocusAllowed();
		inputScheduler.setState(focusable, ms);

	}

	public final void stopScheduler() {
		if (inputScheduler != null) {
			inputScheduler.stop();
		}
	}

	@Override
	public void onItemClick(LinearListView lView, View view, int position, long index) {
		
		// index comes from getItemId, which equals the position.
		Integer pos =Long.valueOf(index).intValue();
		TreasureRecipeEntity entity = entities.get(pos);
		// Entries with no asset type do not open a detail page.
		if (entity.assetType == null) {
		return;
		}
		ProductorJumpController productorJumpController = new ProductorJumpController(context);
		productorJumpController.jumpToProductDetail(entity.assetType, entity.productId);
		
	}

	private void setScrollInterception(View view, boolean interception) {
		ViewParent vp = view.getParent();
		// Walks up the parent chain and stops at the first ScrollView. If no ScrollView is found,
		// nothing changes.
		while ((vp != null) && (vp instanceof ViewGroup)) {
			if (vp instanceof ScrollView) {
				vp.requestDisallowInterceptTouchEvent(interception);
				break;
			}
			vp = vp.getParent();
		}

	}
	public void focusItem(ScrollView scrollView,int pos){
		
		// Returns silently when the row has not been drawn yet. Otherwise requesting focus runs
		// onFocusChange, which scrolls the row into view and schedules a recalculation.
		View view = itemViews.get(entities.get(pos).productId);
		if(view==null){
			return;
		}
		final EditText eText = (EditText) ViewHolder.get(view, R.id.text_treasure_funds);
		eText.setFocusable(true); 
		eText.setFocusableInTouchMode(true); 
		eText.requestFocus();
	
	}

	public void setParentScroll(ScrollView parentScroll) {
		this.parentScroll = parentScroll;
	}

}
