package edu.umich.sph.epidkardia.kgraph;

/**
 * The comparisons that decide when a data value counts as significant against a region's
 * significantValue or verySignificantValue, for example a p-value less than 0.05. The written
 * text is the constant's name.
 */
public enum KGraphDataConstraintOperation {
	/** The data value is below the threshold. */
	LESS_THAN,
	/** The data value is below or at the threshold. */
	LESS_THAN_OR_EQUAL,
	/** The data value is above the threshold. */
	GREATER_THAN,
	/** The data value is above or at the threshold. */
	GREATER_THAN_OR_EQUAL;

	/**
	 * The constant whose written text equals text, or null for any other text (the literal
	 * "null" that getConfigXML writes for an unset operation among them).
	 */
	public static KGraphDataConstraintOperation findOperation(String text) {
		for (KGraphDataConstraintOperation operation : values()) {
			if (operation.toString().equals(text)) {
				return operation;
			}
		}
		return null;
	}
}
