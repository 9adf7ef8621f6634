/*
 * A fixed table that says, for each of eight region slots, whether the X axis and the Y axis are
 * shown. The private constructor means the constants below are the only instances. Slots 0 to 5
 * show both axes, slot 6 shows only X, and slot 7 shows only Y.
 */
package edu.umich.sph.epidkardia.kgraph;

/**
 * Per-region flags for which axes are shown.
 */
public final class KGraphRegionFeatureConfiguration {
    public boolean XAxis;
    public boolean YAxis;

    private KGraphRegionFeatureConfiguration(boolean x, boolean y) {
	XAxis = x;
	YAxis = y;
    }

    public static final KGraphRegionFeatureConfiguration REGION0 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION1 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION2 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION3 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION4 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION5 =
	new KGraphRegionFeatureConfiguration(true, true);
    public static final KGraphRegionFeatureConfiguration REGION6 =
	new KGraphRegionFeatureConfiguration(true, false);
    public static final KGraphRegionFeatureConfiguration REGION7 =
	new KGraphRegionFeatureConfiguration(false, true);
    /**
     * Entry i is REGIONi, so a region index from 0 to 7 finds its flags directly; any other index
     * is out of bounds.
     */
    public static final KGraphRegionFeatureConfiguration[] ALL = new KGraphRegionFeatureConfiguration [] {
    	REGION0,
    	REGION1,
    	REGION2,
    	REGION3,
    	REGION4,
    	REGION5,
    	REGION6,
    	REGION7
    };
}
