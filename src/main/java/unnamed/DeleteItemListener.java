/*
 * Removes the entity at the row's position when its delete icon is clicked. When the list becomes
 * empty, it clears the total text and reports through resultListener.
 */
package unnamed;

import android.view.View;

class DeleteItemListener implements View.OnClickListener {
	private int position;
	final TreasureRecipeAdapter2 owner;
	public DeleteItemListener(TreasureRecipeAdapter2 owner,int pos) {
		this.owner=owner;
		position = pos;
	}
	@Override
	public void onClick(View v) {
		owner.entities.remove(position);
		owner.notifyDataSetChanged();
		if (owner.entities.size() <= 0) {
			// Without a total view, the listener is not notified either.
			if (owner.totalText == null) {
				return;
			}else{
				owner.totalText.setText("");
				owner.resultListener.onResultSelect(true);
			}
		}
	}
}
