package edu.umich.sph.epidkardia.kgraph;

/**
 * The kinds of predictor that an axis shows. The written text is the constant's name.
 */
public enum KGraphPredictorType {
	/** A straight-line fit of the data against the axis. */
	LINEAR,
	/** A second-degree polynomial fit of the data against the axis. */
	QUADRATIC,
	/** A third-degree polynomial fit of the data against the axis. */
	CUBIC;

	/**
	 * The constant whose written text equals text, or null for any other text (the literal
	 * "null" that getConfigXML writes for an unset predictor among them).
	 */
	public static KGraphPredictorType lookup(String text) {
		for (KGraphPredictorType type : values()) {
			if (type.toString().equals(text)) {
				return type;
			}
		}
		return null;
	}
}
