package unnamed;

/**
 * Told by {@link ProductTemplateAdapter} that a product's weight was edited.
 */
public interface PercentChangeListener {
	void onWeightsChanged(Boolean weightChanged);
}
