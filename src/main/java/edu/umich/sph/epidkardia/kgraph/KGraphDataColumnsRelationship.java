package edu.umich.sph.epidkardia.kgraph;

/**
 * How the several DataColumn values of a region combine. The written text is the one that
 * KGraphRegionConfiguration.parseConfiguration reads back: "Minimum" or "Maximum".
 */
public enum KGraphDataColumnsRelationship {
	/**
	 * The smallest of the data column values counts.
	 */
	MINIMUM("Minimum"),
	/**
	 * The largest of the data column values counts.
	 */
	MAXIMUM("Maximum");

	private final String text;

	private KGraphDataColumnsRelationship(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
