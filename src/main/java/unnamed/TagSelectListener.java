package unnamed;

import java.util.Set;

/**
 * Told the positions of the checked tags each time a tag of a TagFlowLayout is checked or unchecked.
 */
public interface TagSelectListener {
	void onSelected(Set<Integer> selectPosSet);
}
