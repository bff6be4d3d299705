/*
 * Callback a conversation row gets when its data changes.
 */
package unnamed;

import java.util.List;

public interface ConversationUpdateListener {
	public void onItemUpdated(List<?> items, int visibility, long id);
    public void onDataChanged();
}
